package util;

import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.security.Key;

public enum KeyEnum {
	/**
	 * As an enum constant, it is created once, so every caller shares one key.
	 */
	theInstance;
	
	public Key getTheKey() {
		return theKey;
	}
	
	// Generated once per JVM, so issued tokens do not survive a restart
	private final Key theKey = Keys.secretKeyFor(SignatureAlgorithm.HS256);
}
