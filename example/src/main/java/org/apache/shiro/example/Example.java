/*
 * Logs a user in against the classpath shiro.ini realm, then exercises three authorization paths
 * and prints each outcome. Calls to OrderService go through a JDK proxy that hands every
 * invocation to CheckPermissionAnnotationMethodInterceptor before the real implementation runs.
 * Each extra menu code is checked through a PermissionTag. An authorization point is then found
 * among pf4j extensions by its @AuthzMapping id. All checks read the subject that SecurityUtils
 * holds after the login in main, so the security manager and login must come first.
 */
package org.apache.shiro.example;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.tagext.Tag;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.aop.MethodInvocation;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.annotation.CheckPermissions;
import org.apache.shiro.authz.annotation.Logical;
import org.apache.shiro.authz.aop.CheckPermissionAnnotationMethodInterceptor;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.pf4j.annotation.AuthzMapping;
import org.apache.shiro.pf4j.authc.exception.AuthzPointNotFoundException;
import org.apache.shiro.pf4j.authz.point.AuthorizationExtensionPoint;
import org.apache.shiro.realm.text.IniRealm;
import org.apache.shiro.tag.PermissionTag;
import org.pf4j.DefaultPluginManager;
import org.pf4j.Extension;

/**
 * Usage: <user> <password> <authorization point id> [menu code ...]
 */
public class Example {

	/**
	 * The proxy gives the interceptor this interface's Method, so these annotations decide access,
	 * not anything on the implementing class.
	 */
	public interface OrderService {

		@CheckPermissions(roles = {"admin"}, permissions = {"order:view"})
		String listOrders();

		/**
		 * Logical.AND makes deleteOrder demand the clerk role and both permissions together, where
		 * listOrders leaves logical unset.
		 */
		@CheckPermissions(roles = {"clerk"}, permissions = {"order:edit", "order:delete"}, logical = Logical.AND)
		String deleteOrder();
	}

	@Extension
	@AuthzMapping(id = "orders", title = "Orders")
	public static class OrdersPoint implements AuthorizationExtensionPoint {

		public boolean isEnabled(ServletRequest request, ServletResponse response) {
			return true;
		}

		public boolean isPointSubmission(ServletRequest request, ServletResponse response) {
			return false;
		}

		public boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
			// The request arguments are ignored, which is why main can pass nulls. The answer
			// depends only on the current subject holding order:view.
			return SecurityUtils.getSubject().isPermitted("order:view");
		}

		public boolean isLoginRequest(ServletRequest request, ServletResponse response) {
			return false;
		}

		public boolean onAccessDenied(ServletRequest request, ServletResponse response, Object mappedValue) {
			return false;
		}
	}

	public static void main(String[] args) throws Exception {
		// A usage error exits with 2, kept apart from the exit code 1 for a failed login.
		if (args.length < 3) {
			System.out.println("usage: <user> <password> <authorization point id> [menu code ...]");
			System.exit(2);
		}
		// This must run before any SecurityUtils.getSubject() call below, because every later
		// check goes through this manager.
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(new IniRealm("classpath:shiro.ini")));
		try {
			SecurityUtils.getSubject().login(new UsernamePasswordToken(args[0], args[1]));
		} catch (AuthenticationException e) {
			System.out.println("login failed: " + e.getMessage());
			System.exit(1);
		}

		OrderService service = service(new OrderService() {
			public String listOrders() {
				return "orders listed";
			}
			public String deleteOrder() {
				return "order deleted";
			}
		});
		// A denied call prints the denial message and the run goes on to the next call.
		call("listOrders", service::listOrders);
		call("deleteOrder", service::deleteOrder);

		// With exactly three arguments the copied range is empty, so no tag is checked.
		for (String menuCode : Arrays.copyOfRange(args, 3, args.length)) {
			PermissionTag tag = new PermissionTag();
			tag.setMenuCode(menuCode);
			// Only SKIP_BODY counts as hidden. Any other return value from doStartTag is reported
			// as shown.
			System.out.println("menu " + menuCode + ": " + (tag.doStartTag() == Tag.SKIP_BODY ? "skipped" : "shown"));
		}

		try {
			// Nulls are passed because OrdersPoint never reads the request, response or mapped
			// value.
			boolean allowed = point(args[2]).isAccessAllowed(null, null, null);
			System.out.println("point " + args[2] + ": access " + (allowed ? "allowed" : "denied"));
		} catch (AuthzPointNotFoundException e) {
			System.out.println(e);
		}
	}

	/**
	 * Only AuthorizationException is caught. Any other exception from the supplier propagates out
	 * of main.
	 */
	private static void call(String name, Supplier<String> method) {
		try {
			System.out.println(name + ": " + method.get());
		} catch (AuthorizationException e) {
			System.out.println(name + ": " + e.getMessage());
		}
	}

	/**
	 * For each proxied call, a MethodInvocation is built whose proceed() reflects the call onto
	 * target, and the interceptor decides whether proceed() runs at all.
	 */
	private static OrderService service(OrderService target) {
		CheckPermissionAnnotationMethodInterceptor interceptor = new CheckPermissionAnnotationMethodInterceptor();
		return (OrderService) Proxy.newProxyInstance(OrderService.class.getClassLoader(), new Class<?>[] {OrderService.class},
				(proxy, method, arguments) -> interceptor.invoke(new MethodInvocation() {
					public Object proceed() throws Throwable {
						return method.invoke(target, arguments);
					}
					public Method getMethod() {
						return method;
					}
					public Object[] getArguments() {
						return arguments;
					}
					public Object getThis() {
						return target;
					}
				}));
	}

	private static AuthorizationExtensionPoint point(String id) {
		for (AuthorizationExtensionPoint point : new DefaultPluginManager().getExtensions(AuthorizationExtensionPoint.class)) {
			AuthzMapping mapping = point.getClass().getAnnotation(AuthzMapping.class);
			if (mapping != null && mapping.id().equals(id)) {
				return point;
			}
		}
		throw new AuthzPointNotFoundException("no authorization point with id " + id);
	}
}
