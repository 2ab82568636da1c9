/*
 * Registers the account resource and the authorization filter as the JAX-RS application served
 * from the root path.
 */
package service;

import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import filters.AuthorizationFilter;

@ApplicationPath("/")
public class AccountApplication extends Application {
	@Override
	public Set<Class<?>> getClasses() {
		return Set.of(AccountService.class, AuthorizationFilter.class);
	}
}
