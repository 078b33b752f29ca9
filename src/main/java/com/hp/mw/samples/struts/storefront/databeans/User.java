/*
 * Holds a login account made of an id, a login name, a password hash and an authenticated flag,
 * and builds SQL for STOREFRONT_USER in the same IStorefrontData pattern as Profile. A clear-text
 * password goes in through setPassword and is kept only as a Base64 PBKDF2 hash. The insert,
 * update and authentication queries therefore carry that hash, never the clear text, and populate
 * loads the stored hash unchanged.
 */
package com.hp.mw.samples.struts.storefront.databeans;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.SequenceGen;

import java.util.Base64;
import java.util.Enumeration;
import java.util.Vector;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Implements the User Data Bean.
 *
 */

public class User implements IStorefrontData
{
    protected String m_userId = null;
    protected String m_login = null;
    protected String m_password = null;
    /**
     * Changed only through setAuthenticated; no other method in this class writes it.
     */
    protected boolean m_authenticated = false;

    public String getUserId ()
    {
        return m_userId;
    }

    public void setUserId (String s)
    {
        m_userId = s;
    }

    public void setId(String s)
    {
        setUserId(s);
    }

    public String getLogin ()
    {
        return m_login;
    }

    public void setLogin (String s)
    {
        m_login = s;
    }

    public String getPassword ()
    {
        return m_password;
    }

    /**
     * Keeps the password only as a hash, salted with the login id: set the login first.
     */
    public void setPassword (String s)
    {
        try {
            // Uses PBKDF2 with 10000 iterations and a 256-bit key, salted with "storefront:" plus
            // the login in UTF-8. The same password under two logins therefore hashes differently.
            // String.valueOf turns a null password into the text "null" rather than failing.
            PBEKeySpec spec = new PBEKeySpec(String.valueOf(s).toCharArray(), ("storefront:" + m_login).getBytes("UTF-8"), 10000, 256);
            // 32 bytes of derived key encode to a 44-character Base64 string.
            m_password = Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            // Checked crypto and encoding exceptions are rethrown unchecked with only their
            // message; the original cause is not attached.
            throw new RuntimeException(e.getMessage());
        }
    }

    public boolean getAuthenticated ()
    {
        return m_authenticated;
    }

    public void setAuthenticated (boolean b)
    {
        m_authenticated = b;
    }

    public boolean authenticate ()
    {
        boolean retval = false;
        return retval;
    }

    public String getAuthenticateString()
    {
        // Needs setLogin and then setPassword with the entered clear text, so m_password holds the
        // hash that is compared against the stored PASSWORD column.
        return new String ( "SELECT USER_ID FROM STOREFRONT_USER WHERE LOGIN_ID = '" +
                                            DataMiddle.escapeSingleQuote(m_login) + "' AND PASSWORD = '"
                                            +  DataMiddle.escapeSingleQuote(m_password) +"'"
                           );
    }

    /**
     * Methods for implementing IStorefrontData
     */

    public String getSequenceName()
    {
        return SequenceGen.USER_SEQUENCE;
    }

    public String getInsertString()
    {
        return new String ( "INSERT INTO STOREFRONT_USER (USER_ID, LOGIN_ID, PASSWORD ) VALUES ('" +  DataMiddle.escapeSingleQuote(m_userId)  +  "', "
                                                                            +  "'"  +  DataMiddle.escapeSingleQuote(m_login) + "', "
                                                                            + "'"  + DataMiddle.escapeSingleQuote(m_password) + "')"
                        );
    }

    public String getUpdateString()
    {
        // Rewrites both login and password; because the hash is salted by the login, call
        // setPassword again after changing the login.
        return new String ( "UPDATE STOREFRONT_USER SET " +
                                       "LOGIN_ID = '" +  DataMiddle.escapeSingleQuote(m_login) + "' ," +
                                       "PASSWORD = '" +   DataMiddle.escapeSingleQuote(m_password) +
                                       "' WHERE USER_ID = '" + DataMiddle.escapeSingleQuote(m_userId) + "'"
                           );
    }

    public String getSelectString()
    {
        // The column order matches populate: LOGIN_ID at index 0, PASSWORD at index 1.
        return new String ("SELECT LOGIN_ID, PASSWORD" +
                                     " FROM STOREFRONT_USER WHERE USER_ID = '"
                                + DataMiddle.escapeSingleQuote(m_userId) + "'"
                               );
    }

    public String getDeleteString()
    {
        return new String ( "DELETE FROM STOREFRONT_USER WHERE USER_ID = '" +  DataMiddle.escapeSingleQuote(m_userId) + "'");
    }

    public void populate(Vector searchRecord)
    {
        if (searchRecord.size() == 2) {
            setLogin((String)searchRecord.elementAt(0));
            // Assigned directly instead of through setPassword because the column already holds a
            // hash; calling setPassword would hash it a second time.
            m_password = (String)searchRecord.elementAt(1);
        }
    }


    public Enumeration getChildren()
    {
        return null;
    }

    public void setParentId(String id)
    {
        return;
    }
}
