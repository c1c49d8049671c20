/*
 * Reads two Oracle dynamic views into lists of records. Each method returns an empty list when the
 * profile is not Oracle. On an SQLException it logs the error through manager and returns the rows
 * read so far, and the statement and result set are closed in every case.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class OracleCacheQuery extends ManagerHolder
{

  public OracleCacheQuery()
  {
  }

  public static ArrayList listObjectCache( ConnectionProfile connectionprofile, Connection connection )
  {
    ArrayList arraylist = new ArrayList();
    if ( connectionprofile.isOracle() )
    {
      Statement statement = null;
      ResultSet resultset = null;
      try
      {
        statement = connection.createStatement();
        // Reads v_$db_object_cache, aliasing KEPT as PINNED and EXECUTIONS as RUNS; the column
        // reads below use these aliases, so renaming one means changing both.
        String selectSql = ( new StringBuilder()).append("select OWNER, NAME, TYPE, SHARABLE_MEM, LOADS, KEPT as PINNED, EXECUTIONS as RUNS, LOCKS, PINS ").append( "from sys.v_$db_object_cache " ).toString();
        // Only packages, package bodies, triggers, sequences, procedures and functions are kept.
        String sql = (new StringBuilder()).append( selectSql ).append( "where type = 'PACKAGE' or type = 'PACKAGE BODY' or type = 'TRIGGER' " ).toString();
        sql = (new StringBuilder()).append( sql ).append( "or type = 'SEQUENCE' or type = 'PROCEDURE' or type = 'FUNCTION'" ).toString();
        resultset = statement.executeQuery( sql );
        // Loops until next() returns false, adding one record per row.
        do
        {
          if ( !resultset.next() )
            break;
          LibCacheRecord record = new LibCacheRecord();
          record.owner = resultset.getString( "OWNER" );
          record.objectName = resultset.getString( "NAME" );
          record._type = resultset.getString( "TYPE" );
          record.size = resultset.getBigDecimal( "SHARABLE_MEM" );
          record.loads = resultset.getBigDecimal( "LOADS" );
          String pinned = resultset.getString( "PINNED" );
          // PINNED maps to false for null or exactly "NO" and to true for any other text, such as
          // "YES". The comparison is case sensitive, so "no" gives true.
          if ( pinned == null || pinned.equals( "NO" ) )
            record.pinned = false;
          else
            record.pinned = true;
          record.runs = resultset.getBigDecimal( "RUNS" );
          record.locks = resultset.getBigDecimal( "LOCKS" );
          record.pins = resultset.getBigDecimal( "PINS" );
          arraylist.add( record );
        } while ( true );
      }
      catch ( SQLException sqlexception )
      {
        // The error is logged, not rethrown, so callers cannot tell a failed query from a partial
        // or empty result.
        manager.logError( sqlexception );
      }
      finally
      {
        GuiUtils.close( resultset );
        GuiUtils.close( statement );
      }
    }
    return arraylist;
  }

  public static ArrayList listLibraryCache( ConnectionProfile connectionprofile, Connection connection )
  {
    ArrayList arraylist = new ArrayList();
    if ( connectionprofile.isOracle() )
    {
      Statement statement = null;
      ResultSet resultset = null;
      try
      {
        statement = connection.createStatement();
        String s = "";
        // Reads every namespace row of v_$librarycache; unlike the object cache query there is no
        // filter.
        s = (new StringBuilder()).append( s ).append( "select NAMESPACE, GETS, GETHITS, GETHITRATIO, PINS, PINHITS, PINHITRATIO, RELOADS, INVALIDATIONS, " ).toString();
        s = (new StringBuilder()).append( s ).append( "DLM_LOCK_REQUESTS, DLM_PIN_REQUESTS, DLM_PIN_RELEASES, DLM_INVALIDATION_REQUESTS, DLM_INVALIDATIONS " ).toString();
        s = (new StringBuilder()).append( s ).append( "from SYS.v_$librarycache " ).toString();
        resultset = statement.executeQuery( s );
        do
        {
          if ( !resultset.next() )
            break;
          // The library cache figures go into NumericColumnStats fields by position, not by
          // meaning: GETS to minValue, GETHITS to maxValue, GETHITRATIO to average, PINS to total,
          // and so on down to DLM_INVALIDATIONS in precisionLimit. Readers of these records must
          // use the same mapping.
          NumericColumnStats stats = new NumericColumnStats();
          stats._namespace = resultset.getString( "NAMESPACE" );
          stats.minValue = resultset.getBigDecimal( "GETS" );
          stats.maxValue = resultset.getBigDecimal( "GETHITS" );
          stats.average = resultset.getBigDecimal("GETHITRATIO" );
          stats.total = resultset.getBigDecimal( "PINS" );
          stats.variance = resultset.getBigDecimal( "PINHITS" );
          stats.median = resultset.getBigDecimal( "PINHITRATIO" );
          stats.stdDev = resultset.getBigDecimal( "RELOADS" );
          stats.firstQuartile = resultset.getBigDecimal( "INVALIDATIONS" );
          stats.thirdQuartile = resultset.getBigDecimal( "DLM_LOCK_REQUESTS" );
          stats.sum = resultset.getBigDecimal("DLM_PIN_REQUESTS" );
          stats.rangeValue = resultset.getBigDecimal("DLM_PIN_RELEASES" );
          stats.scaleFactor = resultset.getBigDecimal("DLM_INVALIDATION_REQUESTS" );
          stats.precisionLimit = resultset.getBigDecimal("DLM_INVALIDATIONS" );
          arraylist.add( stats );
        } while ( true );
      }
      catch ( SQLException sqlexception )
      {
        manager.logError( sqlexception );
      }
      finally
      {
        GuiUtils.close( resultset );
        GuiUtils.close( statement );
      }
    }
    return arraylist;
  }
}
