/*
 * Confirms that pf4j's DefaultPluginManager discovers the nested @Extension OrdersPoint as an
 * AuthorizationExtensionPoint, and that its @AuthzMapping id can be read back from the instance's
 * class, as Example.point relies on.
 */
package org.apache.shiro.pf4j.authz.point;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.shiro.pf4j.annotation.AuthzMapping;
import org.junit.Test;
import org.pf4j.DefaultPluginManager;
import org.pf4j.Extension;

public class AuthorizationExtensionPointTest {

	@Extension
	@AuthzMapping(id = "orders")
	public static class OrdersPoint implements AuthorizationExtensionPoint {

		/**
		 * The stubs return fixed values. Only discovery and the mapping are under test.
		 */
		public boolean isEnabled(ServletRequest request, ServletResponse response) {
			return true;
		}

		public boolean isPointSubmission(ServletRequest request, ServletResponse response) {
			return false;
		}

		public boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
			return true;
		}

		public boolean isLoginRequest(ServletRequest request, ServletResponse response) {
			return false;
		}

		public boolean onAccessDenied(ServletRequest request, ServletResponse response, Object mappedValue) {
			return false;
		}
	}

	@Test
	public void extensionIsFoundAndNamedByItsMapping() {
		List<AuthorizationExtensionPoint> points = new DefaultPluginManager().getExtensions(AuthorizationExtensionPoint.class);
		// Exactly one extension is expected, so any other AuthorizationExtensionPoint the plugin
		// manager can see would fail this.
		assertEquals(1, points.size());
		assertEquals("orders", points.get(0).getClass().getAnnotation(AuthzMapping.class).id());
	}
}
