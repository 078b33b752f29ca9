<%@ include file="/WEB-INF/header.jspf" %>
<%@ page import="com.hp.mw.samples.struts.storefront.dataaccess.ProductSearch, java.util.Vector" %>
<html:html locale="true">
<head><title><bean:message key="app.title"/></title></head>
<body>
<%@ include file="/WEB-INF/nav.jspf" %>
<h2><bean:message key="search.results"/></h2>
<%
	ProductSearch search = (ProductSearch) session.getAttribute("search");
	Vector hits = null;
	if (search != null) {
		hits = "previous".equals(request.getParameter("page")) ? search.getPreviousPage() : search.getNextPage();
	}
	if (hits != null) {
		pageContext.setAttribute("hits", hits);
	}
%>
<logic:notPresent name="hits"><p><bean:message key="search.none"/></p></logic:notPresent>
<logic:present name="hits">
<table border="1">
<tr><th><bean:message key="product.artist"/></th><th><bean:message key="product.album"/></th>
<th><bean:message key="product.genre"/></th><th><bean:message key="product.label"/></th>
<th><bean:message key="product.price"/></th><th></th></tr>
<logic:iterate id="product" name="hits">
<tr><td><bean:write name="product" property="artistName"/></td><td><bean:write name="product" property="albumName"/></td>
<td><bean:write name="product" property="genre"/></td><td><bean:write name="product" property="label"/></td>
<td><bean:write name="product" property="derivedSalesPrice"/></td>
<td><html:link page="/shoppingcart.do?action=addItem" paramId="id" paramName="product" paramProperty="productId"><bean:message key="product.add"/></html:link></td></tr>
</logic:iterate>
</table>
<% if (search.hasPreviousPage()) { %>
<html:link page="/results.jsp?page=previous"><bean:message key="search.previous"/></html:link>
<% } %>
<% if (search.hasNextPage()) { %>
<html:link page="/results.jsp?page=next"><bean:message key="search.next"/></html:link>
<% } %>
</logic:present>
</body>
</html:html>
