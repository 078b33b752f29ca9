package com.hp.mw.samples.struts.storefront.dataaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mw.samples.struts.storefront.databeans.Order;
import com.hp.mw.samples.struts.storefront.databeans.OrderItem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/**
 * The data layer against the shop's own schema script, in an in-memory database.
 */
public class DataMiddleTest {

	private static final String URL = "jdbc:h2:mem:datamiddle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:storefront.sql'";

	private DataMiddle dba;

	@Before
	public void setUp() {
		dba = new DataMiddle();
		dba.setDriver("org.h2.Driver");
		dba.setUrl(URL);
		dba.setUid("sa");
		dba.setPassword("");
	}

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

	private String storedOrderIdOf(OrderItem item) throws Exception {
		Connection con = DriverManager.getConnection(URL, "sa", "");
		PreparedStatement stmt = con.prepareStatement("SELECT ORDER_ID FROM STOREFRONT_ORDER_ITEM WHERE ORDER_PRODUCT_ID = ?");
		stmt.setInt(1, Integer.parseInt(item.getOrderItemId()));
		ResultSet rs = stmt.executeQuery();
		assertTrue(rs.next());
		String orderId = rs.getString(1);
		con.close();
		return orderId;
	}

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

	@Test
	public void readsMoreThanTenRowsWhole() {
		dba.setQuery("SELECT X FROM SYSTEM_RANGE(1, 25)");
		dba.executeQuery();
		assertEquals(25, dba.getNumRows());
		for (int i = 0; i < 25; i++) {
			assertEquals(String.valueOf(i + 1), dba.getItem(i, 0));
		}
	}
}
