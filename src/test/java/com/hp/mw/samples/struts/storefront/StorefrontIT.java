/*
 * Integration tests that drive a running shop over HTTP through Browser and check pages by
 * substring or by counting markers such as action=addItem links. A new Browser means a new
 * session, so tests create one per visitor. newLogin makes fresh login ids so registrations do not
 * collide with rows already stored. The assertions rely on the catalogue, prices and message texts
 * the server returns.
 */
package com.hp.mw.samples.struts.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Drives the running shop the way a browser does, one visitor (session) per Browser.
 */
public class StorefrontIT {

	/**
	 * A form-encoded address with spaces written as + and middleName and addressLine2 sent empty.
	 * Tests derive variants with String.replace, so the substrings they replace must stay in this
	 * literal.
	 */
	private static final String ADDRESS = "title=Ms&firstName=Ann&middleName=&lastName=Lee&addressLine1=1+Main+St"
			+ "&addressLine2=&city=Springfield&state=IL&zip=62701&country=USA";
	private static final String PAYMENT = "paymentMethod=Visa&cardNumber=4111111111111111&expirationMonth=12&expirationYear=2030";

	/**
	 * Prefixes System.nanoTime with u, giving a login id meant not to clash with earlier
	 * registrations.
	 */
	private static String newLogin() {
		return "u" + System.nanoTime();
	}

	/**
	 * Posts a full registration with the password always pw. login and confirm are inserted
	 * unencoded, so they must be URL-safe. address must already be form-encoded. A differing
	 * confirm produces a password mismatch.
	 */
	private static String register(Browser b, String login, String confirm, String address, String language) throws IOException {
		return b.post("/register.do", "loginId=" + login + "&password=pw&passwordConfirm=" + confirm + "&" + address
				+ "&emailAddress1=ann@example.org&languagePref=" + language);
	}

	/**
	 * Registers with matching passwords, the default address and English.
	 */
	private static String register(Browser b, String login) throws IOException {
		return register(b, login, "pw", ADDRESS, "en_US");
	}

	/**
	 * Counts non-overlapping literal occurrences. With limit -1, trailing empty pieces are kept,
	 * so text at the very end still counts. Example: "a|b|" split on "|" gives a, b and an empty
	 * piece, so 3 - 1 = 2.
	 */
	private static int count(String page, String text) {
		return page.split(Pattern.quote(text), -1).length - 1;
	}

	/**
	 * Extracts the digits after "Order number: " and fails with the whole page as the message if
	 * none are found.
	 */
	private static int orderNumber(String confirmation) {
		Matcher m = Pattern.compile("Order number: (\\d+)").matcher(confirmation);
		assertTrue(confirmation, m.find());
		return Integer.parseInt(m.group(1));
	}

	/**
	 * Artist keyword Night must give three add links, including both named albums. Album keyword
	 * Tide must give exactly one. A plain GET with no search shows the no-albums text.
	 */
	@Test
	public void searchFindsAlbumsByArtistAndByName() throws IOException {
		Browser b = new Browser();
		String byArtist = b.post("/search.do", "action=executeSearch&searchType=Artist&keyword=Night");
		assertEquals(3, count(byArtist, "action=addItem"));
		assertTrue(byArtist.contains("Midnight Flight") && byArtist.contains("Owls Live"));
		String byAlbum = b.post("/search.do", "action=executeSearch&searchType=Album&keyword=Tide");
		assertEquals(1, count(byAlbum, "action=addItem"));
		assertTrue(byAlbum.contains("Harbor Lights Quartet"));
		assertTrue(b.get("/search.do").contains("No albums"));
	}

	/**
	 * Genre 1 yields six albums. The first page shows five, with only a next link. Next shows the
	 * sixth, with only a previous link. Previous returns to the first five.
	 */
	@Test
	public void genreResultsPageFiveAtATime() throws IOException {
		Browser b = new Browser();
		String first = b.post("/search.do", "action=executeSearch&searchType=Genre&genreID=1");
		assertEquals(5, count(first, "action=addItem"));
		assertTrue(first.contains("page=next"));
		assertFalse(first.contains("page=previous"));
		// No search is re-posted here, so the page position must come from the session, which is
		// why the same Browser is used.
		String last = b.get("/results.jsp?page=next");
		assertEquals(1, count(last, "action=addItem"));
		assertTrue(last.contains("Lanterns Collected") && last.contains("page=previous"));
		assertFalse(last.contains("page=next"));
		String back = b.get("/results.jsp?page=previous");
		assertEquals(5, count(back, "action=addItem"));
		assertTrue(back.contains("Midnight Flight"));
	}

	/**
	 * After registering, the same session is logged on and the profile form is refilled with the
	 * stored city.
	 */
	@Test
	public void registeringLogsTheCustomerOn() throws IOException {
		Browser b = new Browser();
		assertTrue(register(b, newLogin()).contains("Edit profile"));
		assertTrue(b.get("/register.jsp").contains("value=\"Springfield\""));
	}

	/**
	 * Each attempt uses a new Browser so that no earlier registration leaves the session logged
	 * on.
	 */
	@Test
	public void registrationRejectsBadInput() throws IOException {
		String login = newLogin();
		register(new Browser(), login);
		// The same login in upper case must be reported as taken, so login ids must compare
		// case-insensitively.
		String upper = login.toUpperCase();
		assertTrue(register(new Browser(), upper).contains(upper + " is already taken"));
		assertTrue(register(new Browser(), newLogin(), "other", ADDRESS, "en_US").contains("The passwords do not match."));
		String noCity = register(new Browser(), newLogin(), "pw", ADDRESS.replace("city=Springfield", "city="), "en_US");
		assertTrue(noCity.contains("Please enter your city."));
		assertFalse(noCity.contains("Edit profile"));
		// %-70s pads a fresh login with spaces to 70 characters, and the spaces then become x. The
		// page must say the login could not be stored and must not log the visitor on.
		String tooLong = register(new Browser(), String.format("%-70s", newLogin()).replace(' ', 'x'));
		assertTrue(tooLong.contains("could not be stored"));
		assertFalse(tooLong.contains("Edit profile"));
	}

	/**
	 * The second post carries no loginId or password from a logged-on session and must act as a
	 * profile edit. A separate session that logs on later must see the new city and title. replace
	 * changes every Ms in ADDRESS, which occurs only in the title.
	 */
	@Test
	public void editedProfileIsStored() throws IOException {
		String login = newLogin();
		Browser b = new Browser();
		register(b, login);
		b.post("/register.do", ADDRESS.replace("Springfield", "Shelbyville").replace("Ms", "Dr")
				+ "&emailAddress1=ann@example.org&languagePref=en_US");
		Browser later = new Browser();
		later.post("/logon.do", "username=" + login + "&password=pw");
		String profile = later.get("/register.jsp");
		assertTrue(profile.contains("value=\"Shelbyville\"") && profile.contains("value=\"Dr\""));
	}

	/**
	 * Registering with de_DE stores that preference, so a fresh session that logs on must get
	 * German page text.
	 */
	@Test
	public void logonLoadsProfileAndItsLanguage() throws IOException {
		String login = newLogin();
		register(new Browser(), login, "pw", ADDRESS, "de_DE");
		assertTrue(new Browser().post("/logon.do", "username=" + login + "&password=pw").contains("Profil bearbeiten"));
	}

	/**
	 * A wrong password must show the error and must not log the visitor on.
	 */
	@Test
	public void logonWithWrongPasswordFails() throws IOException {
		String login = newLogin();
		register(new Browser(), login);
		String page = new Browser().post("/logon.do", "username=" + login + "&password=wrong");
		assertTrue(page.contains("The login id or password is wrong."));
		assertFalse(page.contains("Edit profile"));
	}

	/**
	 * Locale is kept per session. After switching to German, the empty-login error comes back in
	 * German. Switching back restores English.
	 */
	@Test
	public void changingTheLanguageChangesPagesAndErrors() throws IOException {
		Browser b = new Browser();
		assertTrue(b.get("/changeLocale.do?localeString=de_DE").contains("Katalog durchsuchen"));
		assertTrue(register(b, "").contains("Bitte geben Sie eine Benutzerkennung ein."));
		assertTrue(b.get("/changeLocale.do?localeString=en_US").contains("Search the catalogue"));
	}

	/**
	 * Before logon, the cart page shows the logon form. Adding item 1 twice gives quantity 2 at
	 * 25.98, so one costs 12.99. The cart total of 39.97 implies item 7 costs 13.99.
	 */
	@Test
	public void cartAddsChangesAndEmpties() throws IOException {
		Browser b = new Browser();
		assertTrue(b.get("/shoppingcart.do").contains("name=\"loginId\""));
		register(b, newLogin());
		b.get("/shoppingcart.do?action=addItem&id=1");
		b.get("/shoppingcart.do?action=addItem&id=7");
		String cart = b.get("/shoppingcart.do?action=addItem&id=1");
		assertTrue(cart.contains("name=\"id:1\" value=\"2\"") && cart.contains("<td>25.98</td>"));
		assertTrue(cart.contains("<td>39.97</td>"));
		// Quantity fields are named id:<product>. Setting id:7 to 0 drops that line, and 3 x 12.99
		// gives 38.97.
		cart = b.post("/shoppingcart.do", "action=updateQuantities&id:1=3&id:7=0");
		assertTrue(cart.contains("name=\"id:1\" value=\"3\"") && cart.contains("<td>38.97</td>"));
		assertFalse(cart.contains("id:7"));
		assertTrue(b.post("/shoppingcart.do", "action=removeAllItems").contains("Your cart is empty."));
	}

	/**
	 * Paying with an empty cart shows the empty text. Items 2 and 9 at quantities 1 and 4 total
	 * 56.95. shipdif=same goes straight to a page showing that total twice. shipdif=other leads to
	 * the shipping form first. The second checkout shows the same total, so the cart still holds
	 * the items after the first order. Its order number must be larger.
	 */
	@Test
	public void checkoutStoresOrdersForEitherAddress() throws IOException {
		Browser b = new Browser();
		register(b, newLogin());
		assertTrue(b.post("/checkoutPayment.do", PAYMENT).contains("Your cart is empty."));
		b.get("/shoppingcart.do?action=addItem&id=2");
		b.get("/shoppingcart.do?action=addItem&id=9");
		assertTrue(b.post("/shoppingcart.do", "action=updateQuantities&id:2=1&id:9=4").contains("<td>56.95</td>"));
		assertEquals(2, count(b.post("/checkoutBilling.do", ADDRESS + "&shipdif=same"), "<td>56.95</td>"));
		String confirmation = b.post("/checkoutPayment.do", PAYMENT);
		assertTrue(confirmation.contains("Total: 56.95</p>"));
		int first = orderNumber(confirmation);
		assertTrue(b.post("/checkoutBilling.do", ADDRESS + "&shipdif=other").contains("checkoutShippingForm"));
		assertTrue(b.post("/checkoutShipping.do", ADDRESS).contains("<td>56.95</td>"));
		assertTrue(orderNumber(b.post("/checkoutPayment.do", PAYMENT)) > first);
	}
}
