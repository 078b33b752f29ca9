<%@ include file="/WEB-INF/header.jspf" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="search.title"/></h2>
<html:form action="/search">
<html:hidden property="action" value="executeSearch"/>
<html:select property="searchType">
<html:option value="Album" key="search.album"/>
<html:option value="Artist" key="search.artist"/>
</html:select>
<html:text property="keyword"/>
<html:submit><bean:message key="search.submit"/></html:submit>
</html:form>
<html:form action="/search">
<html:hidden property="action" value="executeSearch"/>
<html:hidden property="searchType" value="Genre"/>
<bean:message key="search.genre"/>
<select name="genreID">
<option value="1"><bean:message key="genre.1"/></option>
<option value="2"><bean:message key="genre.2"/></option>
<option value="3"><bean:message key="genre.3"/></option>
</select>
<html:submit><bean:message key="search.submit"/></html:submit>
</html:form>
</body>
</html:html>
