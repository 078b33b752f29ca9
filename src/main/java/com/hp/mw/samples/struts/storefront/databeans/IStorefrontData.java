package com.hp.mw.samples.struts.storefront.databeans;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * Interface for data beans that supply their own SQL statements and
 * can be populated from a result row.
 *
 */
public interface IStorefrontData
{
	public void setId (String id);
	public void setParentId(String id);
	public String getSequenceName();
    public String getInsertString();
    public String getUpdateString();
    public String getSelectString();
	public String getDeleteString();

	/**
	 * Fills the bean from one result row whose columns follow the order that getSelectString names
	 * them in.
	 */
	public void populate (Vector v);
	public Enumeration getChildren();
}
