/*
 * Holds one product search: a set*Search method builds the SQL, plus a bound parameter for genre
 * searches, DataMiddle.searchProducts runs it, and the result list is then paged forward and
 * backward. setSearchResults stores results, clears the SQL and parameter, and resets the page
 * size to 5 and the page number to 0, so paging starts before the first page. getNextPage and
 * getPreviousPage move the page number and return that page's slice, or null when the slice is
 * empty.
 */
package com.hp.mw.samples.struts.storefront.dataaccess;

import java.util.Vector;

public class ProductSearch {

    /**
     * setSearchResults resets this to 5, so a different page size must be set after the results
     * are stored.
     */
    protected int m_hitsPerPage = 5;
    /**
     * 1-based number of the page last returned; 0 means no page has been returned yet.
     */
    private int m_currentPageNumber = 0;

    protected Vector m_searchResults=null;
    protected String m_searchString = null;
    protected String m_searchParameter = null;

    /**
     * The escaped text is placed in a LIKE '%...%' pattern, so any partial match counts, and the
     * null parameter sends the search through the plain executeQuery.
     */
    public void setArtistSearch(String artistName){
        m_searchString =  new String("SELECT SA.PRODUCT_ID FROM STOREFRONT_ALBUM SA, STOREFRONT_ARTIST SAT WHERE SA.ARTIST_ID = SAT.ARTIST_ID AND SAT.ARTIST_NAME LIKE '%" + DataMiddle.escapeSingleQuote(artistName) + "%'");
        m_searchParameter = null;
    }

    public void setAlbumSearch(String albumName){
        m_searchString = new String("SELECT PRODUCT_ID FROM STOREFRONT_ALBUM WHERE NAME LIKE '%" + DataMiddle.escapeSingleQuote(albumName) + "%'");
        m_searchParameter = null;
    }

    /**
     * The genre id is bound to the "?" at execution time instead of being written into the SQL.
     */
    public void setGenreSearch(String genreID){
        m_searchString = new String("SELECT PRODUCT_ID FROM STOREFRONT_ALBUM WHERE GENRE_ID = ?");
        m_searchParameter = genreID;
    }


    public void setHitsPerPage(int num){
       m_hitsPerPage = num;
    }
    public int getHitsPerPage(){
       return m_hitsPerPage;
    }
    
    /**
     * Rounds up: 13 results at 5 per page give 13/5 = 2 full pages plus one for the remaining 3,
     * so 3; null results give 0.
     */
    public int getPageCount(){
        int pageCount = 0;
        if (m_searchResults != null) {
            int maxSize = m_searchResults.size();
            if (maxSize > 0){
                pageCount = maxSize / m_hitsPerPage;
            }
            if (maxSize % m_hitsPerPage > 0){
                pageCount++;
            }
        }
        return pageCount;
    }
    public boolean hasNextPage(){
        return (m_currentPageNumber < getPageCount());
    }
    public boolean hasPreviousPage(){
        return (m_currentPageNumber > 1);   
    }
    
    public void setSearchResults(Vector results){
        m_hitsPerPage = 5;
        m_currentPageNumber = 0;
        m_searchResults = null;
        m_searchString = null;
        m_searchParameter = null;
        m_searchResults = results;
    }
    public Vector getSearchResults(){
        return m_searchResults;
    }
	
    public String getSearchString(){
        return m_searchString;
    }
    public String getSearchParameter(){
        return m_searchParameter;
    }
    /**
     * Moves to the next page and returns indexes (p-1)*h to p*h-1, cut at the list end; with 13
     * results at 5 per page, page 3 is indexes 10 to 12. Past the last page start exceeds end,
     * null is returned and the counter is pulled back to the page count, so a following
     * getPreviousPage returns the page before the last.
     */
    public Vector getNextPage(){
        Vector shortList = null;
        Vector tmpList;
        int maxSize;
            
        if (m_searchResults != null) {
            tmpList = m_searchResults;
            maxSize = tmpList.size();
            m_currentPageNumber ++;
            int start = (m_currentPageNumber - 1) * m_hitsPerPage;
            int end = ((m_currentPageNumber * m_hitsPerPage) -1);
            if (end >= maxSize) {
                end = maxSize - 1;
            }
            if (start < 0) {
                start = 0;
            }
            if (start <= end){
                shortList= new Vector();
                for (int i=start; i<=end; i++) {
                    shortList.addElement(tmpList.elementAt(i));
                }
            }
        }
        if (m_currentPageNumber > getPageCount()){
            m_currentPageNumber = getPageCount();
        }
        return shortList;
    }

    /**
     * Moves back one page using the same index range; e.g. from page 3 at 4 per page it goes to
     * page 2, indexes 4 to 7. Stepping to page 0 gives an empty range, returns null and sets the
     * counter to 1.
     */
    public Vector getPreviousPage(){
        Vector shortList = null;
        Vector tmpList;
        int maxSize;
            
        if (m_searchResults != null) {
            tmpList = m_searchResults;
            maxSize = tmpList.size();
            --m_currentPageNumber;
            int start = (m_currentPageNumber - 1) * m_hitsPerPage;
            int end = ((m_currentPageNumber * m_hitsPerPage) -1);
            if (end >= maxSize) {
                end = maxSize - 1;
            }
            if (start < 0) {
                start = 0;
            }
            if (start <= end){
                shortList= new Vector();
                for (int i=start; i<=end; i++) {
                    shortList.addElement(tmpList.elementAt(i));
                }
            }
        }
        if (m_currentPageNumber < 1){
            m_currentPageNumber = 1;
        }
        return shortList;
    }
    
    /**
     * Pages 13 items forward at 5 per page, then backward at 4 per page, printing each page.
     */
    public static void main(String args[]){
        ProductSearch ps = new ProductSearch();
        Vector tmpSearchList = new Vector();
        tmpSearchList.addElement("1");
        tmpSearchList.addElement("2");
        tmpSearchList.addElement("3");
        tmpSearchList.addElement("4");
        tmpSearchList.addElement("5");
        tmpSearchList.addElement("6");
        tmpSearchList.addElement("7");
        tmpSearchList.addElement("8");
        tmpSearchList.addElement("9");
        tmpSearchList.addElement("10");
        tmpSearchList.addElement("11");
        tmpSearchList.addElement("12");
        tmpSearchList.addElement("13");
        ps.setSearchResults(tmpSearchList);

        Vector x = ps.getNextPage();
        while (x != null){
                System.out.println("*******");
                for (int i = 0; i < x.size(); i++){
                    System.out.println(x.elementAt(i));
                }
                x = ps.getNextPage();
        }
        ps.setHitsPerPage(4);
        x = ps.getPreviousPage();
        while (x != null){
                System.out.println("*******");
                for (int i = 0; i < x.size(); i++){
                    System.out.println(x.elementAt(i));
                }
                x = ps.getPreviousPage();
        }
    }
}
