<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="shipping.title"/></h2>
<html:form action="/checkoutShipping">
<table>
<% String bean = "checkoutShippingForm"; %>
<%@ include file="/WEB-INF/address.jspf" %>
</table>
<html:submit><bean:message key="checkout.continue"/></html:submit>
</html:form>
</body>
</html:html>
