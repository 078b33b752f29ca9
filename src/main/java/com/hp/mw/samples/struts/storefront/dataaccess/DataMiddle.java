/*
 * Storefront data access built on JDBCConnect: it runs the SQL strings that IStorefrontData beans
 * supply and copies the first result row back into the bean through populate. insert takes ids
 * from SequenceGen and recurses over children, authenticate and isLoginIdUnique work on users, and
 * getShortProductDescription and searchProducts can bind a parameter through a private
 * PreparedStatement path. Every query replaces the inherited result table, so each getItem call
 * reads the rows of the most recent query only.
 */
package com.hp.mw.samples.struts.storefront.dataaccess;

import com.hp.mw.samples.struts.storefront.databeans.IStorefrontData;
import com.hp.mw.samples.struts.storefront.databeans.Product;
import com.hp.mw.samples.struts.storefront.databeans.User;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Vector;

public class DataMiddle extends JDBCConnect {
    public DataMiddle() {
    }

    /**
     * The parent's id comes from its named sequence and each child is inserted with that id as its
     * parent id; because the recursion runs first, the children's insert statements execute before
     * the parent's own. If the sequence can't be read, getSequence returns null and null becomes
     * the id.
     */
    public void insert(IStorefrontData storefrontData, String parentId) {
        String id = SequenceGen.getSequence(this, storefrontData.getSequenceName());
        storefrontData.setId(id);
        storefrontData.setParentId(parentId);
        Enumeration childEnum = storefrontData.getChildren();
        if (childEnum != null) {
            while (childEnum.hasMoreElements()) {
                IStorefrontData child = (IStorefrontData) childEnum.nextElement();
                insert(child, id);
            }
        }
        setQuery(storefrontData.getInsertString());
        executeQuery();
    }

    public void insert(IStorefrontData storefrontData) {
        insert(storefrontData, null);
    }

    public void update(IStorefrontData storefrontData) {
        setQuery(storefrontData.getUpdateString());
        executeQuery();
    }

    public void delete(IStorefrontData storefrontData) {
        setQuery(storefrontData.getDeleteString());
        executeQuery();
    }

    /**
     * Only row 0 is read: one value per column, in column order, is collected and handed to
     * populate, and getNumCols reflects the select just run.
     */
    public void find(IStorefrontData storefrontData) {

        setQuery(storefrontData.getSelectString());
        executeQuery();
        Vector matchList = new Vector();
        int maxSize = getNumCols();
        for (int i = 0; i < maxSize; ++i) {
            matchList.addElement(getItem(0, i));
        }
        storefrontData.populate(matchList);
    }

    /**
     * The first column of the first row is taken as the user id; when the query finds no row,
     * getItem returns null and the user is left unchanged, otherwise find loads the full record.
     */
    public void authenticate(User u) {
        setQuery(u.getAuthenticateString());
        executeQuery();
        String userId = getItem(0, 0);
        if (userId != null) {
            u.setUserId(userId);
            find(u);
        }
    }


    /**
     * Every login id in the table is compared case-insensitively, so "Bob" and "bob" count as
     * duplicates; a null login id is reported as not unique.
     */
    public boolean isLoginIdUnique(String loginId) {
        boolean result = true;
        if (loginId != null) {
            setQuery("SELECT LOGIN_ID FROM STOREFRONT_USER");
            executeQuery();
            int maxRows = getNumRows();
            for (int i = 0; i < maxRows; i++) {
                if (loginId.equalsIgnoreCase(getItem(i, 0))) {
                    result = false;
                    break;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Looks up the album name and artist id by product, then the artist name by that id, and joins
     * them as "artist - album", e.g. artist "X" and album "Y" give "X - Y"; a lookup that finds no
     * row puts "null" into the string.
     */
    public String getShortProductDescription(String productID) {
        String artistID;
        String artistName;
        String albumName;
        String returnStr;
        executeQuery("SELECT NAME, ARTIST_ID FROM STOREFRONT_ALBUM WHERE PRODUCT_ID = ?", productID);
        albumName = getItem(0, 0);
        artistID = getItem(0, 1);
        executeQuery("SELECT ARTIST_NAME FROM STOREFRONT_ARTIST WHERE ARTIST_ID = ?", artistID);
        artistName = getItem(0, 0);
        returnStr = artistName + " - " + albumName;
        return returnStr;
    }

    /**
     * Binds one String to the first "?" instead of concatenating it into the SQL. The connection
     * comes from getConnection and is closed afterwards, and create2DArray records the rows and
     * column count like the plain path; setQuery keeps getQuery in step with the statement run.
     */
    private void executeQuery(String sql, String parameter) {
        setQuery(sql);
        m_twoDArray = null;
        Connection con = getConnection();
        if (con != null) {
            PreparedStatement stmt = null;
            try {
                stmt = con.prepareStatement(sql);
                stmt.setMaxRows(m_maxRows);
                stmt.setString(1, parameter);
                m_resultSet = stmt.executeQuery();
                m_twoDArray = create2DArray();
                m_resultSet.close();
                m_resultSet = null;
                stmt.close();
                con.close();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                    con.close();
                } catch (Exception e1) {
                }
                // On failure the statement and connection are closed and the error is rethrown
                // unchecked, keeping only its message.
                throw new RuntimeException(e.getMessage());
            }
        }
    }
    
    /**
     * Genre searches carry a bound parameter; artist and album searches already have their text in
     * the SQL and use the plain executeQuery. Product ids are copied into a list first because
     * each find call replaces the shared result table.
     */
    public void searchProducts(ProductSearch ps) {
        String productId;
        Vector productIds = new Vector();
        Product product;
        Vector productSearchResults = new Vector();
        if (ps.getSearchParameter() == null) {
            setQuery(ps.getSearchString());
            executeQuery();
        } else {
            executeQuery(ps.getSearchString(), ps.getSearchParameter());
        }

        int maxResults = getNumRows();
        for (int i = 0; i < maxResults; i++) {
            productId = getItem(i, 0);
            productIds.addElement(productId);
        }
        for (int j = 0; j < maxResults; j++) {
            product = new Product();
            product.setId((String) productIds.elementAt(j));
            find(product);
            productSearchResults.addElement(product);
        }
        // setSearchResults also resets the page size and current page.
        ps.setSearchResults(productSearchResults);
    }
    /**
     * Doubles each single quote so the text can sit inside an SQL string literal, e.g. "d'a've"
     * becomes "d''a''ve"; null returns null and text without quotes comes back unchanged.
     */
    public static String escapeSingleQuote(String search) {
        String result = null;
        int i = 0;
        if (search != null) {
            i = search.indexOf("'");
            if (i != -1) {
                StringBuffer newSearch = new StringBuffer("");
                int prev = 0;
                while (i != -1) {
                    newSearch.append(search.substring(prev, i));
                    newSearch.append("''");
                    prev = i + 1;
                    i = search.indexOf("'", prev);
                }
                newSearch.append(search.substring(prev));
                result = newSearch.toString();
            } else {
                result = search;
            }
        }
        return result;
    }
    /**
     * Prints escapeSingleQuote results for words with zero, one, two and three quotes.
     */
    public static void main(String args[]) {
        System.out.println(DataMiddle.escapeSingleQuote("dave"));
        System.out.println(DataMiddle.escapeSingleQuote("da've"));
        System.out.println(DataMiddle.escapeSingleQuote("d'a've"));
        System.out.println(DataMiddle.escapeSingleQuote("d'a'v'e"));
    }
}
