/*
 * Holds one customer profile's fifteen text fields and turns them into SQL text for the
 * STOREFRONT_PROFILE table through the IStorefrontData methods. Every statement is built by
 * concatenation, with each value passed through DataMiddle.escapeSingleQuote and wrapped in single
 * quotes, and every row is keyed by the profile id. A caller assigns the id, fills the other
 * fields, and asks for insert, update or delete text. For reading, the caller runs getSelectString
 * and hands the resulting row vector to populate, which reads it by position in the SELECT column
 * order.
 */
package com.hp.mw.samples.struts.storefront.databeans;

import com.hp.mw.samples.struts.storefront.dataaccess.DataMiddle;
import com.hp.mw.samples.struts.storefront.dataaccess.SequenceGen;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Implements the Profile Data Bean.
 *
 */

public class Profile implements IStorefrontData
{
    /**
     * Row key: first value in the insert and the only WHERE condition in update, select and
     * delete; populate never sets it, so it must be assigned before a select.
     */
    protected String m_profileId = null;
    protected String m_title = null;
    protected String m_firstName = null;
    protected String m_middleName = null;
    protected String m_lastName = null;
    protected String m_addressLine1 = null;
    protected String m_addressLine2 = null;
    protected String m_city = null;
    protected String m_state = null;
    protected String m_zip = null;
    protected String m_company = null;
    protected String m_country = null;
    protected String m_emailAddress = null;
    protected String m_phoneNumber = null;
    protected String m_languagePref = null;

    public String getProfileId ()
    {
        return m_profileId;
    }

    public void setProfileId (String s)
    {
        m_profileId = s;
    }

    /**
     * Forwards to setProfileId, because the profile id is the only key this bean has.
     */
    public void setId(String s)
    {
        setProfileId(s);
    }

    public String getTitle ()
    {
        return m_title;
    }

    public void setTitle (String s)
    {
        m_title = s;
    }

    public String getFirstName ()
    {
        return m_firstName;
    }

    public void setFirstName (String s)
    {
        m_firstName = s;
    }
    public String getMiddleName ()
    {
        return m_middleName;
    }

    public void setMiddleName (String s)
    {
        m_middleName = s;
    }

    public String getLastName ()
    {
        return m_lastName;
    }

    public void setLastName (String s)
    {
        m_lastName = s;
    }

    public String getAddressLine1 ()
    {
        return m_addressLine1;
    }

    public void setAddressLine1 (String s)
    {
        m_addressLine1 = s;
    }

    public String getAddressLine2 ()
    {
        return m_addressLine2;
    }

    public void setAddressLine2 (String s)
    {
        m_addressLine2 = s;
    }

    public String getCity ()
    {
        return m_city;
    }

    public void setCity (String s)
    {
        m_city = s;
    }

    public String getState ()
    {
        return m_state;
    }

    public void setState (String s)
    {
        m_state = s;
    }

    public String getZip ()
    {
        return m_zip;
    }

    public void setZip (String s)
    {
        m_zip = s;
    }

    public String getCompany ()
    {
        return m_company;
    }

    public void setCompany (String s)
    {
        m_company = s;
    }

    public String getCountry ()
    {
        return m_country;
    }

    public void setCountry (String s)
    {
        m_country = s;
    }

    public String getEmailAddress ()
    {
        return m_emailAddress;
    }

    public void setEmailAddress (String s)
    {
        m_emailAddress = s;
    }

    public String getPhoneNumber ()
    {
        return m_phoneNumber;
    }

    public void setPhoneNumber (String s)
    {
        m_phoneNumber = s;
    }

    public String getLanguagePref ()
    {
        return m_languagePref;
    }

    public void setLanguagePref (String s)
    {
        m_languagePref = s;
    }

    /**
     * Methods for implementing IStorefrontData
     */

    public String getSequenceName()
    {
        // Profiles and users use different sequences: User returns USER_SEQUENCE here.
        return SequenceGen.USER_PROFILE_SEQUENCE;
    }


    public String getInsertString()
    {

       // The value order must match the column list: PROFILE_ID first, then the same fourteen
       // fields in the order used by the SELECT. Every value, the id included, is written as a
       // quoted string literal.
       return new String ( "INSERT INTO STOREFRONT_PROFILE (PROFILE_ID, TITLE, F_NAME, MIDDLE_NAME, L_NAME, ADDRESS_1, ADDRESS_2, CITY, STATE_CODE, ZIP, COMPANY, COUNTRY, EMAIL_1, PHONE_1, LANGUAGE_PREF) VALUES ( '" +  DataMiddle.escapeSingleQuote(m_profileId) + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_title)  +  "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_firstName)  +  "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_middleName)  +  "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_lastName)  +  "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_addressLine1)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_addressLine2)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_city)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_state)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_zip)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_company)  +  "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_country)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_emailAddress)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_phoneNumber)  + "', '"
                                                                                +  DataMiddle.escapeSingleQuote(m_languagePref)  + "')"

                        );
    }

    public String getUpdateString()
    {
        // Every column except PROFILE_ID is rewritten, so a field the caller has not loaded or set
        // is written back with its current in-memory value rather than left alone; run populate
        // first when changing only some fields.
        return new String ( "UPDATE STOREFRONT_PROFILE SET " +
                                       "TITLE = '"  + DataMiddle.escapeSingleQuote(m_title)  + "', "
                            +          "F_NAME = '"  + DataMiddle.escapeSingleQuote(m_firstName)  + "', "
                            +          "MIDDLE_NAME = '"  + DataMiddle.escapeSingleQuote(m_middleName)  + "', "
                            +           "L_NAME = '"  + DataMiddle.escapeSingleQuote(m_lastName)  + "', "
                            +           "ADDRESS_1 = '"  + DataMiddle.escapeSingleQuote(m_addressLine1)  + "', "
                            +           "ADDRESS_2 = '"  + DataMiddle.escapeSingleQuote(m_addressLine2)  + "', "
                            +           "CITY = '"  + DataMiddle.escapeSingleQuote(m_city)  + "', "
                            +           "STATE_CODE = '"  + DataMiddle.escapeSingleQuote(m_state)  + "', "
                            +           "ZIP = '"  + DataMiddle.escapeSingleQuote(m_zip)  + "', "
                            +           "COMPANY = '"  + DataMiddle.escapeSingleQuote(m_company)  + "', "
                            +           "COUNTRY = '"  + DataMiddle.escapeSingleQuote(m_country)  + "', "
                            +          "EMAIL_1 = '"  + DataMiddle.escapeSingleQuote(m_emailAddress)  + "', PHONE_1 = '"  + DataMiddle.escapeSingleQuote(m_phoneNumber)  + "', LANGUAGE_PREF = '"  + DataMiddle.escapeSingleQuote(m_languagePref)  + "' WHERE PROFILE_ID = '"
                            +  DataMiddle.escapeSingleQuote(m_profileId) + "'"
                           );
    }

    public String getSelectString()
    {
        // PROFILE_ID is left out of the result, so the fourteen columns map to populate's indexes:
        // TITLE at 0, STATE_CODE at 7, LANGUAGE_PREF at 13.
        return new String ("SELECT TITLE, F_NAME, MIDDLE_NAME, L_NAME, ADDRESS_1, ADDRESS_2, CITY, STATE_CODE, ZIP, COMPANY, COUNTRY, EMAIL_1, PHONE_1, LANGUAGE_PREF" +
                                     " FROM STOREFRONT_PROFILE WHERE PROFILE_ID = '"
                                + DataMiddle.escapeSingleQuote(m_profileId) + "'"
                               );
    }

    public String getDeleteString()
    {
        // Deletes by id alone; the other fields play no part.
        return new String ( "DELETE FROM STOREFRONT_PROFILE WHERE PROFILE_ID = '"
                            +  DataMiddle.escapeSingleQuote(m_profileId) + "'"

                          );
    }


    public void populate(Vector searchRecord)
    {
        // Only a record of exactly fourteen elements is applied. A record of any other length,
        // such as fifteen values that include PROFILE_ID, leaves every field unchanged without
        // error. A non-String element would fail the cast with ClassCastException, while a null
        // element just sets that field to null.
        if (searchRecord.size() == 14) {
            setTitle((String)searchRecord.elementAt(0));
            setFirstName((String)searchRecord.elementAt(1));
            setMiddleName((String)searchRecord.elementAt(2));
            setLastName((String)searchRecord.elementAt(3));
            setAddressLine1((String)searchRecord.elementAt(4));
            setAddressLine2((String)searchRecord.elementAt(5));
            setCity((String)searchRecord.elementAt(6));
            setState((String)searchRecord.elementAt(7));
            setZip((String)searchRecord.elementAt(8));
            setCompany((String)searchRecord.elementAt(9));
            setCountry((String)searchRecord.elementAt(10));
            setEmailAddress((String)searchRecord.elementAt(11));
            setPhoneNumber((String)searchRecord.elementAt(12));
            setLanguagePref((String)searchRecord.elementAt(13));
        }
    }

    public Enumeration getChildren()
    {
        // Returns null rather than an empty enumeration, so callers must check for null before
        // iterating.
        return null;
    }

    public void setParentId(String id)
    {
        // Does nothing: a profile has no parent key to store.
        return;
    }
}
