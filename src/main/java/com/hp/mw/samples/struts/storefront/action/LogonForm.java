/*
 * Carries the username and password posted at logon as two null-initialised strings. Their plain
 * getters and setters let Struts bind them to parameters of the same names.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class LogonForm extends ActionForm {

	protected String username = null;
	protected String password = null;

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String s) {
		this.username = s;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String s) {
		this.password = s;
	}
}
