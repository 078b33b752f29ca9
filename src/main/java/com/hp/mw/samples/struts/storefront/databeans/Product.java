package com.hp.mw.samples.struts.storefront.databeans;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.SequenceGen;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * Holds data from StorefrontProduct and provides a DAO-like interface 
 * 
 */
public class Product implements IStorefrontData
{
	/**
	 * Only the id starts as null; the text fields start as empty strings.
	 */
	protected String m_productId = null;
	protected String m_sku = "";
	protected String m_description = "";
	protected float m_msrpPrice = 0.0f;
	protected float m_derivedPrice = 0.0f;
	protected float m_derivedSalesPrice = 0.0f;
	protected String m_albumName = "";
	protected String m_artistName = "";
	protected String m_genre = "";
	protected String m_label = "";
	protected String m_imageUrl = "";

	/**
	* Creation methods
	**/

    public Product ()
    {
    }

	public String getImageUrl()
	{
		return m_imageUrl;
	}
	public void setImageUrl (String imageUrl)
	{
		m_imageUrl = imageUrl;
	}

	public String getLabel()
	{
		return m_label;
	}
	public void setLabel (String label)
	{
		m_label = label;
	}

	public String getAlbumName()
	{
		return m_albumName;
	}
	public void setAlbumName (String albumName)
	{
		m_albumName = albumName;
	}
	public String getArtistName()
	{
		return m_artistName;
	}
	public void setArtistName (String artistName)
	{
		m_artistName = artistName;
	}
	public String getGenre()
	{
		return m_genre;
	}
	public void setGenre (String genre)
	{
		m_genre = genre;
	}

	public String getProductId()
	{
		return m_productId;
	}

	public void setId( String ProductId)
	{
		setProductId (ProductId);
	}
	public void setProductId(String productId)
	{
		m_productId = productId;
	}


	public String getSku()
	{
		return m_sku;
	}

	public void setSku (String sku)
	{
		m_sku = sku;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}


	public float getMsrpPrice ()
	{
		return m_msrpPrice;
	}
	public void setMsrpPrice(float price)
	{
		m_msrpPrice = price;
	}

	public float getDerivedPrice ()
	{
		return m_derivedPrice;
	}

	public void setDerivedPrice(float price)
	{
		m_derivedPrice = price;
	}

	public float getDerivedSalesPrice ()
	{
		return m_derivedSalesPrice;
	}

	public void setDerivedSalesPrice(float price)
	{
		m_derivedSalesPrice = price;
	}

    //***************************************************************************
	/**
	* getters for data access
	* Return a string for use creating new product ids via a sequence
	**/

	public String getSequenceName()
	{
		return SequenceGen.PRODUCT_SEQUENCE;
	}

	/**
	* Return a string for use creating new rows in the Product table via INSERT
	**/

	public String getInsertString()
	{
		// Unlike the order tables, the id and prices are written unquoted, so the product id must
		// be numeric text. The album name goes into NAME. Genre, artist, label and image URL are
		// not written here, since the select reads them from joined tables.
		return new String ("INSERT INTO STOREFRONT_PRODUCT " +
			"(PRODUCT_ID, SKU, DESCRIPTION, MSRP_PRICE, DERIVED_PRICE, DERIVED_SALES_PRICE, NAME) " +
			"VALUES ( " +
			"" +	m_productId + ", '" + DataMiddle.escapeSingleQuote(m_sku) + "', '" + DataMiddle.escapeSingleQuote(m_description) + "', " +
					m_msrpPrice + ", " + m_derivedPrice + ", " + m_derivedSalesPrice + ", '" +
					DataMiddle.escapeSingleQuote(m_albumName) + "')");
	}

	/**
	* Return a string for use updating a row in the Product table via UPDATE
	**/

	public String getUpdateString()
	{

		return new String ("UPDATE " +
			"STOREFRONT_PRODUCT SET " +
			"SKU = '" + DataMiddle.escapeSingleQuote(m_sku) + "', " +
			"DESCRIPTION = '" + DataMiddle.escapeSingleQuote(m_description) + "', " +
			"MSRP_PRICE = " + m_msrpPrice + ", " +
			"DERIVED_PRICE = " + m_derivedPrice + ", " +
			"DERIVED_SALES_PRICE = " + m_derivedSalesPrice + ", " +
			"NAME = '" + DataMiddle.escapeSingleQuote(m_albumName) + "' " +
			"WHERE " +
			"PRODUCT_ID = " + m_productId + "");
	}

	/**
	* Return a string for use selecting a row in the Product table
	**/
	public String getSelectString()
	{
		// Joins album, genre and artist to the product. A product with no album row, or whose
		// album lacks a matching genre or artist, returns no row. The ten columns are listed in
		// the order populate reads them.
		return new String ("SELECT " +
			"STOREFRONT_ALBUM.NAME, STOREFRONT_ALBUM.SMALL_IMAGE_URL, STOREFRONT_ARTIST.ARTIST_NAME, " +
                        "STOREFRONT_GENRE.NAME, STOREFRONT_ALBUM.LABEL, STOREFRONT_PRODUCT.SKU, " +
							"STOREFRONT_PRODUCT.DESCRIPTION, STOREFRONT_PRODUCT.MSRP_PRICE, " +
							"STOREFRONT_PRODUCT.DERIVED_PRICE, STOREFRONT_PRODUCT.DERIVED_SALES_PRICE " +
					"FROM STOREFRONT_ALBUM, STOREFRONT_GENRE, STOREFRONT_PRODUCT, STOREFRONT_ARTIST " +
					"WHERE STOREFRONT_ALBUM.GENRE_ID = STOREFRONT_GENRE.GENRE_ID " + 
                        "AND STOREFRONT_PRODUCT.PRODUCT_ID = STOREFRONT_ALBUM.PRODUCT_ID " + 
                        "AND STOREFRONT_ARTIST.ARTIST_ID = STOREFRONT_ALBUM.ARTIST_ID " + 
                        "AND STOREFRONT_ALBUM.PRODUCT_ID = " + 
				m_productId);
	}

	/**
	* Return a string for use deleting a row in the Product table
	**/

	public String getDeleteString()
	{
		return new String ("DELETE FROM STOREFRONT_PRODUCT " +
			"WHERE " +
			"PRODUCT_ID = " + m_productId);
	}

	/**
	* Populate our bean with the data from the Vector. This can be used
	* with the result set of getSelectString.
	**/

	public void populate(Vector vec)
	{
		// A row that is not exactly ten columns is ignored. Columns 0 and 3 are both NAME columns,
		// the album name and the genre name. The three prices must parse with Float.parseFloat.
		if (vec.size() == 10)
		{
			setAlbumName((String) vec.elementAt(0));
			setImageUrl((String) vec.elementAt(1));
			setArtistName((String) vec.elementAt(2));
			setGenre((String) vec.elementAt(3));
			setLabel((String) vec.elementAt(4));
			setSku((String) vec.elementAt(5));
			setDescription((String) vec.elementAt(6));
			setMsrpPrice(Float.parseFloat((String) vec.elementAt(7)));
			setDerivedPrice(Float.parseFloat((String) vec.elementAt(8)));
			setDerivedSalesPrice(Float.parseFloat((String) vec.elementAt(9)));
		}
	}


     /**
     * @return null, a product has no linked items
     */
    public Enumeration getChildren()
    {
        // Callers walking children must test for null before enumerating.
        return null;
    }
    /**
     * A product has no parent, so the call is ignored.
     */
    public void setParentId(String parentId)
    {

    }

}
