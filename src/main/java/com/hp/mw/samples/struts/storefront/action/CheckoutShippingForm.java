/*
 * Holds a person's title and name and a postal address as ten null-initialised strings. Each has a
 * plain getter and setter that Struts fills from request parameters of the same names. The billing
 * and registration forms extend this class, so all three share these fields and parameter names.
 * Renaming a property here changes what each of those forms accepts. No trimming or checking
 * happens in this class.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class CheckoutShippingForm extends ActionForm {

	protected String title = null;
	protected String firstName = null;
	protected String middleName = null;
	protected String lastName = null;
	protected String addressLine1 = null;
	protected String addressLine2 = null;
	protected String city = null;
	protected String state = null;
	/**
	 * Zip is kept as a string, so leading zeros and non-digit postcodes stay exactly as typed.
	 */
	protected String zip = null;
	protected String country = null;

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
}
