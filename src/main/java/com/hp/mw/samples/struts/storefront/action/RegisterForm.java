package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class RegisterForm extends ActionForm {

	protected String loginId = null;
	protected String password = null;
	protected String passwordConfirm = null;
	protected String title = null;
	protected String firstName = null;
	protected String middleName = null;
	protected String lastName = null;
	protected String emailAddress1 = null;
	protected String addressLine1 = null;
	protected String addressLine2 = null;
	protected String city = null;
	protected String state = null;
	protected String zip = null;
	protected String country = null;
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

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String s) {
		this.title = s;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String s) {
		this.firstName = s;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String s) {
		this.middleName = s;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String s) {
		this.lastName = s;
	}

	public String getEmailAddress1() {
		return this.emailAddress1;
	}

	public void setEmailAddress1(String s) {
		this.emailAddress1 = s;
	}

	public String getAddressLine1() {
		return this.addressLine1;
	}

	public void setAddressLine1(String s) {
		this.addressLine1 = s;
	}

	public String getAddressLine2() {
		return this.addressLine2;
	}

	public void setAddressLine2(String s) {
		this.addressLine2 = s;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String s) {
		this.city = s;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String s) {
		this.state = s;
	}

	public String getZip() {
		return this.zip;
	}

	public void setZip(String s) {
		this.zip = s;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String s) {
		this.country = s;
	}

	public String getLanguagePref() {
		return this.languagePref;
	}

	public void setLanguagePref(String s) {
		this.languagePref = s;
	}
}
