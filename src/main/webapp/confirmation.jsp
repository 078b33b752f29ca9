<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="confirmation.title"/></h2>
<p><bean:message key="confirmation.orderId"/>: <bean:write name="order" property="orderId"/></p>
<p><bean:message key="confirmation.total"/>: <bean:write name="order" property="total"/></p>
</body>
</html:html>
