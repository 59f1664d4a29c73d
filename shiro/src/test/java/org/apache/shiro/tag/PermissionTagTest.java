/*
 * Checks what PermissionTag.doStartTag returns for a logged-in subject and a menu code:
 * EVAL_BODY_INCLUDE when the body should render and SKIP_BODY when it should not.
 */
package org.apache.shiro.tag;

import static org.junit.Assert.assertEquals;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.text.IniRealm;
import org.apache.shiro.util.ThreadContext;
import org.junit.BeforeClass;
import org.junit.Test;

public class PermissionTagTest {

	@BeforeClass
	public static void securityManager() {
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(new IniRealm("classpath:shiro.ini")));
	}

	private int start(String user, String menuCode) throws JspException {
		// Unbinding first stops the previous login from carrying over, so each case runs as the
		// user named.
		ThreadContext.unbindSubject();
		SecurityUtils.getSubject().login(new UsernamePasswordToken(user, "pw"));
		PermissionTag tag = new PermissionTag();
		tag.setMenuCode(menuCode);
		return tag.doStartTag();
	}

	@Test
	public void bodyShownToAdminOrPermittedSubject() throws JspException {
		assertEquals(Tag.EVAL_BODY_INCLUDE, start("root", "order:delete"));
		assertEquals(Tag.EVAL_BODY_INCLUDE, start("carl", "order:view"));
		// carl gets different results for two codes, so the outcome depends on the menu code and
		// not merely on being logged in.
		assertEquals(Tag.SKIP_BODY, start("carl", "report:view"));
	}
}
