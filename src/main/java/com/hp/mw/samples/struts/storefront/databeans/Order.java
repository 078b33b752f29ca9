/*
 * Holds one order's header fields and its line items, and builds the SQL text that reads and
 * writes its STOREFRONT_ORDER row. Items are stored twice: a Vector keeps insertion order for
 * enumeration and totals, and a Hashtable keyed by each line number's decimal string gives lookup.
 * The add and remove methods update both together. computeCharges sums the item totals into the
 * subtotal and then adds tax and shipping into the total. populate fills the fields from a
 * nine-column row in the column order of getSelectString.
 */
package com.hp.mw.samples.struts.storefront.databeans;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.SequenceGen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 *	Order Data Bean class
 * 
 */
public class Order implements IStorefrontData
{
	protected String m_orderId = null;
	protected String m_placementDate = null;
	protected String m_originatorProfileId = null;
	protected String m_billingProfileId = null;
	protected String m_shippingProfileId = null;
	protected String m_status = null;

	protected float m_tax = 0.0f;
	protected float m_total = 0.0f;
	protected float m_subtotal = 0.0f;
	protected float m_shipping = 0.0f;

	/**
	 * Maps line-number strings such as "3" to items, and must stay in step with m_orderItemList,
	 * so change items only through the add and remove methods here.
	 */
	protected Hashtable m_orderItemHash = null;
	/**
	 * getOrderItemList returns this same Vector, so edits made through it change the list without
	 * touching the hash.
	 */
	protected Vector m_orderItemList = null;

	public Order()
	{
		m_orderItemHash = new Hashtable();
		m_orderItemList = new Vector();
	}




	public String getOrderId()
	{
		return m_orderId;
	}

	public void setOrderId(String orderId)
	{
		m_orderId = orderId;
	}	

	public void setId (String orderId)
	{
		setOrderId (orderId);
	}

	public String getPlacementDate()
	{
		return m_placementDate;
	}

	public void setPlacementDate(String placementDate)
	{
		m_placementDate = placementDate;
	}

	public String getOriginatorProfileId()
	{
		return m_originatorProfileId;
	}

	public void setOriginatorProfileId(String originatorProfileId)
	{
		m_originatorProfileId = originatorProfileId;
	}

	public String getBillingProfileId()
	{
		return m_billingProfileId;
	}

	public void setBillingProfileId(String billingProfileId)
	{
		m_billingProfileId = billingProfileId;
	}

	public String getShippingProfileId()
	{
		return m_shippingProfileId;
	}

	public void setShippingProfileId(String shippingProfileId)
	{
		m_shippingProfileId = shippingProfileId;
	}

	public String getStatus()
	{
		return m_status;
	}

	public void setStatus(String status)
	{
		m_status = status;
	}


	public float getTax()
	{
		return m_tax;
	}

	public void setTax(float tax)
	{
		m_tax = tax;
	}

	public float getTotal()
	{
		return m_total;
	}
	public void setTotal(float total)
	{
		 m_total = total;
	}
	public float getSubTotal()
	{
		return m_subtotal;
	}
	public void setSubTotal(float subtotal)
	{
		 m_subtotal = subtotal;
	}

	public float getShipping()
	{
		return m_shipping;
	}
	public void setShipping(float shipping)
	{
		 m_shipping = shipping;
	}


	public void addOrderItem(OrderItem oi)
	{
		String lineStr = String.valueOf(oi.getLineNumber());
		if (lineStr != null)
		{
			m_orderItemList.add(oi);
			m_orderItemHash.put(lineStr, oi);
		}
		else
		{
			throw new NullPointerException("attempt to insert OrderItem with null key!");
		}
	}

	/**
	 * Expects the same decimal form that addOrderItem builds, so "02" finds nothing. Returns null
	 * when no item has that line.
	 */
	public OrderItem getOrderItem(String lineNumber)
	{
		return (OrderItem) m_orderItemHash.get(lineNumber);
	}

	public void removeOrderItem(String lineNumber)
	{
		// get the orderItem and delete it from the list too
		OrderItem oi = (OrderItem) m_orderItemHash.get(lineNumber);

		if (oi != null)
		{
			// Vector.remove uses equals and drops only the first matching element.
			m_orderItemList.remove(oi);
			m_orderItemHash.remove(lineNumber);
		}
	}

	public void removeOrderItem(int lineNumber)
	{
		// Converts 5 to "5" so that it matches the keys built in addOrderItem.
		String lineStr = String.valueOf(lineNumber);
		removeOrderItem (lineStr);
	}

	public void removeAllOrderItems()
	{
		m_orderItemList.removeAllElements();
		m_orderItemHash.clear();
	}

	public Enumeration getOrderItems()
	{
		return m_orderItemList.elements();
	}
	public Vector getOrderItemList()
	{
		return m_orderItemList;
	}
	public int getOrderItemCount()
	{
		return m_orderItemList.size();
	}

	public void computeSubTotal ()
	{
		// Null elements are skipped. Each item adds price times quantity, floored at zero, so 2 at
		// 3.50 plus 1 at 4.00 gives 11.0.
		float       subTotal = 0.0f;

    	Enumeration lineElems = getOrderItems();

    	while ( lineElems.hasMoreElements() )
    	{
    		OrderItem currOrderLine = (OrderItem) lineElems.nextElement();
    		if ( currOrderLine != null )
    		{
    			float lineTotal = currOrderLine.getLineItemTotal();
    			subTotal += lineTotal;
    		}
    	}

    	setSubTotal (subTotal);
	}


	public void computeCharges()
	{
		// Call this after items change, because the subtotal and total are stored values, not
		// computed on read.
		computeSubTotal();
		
		float tax = getTax();
		float shipping = getShipping();
		
		setTax(tax);
		setShipping(shipping);
		
		// For example, a subtotal of 11.0, tax of 0.88 and shipping of 5.00 give about 16.88, with
		// float rounding. A negative sum is clamped to 0.
		float total = getSubTotal() + tax + shipping;
		if (total < 0)
			total = 0;
		
		setTotal(total);
	}

	public int getNextLineNumber()
	{
	    // find the highest orderlineId
	    int lineId = 0;

	    for (Enumeration e = getOrderItems(); e.hasMoreElements();)
	    {
	        try
	        {
	            int newlineId = ((OrderItem)e.nextElement()).getLineNumber();
	            if (newlineId > lineId)
	            {
	                lineId = newlineId;
	            }
	        }
	        catch (Exception ex) {}
	    }

	    return lineId + 1;
	}

    //***************************************************************************
	/**
	* getters for data access
	* Return a string for use creating new Order ids via a sequence
	**/

	public String getSequenceName()
	{
		return SequenceGen.ORDER_SEQUENCE;
	}

	/**
	* Return a string for use creating new rows in the Order table via INSERT
	**/

	public String getInsertString()
	{
		// Every value, numeric ones included, is written inside single quotes. Only the placement
		// date passes through escapeSingleQuote.
		return new String ("INSERT INTO STOREFRONT_ORDER " +
			"(ORDER_ID, " +
			"PLACEMENT_DATE, ORIGINATOR_PROFILE_ID, BILLING_PROFILE_ID, SHIPPING_PROFILE_ID, " +
			"STATUS_ID, TAX_PRICE, TOTAL, SUBTOTAL, SHIPPING_PRICE) VALUES ( " +
			"'" +	m_orderId + "', '" + DataMiddle.escapeSingleQuote(m_placementDate)+ "', '" +
					m_originatorProfileId + "', '" +
					m_billingProfileId + "', '" +
					m_shippingProfileId + "', '" +
					m_status + "', '" +
			        m_tax + "', '" +
			        m_total + "', '" +
			        m_subtotal + "', '" +
			        m_shipping + "' )");
	}

	/**
	* Return a string for use updating a row in the Order table via UPDATE
	**/

	public String getUpdateString()
	{

		// Matches on m_orderId, so the id must be set first. Every column except ORDER_ID is
		// rewritten.
		return new String ("UPDATE STOREFRONT_ORDER SET " +
			"PLACEMENT_DATE = '" +				DataMiddle.escapeSingleQuote(m_placementDate)+ "', " +
			"ORIGINATOR_PROFILE_ID = '" + 		m_originatorProfileId + "', " +
			"BILLING_PROFILE_ID = '" +  		m_billingProfileId + "', " +
			"SHIPPING_PROFILE_ID = '" +			m_shippingProfileId + "', " +
			"STATUS_ID = '" +					m_status + "', " +
			"TAX_PRICE = '" +					m_tax + "', " +
			"TOTAL = '" + 						m_total + "', " +
			"SUBTOTAL = '" + 					m_subtotal + "', " +
			"SHIPPING_PRICE = '" +  			m_shipping + "' " +
			"WHERE " + 
			"ORDER_ID = '" +					m_orderId + "'");
	}

	/**
	* Return a string for use selecting a row in the Order table
	**/
	public String getSelectString()
	{
		// populate reads the columns in exactly this order, so a change here needs the same change
		// there. ORDER_ID is not selected, so the bean keeps the id it had before the query.
		return new String ("SELECT " +
			"PLACEMENT_DATE, ORIGINATOR_PROFILE_ID, BILLING_PROFILE_ID, SHIPPING_PROFILE_ID, STATUS_ID, " +
			"TAX_PRICE, TOTAL, SUBTOTAL, SHIPPING_PRICE " +
			"FROM STOREFRONT_ORDER " +
			"WHERE " +
			"ORDER_ID = '" + m_orderId + "'");
	}

	/**
	* Return a string for use deleting a row in the Order table
	**/

	public String getDeleteString()
	{
		// Removes only the order row. This statement leaves STOREFRONT_ORDER_ITEM rows untouched.
		return new String ("DELETE FROM STOREFRONT_ORDER " +
			"WHERE " +
			"ORDER_ID = '" + m_orderId + "'");
	}

	/**
	* Populate our bean with the data from the Vector. This can be used
	* with the result set of getSelectString.
	**/

	public void populate(Vector vec)
	{
		// A row of any other size is ignored and the fields stay unchanged. Each element must be a
		// String, and the numeric columns go through Float.parseFloat, which throws on non-numeric
		// text or null.
		if (vec.size() == 9)
		{
			setPlacementDate((String) vec.elementAt(0));
			setOriginatorProfileId((String) vec.elementAt(1));
			setBillingProfileId((String) vec.elementAt(2));
			setShippingProfileId((String) vec.elementAt(3));
			setStatus((String) vec.elementAt(4));
			setTax(Float.parseFloat((String) vec.elementAt(5)));
			setTotal(Float.parseFloat((String) vec.elementAt(6)));
			setSubTotal(Float.parseFloat((String) vec.elementAt(7)));
			setShipping(Float.parseFloat((String) vec.elementAt(8)));
		}
	}

     /**
     * @return linked items (orderitems)
     */
    public Enumeration getChildren()
    {
        // Gives the items in insertion order.
        return getOrderItems();
    }
    public void setParentId(String parentId)
    {

    }

  }
