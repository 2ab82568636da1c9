/*
 * Immutable account record whose number, balance and owner are set once in the constructor and
 * afterwards only read through getters.
 */
package domain;

public class SavingsAccount {
	private final int accountNum;
	private final double balance;
	private final String owner;

	public SavingsAccount(int accountNum, double balance, String owner) {
		this.accountNum = accountNum;
		this.balance = balance;
		this.owner = owner;
	}

	public int getAccountNum() {
		return accountNum;
	}

	public double getBalance() {
		return balance;
	}

	public String getOwner() {
		return owner;
	}
}
