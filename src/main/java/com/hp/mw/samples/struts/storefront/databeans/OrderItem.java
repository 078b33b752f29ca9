package com.hp.mw.samples.struts.storefront.databeans;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.SequenceGen;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 *	OrderItem Data Bean class
 * 
 */
public class OrderItem implements IStorefrontData
{
	protected String m_orderItemId = null;
	protected String m_orderId = null;
	protected String m_productId = null;
	protected int m_quantity = 0;
	protected float m_price = 0.0f;
	protected String m_description = null;
	protected int m_lineNumber = 0;

	public OrderItem()
	{
	}


	public String getOrderItemId()
	{
		return m_orderItemId;
	}

	public void setOrderItemId(String orderItemId)
	{
		m_orderItemId = orderItemId;
	}

	public void setId (String id)
	{
		setOrderItemId (id);
	}

	public String getOrderId()
	{
		return m_orderId;
	}

	public void setOrderId(String orderId)
	{
		m_orderId = orderId;
	}

	public String getProductId()
	{
		return m_productId;
	}
	public void setProductId(String productId)
	{
		m_productId = productId;
	}

	public int getQuantity()
	{
		return m_quantity;
	}
	public void setQuantity(int quantity)
	{
		m_quantity = quantity;
	}

	public float getPrice()
	{
		return m_price;
	}

	public void setPrice(float price)
	{
		m_price = price;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public int getLineNumber()
	{
		return m_lineNumber;
	}

	public void setLineNumber(int lineNumber)
	{
		m_lineNumber = lineNumber;
	}

    /**
     * Price times quantity, floored at zero. For example, 4.50 x 2 gives 9.00, and a negative
     * price or quantity gives 0.
     */
    public float getLineItemTotal()
	{
		float total = getPrice() * getQuantity();

		if (total < 0.0) total = 0.0f;
		return total;
	}

    //***************************************************************************
	/**
	* getters for data access
	* Return a string for use creating new orderitem ids via a sequence
	**/

	public String getSequenceName()
	{
		return SequenceGen.ORDER_ITEM_SEQUENCE;
	}

	/**
	* Return a string for use creating new rows in the OrderItem table via INSERT
	**/

	public String getInsertString()
	{
		return new String ("INSERT INTO STOREFRONT_ORDER_ITEM " +
			"(ORDER_PRODUCT_ID, ORDER_ID, PRODUCT_ID, QUANTITY, PRODUCT_PRICE, DESCRIPTION, LINE_NUMBER) " +
			"VALUES ( " +
			"'" +	m_orderItemId + "', '" +
					m_orderId + "', '" +
					m_productId + "', '" +
					m_quantity + "', '" +
			        m_price + "', '" +
			        DataMiddle.escapeSingleQuote(m_description) + "', '" +
			        m_lineNumber + "')");
	}

	/**
	* Return a string for use updating a row in the OrderItem table via UPDATE
	**/

	public String getUpdateString()
	{

		// Matches on ORDER_PRODUCT_ID, so the item id must be set first. The description is passed
		// through escapeSingleQuote.
		return new String ("UPDATE " +
			"STOREFRONT_ORDER_ITEM SET " +
			"ORDER_ID = '" + m_orderId + "', " +
			"PRODUCT_ID = '" + m_productId + "', " +
			"QUANTITY = '" + m_quantity + "', " +
			"PRODUCT_PRICE = '" + m_price + "', " +
			"DESCRIPTION = '" + DataMiddle.escapeSingleQuote(m_description) + "', " +
			"LINE_NUMBER = '" + m_lineNumber + "' " +
			"WHERE " +
			"ORDER_PRODUCT_ID = '" + m_orderItemId + "'");
	}

	/**
	* Return a string for use selecting a row in the OrderItem table
	**/
	public String getSelectString()
	{
		return new String ("SELECT " +
			"ORDER_ID, PRODUCT_ID, QUANTITY, PRODUCT_PRICE, DESCRIPTION, LINE_NUMBER " +
			"FROM STOREFRONT_ORDER_ITEM " +
			"WHERE " +
			"ORDER_PRODUCT_ID = '" + m_orderItemId + "'");
	}

	/**
	* Return a string for use deleting rows with this product in the OrderItem table
	**/

	public String getDeleteString()
	{
		// Matches on PRODUCT_ID rather than the item id, so this removes every order line for the
		// product across all orders.
		return new String ("DELETE FROM STOREFRONT_ORDER_ITEM " +
			"WHERE PRODUCT_ID = '" + m_productId + "'");
	}

	/**
	* Populate our bean with the data from the Vector. This can be used
	* with the result set of getSelectString.
	**/

	public void populate(Vector vec)
	{
		// Rows of any size other than six are ignored. Quantity and line number must be integer
		// text, and price must parse as a float. The item id is not in the row.
		if (vec.size() == 6)
		{
			setOrderId((String) vec.elementAt(0));
			setProductId((String) vec.elementAt(1));
			setQuantity(Integer.parseInt((String) vec.elementAt(2)));
			setPrice(Float.parseFloat((String) vec.elementAt(3)));
			setDescription((String) vec.elementAt(4));
			setLineNumber(Integer.parseInt((String)vec.elementAt(5)));
		}
	}

     /**
     * @return null, an order item has no linked items
     */
    public Enumeration getChildren()
    {
        // Callers walking children must test for null before enumerating.
        return null;
    }
    /**
     * An item's parent is its order, so the parent id becomes the order id.
     */
    public void setParentId(String parentId)
    {
        setOrderId(parentId);
    }
}
