<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="confirmation.title"/></h2>
<bean:define id="order" name="order" type="Order"/>
<p><bean:message key="confirmation.orderId"/>: <bean:write name="order" property="orderId"/></p>
<p><bean:message key="confirmation.total"/>: <%= String.format(java.util.Locale.ENGLISH, "%.2f", order.getTotal()) %></p>
</body>
</html:html>
