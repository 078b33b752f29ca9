/*
 * Sends GET or POST requests to the shop at the shop.url system property, or a local default, and
 * returns each page body as text. The latest Set-Cookie value is echoed on later requests. So
 * calls on one instance share a server session, and separate instances do not.
 */
package com.hp.mw.samples.struts.storefront;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One visitor of the running shop: keeps the session cookie across requests.
 */
public class Browser {

	protected String base = System.getProperty("shop.url", "http://127.0.0.1:8080");
	protected String cookie = null;

	public String get(String path) throws IOException {
		return send(path, null);
	}

	public String post(String path, String form) throws IOException {
		return send(path, form);
	}

	protected String send(String path, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			c.setDoOutput(true);
			// Setting doOutput makes HttpURLConnection send a POST, with the already-encoded form
			// string as its body.
			c.getOutputStream().write(form.getBytes("ISO-8859-1"));
		}
		// Any final status other than 200 fails the calling test, using the path as the message.
		assertEquals(path, 200, c.getResponseCode());
		String setCookie = c.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			// Keeps only the name=value part before the first semicolon and drops attributes such
			// as Path.
			cookie = setCookie.split(";")[0];
		}
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		InputStream in = c.getInputStream();
		byte[] buffer = new byte[4096];
		// Reads until read returns -1 at end of stream, appending each chunk.
		for (int n; (n = in.read(buffer)) > 0;) {
			page.write(buffer, 0, n);
		}
		in.close();
		// Decoded as ISO-8859-1, the same charset used for the request body.
		return page.toString("ISO-8859-1");
	}
}
