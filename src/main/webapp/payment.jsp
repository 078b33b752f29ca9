<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="payment.title"/></h2>
<bean:define id="order" name="order" type="Order"/>
<table>
<tr><td><bean:message key="payment.subtotal"/></td><td><%= String.format(java.util.Locale.ENGLISH, "%.2f", order.getSubTotal()) %></td></tr>
<tr><td><bean:message key="payment.total"/></td><td><%= String.format(java.util.Locale.ENGLISH, "%.2f", order.getTotal()) %></td></tr>
</table>
<html:form action="/checkoutPayment">
<table>
<tr><td><bean:message key="payment.method"/></td><td><html:select property="paymentMethod">
<html:option value="Visa" key="payment.visa"/>
<html:option value="MasterCard" key="payment.mastercard"/>
</html:select></td></tr>
<tr><td><bean:message key="payment.cardNumber"/></td><td><html:text property="cardNumber"/></td></tr>
<tr><td><bean:message key="payment.expiration"/></td><td><html:text property="expirationMonth" size="2"/> / <html:text property="expirationYear" size="4"/></td></tr>
</table>
<html:submit><bean:message key="payment.submit"/></html:submit>
</html:form>
</body>
</html:html>
