/*
 * Creates or updates an account. A session profile with no ID marks a new registration, which adds
 * a login-uniqueness check, a non-empty login check and a password-match check to the
 * required-field checks on name, email, address, city, state and zip. Each failing check
 * overwrites the session "errorMsg" with a localized message. On success, a new account gets a
 * profile row, a user row and a primary address-book link inserted, while an existing one has its
 * profile and user updated. The language preference then becomes the session locale, and the user,
 * profile and dba are cached.
 */
package com.hp.mw.samples.struts.storefront.action;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.databeans.Profile;
import com.hp.mw.samples.struts.storefront.databeans.User;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RegisterAction extends Action {

	public RegisterAction() {
		super();
	}
	
	public ActionForward perform (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
	
		RegisterForm thisForm = (RegisterForm)form;
		HttpSession session = request.getSession(true);
		DataMiddle dba = (DataMiddle) session.getAttribute("dba");
		User user = (User) session.getAttribute("user");
		Profile profile = (Profile) session.getAttribute("profile");
		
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

 		// Error messages come from the storefrontResources bundle in the session's current locale.
 		ResourceBundle resources = ResourceBundle.getBundle("com.hp.mw.samples.struts.storefront.storefrontResources", (Locale) session.getAttribute(Action.LOCALE_KEY));

		boolean okay = true;
		String nextPage = "failure";
		String password = thisForm.getPassword();
		String passwordConfirm = thisForm.getPasswordConfirm();
		String loginId = thisForm.getLoginId();
		String title = thisForm.getTitle();
		String firstName = thisForm.getFirstName();
		String middleName = thisForm.getMiddleName();
		String lastName = thisForm.getLastName();
		String emailPrimary = thisForm.getEmailAddress1();
		String address1 = thisForm.getAddressLine1();
		String address2 = thisForm.getAddressLine2();
		String city = thisForm.getCity();
		String state = thisForm.getState();
		String zip = thisForm.getZip();
		String country = thisForm.getCountry();
		String locale_pref = thisForm.getLanguagePref();
		
		// errorMsg is cleared first so a message from an earlier attempt is not left behind on
		// success.
		session.setAttribute("errorMsg", "");
		
		// Test user data
		boolean newRegistration = (profile.getProfileId() == null)? true : false;
		
		// The checks run in a fixed order and each one overwrites errorMsg. For example, if both
		// first name and zip are empty, both checks fail but only the zip message remains.
		if ((newRegistration) && !dba.isLoginIdUnique(loginId)) {
			session.setAttribute("errorMsg", loginId + resources.getString("regerror.login"));
			okay = false;
		}
		
		if ((newRegistration) && "".equals(loginId)) {
			session.setAttribute("errorMsg", resources.getString("regerror.username"));
			okay = false;
		}		

		if ((newRegistration) && !password.equals(passwordConfirm)) {
			session.setAttribute("errorMsg", resources.getString("regerror.password"));
			okay = false;
		}
		
		if ("".equals(firstName)) {
			session.setAttribute("errorMsg", resources.getString("regerror.firstname"));
			okay = false;
		}
		
		if ("".equals(lastName)) {
			session.setAttribute("errorMsg", resources.getString("regerror.lastname"));
			okay = false;
		}
		
		if ("".equals(emailPrimary)) {
			session.setAttribute("errorMsg", resources.getString("regerror.email"));
			okay = false;
		}
		
		if ("".equals(address1)) {
			session.setAttribute("errorMsg", resources.getString("regerror.address"));
			okay = false;
		}
		
		if ("".equals(city)) {
			session.setAttribute("errorMsg", resources.getString("regerror.city"));
			okay = false;
		}
		
		if ("".equals(state)) {
			session.setAttribute("errorMsg", resources.getString("regerror.state"));
			okay = false;
		}

		if ("".equals(zip)) {
			session.setAttribute("errorMsg", resources.getString("regerror.zip"));
			okay = false;
		}
		
		// Form values are copied onto the profile whether or not the checks passed. For a profile
		// taken from the session, this changes the session object in place even when the result is
		// "failure".
		profile.setTitle(title);
		profile.setFirstName(firstName);
		profile.setMiddleName(middleName);
		profile.setLastName(lastName);
		profile.setEmailAddress(emailPrimary);
		profile.setAddressLine1(address1);
		profile.setAddressLine2(address2);
		profile.setCity(city);
		profile.setState(state);
		profile.setZip(zip);
		profile.setCountry(country);
		profile.setLanguagePref(locale_pref);
		
		if (newRegistration) {
			user.setLogin(loginId);
		}
		
		if (okay) {
			if (newRegistration) {
				user.setLogin(loginId);
				user.setPassword(password);
				
				// The profile is inserted before the user, and the address-book row then links the
				// two IDs and marks the link primary. LogonAction later looks up that primary
				// link.
				try {
					dba.insert(profile);
					dba.insert(user);
					String q = "INSERT INTO STOREFRONT_ADDRESS_BOOK ( PROFILE_ID, USER_ID, PROFILE_PRIMARY ) VALUES ( '" + profile.getProfileId() + "', '" + user.getUserId() + "', 'true' )";
					dba.setQuery(q);
					dba.executeQuery();
				} catch (Exception e) {			// Database error occurred, remove any new records
					String q = "DELETE FROM STOREFRONT_ADDRESS_BOOK WHERE (PROFILE_ID ='" + profile.getProfileId() + "')";
					dba.setQuery(q);
					dba.executeQuery();
					dba.delete(profile);
					dba.delete(user);
					session.setAttribute("errorMsg", resources.getString("regerror.store"));
					return mapping.findForward(nextPage);
				}
			} else {
				// An existing account is updated in place. Its login is not changed because
				// setLogin runs only for new registrations.
				dba.update(profile);
				dba.update(user);
			}		

			// Same locale rule as LogonAction: two characters give the language only, five
			// characters are split around index 2, and any other length keeps en/us.
			int len = locale_pref.length();
			String language = "en";		// Default
			String country2 = "us";		// Default

			if (len == 2) {
				language = locale_pref;
			}
			if (len == 5) {
				language = locale_pref.substring(0,2);
				country2 = locale_pref.substring(3);
			}		
			session.setAttribute(Action.LOCALE_KEY, new Locale(language, country2));

			session.setAttribute("profile", profile);
			session.setAttribute("user", user);
			session.setAttribute("dba", dba);
			nextPage = "success";
		}

		return mapping.findForward(nextPage);
	}
}
