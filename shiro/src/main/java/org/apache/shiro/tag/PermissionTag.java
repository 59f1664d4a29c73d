/*
 * JSP tag that includes its body only when the current subject has the admin role or is permitted
 * the menuCode string; otherwise the body is skipped.
 */
package org.apache.shiro.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.shiro.SecurityUtils;

public class PermissionTag extends TagSupport{

	private static final long serialVersionUID = 1L;

	private String menuCode;
	
	public int doStartTag() throws JspException {
		
		if(SecurityUtils.getSubject().hasRole("admin")||SecurityUtils.getSubject().isPermitted(menuCode))
		return TagSupport.EVAL_BODY_INCLUDE;
		else return TagSupport.SKIP_BODY;
	}

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	
}
