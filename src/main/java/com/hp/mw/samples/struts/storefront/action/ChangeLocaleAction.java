/*
 * Changes the session locale from a form value: a two-character string sets only the language, a
 * five-character string sets both language and country, and any other length keeps the default
 * en/us. It always forwards to "success".
 */
package com.hp.mw.samples.struts.storefront.action;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangeLocaleAction extends Action {

	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		ChangeLocaleForm resetForm = (ChangeLocaleForm)form;
		String nextPage = "success";
		String l = resetForm.getLocaleString();
		HttpSession session = request.getSession(true);
		int len = l.length();
		String language = "en";
		String country = "us";
	
		if (len == 2) {
			language = l;
		}
		// For a value such as "de_AT", characters 0-1 become the language and characters from
		// index 3 onward the country. The separator at index 2 is never read.
		if (len == 5) {
			language = l.substring(0,2);
			country = l.substring(3);
		}		
		session.setAttribute(Action.LOCALE_KEY, new Locale(language, country));
	
		return mapping.findForward(nextPage);
	}
}
