/*
 * Logs a user in. The submitted login and password are set on a User and passed to
 * DataMiddle.authenticate, and the user's ID then locates the primary profile in
 * STOREFRONT_ADDRESS_BOOK. When a profile ID comes back, the full profile is loaded, its language
 * preference becomes the session locale, and the user and profile are stored in the session before
 * forwarding to "success". Otherwise the flow goes to "failure" without storing them.
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.databeans.Profile;
import com.hp.mw.samples.struts.storefront.databeans.User;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LogonAction extends Action {

	public LogonAction () { super(); }
	
	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

		LogonForm thisForm = (LogonForm)form;
		String nextPage = "failure";
		String loginId = thisForm.getUsername();
		String password = thisForm.getPassword();
		HttpSession session = request.getSession(true);
		User user = (User) session.getAttribute("user");
		Profile profile = (Profile) session.getAttribute("profile");
		DataMiddle dba = (DataMiddle) session.getAttribute("dba");
		
		if (user == null) {
		    user = new User();
		}
		
		if (profile == null) {
		    profile = new Profile();
		}
		
		if (dba == null) {
			dba = new DataMiddle();
			dba.setDataSource(super.servlet.findDataSource(null));
		}
		
		user.setLogin(loginId);
		user.setPassword(password);
		// authenticate is expected to fill in the user's ID, which the primary-profile query below
		// uses.
		dba.authenticate(user);
		
		// Find primary profile for this user
		String q = "SELECT PROFILE_ID FROM STOREFRONT_ADDRESS_BOOK WHERE USER_ID = " + user.getUserId() + " AND PROFILE_PRIMARY = 'true'";
		dba.setQuery(q);
		dba.executeQuery();
		// Row 0, column 0 holds PROFILE_ID. Whether login succeeds is decided only by this value
		// being non-null.
		String id = dba.getItem(0, 0);
		// The DataMiddle is cached even when login fails, so the next attempt reuses it.
		session.setAttribute("dba", dba);
		
		if (id != null) {
			profile.setProfileId(id);
			dba.find(profile);
			String locale_pref = profile.getLanguagePref();
			int len = locale_pref.length();
			String language = "en";		// Default
			String country = "us";		// Default
	
			if (len == 2) {
				language = locale_pref;
			}
			// Same parsing as ChangeLocaleAction: "en" sets only the language, a value like
			// "fr_FR" is split into "fr" and "FR", and any other length keeps en/us.
			if (len == 5) {
				language = locale_pref.substring(0,2);
				country = locale_pref.substring(3);
			}		
			session.setAttribute(Action.LOCALE_KEY, new Locale(language, country));
			session.setAttribute("user", user);
			session.setAttribute("profile", profile);
			nextPage = "success";
		}
		return mapping.findForward(nextPage);
	}
}
