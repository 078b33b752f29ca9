/*
 * Carries the payment step's four strings: method, card number, expiration month and expiration
 * year. Each starts null and has a plain getter and setter, so Struts fills it from request
 * parameters of the same names. These are the names the checkout tests post.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class CheckoutPaymentForm extends ActionForm {

	protected String paymentMethod = null;
	protected String cardNumber = null;
	/**
	 * Month and year stay strings, so no numeric range or date check is applied here.
	 */
	protected String expirationMonth = null;
	protected String expirationYear = null;

	public String getPaymentMethod() {
		return this.paymentMethod;
	}

	public void setPaymentMethod(String s) {
		this.paymentMethod = s;
	}

	public String getCardNumber() {
		return this.cardNumber;
	}

	public void setCardNumber(String s) {
		this.cardNumber = s;
	}

	public String getExpirationMonth() {
		return this.expirationMonth;
	}

	public void setExpirationMonth(String s) {
		this.expirationMonth = s;
	}

	public String getExpirationYear() {
		return this.expirationYear;
	}

	public void setExpirationYear(String s) {
		this.expirationYear = s;
	}
}
