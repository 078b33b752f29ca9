/*
 * Runs a product search held in the session. When the form's action is "executeSearch", the
 * keyword is set as an album or artist search, or the request's genreID as a genre search, on the
 * session ProductSearch. Other actions rerun the stored criteria unchanged. The search is then
 * executed through DataMiddle.searchProducts with five hits per page and stored back in the
 * session along with the search type and keyword.
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.ProductSearch;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SearchAction extends Action {

	public SearchAction() {
		super();
	}
	
	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		SearchForm thisForm = (SearchForm)form;
		String nextPage = "success";
		String searchType = thisForm.getSearchType();
		String keyword = thisForm.getKeyword();
		String lastAction = thisForm.getAction();
		HttpSession session = request.getSession(true);
		ProductSearch search = (ProductSearch) session.getAttribute("search");
		DataMiddle dba = (DataMiddle) session.getAttribute("dba");
		
		if (search == null) {
		    search = new ProductSearch();
		}
		
		if (dba == null) {
			dba = new DataMiddle();
			dba.setDataSource(super.servlet.findDataSource(null));
		}
				
		if ("executeSearch".equals(lastAction) && searchType != null) {
		    if (keyword == null) {
		        keyword = "";
		    }
		    // A searchType other than Album, Artist or Genre leaves the stored criteria unchanged.
		    if (searchType.equals("Album")) {
			    search.setAlbumSearch(keyword);
		    } else if (searchType.equals("Artist")) {
			    search.setArtistSearch(keyword);
		    }  else if (searchType.equals("Genre")) {
			    // Genre searches ignore the keyword and use the genreID request parameter, which
			    // defaults to "0" when it is absent or empty.
			    String g = request.getParameter("genreID");
			    if (g == null || g.equals("")) {
			        g = "0";
			    }
			    search.setGenreSearch(g);
		    }
		}
		
		// Hits per page are reset to 5 on every call, including reruns.
		search.setHitsPerPage(5);
		
		// The "-" replacement affects only the session "keyword" attribute. The search criteria
		// were already set from the original value.
		if (keyword == null || keyword.equals("")) {
			keyword = "-";
		}
			
		session.setAttribute("searchType", searchType);
		session.setAttribute("keyword", keyword);
		dba.searchProducts(search);
		session.setAttribute("search", search);
		session.setAttribute("dba", dba);
		return mapping.findForward(nextPage);
	}
}
