<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<%
	Profile profile = (Profile) session.getAttribute("profile");
	boolean edit = profile != null && profile.getProfileId() != null;
	String bean = edit ? "profile" : "registerForm";
	String heading = edit ? "register.profile" : "register.title";
%>
<h2><bean:message key="<%= heading %>"/></h2>
<logic:present name="errorMsg"><p><bean:write name="errorMsg"/></p></logic:present>
<html:form action="/register">
<table>
<% if (!edit) { %>
<tr><td><bean:message key="register.loginId"/></td><td><html:text property="loginId"/></td></tr>
<tr><td><bean:message key="register.password"/></td><td><html:password property="password"/></td></tr>
<tr><td><bean:message key="register.passwordConfirm"/></td><td><html:password property="passwordConfirm"/></td></tr>
<% } %>
<%@ include file="/WEB-INF/address.jspf" %>
<tr><td><bean:message key="register.email"/></td><td><html:text property="emailAddress1" value="<%= edit ? profile.getEmailAddress() : null %>"/></td></tr>
<tr><td><bean:message key="register.language"/></td><td><html:select property="languagePref" name="<%= bean %>">
<html:option value="en_US" key="lang.en_US"/>
<html:option value="de_DE" key="lang.de_DE"/>
</html:select></td></tr>
</table>
<html:submit><bean:message key="register.submit"/></html:submit>
</html:form>
</body>
</html:html>
