<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="billing.title"/></h2>
<html:form action="/checkoutBilling">
<table>
<% String bean = "checkoutBillingForm"; %>
<%@ include file="/WEB-INF/address.jspf" %>
</table>
<p><html:radio property="shipdif" value="same"/><bean:message key="billing.same"/>
<html:radio property="shipdif" value="other"/><bean:message key="billing.other"/></p>
<html:submit><bean:message key="checkout.continue"/></html:submit>
</html:form>
</body>
</html:html>
