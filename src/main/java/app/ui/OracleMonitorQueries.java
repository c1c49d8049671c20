/*
 * Three static helpers read Oracle performance views through a connection the caller supplies and
 * owns. Each first checks the profile and, for a non-Oracle profile, returns an empty list or
 * builder without touching the connection. SQL is run with plain or prepared statements, and rows
 * are copied into value objects or appended as text. An SQLException is logged rather than thrown,
 * so callers get whatever was read before the failure. The statement and result set are closed in
 * finally, but the connection itself is never closed here.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * This class store queries to get information from SYS.V_$
 * performance tables.
 */
public class OracleMonitorQueries
  extends ManagerHolder
  {
  /**
   * Returns a list of SQL statistics.
   *
   * @param p a connection profile.
   * @param conn a connection object.
   * @return a list of SQL statistics.
   */
  public static ArrayList getSqlAreaList(ConnectionProfile p, Connection conn)
    {
    final ArrayList
      list = new ArrayList();

    Statement
      stmt;
    ResultSet
      rset;

    if (p.isOracle())
      {
      // Null is assigned so both variables are definitely assigned when finally runs, even if
      // createStatement or executeQuery throws first.
      stmt = null;
      rset = null;

      try
        {
        final StringBuilder
          sql = new StringBuilder("");
        ExplainStatistics
          personnel;

        sql.append("SELECT a.sql_text, b.username, ");
        sql.append("a.SHARABLE_MEM, a.PERSISTENT_MEM, a.RUNTIME_MEM, a.SORTS, a.EXECUTIONS, a.PARSE_CALLS, ");
        sql.append("a.MODULE, a.BUFFER_GETS, a.DISK_READS, a.VERSION_COUNT, ");
        sql.append("a.USERS_OPENING, a.LOADS, a.FIRST_LOAD_TIME, a.ADDRESS, a.HASH_VALUE, ");
        sql.append("a.ROWS_PROCESSED, a.COMMAND_TYPE, a.OPTIMIZER_MODE ");
        // The inner join to all_users turns parsing_user_id into a user name and drops any SQL
        // area row whose parsing user has no matching user row.
        sql.append("from sys.v_$sqlarea a, sys.all_users b ");
        sql.append("where a.parsing_user_id = b.user_id ");

        /* Execute query. */
        stmt = conn.createStatement();
        rset = stmt.executeQuery(sql.toString());

        while (rset.next())
          {
          // Fields are filled by column position, not by column name: sql_text goes to owner,
          // username to name, SHARABLE_MEM to ioCost, and so on in SELECT order. Reordering the
          // SELECT list therefore shifts every field.
          personnel = new ExplainStatistics();
          personnel.owner = rset.getString(1);
          personnel.name = rset.getString(2);
          personnel.ioCost = rset.getBigDecimal(3);
          personnel.cpuCost = rset.getBigDecimal(4);
          personnel.cardinality = rset.getBigDecimal(5);
          personnel.bytes = rset.getBigDecimal(6);
          personnel.position = rset.getBigDecimal(7);
          personnel.partitionStart = rset.getBigDecimal(8);
          personnel.options = rset.getString(9);
          personnel.partitionStop = rset.getBigDecimal(10);
          personnel.partitionId = rset.getBigDecimal(11);
          personnel.distribution = rset.getBigDecimal(12);
          personnel.tempSpace = rset.getBigDecimal(13);
          personnel.otherCost = rset.getBigDecimal(14);
          personnel.objectType = rset.getString(15);
          personnel.optimizer = rset.getString(16);
          personnel.remarks = rset.getBigDecimal(17);
          personnel.searchColumns = rset.getBigDecimal(18);
          personnel.otherTag = rset.getBigDecimal(19);
          personnel.objectInstance = rset.getString(20);

          list.add(personnel);
          }
        }
      catch (SQLException e)
        {
        // Rows already added before the failure stay in the returned list.
        ErrorLog.log(e);
        }
      finally
        {
        GuiUtils.closeQuietly(rset);
        GuiUtils.closeQuietly(stmt);
        }
      }

    return (list);
    }

  /**
   * Returns SQL text from V_$SQLTEXT.
   *
   * @param p a connection profile.
   * @param conn a connection object.
   * @param address an address of query.
   * @param hashvalue a query hash value.
   * @return a content of the query.
   */
  public static StringBuilder getSqlText(ConnectionProfile p, Connection conn, String address, String hashvalue)
    {
    final StringBuilder
      sb = new StringBuilder();

    PreparedStatement
      stmt;
    ResultSet
      rset;

    if (p.isOracle())
      {
      stmt = null;
      rset = null;

      try
        {
        String
          sql = "";

        // V_$SQLTEXT keeps one statement as several numbered pieces, so ordering by piece lets the
        // loop rebuild the text in sequence.
        sql += "select piece, sql_text from sys.v_$sqltext ";
        sql += "where address = ? ";
        sql += "and hash_value = ? ";
        sql += "order by address, hash_value, piece ";

        /* Execute query. */
        stmt = conn.prepareStatement(sql);
        // The address is uppercased before binding, and the hash value is bound as given.
        stmt.setString(1, address.toUpperCase());
        stmt.setString(2, hashvalue);
        rset = stmt.executeQuery();

        while (rset.next())
          {
          rset.getString(1);
          // Pieces are joined with no separator, so pieces "SELECT * FR" and "OM dual" become
          // "SELECT * FROM dual".
          sb.append(rset.getString(2));
          }
        }
      catch (SQLException e)
        {
        ErrorLog.log(e);
        }
      finally
        {
        GuiUtils.closeQuietly(rset);
        GuiUtils.closeQuietly(stmt);
        }
      }

    // An empty builder means no matching pieces, a non-Oracle profile, or a query that failed
    // before any row was read.
    return (sb);
    }

  /**
   * Returns a list of SGA memory usage statistics.
   *
   * @param p a connection profile.
   * @param conn a connection object.
   * @return SGA statistics.
   */
  public static ArrayList getSgaStats(ConnectionProfile p, Connection conn)
    {
    final ArrayList
      list = new ArrayList();

    Statement
      stmt;
    ResultSet
      rset;

    if (p.isOracle())
      {
      stmt = null;
      rset = null;

      try
        {
        final StringBuilder
          sql = new StringBuilder("");
        SizedValue
          personnel;

        sql.append("select pool, name, bytes ");
        sql.append("from sys.v_$sgastat ");

        /* Execute query. */
        stmt = conn.createStatement();
        rset = stmt.executeQuery(sql.toString());

        while (rset.next())
          {
          // Each V_$SGASTAT row becomes one SizedValue: pool goes into label, name into _name, and
          // bytes into amount.
          personnel = new SizedValue();
          personnel.label = rset.getString(1);
          personnel._name = rset.getString(2);
          personnel.amount = rset.getBigDecimal(3);

          list.add(personnel);
          }
        }
      catch (SQLException e)
        {
        ErrorLog.log(e);
        }
      finally
        {
        GuiUtils.closeQuietly(rset);
        GuiUtils.closeQuietly(stmt);
        }
      }

    return (list);
    }

  }
