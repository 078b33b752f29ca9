/*
 * Hands out the next numeric key for a named sequence by reading its current value from
 * STOREFRONT_SEQUENCE_GENERATOR, adding one and writing it back. The method is static
 * synchronized, so calls in one class loader cannot interleave between the read and the update. It
 * returns the new value as a String, or null when the current value can't be read or parsed.
 */
package com.hp.mw.samples.struts.storefront.dataaccess;

public class SequenceGen {
	/**
	 * Values matched against the SEQUENCE_NAME column.
	 */
	public static final String PRODUCT_SEQUENCE = "PRODUCT";
	public static final String USER_SEQUENCE = "USER";
	public static final String USER_PROFILE_SEQUENCE = "USER_PROFILE";
	public static final String ORDER_SEQUENCE = "ORDER";
	public static final String ORDER_ITEM_SEQUENCE = "ORDER_ITEM";

	public static synchronized String getSequence(JDBCConnect db, String sequenceName) {
		String result = null;
		int id = -1;

		String sql_getKey = new String("SELECT CURRENT_VALUE FROM STOREFRONT_SEQUENCE_GENERATOR WHERE SEQUENCE_NAME = '" + sequenceName + "'");
		db.setQuery(sql_getKey);
		db.executeQuery();
		try {
		        // A stored 41 becomes 42 and "42" is returned; a missing row makes getItem return
		        // null, parseInt throws, id stays -1 and no update is run.
		        id = Integer.parseInt(db.getItem(0,0));
			id++;
		} catch (Exception e) {
			id = -1;
		}

		if (id != -1) {
			db.setQuery(new String("UPDATE STOREFRONT_SEQUENCE_GENERATOR SET CURRENT_VALUE = " + id + " WHERE SEQUENCE_NAME = '" + sequenceName + "'"));
			db.executeQuery();
			result = String.valueOf(id);
		}
		return result;
	}

	/**
	 * Requests one PRODUCT key through a DriverManager connection configured here and prints it.
	 */
	public static void main(String[] args) {
		JDBCConnect tcd = new JDBCConnect();

		tcd.setDriver("oracle.jdbc.driver.OracleDriver");
		tcd.setUrl("jdbc:oracle:thin:@db.example:1521:TEB");
		tcd.setUid("TEB");
		tcd.setPassword("PASSWORD");

		System.out.println(SequenceGen.getSequence(tcd,SequenceGen.PRODUCT_SEQUENCE));
	}

}
