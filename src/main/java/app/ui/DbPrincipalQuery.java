/*
 * Reads group and role principals from the connected database's system catalog and turns each row
 * into a ServerRole. listAllPrincipals and findPrincipal both go through queryPrincipals to
 * runPrincipalQuery. That method picks one SQL statement from the ConnectionProfile dialect tests,
 * adds an optional name filter, and copies the columns into dialect-specific ServerRole fields.
 * Each branch opens its own Statement and closes it and its ResultSet in finally. SQLExceptions
 * are logged and not rethrown, so a failed query reaches callers only as a shorter or empty list.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Queries the group and server role principals of a database connection.
 */
public final class DbPrincipalQuery extends ManagerHolder {

	/**
	 * A null name drops every name filter, so each branch returns all the principals its query can
	 * see, in the order that branch produces.
	 */
	public static ArrayList listAllPrincipals(ConnectionProfile cprops, Connection conn)
	{
		return queryPrincipals(cprops, conn, null);
	}
	
	/**
	 * Returns the first element of the filtered list, or null when nothing matched or the query
	 * failed, since failures surface only as an empty list. For DB2 the name is compared against
	 * UPPER(name), so lower-case input still matches; the other dialects compare the name exactly
	 * as given.
	 */
	public static ServerRole findPrincipal(ConnectionProfile cprops, Connection conn, String name)
	{
		ArrayList roles = queryPrincipals(cprops, conn, name);
		
		ServerRole role = (roles == null || roles.size() == 0) ? null
				: (ServerRole)roles.get(0);
		return role;				
	}
	
    private static ArrayList queryPrincipals(ConnectionProfile cprops, Connection conn, String name)
    {
    	return runPrincipalQuery(cprops, conn, name, null);
    }

    /**
     * Doubles single quotes so the value can be placed inside a SQL string literal.
     */
    private static String escapeQuotes(String value)
    {
    	// Example: O'Brien becomes O''Brien, which the database reads back as one literal holding
    	// O'Brien. Every caller checks that the value is non-null before calling, because
    	// null.replace would throw a NullPointerException.
    	return value.replace("'", "''");
    }
    
    /**
     * Branches are tested in else-if order, so a profile that answers true to several tests gets
     * only the first matching branch.
     */
    private static ArrayList runPrincipalQuery(ConnectionProfile cprops, Connection conn, String name, String grantor)
    {
    	// This list is returned on every path and is never null; the Informix, MySQL and generic
    	// branches leave it empty.
    	ArrayList list = new ArrayList();

    	Iterator iter = null;

    	if (cprops.isDb2Luw())
    	{
		    Statement stmt = null;
		    ResultSet rs = null;
		    String sql;
	
		    try
		    {
		    	stmt = conn.createStatement( );
		    	
		    	sql = "";
	
				// For DB2 7.0 and earlier, the last two columns are selected as empty literals
				// under the same names, so the read loop can fetch them by name for every version.
				if (cprops.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0))
				{
			    	sql += "select GRANTEE, GRANTEETYPE, DBADMAUTH, CREATETABAUTH, BINDADDAUTH, "
			    	+ "CONNECTAUTH, NOFENCEAUTH, IMPLSCHEMAAUTH, LOADAUTH, '' EXTERNALROUTINEAUTH, '' QUIESCECONNECTAUTH "
			    	+ "from syscat.dbauth ";
				}
				else
				{
			    	sql += "select GRANTEE, GRANTEETYPE, DBADMAUTH, CREATETABAUTH, BINDADDAUTH, "
			    	+ "CONNECTAUTH, NOFENCEAUTH, IMPLSCHEMAAUTH, LOADAUTH, EXTERNALROUTINEAUTH, QUIESCECONNECTAUTH "
			    	+ "from syscat.dbauth ";
				}				
		    	
		    	// Grantee type 'G' keeps only group grantees in syscat.dbauth.
		    	sql += "where granteetype = 'G' ";
		    	
				if (name != null)
					sql += "and GRANTEE = UPPER('" + escapeQuotes(name) + "') ";
				
				if (grantor != null)
					sql += "and GRANTOR = UPPER('" + escapeQuotes(grantor) + "') ";
				
				sql += "ORDER BY GRANTEE ";
	
				rs = stmt.executeQuery(sql);

				// check if there are duplicate entries returned by the query
				HashMap grantees = new HashMap();
				// grantees maps each raw GRANTEE to the first ServerRole built for it, and grnames
				// keeps those keys in natural String order, which fixes the final order of the
				// list.
				TreeSet grnames = new TreeSet();

				while (rs.next())
				{
				    // The map key is the untrimmed GRANTEE, while _name is trimmed, so only rows
				    // with identical raw values are merged.
				    String key = rs.getString("GRANTEE");
				    ServerRole row = new ServerRole("");
					row._name = rs.getString("GRANTEE").trim();
					row.dbAdminAuth = rs.getString("DBADMAUTH");
					row.createTableAuth = rs.getString("CREATETABAUTH");
					row.bindAddAuth = rs.getString("BINDADDAUTH");
					row.connectAuth = rs.getString("CONNECTAUTH");
					row.noFenceAuth = rs.getString("NOFENCEAUTH");
					row.implicitSchemaAuth = rs.getString("IMPLSCHEMAAUTH");
					row.loadAuth = rs.getString("LOADAUTH");
					row.externalRoutineAuth = rs.getString("EXTERNALROUTINEAUTH");
					row.quiesceConnectAuth = rs.getString("QUIESCECONNECTAUTH");
					
					//  treat blank values as null
					if (row.externalRoutineAuth != null && row.externalRoutineAuth.length() == 0)
						row.externalRoutineAuth = null;

					if (row.quiesceConnectAuth != null && row.quiesceConnectAuth.length() == 0)
						row.quiesceConnectAuth = null;
					
				    // Example: two rows for GROUPA, as granted by two grantors, give one
				    // ServerRole; the second row is handed to mergeFlags on the first and then
				    // dropped.
				    ServerRole r = (ServerRole) grantees.get(key);
				    if (r == null)
				    {
				    	grantees.put(key, row);
				    	grnames.add(key);
				    }
				    else
				    {
				    	r.mergeFlags(row);
				    }
				}

				// now populate the list
				String key = null;
				// The list is filled only after the whole result set has been read, so an
				// SQLException in the DB2 loop leaves it empty rather than partial.
				for (iter = grnames.iterator(); iter.hasNext();)
				{
				    key = (String) iter.next();
				    ServerRole r = (ServerRole) grantees.get(key);
				    list.add(r);
				}
		    }
		    catch (SQLException e)
		    {
		    	// Unlike DB2, the other branches add rows as they read them, so an error partway
		    	// through leaves earlier rows in the list.
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(stmt);
		    }

    	}
    	else if (cprops.isSqlServer())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query;
		    
		    try
		    {
		    	//  keep a list of valid role descriptions
		    	HashMap descmap = new HashMap();
		    	// Built-in descriptions keyed by the fixed server role names; a role name missing
		    	// from this map leaves defaultValue2 null.
		    	descmap.put("bulkadmin", "Can perform bulk insert operation.");
		    	descmap.put("dbcreator", "Can create and alter databases.");
		    	descmap.put("diskadmin", "Can manage the disk files.");
		    	descmap.put("processadmin", "Can manage the processes running in SQL Server.");
		    	descmap.put("securityadmin", "Can manage the logins for the server.");
		    	descmap.put("serveradmin", "Can configure the server-wide settings.");
		    	descmap.put("setupadmin", "Can manage extended stored procedures.");
		    	descmap.put("sysadmin", "Can perform any activity in the SQL Server installation.");
		    	
		    	st = conn.createStatement();
		    	
		    	query = "";
		    	// The N prefix passes the name as a Unicode literal; with no name, sp_helpsrvrole
		    	// lists every server role.
		    	if (name != null)
		    		query += "exec sp_helpsrvrole @srvrolename = N'" + escapeQuotes(name) + "'";
		    	else
		    		query += "exec sp_helpsrvrole";
		    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
		    		String role = rs.getString(1);
		    		String desc = rs.getString(2);
				    ServerRole row = new ServerRole(role);
					row.description = desc;
					// description keeps the text the server returned, while defaultValue2 carries
					// the matching built-in text from descmap.
					row.defaultValue2 = (String)descmap.get(role);
					list.add(row);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(st);
		    }
    	}
    	else if (cprops.isOracle())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query = "";
		    
		    try
		    {
		    	st = conn.createStatement();

		    	query = "";
		    	query += "SELECT ROLE, PASSWORD_REQUIRED FROM SYS.DBA_ROLES ";
		    	if (name != null)
		    		query += "WHERE ROLE = '" + escapeQuotes(name) + "' ";

		    	query += "ORDER BY ROLE";
		    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
				    ServerRole row = new ServerRole("");
				    row._name = rs.getString(1);
				    row.passwordRequired = rs.getString(2);
				    // A null PASSWORD_REQUIRED is handled like "NO". Only "YES" sets a non-empty
				    // _password, and an unlisted value leaves authType and _password unset.
				    if (row.passwordRequired == null)
				    {
				    	row.authType = "NONE";
				    	row._password = "";
				    }				    
				    else if (row.passwordRequired.equals("NO"))
				    {
				    	row.authType = "NONE";
				    	row._password = "";
				    }
				    else if (row.passwordRequired.equals("YES"))
				    {
				    	row.authType = "PASSWORD";
				    	row._password = "AqUa~`!@#^><";
				    }
				    else if (row.passwordRequired.equals("GLOBAL"))
				    {
				    	row.authType = "GLOBAL";
				    	row._password = "";
				    }
				    else if (row.passwordRequired.equals("EXTERNAL"))
				    {
				    	row.authType = "EXTERNAL";
				    	row._password = "";
				    }
				    // Every row is added, whatever PASSWORD_REQUIRED holds.
				    list.add(row);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(st);
		    }
		    
    	}
    	else if (cprops.isSybaseAse())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query = "";

		    try
		    {
		    	st = conn.createStatement();

		    	query = "";
		    	query += "select name from master.dbo.syssrvroles ";
		    	if (name != null)
		    		query += "where name = '" + escapeQuotes(name) + "' ";

		    	query += "order by name";
		    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
		    		String role = rs.getString(1);
				    ServerRole s = new ServerRole(role);
				    list.add(s);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		// The result set is closed before the statement, and any SQLException from closing
	    		// is ignored.
	    		try
	    		{
	    			if (rs != null) rs.close();
	    			if (st != null) st.close();
	    		}
	    		catch (SQLException e) {};
		    }
    		    		
    	}
    	else if (cprops.isSybaseAnywhere())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query = "";

		    try
		    {
		    	st = conn.createStatement();

		    	query = "";
		    	query += "select name, resourceauth, dbaauth, scheduleauth, user_group ";
		    	// user_group 'Y' limits sysuserlist to groups. The Sybase Anywhere and Sybase IQ
		    	// branches run the same query and differ only in which ServerRole fields receive
		    	// columns 2 to 5.
		    	query += "from sysuserlist where user_group = 'Y' ";
		    	if (name != null)
		    		query += "and name = '" + escapeQuotes(name) + "' ";

		    	query += "order by name ";
		    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
				    ServerRole row = new ServerRole("");
				    // Each column value passes through SqlStatementUtil.trimNullBytes before it is
				    // stored.
				    row._name = SqlStatementUtil.trimNullBytes( rs.getString(1) );
				    // _password gets the same fixed non-empty string that the Sybase IQ, nCluster
				    // and Teradata branches assign.
				    row._password = "AqUa~`!@#^><";
				    row.resourceAuth = SqlStatementUtil.trimNullBytes( rs.getString(2) );
				    row.dbaAuth = SqlStatementUtil.trimNullBytes( rs.getString(3) );
				    row.scheduleAuth = SqlStatementUtil.trimNullBytes( rs.getString(4) );
				    row.userGroup = SqlStatementUtil.trimNullBytes( rs.getString(5) );
				    list.add(row);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(st);
		    }
		    		
    	}
    	else if (cprops.isSybaseIq())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query = "";
		    
		    try
		    {
		    	st = conn.createStatement();

		    	query = "";
		    	query += "select name, resourceauth, dbaauth, scheduleauth, user_group ";
		    	query += "from sysuserlist where user_group = 'Y' ";
		    	if (name != null)
		    		query += "and name = '" + escapeQuotes(name) + "' ";

		    	query += "order by name ";
		    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
		    		ServerRole row = new ServerRole("");
		    		row._name = SqlStatementUtil.trimNullBytes( rs.getString(1) );
		    		row._password = "AqUa~`!@#^><";
		    		// IQ rows fill the Iq-suffixed fields, so code reading them must use those
		    		// rather than the Anywhere fields.
		    		row.resourceAuthIq = SqlStatementUtil.trimNullBytes( rs.getString(2) );
		    		row.dbaAuthIq = SqlStatementUtil.trimNullBytes( rs.getString(3) );
		    		row.scheduleAuthIq = SqlStatementUtil.trimNullBytes( rs.getString(4) );
		    		row.userGroupIq = SqlStatementUtil.trimNullBytes( rs.getString(5) );
				    list.add(row);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(st);
		    }
		    		
    	}
    	else if (cprops.isInformix())
    	{

    	}
    	else if (cprops.isMySql())
    	{

    	}
    	else if (cprops.isPostgres())
    	{
		    Statement st = null;
		    ResultSet rs = null;
		    String query = "";

		    try
		    {
		    	st = conn.createStatement();

		    	query = "";

		    	// From 7.3 on, PG_GROUP is qualified with the pg_catalog schema; older servers get
		    	// the unqualified name.
		    	if (cprops.isPostgresVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_7_3))
		    	{
			    	query += "SELECT grosysid, groname FROM pg_catalog.PG_GROUP ";
			    	
			    	if (name != null)
			    		query += "where groname = '" + escapeQuotes(name) + "' ";
	
			    	query += "order by groname ";
		    	}
		    	else
		    	{
			    	query += "SELECT grosysid, groname FROM PG_GROUP ";
			    	
			    	if (name != null)
			    		query += "where groname = '" + escapeQuotes(name) + "' ";
	
			    	query += "order by groname ";
		    	}
		    	
		    			    	
		    	rs = st.executeQuery(query);
		    	while (rs.next())
		    	{
		    		String sysId = rs.getString(1);
		    		String role = rs.getString(2);
				    ServerRole row = new ServerRole(role);
				    // The group id is read as a string and kept in defaultValue1.
				    row.defaultValue1 = sysId;
				    list.add(row);
		    	}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(st);
		    }
		    		
    	}
    	else if (cprops.isNCluster())
    	{
    		// The query is built before the try, so the try block covers only execution and
    		// reading.
    		String query = "";

	    	query += "SELECT roleid, rolename, cancreaterole, cancreatedb, canlogin, autoinheritgroupriv, connlimit FROM nc_user_roles ";
	    	
	    	//  returns only non-login roles (groups)
	    	query += "WHERE canlogin = 'false' ";
	    	// With a name, the filter clause ends the query and no ORDER BY is added; without one,
	    	// rows are ordered by rolename.
	    	if (name != null)
	    		query += "AND rolename = '" + escapeQuotes(name) + "'";
	    	else
	    		query += "ORDER BY rolename";
		
		    Statement stmt = null;
		    ResultSet rs = null;
		    
		    try
		    {
		    	stmt = conn.createStatement( );
				rs = stmt.executeQuery(query);
				int i = 0;
				while (rs.next())
				{
					// i is reset for every row so that ++i reads columns 1 through 7 in SELECT
					// order; a column added to the query must sit at the matching position here.
					i = 0;
				    int roleid = rs.getInt(++i);
				    String rolename = rs.getString(++i);
				    boolean cancreaterole = rs.getBoolean(++i);
				    boolean cancreatedb = rs.getBoolean(++i);
				    boolean canlogin = rs.getBoolean(++i);
				    boolean autoinheritgroupriv = rs.getBoolean(++i);
				    int connlimit = rs.getInt(++i);
		
				    ServerRole role = new ServerRole(rolename);
					role._password = "AqUa~`!@#^><";
					role.roleId = roleid;
					role.canCreateRole = cancreaterole;
					role.canCreateDb = cancreatedb;
					role.canLogin = canlogin;
					role.autoInheritGroupPriv = autoinheritgroupriv;
					role.connLimit = connlimit;

				    list.add(role);
				}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(stmt);
		    }
    	}
    	
    	else if (cprops.isTeradata())
    	{
    		String query = "";
	    	query += "SELECT RoleName, CreatorName, CommentString, CreateTimeStamp, ExtRole FROM DBC.RoleInfo ";
	    	
	    	if (name != null)
	    		query += "WHERE RoleName = '" + escapeQuotes(name) + "'";
	    	else
	    		query += "ORDER BY RoleName";
		
		    Statement stmt = null;
		    ResultSet rs = null;
		    
		    try
		    {
		    	stmt = conn.createStatement( );

		    	rs = stmt.executeQuery(query);
				int i = 0;
				while (rs.next())
				{
					i = 0;
					String roleName = rs.getString(++i);
					String creatorName = rs.getString(++i);
					String commentString = rs.getString(++i);
					Timestamp createTimeStamp = rs.getTimestamp(++i);
					String extRole = rs.getString(++i);
					
					// Teradata values can carry trailing padding, so roleName is trimmed, and the
					// other strings are trimmed only when they are not null.
					roleName = roleName.trim();
					creatorName = (creatorName == null) ? null : creatorName.trim();
					commentString = (commentString == null) ? null : commentString.trim();
					extRole = (extRole == null) ? null : extRole.trim();
					
				    ServerRole role = new ServerRole(roleName);
					role._password = "AqUa~`!@#^><";
					role.creatorName = creatorName;
					role.commentString = commentString;
					role.createTimeStamp = createTimeStamp;
					role.extRole = extRole;

					list.add(role);
				}
		    }
		    catch (SQLException e)
		    {
		    	ErrorLog.log(e);
		    }
		    finally
		    {
	    		GuiUtils.closeQuietly(rs);
	    		GuiUtils.closeQuietly(stmt);
		    }
    	}
    	
    	else if (cprops.isGenericConnection())
    	{

    	}
    	
    	// A branch that caught an SQLException still reaches this return with whatever rows it
    	// added.
    	return list;
    }	
}
