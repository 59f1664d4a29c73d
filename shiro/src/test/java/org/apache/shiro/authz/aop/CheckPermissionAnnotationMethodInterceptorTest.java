/*
 * Drives CheckPermissionAnnotationMethodInterceptor directly against the annotated methods of a
 * plain Service, with no proxy. Each call logs a user in through the classpath shiro.ini realm,
 * wraps the reflected method in a MethodInvocation, and lets the interceptor either proceed to it
 * or throw. The tests show how roles and permissions combine when logical is unset and when it is
 * Logical.AND.
 */
package org.apache.shiro.authz.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Method;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.aop.MethodInvocation;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.UnauthenticatedException;
import org.apache.shiro.authz.UnauthorizedException;
import org.apache.shiro.authz.annotation.CheckPermissions;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.text.IniRealm;
import org.apache.shiro.util.ThreadContext;
import org.junit.BeforeClass;
import org.junit.Test;

public class CheckPermissionAnnotationMethodInterceptorTest {

	public static class Service {

		@CheckPermissions(roles = {"manager"}, permissions = {"report:print", "order:view"})
		public String either() {
			return "either";
		}

		/**
		 * With no permissions listed, only the manager role can satisfy this, which is why carl is
		 * refused here.
		 */
		@CheckPermissions(roles = {"manager"}, permissions = {})
		public String roleOnly() {
			return "roleOnly";
		}

		@CheckPermissions(roles = {"clerk"}, permissions = {"order:view", "report:print"}, logical = Logical.AND)
		public String all() {
			return "all";
		}
	}

	private final CheckPermissionAnnotationMethodInterceptor interceptor = new CheckPermissionAnnotationMethodInterceptor();

	@BeforeClass
	public static void securityManager() {
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(new IniRealm("classpath:shiro.ini")));
	}

	private Object call(String user, String name) throws Throwable {
		// This drops the subject bound by the previous call, so a null user really runs
		// unauthenticated instead of reusing an earlier login.
		ThreadContext.unbindSubject();
		if (user != null) {
			// Every user logs in with the same password, "pw", and a null user skips login
			// entirely.
			SecurityUtils.getSubject().login(new UsernamePasswordToken(user, "pw"));
		}
		Service target = new Service();
		Method method = Service.class.getMethod(name);
		return interceptor.invoke(new MethodInvocation() {
			public Object proceed() throws Throwable {
				return method.invoke(target);
			}
			public Method getMethod() {
				return method;
			}
			public Object[] getArguments() {
				return new Object[0];
			}
			public Object getThis() {
				return target;
			}
		});
	}

	@Test
	public void orNeedsOneRoleOrPermission() throws Throwable {
		assertEquals("roleOnly", call("rex", "roleOnly"));
		// carl passes either but fails roleOnly, so he lacks manager yet holds one of the listed
		// permissions. With logical unset, one match among roles and permissions is enough.
		assertEquals("either", call("carl", "either"));
		assertThrows(UnauthorizedException.class, () -> call("eve", "either"));
		assertThrows(UnauthorizedException.class, () -> call("carl", "roleOnly"));
		// Without a login the interceptor throws UnauthenticatedException, not
		// UnauthorizedException.
		assertThrows(UnauthenticatedException.class, () -> call(null, "either"));
	}

	@Test
	public void andNeedsEveryRoleAndPermission() throws Throwable {
		assertEquals("all", call("mia", "all"));
		// rex holds manager, since roleOnly succeeds for him, yet fails here. Under AND, clerk and
		// both permissions are all required.
		assertThrows(UnauthorizedException.class, () -> call("rex", "all"));
		assertThrows(UnauthorizedException.class, () -> call("carl", "all"));
		assertThrows(UnauthenticatedException.class, () -> call(null, "all"));
	}
}
