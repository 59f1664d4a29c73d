/*
 * Checks the current subject against a CheckPermissions annotation. With AND, every listed role
 * and every permission is required; with OR, any single role or permission is enough. Failure is
 * raised through the subject's own check call.
 */
package org.apache.shiro.authz.aop;

import java.lang.annotation.Annotation;

import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.annotation.CheckPermissions;
import org.apache.shiro.authz.annotation.Logical;

public class CheckPermissionAnnotationHandler extends AuthorizingAnnotationHandler {

	public CheckPermissionAnnotationHandler() {
		super(CheckPermissions.class);
	}

	@Override
	public void assertAuthorized(Annotation a) throws AuthorizationException {
		
		// Annotations of any other type pass without a check.
		if(!(a instanceof CheckPermissions)) return;
		CheckPermissions ann = (CheckPermissions) a;
		
		//验证角色和权限
		String[] roles = ann.roles();
        String[] permissions = ann.permissions();
        
        if(Logical.AND.equals(ann.logical()))
        {
            // Roles are checked before permissions, so a missing role throws before any permission
            // is looked at.
            getSubject().checkRoles(roles);
            getSubject().checkPermissions(permissions);
        }
        else if(Logical.OR.equals(ann.logical()))
        {
        	boolean hasRoleOrPermission = false;
            
        	for(String role : roles)
        	{
        		if(getSubject().hasRole(role))
        		{
        			hasRoleOrPermission = true;
        		}
        	}
        	
        	// Permissions are consulted only when no role matched: with roles {a} and permissions
        	// {p}, holding a means isPermitted is never called.
        	if(!hasRoleOrPermission)
        	{
        		for(String permission: permissions)
    			{
    				if(getSubject().isPermitted(permission)){
    					hasRoleOrPermission = true;
    				} 
    			}
        	}
        	
        	if(!hasRoleOrPermission)
        	{
        		// let the subject's own permission check raise the authorization exception
        		if(permissions.length <= 0)
        		{
        			getSubject().checkPermission("-~");
        			return;
        		}
        		// isPermitted already returned false for permissions[0], so this check fails and throws.
        		getSubject().checkPermission(permissions[0]);
        	}
        }
	}
}
