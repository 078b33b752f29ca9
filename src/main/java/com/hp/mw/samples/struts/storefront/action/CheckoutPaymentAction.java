/*
 * Completes checkout. Unless the session order has no items, it inserts the billing and shipping
 * profiles and then the order through the session's DataMiddle. The order is linked to the
 * originator, shipping and billing profile IDs and stamped with a date and status. An empty order
 * sends the flow to "shoppingcart" instead. Any missing session object is created fresh, and all
 * five are written back to the session whatever the outcome.
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.databeans.Order;
import com.hp.mw.samples.struts.storefront.databeans.Profile;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CheckoutPaymentAction extends Action {

	public CheckoutPaymentAction () { super(); }
	
	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		CheckoutPaymentForm thisForm = (CheckoutPaymentForm)form;
		String nextPage = "failure";
		String paymentMethod = thisForm.getPaymentMethod();
		String cardNumber = thisForm.getCardNumber();
		String expirationMonth = thisForm.getExpirationMonth();
		String expirationYear = thisForm.getExpirationYear();
		HttpSession session = request.getSession(true);
		Profile billing = (Profile) session.getAttribute("billingProfile");
		Profile shipping = (Profile) session.getAttribute("shippingProfile");
		Profile profile = (Profile) session.getAttribute("profile");
		Order order = (Order) session.getAttribute("order");
		DataMiddle dba = (DataMiddle) session.getAttribute("dba");

		if (profile == null) {
		    profile = new Profile();
		}
		if (order == null) {
			order = new Order();
		}
		if (shipping == null) {
		    shipping = new Profile();
		}
		if (billing == null) {
		    billing = new Profile();
		}
		// The DataMiddle is built once with the servlet's default data source and then cached
		// under "dba" for later actions.
		if (dba == null) {
			dba = new DataMiddle();
			dba.setDataSource(super.servlet.findDataSource(null));
		}

		// An item count of zero or less means nothing is written to the database.
		if (order.getOrderItemCount() <= 0) {
			nextPage = "shoppingcart";
		} else {
			// Both profiles are inserted before the order takes their IDs, and the order is
			// inserted last. Moving the order insert earlier would store it before its profile IDs
			// are set.
			dba.insert(billing);
			dba.insert(shipping);
			order.setOriginatorProfileId(profile.getProfileId());
			order.setShippingProfileId(shipping.getProfileId());
			order.setBillingProfileId(billing.getProfileId());
			// The placement date is stored as Date.toString() text and the status as the string
			// "1".
			order.setPlacementDate(new Date().toString());
			order.setStatus("1");
			dba.insert(order);
			nextPage = "success";
		} 		
		session.setAttribute("order", order);
		session.setAttribute("profile", profile);
		session.setAttribute("billingProfile", billing);
		session.setAttribute("shippingProfile", shipping);
		session.setAttribute("dba", dba);
		return mapping.findForward(nextPage);
	}
}
