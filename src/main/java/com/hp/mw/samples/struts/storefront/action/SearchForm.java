/*
 * Holds three strings bound by name from a search post, for example searchType=Artist,
 * keyword=Night and action=executeSearch. Other search parameters, such as genreID, have no field
 * here.
 */
package com.hp.mw.samples.struts.storefront.action;

import org.apache.struts.action.ActionForm;

public class SearchForm extends ActionForm {

	protected String searchType = null;
	protected String keyword = null;
	protected String action = null;

	public String getSearchType() {
		return this.searchType;
	}

	public void setSearchType(String s) {
		this.searchType = s;
	}

	public String getKeyword() {
		return this.keyword;
	}

	public void setKeyword(String s) {
		this.keyword = s;
	}

	public String getAction() {
		return this.action;
	}

	public void setAction(String s) {
		this.action = s;
	}
}
