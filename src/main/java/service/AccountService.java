/*
 * Serves account endpoints under /accounts as JSON. Login issues a token signed with the shared
 * key, and the filter checks that token on later calls. The account methods build fixed sample
 * data anew on each call.
 */
package service;

import domain.SavingsAccount;

import io.jsonwebtoken.Jwts;

import java.security.Key;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import util.KeyEnum;

@Path("/accounts")
@Produces(MediaType.APPLICATION_JSON)
public class AccountService {

	@POST
	@Path("/login")
	public String login(@FormParam("username") String username,
		@FormParam("password") String password) {
		System.out.println("In login: " + username);
		Key key = KeyEnum.theInstance.getTheKey();
		// If the login.password property is unset, getProperty returns null, equals is false, and
		// every login fails.
		if ("joe".equals(username) && password != null && password.equals(System.getProperty("login.password"))) {
			// The token carries only a subject claim and no expiry, so it stays valid until the
			// key changes.
			String jws = Jwts.builder().setSubject("Joe").signWith(key).compact();
			return jws;
		} else {	
			throw new NotAuthorizedException("Login failed");
		}
	}
	
	
	@GET
	@Path("/{accountNum}")
	public SavingsAccount getAccount(@PathParam("accountNum") int accountNum) {
		// Any int is accepted, and the balance and owner are always the same.
		return new SavingsAccount(accountNum, 44.55, "Sam Smith");
	}

	@GET
	@Path("/all")
	public List<SavingsAccount> getAllAccounts() {
		List<SavingsAccount> retVal = new ArrayList<SavingsAccount>();
		retVal.add(new SavingsAccount(13, 44.55, "Sam Jones"));
		retVal.add(new SavingsAccount(14, 411.22, "Sue Smith"));
		retVal.add(new SavingsAccount(15, 987.65, "Ali Mohammed"));
		retVal.add(new SavingsAccount(16, 36455, "Paul Westerberg"));
		return retVal;
	}

}
