<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="cart.title"/></h2>
<logic:equal name="order" property="orderItemCount" value="0"><p><bean:message key="cart.empty"/></p></logic:equal>
<logic:greaterThan name="order" property="orderItemCount" value="0">
<bean:define id="order" name="order" type="Order"/>
<html:form action="/shoppingcart">
<html:hidden property="action" value="updateQuantities"/>
<table border="1">
<tr><th><bean:message key="cart.description"/></th><th><bean:message key="cart.price"/></th>
<th><bean:message key="cart.quantity"/></th><th><bean:message key="cart.total"/></th></tr>
<logic:iterate id="item" name="order" property="orderItemList" type="OrderItem">
<tr><td><bean:write name="item" property="description"/></td><td><%= String.format(java.util.Locale.ENGLISH, "%.2f", item.getPrice()) %></td>
<td><input type="text" size="3" name="id:<%= item.getProductId() %>" value="<%= item.getQuantity() %>"></td>
<td><%= String.format(java.util.Locale.ENGLISH, "%.2f", item.getLineItemTotal()) %></td></tr>
</logic:iterate>
<tr><td colspan="3"><bean:message key="cart.subtotal"/></td><td><%= String.format(java.util.Locale.ENGLISH, "%.2f", order.getSubTotal()) %></td></tr>
</table>
<html:submit><bean:message key="cart.update"/></html:submit>
</html:form>
<html:form action="/shoppingcart">
<html:hidden property="action" value="removeAllItems"/>
<html:submit><bean:message key="cart.removeAll"/></html:submit>
</html:form>
<p><html:link page="/billing.jsp"><bean:message key="cart.checkout"/></html:link></p>
</logic:greaterThan>
</body>
</html:html>
