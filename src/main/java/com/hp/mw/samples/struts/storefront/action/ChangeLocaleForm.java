/*
 * Struts form bean that carries the single locale string ChangeLocaleAction parses into a session
 * Locale.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class ChangeLocaleForm extends ActionForm {

	protected String localeString = null;

	public String getLocaleString() {
		return this.localeString;
	}

	public void setLocaleString(String l) {
		this.localeString = l;
	}
}
