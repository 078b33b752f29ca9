/*
 * Handles a shopping-cart post by taking the last product, profile, order and a DataMiddle
 * data-access object from the HTTP session and creating any that are missing. It then applies the
 * request's "action" parameter to the order: "addItem" looks up the product by the form id and
 * either raises the quantity of a matching line or appends a new one, "removeAllItems" clears the
 * order, and "updateQuantities" reads "id:<productId>" parameters to set or drop quantities. The
 * forward chosen depends on whether the profile has an id. The order, profile and data object are
 * written back to the session before the forward is returned.
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.databeans.Order;
import com.hp.mw.samples.struts.storefront.databeans.OrderItem;
import com.hp.mw.samples.struts.storefront.databeans.Product;
import com.hp.mw.samples.struts.storefront.databeans.Profile;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShoppingcartAction extends Action {
    public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        ShoppingcartForm shoppingcartForm = (ShoppingcartForm) form;

        String id = shoppingcartForm.getId();

        // Passing true creates a session when none exists, so the getAttribute calls below always
        // have a session to read from.
        HttpSession session = request.getSession(true);

        // This default is always replaced by the profile check near the end.
        String forwardName = "failure";

        Product lastProduct = (Product) session.getAttribute("lastProduct");
        Profile profile = (Profile) session.getAttribute("profile");
        Order order = (Order) session.getAttribute("order");
        DataMiddle dataMiddle = (DataMiddle) session.getAttribute("dba");

        if (profile == null) {
            profile = new Profile();
        }
        if (order == null) {
            order = new Order();
        }
        if (lastProduct == null) {
            lastProduct = new Product();
        }
        // A new DataMiddle gets the servlet's default data source (key null), so its queries use
        // that source instead of DriverManager settings.
        if (dataMiddle==null){
            dataMiddle = new DataMiddle();
            dataMiddle.setDataSource(servlet.findDataSource(null));
        }

        // A missing action becomes "", which matches no branch and leaves the order as it was.
        String actionPost = request.getParameter("action");
        if (actionPost == null) {
            actionPost = "";
        }

        if (actionPost.equals("addItem")) {
            lastProduct.setProductId(id);
            // find fills lastProduct from the first row of its own select, and the session keeps
            // it as the most recently added product.
            dataMiddle.find(lastProduct);

            session.setAttribute("lastProduct", lastProduct);

            // A second Product is loaded with the same id; only its derived sales price is used,
            // as the price of a new line.
            Product prod = new Product();
            prod.setProductId(id);
            dataMiddle.find(prod);
            OrderItem oi;
            boolean found = false;

            // Lines are matched by product id; the first match gains one unit and the scan stops,
            // so adding a product twice gives one line with quantity 2.
            for (Enumeration e = order.getOrderItems(); e.hasMoreElements();) {
                oi = (OrderItem) e.nextElement();
                if (oi.getProductId().equals(lastProduct.getProductId())) {
                    found = true;
                    oi.setQuantity(oi.getQuantity() + 1);
                    break;
                }
            }

            if (found == false) {
                oi = new OrderItem();
                oi.setProductId(lastProduct.getProductId());
                oi.setPrice(prod.getDerivedSalesPrice());
                oi.setQuantity(1);

                oi.setDescription(dataMiddle.getShortProductDescription(lastProduct.getProductId()));

                // A new line takes the order's next line number, which removeOrderItem later uses
                // to pick the line.
                oi.setLineNumber(order.getNextLineNumber());
                order.addOrderItem(oi);
            }

        } else if (actionPost.equals("removeAllItems")) {
            order.removeAllOrderItems();
        } else if (actionPost.equals("updateQuantities")) {
            if (order.getOrderItemCount() > 0) {
                for (Enumeration pNames = request.getParameterNames(); pNames.hasMoreElements();) {
                    String parm = (String) pNames.nextElement();
                    // Quantity fields are named "id:" plus the product id; substring(3) strips the
                    // prefix, so "id:42" gives "42".
                    if (parm.startsWith("id:")) {
                        String productId = parm.substring(3);
                        for (Enumeration q = order.getOrderItems(); q.hasMoreElements();) {
                            OrderItem oiTmp = (OrderItem) q.nextElement();
                            if (oiTmp.getProductId().equals(productId)) {

                                try {
                                    // A value of 0 or less removes the line by its line number, a
                                    // larger value replaces the quantity, and a non-numeric value
                                    // is ignored; the break then leaves the inner enumeration
                                    // right after any removal.
                                    int updateQty = Integer.parseInt(request.getParameter(parm));
                                    if (updateQty <= 0) {
                                        order.removeOrderItem(oiTmp.getLineNumber());
                                    } else {
                                        oiTmp.setQuantity(updateQty);
                                    }
                                } catch (NumberFormatException e) {
                                }

                                break;
                            }
                        }
                    }
                }
            } else {
                forwardName = "shoppingcart";
            }
        }
        // A profile without an id, for example one created above because the session had none,
        // sends the user to "register"; otherwise the subtotal is recomputed so the cart page
        // shows current totals.
        if (profile.getProfileId() == null) {
            forwardName = "register";
        } else {
            order.computeSubTotal();
            forwardName = "shoppingcart";
        }
        // Storing all three keeps objects created during this request for the next one.
        session.setAttribute("order", order);
        session.setAttribute("profile", profile);
        session.setAttribute("dba", dataMiddle);

        return mapping.findForward(forwardName);
    }
}
