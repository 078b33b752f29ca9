/*
 * Handles the shipping step of checkout. It copies the submitted name and address into the
 * session's shipping Profile, recomputes the order's subtotal and charges, stores both objects
 * back in the session, and always forwards to "payment".
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.databeans.Order;
import com.hp.mw.samples.struts.storefront.databeans.Profile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckoutShippingAction extends Action {

	public CheckoutShippingAction() {
		super();
	}

	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		CheckoutShippingForm thisForm = (CheckoutShippingForm)form;
		String nextPage = "failure";
		String title = thisForm.getTitle();
		String firstName = thisForm.getFirstName();
		String middleName = thisForm.getMiddleName();
		String lastName = thisForm.getLastName();
		String address1 = thisForm.getAddressLine1();
		String address2 = thisForm.getAddressLine2();
		String city = thisForm.getCity();
		String state = thisForm.getState();
		String zip = thisForm.getZip();
		String country = thisForm.getCountry();
		HttpSession session = request.getSession(true);
		// A missing shipping profile or order is replaced by a new empty object, so the copy and
		// the recomputation below always have a target.
		Profile shipping = (Profile)session.getAttribute("shippingProfile");
		Order order = (Order) session.getAttribute("order");

		if (order == null) {
			order = new Order();
		}
		if (shipping == null) {
		    shipping = new Profile();
		}
		
		shipping.setTitle(title);
		shipping.setFirstName(firstName);
		shipping.setMiddleName(middleName);
		shipping.setLastName(lastName);
		shipping.setAddressLine1(address1);
		shipping.setAddressLine2(address2);
		shipping.setCity(city);
		shipping.setState(state);
		shipping.setZip(zip);
		shipping.setCountry(country);
		// Totals are recomputed after the address is set, in the same subtotal-then-charges order
		// as CheckoutBillingAction.
		order.computeSubTotal();
		order.computeCharges();
		session.setAttribute("order", order);
		session.setAttribute("shippingProfile", shipping);
		nextPage = "payment";
		return mapping.findForward(nextPage);
	}
}
