<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="logon.title"/></h2>
<logic:present parameter="failed"><p><bean:message key="logon.failed"/></p></logic:present>
<html:form action="/logon">
<table>
<tr><td><bean:message key="logon.username"/></td><td><html:text property="username"/></td></tr>
<tr><td><bean:message key="logon.password"/></td><td><html:password property="password" redisplay="false"/></td></tr>
</table>
<html:submit><bean:message key="logon.submit"/></html:submit>
</html:form>
</body>
</html:html>
