/*
 * Holds a billing address, using the inherited shipping-form fields, plus one extra string,
 * shipdif.
 */
package com.hp.mw.samples.struts.storefront.action;

public class CheckoutBillingForm extends CheckoutShippingForm {

	protected String shipdif = null;

	public String getShipdif() {
		return this.shipdif;
	}

	public void setShipdif(String s) {
		this.shipdif = s;
	}
}
