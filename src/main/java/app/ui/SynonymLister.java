/*
 * Loads Informix synonyms into a SchemaGroup and creates one for the catalog and schema when null
 * is passed. Both wrappers load every synonym in the schema by passing no synonym name to
 * collectSynonyms. Profiles that are not Informix get the group back with nothing added.
 */
package app.ui;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SynonymLister extends ManagerHolder {

  public static SchemaGroup listSynonyms(
		  SchemaGroup group, ConnectionProfile conn, Connection con, String catalog,
      String schema) {
	  return collectSynonyms(group, conn, con, catalog, schema, null, true);
  }

  public static SchemaGroup listSynonymsWithFlag(
		  SchemaGroup group, ConnectionProfile conn, Connection con, String catalog,
      String schema, boolean fullLoad) {
	  return collectSynonyms(group, conn, con, catalog, schema, null, fullLoad);
  }

  public static SchemaGroup collectSynonyms(
		  SchemaGroup group, ConnectionProfile conn, Connection con, String catalog,
      String schema, String synonymName, boolean fullLoad) {

    PreparedStatement stmt = null;
    ResultSet rs = null;

    if (group == null) {
    	group = new SchemaGroup(catalog, schema);
    }

    if (conn.isInformix()) {
      String defaultPrefix = "";
      // A non-empty catalog becomes a prefix on every system table, for example
      // db1:informix.SYSTABLES. Otherwise the tables are named without a prefix.
      if (!TextUtils.isEmpty(catalog))
        defaultPrefix = catalog + ":";

      try {
        String query = "";//$NON-NLS-1$
        // The first half of the union resolves synonyms for a table in the same database through
        // btabid and reports an empty DB_NAME. The second half takes rows with a null btabid,
        // where the target's database, owner and name come from SYSSYNTABLE itself.
        query += "SELECT SYN.OWNER, SYN.TABNAME, '' DB_NAME, ";//$NON-NLS-1$
        query += "REFTAB.owner TABLE_OWNER, REFTAB.tabname TABLE_NAME, SYN.TABTYPE ";//$NON-NLS-1$
        query += "FROM " + defaultPrefix + "informix.SYSTABLES SYN, ";//$NON-NLS-1$//$NON-NLS-2$
        query += defaultPrefix + "informix.SYSSYNTABLE SYNMAP, ";//$NON-NLS-1$
        query += defaultPrefix + "informix.SYSTABLES REFTAB ";//$NON-NLS-1$
        query += "WHERE SYN.tabid = SYNMAP.tabid ";//$NON-NLS-1$
        query += "AND SYNMAP.btabid = REFTAB.tabid ";//$NON-NLS-1$
        // TABTYPE S rows become public synonyms and P rows private ones, as mapped in the loop
        // below.
        query += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";//$NON-NLS-1$
        // The owner is upper-cased in SQL and the schema is upper-cased when bound, so the schema
        // match ignores case while the synonym name match does not.
        if (schema != null)
          query += "AND UPPER(SYN.OWNER) = ? ";//$NON-NLS-1$
        if (synonymName != null)
          query += "AND SYN.TABNAME = ? ";//$NON-NLS-1$
        query += "union ";//$NON-NLS-1$
        query += "SELECT SYN.OWNER, SYN.TABNAME, SYNMAP.dbname DB_NAME, ";//$NON-NLS-1$
        query += "SYNMAP.OWNER TABLE_OWNER, SYNMAP.TABNAME TABLE_NAME, SYN.TABTYPE ";//$NON-NLS-1$
        query += "FROM " + defaultPrefix + "informix.SYSTABLES SYN, ";//$NON-NLS-1$//$NON-NLS-2$
        query += defaultPrefix + "informix.SYSSYNTABLE SYNMAP ";//$NON-NLS-1$
        query += "WHERE SYN.tabid = SYNMAP.tabid ";//$NON-NLS-1$
        query += "AND SYNMAP.btabid IS NULL ";//$NON-NLS-1$
        query += "AND (SYN.TABTYPE = 'S' OR SYN.TABTYPE = 'P') ";//$NON-NLS-1$
        if (schema != null)
          query += "AND UPPER(SYN.OWNER) = ? ";//$NON-NLS-1$
        if (synonymName != null)
          query += "AND SYN.TABNAME = ? ";//$NON-NLS-1$
        query += "ORDER BY 2 ";//$NON-NLS-1$
        stmt = con.prepareStatement(query);
        // the owner and name filters appear once in each half of the union
        int index = 1;
        // With both filters set, the values are bound as schema, name, schema, name in positions 1
        // to 4. With only a schema set, they are bound in positions 1 and 2.
        for (int part = 0; part < 2; part++) {
          if (schema != null)
            stmt.setString(index++, schema.toUpperCase());
          if (synonymName != null)
            stmt.setString(index++, synonymName);
        }
        rs = stmt.executeQuery();
        while (rs.next()) {
          // Values from the system tables are trimmed of padding. Only DB_NAME is checked for null
          // before trimming.
          String syn = rs.getString(1).trim();
          String tabname = rs.getString(2).trim();
          String dbName = rs.getString(3);
          if (dbName != null)
            dbName = dbName.trim();
          String tabowner = rs.getString(4).trim();
          String instance = rs.getString(5).trim();
          if (rs.getString(6).trim().equals("S"))//$NON-NLS-1$
          {
            SynonymInfo info = new SynonymInfo(catalog, syn, tabname, dbName,
                                               tabowner, instance, SynonymInfo.PUBLIC);

            group.addObject(info);
          } else
          {
            SynonymInfo info = new SynonymInfo(catalog, syn, tabname, dbName,
                                               tabowner, instance, SynonymInfo.PRIVATE);
            group.addObject(info);
          }
        }
      } catch (SQLException x)
      {
        // An SQL failure is logged, and the group is still returned with any synonyms added before
        // the failure.
        manager.logError(x);
      } finally
      {
        GuiUtils.close(rs);
        GuiUtils.close(stmt);
      }
    }
    return group;
  }
}
