/*
 * Handles the billing step of checkout by copying the submitted name and address into the
 * session's billing Profile, then branching on the shipping choice. When shipdif is "same", the
 * same fields are copied into the shipping Profile, the order's subtotal and charges are
 * recomputed, and the flow forwards to "payment". Otherwise it forwards to "shipping" and leaves
 * the shipping profile and order as they were. The session attributes billingProfile,
 * shippingProfile and order are the state shared with the other checkout actions.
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

public class CheckoutBillingAction extends Action {

	public CheckoutBillingAction () { super(); }

	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		CheckoutBillingForm thisForm = (CheckoutBillingForm)form;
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
		String shipdif = thisForm.getShipdif();
		HttpSession session = request.getSession(true);
		// Existing profiles and the order are reused from the session, so repeated submissions
		// overwrite the same objects. Any that are missing are created empty below.
		Profile billing = (Profile) session.getAttribute("billingProfile");
		Profile shipping = (Profile) session.getAttribute("shippingProfile");
		Order order = (Order) session.getAttribute("order");
		
		if (order == null) {
			order = new Order();
		}
		if (shipping == null) {
		    shipping = new Profile();
		}
		if (billing == null) {
		    billing = new Profile();
		}
		
		// Populate billing profile
		billing.setTitle(title);
		billing.setFirstName(firstName);
		billing.setMiddleName(middleName);
		billing.setLastName(lastName);
		billing.setAddressLine1(address1);
		billing.setAddressLine2(address2);
		billing.setCity(city);
		billing.setState(state);
		billing.setZip(zip);
		billing.setCountry(country);
		// The billing profile is stored before the branch, so it is saved whichever page comes
		// next.
		session.setAttribute("billingProfile", billing);
		
		// Only the exact string "same" takes this branch. Any other value skips the shipping copy
		// and the order recomputation, and neither is written back to the session here.
		if (shipdif.equals("same")) {						// Ship to same address
		
			// Populate shipping profile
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

			// Subtotal is computed before charges, the same order CheckoutShippingAction uses.
			order.computeSubTotal();
			order.computeCharges();
			session.setAttribute("shippingProfile", shipping);
			session.setAttribute("order", order);
			nextPage = "payment";
		} else {
			nextPage = "shipping";
		}
		return mapping.findForward(nextPage);
	}
}
