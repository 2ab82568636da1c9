/*
 * Runs the application in Jersey's test container and checks two things: a token from the login
 * endpoint opens the account endpoints, while a wrong password, a missing header, a malformed
 * token or an altered token each get 401.
 */
package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.test.JerseyTest;
import org.junit.Test;

public class AccountServiceTest extends JerseyTest {
	@Override
	protected Application configure() {
		// Set inside configure so the property exists before the application is built; the tests
		// send this same value as the accepted password.
		System.setProperty("login.password", "s3cret");
		return ResourceConfig.forApplication(new AccountApplication());
	}

	private Response login(String password) {
		return target("accounts/login").request().post(Entity.form(
			new Form("username", "joe").param("password", password)));
	}

	private Response get(String path, String auth) {
		return target(path).request().header("Authorization", auth).get();
	}

	@Test
	public void tokenFromLoginOpensAccounts() {
		String token = login("s3cret").readEntity(String.class);
		// A successful login returns the token as the response body, and it must have three
		// dot-separated segments.
		assertEquals(3, token.split("\\.").length);
		String one = get("accounts/7", "Bearer " + token).readEntity(String.class);
		assertTrue(one, one.contains("\"accountNum\":7") && one.contains("Sam Smith"));
		String all = get("accounts/all", "Bearer " + token).readEntity(String.class);
		for (String owner : new String[] {"Sam Jones", "Sue Smith", "Ali Mohammed", "Paul Westerberg"}) {
			assertTrue(all, all.contains(owner));
		}
	}

	@Test
	public void refusesWithoutValidToken() {
		assertEquals(401, login("12345").getStatus());
		assertEquals(401, get("accounts/all", null).getStatus());
		assertEquals(401, get("accounts/all", "Bearer abc.def").getStatus());
		String token = login("s3cret").readEntity(String.class);
		// Keeps everything up to the last dot and overwrites the first four characters of the
		// final segment with AAAA, so only that segment differs.
		String forged = token.substring(0, token.lastIndexOf('.') + 1) + "AAAA" + token.substring(token.lastIndexOf('.') + 5);
		assertEquals(401, get("accounts/all", "Bearer " + forged).getStatus());
	}
}
