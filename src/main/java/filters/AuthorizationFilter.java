/*
 * Rejects every request whose path does not end in /login unless its Authorization header carries
 * a Bearer token that verifies against the shared key from KeyEnum. Each rejection throws
 * NotAuthorizedException, which JAX-RS turns into a 401 response before any resource method runs.
 */
package filters;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.ExpiredJwtException;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.MalformedJwtException;
import io.jsonwebtoken.UnsupportedJwtException;
import io.jsonwebtoken.security.SignatureException;

import java.io.IOException;
import java.security.Key;

import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.Provider;

import util.KeyEnum;

@Provider
public class AuthorizationFilter implements ContainerRequestFilter {
	@Override
	public void filter(ContainerRequestContext reqCtx) throws IOException {
		String resourcePath = reqCtx.getUriInfo().getPath();
		System.out.println("Auth filter, processing request for " +
				resourcePath);
		// The login path has to pass without a token, or no client could ever get one.
		if (resourcePath.endsWith("/login")) {
			return;
		}
		Key key = KeyEnum.theInstance.getTheKey();
		String authHeader = reqCtx.getHeaderString(HttpHeaders.AUTHORIZATION);
		if (authHeader != null && authHeader.startsWith("Bearer ")) {
			// Cutting the scheme word and trimming turns "Bearer abc.def.ghi" into "abc.def.ghi".
			String jwtToken = authHeader.substring("Bearer".length()).trim();
			// A compact JWS consists of three dot-separated parts
			long count = jwtToken.chars().filter(ch -> ch == '.').count();
			// A token such as "a.b" has one dot and fails here without being parsed.
			if (count != 2) {
				throw new NotAuthorizedException("Invalid JWT");
			}
			try {
				// The token is checked with the same key that login signs with, so only tokens
				// issued since the JVM started can pass.
				Jws<Claims> jwt = Jwts.
					parserBuilder().setSigningKey(key).build().parseClaimsJws(jwtToken);
				String subject = jwt.getBody().getSubject();
				System.out.println("In getAccount(), subject: " + subject);
			} catch(SignatureException | ExpiredJwtException | UnsupportedJwtException |
					 MalformedJwtException | IllegalArgumentException ex) {
				// Every parse failure gives the same message, whatever its cause.
				throw new NotAuthorizedException("Invalid JWT signature");
			}
		} else {
			// A missing header, or one using another scheme, ends here.
			throw new NotAuthorizedException("No authorization header");
		}
	}
}
