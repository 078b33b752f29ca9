/*
 * Unit tests of DataMiddle and SequenceGen against an H2 in-memory database set up by the
 * storefront.sql script on the classpath. Every DataMiddle from newDataMiddle and every direct
 * JDBC read in stored open the same named database. Tests insert beans through DataMiddle, then
 * read the stored columns back with plain SQL.
 */
package com.hp.mw.samples.struts.storefront.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.mw.samples.struts.storefront.databeans.Order;
import com.hp.mw.samples.struts.storefront.databeans.OrderItem;
import com.hp.mw.samples.struts.storefront.databeans.Product;
import com.hp.mw.samples.struts.storefront.databeans.User;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/**
 * The data layer against the shop's own schema script, in an in-memory database.
 */
public class DataMiddleTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after its last connection closes.
	 * INIT makes H2 run the schema script when a connection is opened.
	 */
	private static final String URL = "jdbc:h2:mem:datamiddle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:storefront.sql'";

	private DataMiddle dba;

	@Before
	public void setUp() {
		dba = newDataMiddle();
	}

	/**
	 * Builds a DataMiddle on H2's driver and the sa user. The concurrency test calls this once per
	 * thread so that no instance is shared.
	 */
	private static DataMiddle newDataMiddle() {
		DataMiddle dba = new DataMiddle();
		dba.setDriver("org.h2.Driver");
		dba.setUrl(URL);
		dba.setUid("sa");
		dba.setPassword("");
		return dba;
	}

	/**
	 * Builds an unsaved order with status 1, holding one quantity-1 line per product id and
	 * numbered through getNextLineNumber. Tests then look lines up as "1", "2" and so on.
	 */
	private Order orderOf(String... productIds) {
		Order order = new Order();
		order.setStatus("1");
		for (String productId : productIds) {
			OrderItem oi = new OrderItem();
			oi.setProductId(productId);
			oi.setQuantity(1);
			oi.setLineNumber(order.getNextLineNumber());
			order.addOrderItem(oi);
		}
		return order;
	}

	/**
	 * Returns the first column of the first row for an integer id, failing if no row matches. The
	 * id string must parse as an int.
	 */
	private String stored(String sql, String id) throws Exception {
		Connection con = DriverManager.getConnection(URL, "sa", "");
		PreparedStatement stmt = con.prepareStatement(sql);
		stmt.setInt(1, Integer.parseInt(id));
		ResultSet rs = stmt.executeQuery();
		assertTrue(rs.next());
		String value = rs.getString(1);
		con.close();
		return value;
	}

	private String storedOrderIdOf(OrderItem item) throws Exception {
		return stored("SELECT ORDER_ID FROM STOREFRONT_ORDER_ITEM WHERE ORDER_PRODUCT_ID = ?", item.getOrderItemId());
	}

	/**
	 * Items of one order get consecutive ids and carry the order's id in their rows. The next
	 * order and its item take the next value of each sequence. Example: order 10 with items 20 and
	 * 21 is followed by order 11 with item 22.
	 */
	@Test
	public void orderIdGoesToEachItemAndSequencesMoveOn() throws Exception {
		Order first = orderOf("1", "7");
		dba.insert(first);
		OrderItem a = first.getOrderItem("1");
		OrderItem b = first.getOrderItem("2");
		assertEquals(first.getOrderId(), storedOrderIdOf(a));
		assertEquals(first.getOrderId(), storedOrderIdOf(b));
		assertEquals(Integer.parseInt(a.getOrderItemId()) + 1, Integer.parseInt(b.getOrderItemId()));

		Order second = orderOf("3");
		dba.insert(second);
		assertEquals(Integer.parseInt(first.getOrderId()) + 1, Integer.parseInt(second.getOrderId()));
		assertEquals(Integer.parseInt(b.getOrderItemId()) + 1, Integer.parseInt(second.getOrderItem("1").getOrderItemId()));
		assertEquals(second.getOrderId(), storedOrderIdOf(second.getOrderItem("1")));
	}

	/**
	 * SYSTEM_RANGE gives 25 rows. All of them must come back, and getItem(row, column) must return
	 * each value as text.
	 */
	@Test
	public void readsMoreThanTenRowsWhole() {
		dba.setQuery("SELECT X FROM SYSTEM_RANGE(1, 25)");
		dba.executeQuery();
		assertEquals(25, dba.getNumRows());
		for (int i = 0; i < 25; i++) {
			assertEquals(String.valueOf(i + 1), dba.getItem(i, 0));
		}
	}

	/**
	 * Four threads each draw 50 order-item sequence values through their own DataMiddle. A set of
	 * 200 means no value was handed out twice.
	 */
	@Test
	public void concurrentCallersGetDistinctSequenceValues() throws Exception {
		// Synchronised because all four threads add at once. A duplicate value would leave the set
		// smaller.
		final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());
		List<Thread> threads = new ArrayList<Thread>();
		for (int t = 0; t < 4; t++) {
			threads.add(new Thread() {
				public void run() {
					DataMiddle own = newDataMiddle();
					for (int i = 0; i < 50; i++) {
						ids.add(SequenceGen.getSequence(own, SequenceGen.ORDER_ITEM_SEQUENCE));
					}
				}
			});
		}
		for (Thread thread : threads) {
			thread.start();
		}
		// Joining before the count makes every thread's additions finish first.
		for (Thread thread : threads) {
			thread.join();
		}
		assertEquals(200, ids.size());
	}

	/**
	 * The stored password must differ from the plain text, yet authenticating with it fills in the
	 * user id. A wrong password must leave the id null.
	 */
	@Test
	public void passwordIsStoredHashedAndStillAuthenticates() throws Exception {
		String login = "pw" + System.nanoTime();
		User user = new User();
		user.setLogin(login);
		user.setPassword("secret");
		dba.insert(user);
		assertFalse("secret".equals(stored("SELECT PASSWORD FROM STOREFRONT_USER WHERE USER_ID = ?", user.getUserId())));

		User right = new User();
		right.setLogin(login);
		right.setPassword("secret");
		dba.authenticate(right);
		assertEquals(user.getUserId(), right.getUserId());
		// Writes the authenticated user back, then checks that the same password still
		// authenticates afterwards.
		dba.update(right);
		User again = new User();
		again.setLogin(login);
		again.setPassword("secret");
		dba.authenticate(again);
		assertEquals(user.getUserId(), again.getUserId());

		User wrong = new User();
		wrong.setLogin(login);
		wrong.setPassword("secrets");
		dba.authenticate(wrong);
		assertNull(wrong.getUserId());
	}

	/**
	 * The apostrophe in the description checks that quotes survive the insert. Joining three
	 * columns with / checks all of them in one query, both before and after the update.
	 */
	@Test
	public void productTextIsInsertedAndUpdated() throws Exception {
		Product product = new Product();
		product.setSku("AB-1");
		product.setDescription("Live at O'Malley's");
		product.setAlbumName("Night Songs");
		dba.insert(product);
		String sql = "SELECT SKU || '/' || DESCRIPTION || '/' || NAME FROM STOREFRONT_PRODUCT WHERE PRODUCT_ID = ?";
		assertEquals("AB-1/Live at O'Malley's/Night Songs", stored(sql, product.getProductId()));
		product.setDescription("Studio album");
		dba.update(product);
		assertEquals("AB-1/Studio album/Night Songs", stored(sql, product.getProductId()));
	}
}
