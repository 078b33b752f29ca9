/*
 * Adds the account fields posted at registration to the inherited address fields: login id,
 * password and its confirmation, e-mail and language preference. All are plain strings. Nothing in
 * this class compares password with passwordConfirm or checks the login id.
 */
package com.hp.mw.samples.struts.storefront.action;

public class RegisterForm extends CheckoutShippingForm {

	protected String loginId = null;
	protected String password = null;
	protected String passwordConfirm = null;
	protected String emailAddress1 = null;
	/**
	 * Kept as the raw locale string the request sends, for example en_US.
	 */
	protected String languagePref = null;

	public String getLoginId() {
		return this.loginId;
	}

	public void setLoginId(String s) {
		this.loginId = s;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String s) {
		this.password = s;
	}

	public String getPasswordConfirm() {
		return this.passwordConfirm;
	}

	public void setPasswordConfirm(String s) {
		this.passwordConfirm = s;
	}

	public String getEmailAddress1() {
		return this.emailAddress1;
	}

	public void setEmailAddress1(String s) {
		this.emailAddress1 = s;
	}

	public String getLanguagePref() {
		return this.languagePref;
	}

	public void setLanguagePref(String s) {
		this.languagePref = s;
	}
}
