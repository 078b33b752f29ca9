/*
 * Holds a cart request's action name and item id, for example action=addItem and id=7. Per-line
 * quantity parameters such as id:1 have no field here.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class ShoppingcartForm extends ActionForm {

	protected String action = null;
	protected String id = null;

	public String getAction() {
		return this.action;
	}

	public void setAction(String s) {
		this.action = s;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String s) {
		this.id = s;
	}
}
