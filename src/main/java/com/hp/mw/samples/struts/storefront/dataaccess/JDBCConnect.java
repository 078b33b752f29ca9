/*
 * Runs one SQL string at a time over JDBC and keeps the whole result as a table of Strings. A
 * connection comes from an explicitly set Connection if there is one, else the DataSource, else
 * DriverManager with the driver class, URL, user and password. executeQuery treats statements that
 * start with SELECT as queries and all others as updates, and create2DArray copies the rows into
 * m_twoDArray while recording row count, column count and column names. Callers set the query,
 * execute it, then read cells with getItem, and each execution replaces the previous results.
 */
package com.hp.mw.samples.struts.storefront.dataaccess;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Properties;

import javax.sql.DataSource;

public class JDBCConnect implements Serializable {

    protected static final String SELECT = "SELECT";

    /**
     * Marked transient, so the result set and its metadata are not serialized with the object.
     */
    protected transient ResultSet m_resultSet = null;
    protected transient ResultSetMetaData m_resultSetMetaData = null;

    protected Properties m_connArgs = new Properties();

    /**
     * When set, getConnection hands out this connection, and executeQuery closes whichever
     * connection it was given after each run, this one included.
     */
    protected Connection m_connection = null;
    protected String m_driver;
    protected String m_url;
    protected String m_uid;
    protected String m_password;

    protected DataSource m_dataSource = null;
    protected String m_vendor = null;
    protected String m_query = null;
    protected String[][] m_twoDArray = null;

    protected int m_numRows = 0;
	protected int m_numCols = 0;
	protected String[] m_colNames = null;

    /**
     * Passed to setMaxRows on every statement, capping the rows a query returns.
     */
    protected int m_maxRows = 5000000;

    public JDBCConnect() {
    }


  	public DataSource getDataSource() {
  		return m_dataSource;
  	}

   	public void setDataSource(DataSource ds) {
  		m_dataSource = ds;
  	}


    public String getDriver() {
        return m_driver;
    }

    public void setDriver(String driver) {
        m_driver = driver;
    }

    public String getUrl() {
        return m_url;
    }

    public void setUrl(String url) {
        m_url = url;
    }

    public String getUid() {
        return m_uid;
    }

    public void setUid(String uid) {
        m_uid = uid;
    }

    public String getPassword() {
        return m_password;
    }

    public void setPassword(String password) {
        m_password = password;
    }


    public void setQuery(String query) {
        m_query = query;
    }

    public String getQuery() {
        return m_query;
    }


      public void setConnection(Connection con) {
        m_connection = con;
      }

    protected Connection getConnection() {
        Connection con = null;
        if (m_connection == null) {
          if (m_dataSource == null)
          {
            try {
                // A driver class that can't be loaded is only logged; the following DriverManager
                // call then fails and that failure is rethrown.
                Class.forName(m_driver);
            } catch (Exception e) {
                e.printStackTrace();
            }
              try {
                  con = DriverManager.getConnection(m_url,m_uid,m_password);
              } catch (Exception e) {
                  e.printStackTrace();
                  throw new RuntimeException(e.getMessage());
              }
          }
          else {
             try {
               con = m_dataSource.getConnection();
             }
             catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e.getMessage());
             }
          }

        }
        else {
          con = m_connection;
        }

        return con;
    }


    public boolean executeQuery() {
        boolean result = false;
        m_twoDArray = null;
        m_numRows = 0;
        Connection con = null;
        Statement stmt = null;

        // A null or empty query runs nothing and returns false, with the row table and row count
        // already cleared.
        if (m_query!= null && !m_query.equals("")) {
          con = getConnection();
          if (con != null) {
            try {
              stmt = con.createStatement();
              if (stmt != null ) {
                stmt.setMaxRows(m_maxRows);
                // The leading keyword is checked after upper-casing and trimming, so "  select
                // ..." counts as a query; other statements go through executeUpdate and leave
                // m_twoDArray null.
                if (m_query.toUpperCase().trim().indexOf(SELECT) == 0) {
                  ResultSet rs = stmt.executeQuery(m_query);
                  m_twoDArray = create2DArray(rs);

                  rs.close();
                }
                else {
                  stmt.executeUpdate(m_query);
                }
                stmt.close();
              }

              // The connection is closed after each execution, so every call gets a new one from
              // the DataSource or DriverManager.
              con.close();

              result = true;
            }
            catch (Exception e) {
              e.printStackTrace();
              try {
                if (stmt != null){
                  stmt.close();
                }
                con.close();
              }
              catch (Exception e1){
              }
              throw new RuntimeException(e.getMessage());
            }
          }
        }
        return result;
    }


    public int getNumCols() {
        return m_numCols;
    }


    public int getNumRows() {
        return m_numRows;
    }


    /**
     * No escaping is done here; DataMiddle.escapeSingleQuote doubles embedded quotes.
     */
    public static final String quote(String s) {
    return "'" + s + "'";
    }


    /**
     * Reads a cell from the last query's table; when row or column exceeds the recorded counts,
     * null is returned instead of reading the table.
     */
    public String getItem(int row, int col) {
        String result = null;
        if (row <= getNumRows() && col <= getNumCols()) {
            result = m_twoDArray[row][col];
        }
        return result;
    }

    protected boolean nextResSetRow() {
        return nextResSetRow(m_resultSet);
    }

    private boolean nextResSetRow(ResultSet rs) {
        boolean result = false;
        if (rs != null) {
          try {
              result = rs.next();
          } catch (Exception e) {
              throw new RuntimeException(e.getMessage());
          }
        }
        return result;
    }

    /**
     * A column that can't be read is logged and yields null.
     */
    private String getRowSetItem(ResultSet rs, int index) {
        String result = null;
        if (rs != null) {
          try {
              result = rs.getString(index);
          } catch (Exception e) {
              e.printStackTrace();
          }
        }
        return result;
    }


    protected void assignColNames() {
      assignColNames(m_resultSetMetaData);
    }

    /**
     * Names are read from the 1-based metadata columns, so the first column's name goes to
     * m_colNames[0]; a name that can't be read becomes "".
     */
    private void assignColNames(ResultSetMetaData rsmd) {
        if (rsmd != null) {
      		int maxCols = getNumCols();
      		m_colNames = new String[maxCols];

      		for (int i = 0; i < maxCols; i++) {
      				try {
      					m_colNames[i] = rsmd.getColumnName(i+1);
      				}
      				catch (Exception e) {
      					e.printStackTrace();
      					m_colNames[i] = "";
      				}
      		}
        }
    }

    protected String[][] create2DArray() {
      return create2DArray(m_resultSet);
    }

    /**
     * Every cell is stored with getString, so all values are held as Strings. The table starts
     * with room for 10 rows, and when full it grows by its current size, 10 to 20 to 40, copying
     * the rows already read. m_numCols is set before reading and m_numRows after, counting every
     * row the cursor returned; with no result set the column count stays 0.
     */
    private String[][] create2DArray(ResultSet rs) {
      String[][] myArray = null;
      ResultSetMetaData rsmd = null;
      int chunk = 10, cols = 0, rows = 0;

      if (rs != null) {
        try {
          rsmd = rs.getMetaData();
          cols = rsmd.getColumnCount();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }

      m_numCols = cols;

      myArray = new String[chunk][cols];
      String[][] rowsSoFar = new String[1][1];
      assignColNames(rsmd);

      while (nextResSetRow(rs)) {
        try {
          if (rows < chunk) {
            for (int i = 0; i < cols; i++) {
                myArray[rows][i] = getRowSetItem(rs, i + 1);
            }
          }
          else {
            // array is full: copy the rows read so far into a larger one
            rowsSoFar = new String[rows + 1][cols + 1];
            System.arraycopy(myArray, 0, rowsSoFar, 0, rows);
            myArray = null;
            chunk = rows + chunk;
            myArray = new String[chunk][cols + 1];
            System.arraycopy(rowsSoFar, 0, myArray, 0, rows);
            rowsSoFar = null;
            for (int i = 0; i < cols; i++) {
                myArray[rows][i] = getRowSetItem(rs, i + 1);
            }
          }
        }
        catch (ArrayIndexOutOfBoundsException e1) {
        }
        catch (Exception e) {
          e.printStackTrace();
        }

        rows++;
      }
      m_numRows = rows;
      return myArray;
    }

    /**
     * Applies to statements created after the call.
     */
    public void setMaxRows(int newMaxRows) {
      m_maxRows = newMaxRows;
    }

    public int getMaxRows() {
      return m_maxRows;
    }

}
