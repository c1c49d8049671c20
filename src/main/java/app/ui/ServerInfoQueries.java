/*
 * Static helpers that run server-information queries over a JDBC connection and return the rows as
 * untyped lists for display. Each query method first tests the profile's database kind and returns
 * an empty list for kinds it does not handle. SQL errors go to manager.logError, and whatever was
 * gathered before the error is still returned. Each result set and statement is closed in a
 * finally block through GuiUtils.close. getSystemStatistics hands some kinds on to
 * getInstanceInfo, and getDatabaseInfo builds its uptime row with formatUptime.
 */
package app.ui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

public class ServerInfoQueries extends ManagerHolder
{

	/**
	 * Get system statistics
	 * 
	 * @param profile Connection parameters
	 * @param connection The SQL Connection
   	 * @return statistic rows
   	 */
	public static ArrayList getSystemStatistics (ConnectionProfile profile, Connection connection)
	{
		// For Oracle the list holds StatsRow objects, but when the call is passed on to
		// getInstanceInfo it holds ConfigRow objects, so callers must handle both element types.
		ArrayList systemStatistics = new ArrayList();
        
        if(profile.isOracle())
        {
    		Statement statement = null;
    		ResultSet rset = null;
    		try
    		{
    			// Load system statistics.
    			String sql = "";
    			sql += "select st.STATISTIC#, st.NAME, st.VALUE ";
    			sql += "from SYS.v_$sysstat st ";
    			// Rows come back sorted by statistic name, and the list keeps that order.
    			sql += "order by st.NAME ";

    			// create the statement
    			statement = connection.createStatement();
    			rset = statement.executeQuery(sql);
    			while(rset.next())
    			{
    				StatsRow statsRow = new StatsRow();

    				// STATISTIC# goes into amount and VALUE into total, so each row takes its
    				// number, name and value from columns 1, 2 and 3.
    				statsRow.amount = rset.getBigDecimal(1);
    				statsRow._name = rset.getString(2);
    				statsRow.total = rset.getBigDecimal(3);

    				// Add this statistic
    				systemStatistics.add(statsRow);
    			}
    		}
    		catch(SQLException sqle)
    		{
    			manager.logError(sqle);
    		}

    		finally
    		{
    			GuiUtils.close(rset);
    			GuiUtils.close(statement);
    		}

    		return systemStatistics;
        } 
        else if (profile.isSybaseAse() || profile.isSqlServer() || 
        		profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_2)) {
        	return getInstanceInfo(profile, connection);
        } else {
        	return systemStatistics;
        }
	}


	/**
	 * Get instance information
	 * @param profile Connection parameters
	 * @param connection The SQL Connection
   	 * @return ArrayList instance data
   	 */
	public static ArrayList getInstanceInfo(ConnectionProfile profile, Connection connection)
    {
        // Holds ConfigRow name/value rows. On the DB2 path the list always starts with a Database
        // row, even if both queries below fail.
        ArrayList instanceInfo = new ArrayList();
        
        // Sybase ASE and SQL Server take the sp_server_info branch at the bottom. Other kinds run
        // the two DB2 queries only when the version check passes, and otherwise get an empty list.
        if (!profile.isSybaseAse() && !profile.isSqlServer()) {
        	if (profile.isDb2LuwVersion(4, ConnectionProfile.VERSION_8_2)) {
        		String sql = "";
        		
        		ConfigRow variableItem = new ConfigRow ();
        		variableItem._name = "Database";
        		variableItem._value = profile.getCurrentDatabaseName(connection);
        		instanceInfo.add(variableItem);

        		Statement statement = null;
        		ResultSet rset = null;
        		try {
        			sql = "";
        			sql += "select INST_NAME, ";
        			sql += "case (IS_INST_PARTITIONABLE) when 1 then 'Yes' else 'No' end AS PARTITIONABLE, ";
        			sql += "NUM_DBPARTITIONS, INST_PTR_SIZE, ";
        			sql += "RELEASE_NUM, SERVICE_LEVEL, BLD_LEVEL, PTF, FIXPACK_NUM ";
        			// Only the first result row is read, and its nine columns become nine labelled
        			// ConfigRows in column order.
        			sql += "FROM TABLE(SYSPROC.ENV_GET_INST_INFO()) AS INSTANCEINFO ";

        			// Create the statement
        			statement = connection.createStatement();
        			rset = statement.executeQuery(sql);
        			if (rset.next()) {
        				variableItem = new ConfigRow();
        				variableItem._name = "Instance Name";
        				variableItem._value = rset.getString(1);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Partitionable";
        				variableItem._value = rset.getString(2);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Number of Partitions";
        				variableItem._value = rset.getString(3);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Instance Bit Size";
        				variableItem._value = rset.getString(4);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Internal Release Number";
        				variableItem._value = rset.getString(5);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Service Level";
        				variableItem._value = rset.getString(6);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Build Level";
        				variableItem._value = rset.getString(7);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Program Temporary Fix";
        				variableItem._value = rset.getString(8);
        				instanceInfo.add(variableItem);
        				
        				variableItem = new ConfigRow();
        				variableItem._name = "Fix Pack Number";
        				variableItem._value = rset.getString(9);
        				instanceInfo.add(variableItem);
        			}
       			} catch (SQLException sqle) {
       				manager.logError(sqle);
       			} finally {
       				GuiUtils.close(rset);
                   	GuiUtils.close(statement);
       			}
        		
       			// This second query has its own try, so it still runs when the first one failed.
       			// It reuses the statement and rset variables that the finally above already
       			// closed.
       			try {
       				sql = "";
       				// OS version and release are trimmed and joined with ", ", so "7" and "2" give
       				// "7, 2".
       				sql += "select OS_NAME, rtrim(os_version) || ', ' || rtrim(os_release) ";
       				sql += "as OSVERSION, HOST_NAME, TOTAL_CPUS, CONFIGURED_CPUS, ";
       				// Memory is cast to text, trimmed and given a unit suffix, so 4096 appears as
       				// "4096 MB".
       				sql += "rtrim(CAST(TOTAL_MEMORY AS CHAR(32)))||' MB' as MEMORY ";
       				
       				sql += "FROM TABLE(SYSPROC.ENV_GET_SYS_INFO()) AS SYSTEMINFO ";

       				// Create the statement
       				statement = connection.createStatement();
       				rset = statement.executeQuery(sql);
       				if (rset.next()) {
       					variableItem = new ConfigRow();
       					variableItem._name = "OS Name";
       					variableItem._value = rset.getString(1);
       					instanceInfo.add(variableItem);
       					
       					variableItem = new ConfigRow();
       					variableItem._name = "OS Version";
       					variableItem._value = rset.getString(2);
       					instanceInfo.add(variableItem);
       					
       					variableItem = new ConfigRow();
       					variableItem._name = "Host Name";
       					variableItem._value = rset.getString(3);
       					instanceInfo.add(variableItem);
       					
       					variableItem = new ConfigRow();
       					variableItem._name = "Total CPUs";
       					variableItem._value = rset.getString(4);
       					instanceInfo.add(variableItem);
       					
       					variableItem = new ConfigRow();
       					variableItem._name = "Configured CPUs";
       					variableItem._value = rset.getString(5);
       					instanceInfo.add(variableItem);
       					
       					variableItem = new ConfigRow();
       					variableItem._name = "Total Memory";
       					variableItem._value = rset.getString(6);
       					instanceInfo.add(variableItem);
       				}
       			} catch (SQLException sqle) {
       				manager.logError(sqle);
       			} finally {
       				GuiUtils.close(rset);
       				GuiUtils.close(statement);
       			}
        	}
        } else {
        	
        	Statement statement = null;
        	ResultSet rset = null;
        	try {
        		// Each row returned becomes one ConfigRow, with columns 1 to 3 stored as scope,
        		// name and value.
        		String qry = "exec sp_server_info";
        		// create the statement
        		statement = connection.createStatement();
        		rset = statement.executeQuery(qry);
        		while (rset.next()) {
        			ConfigRow wit = new ConfigRow();
        			wit.scope = rset.getString(1);
        			wit._name = rset.getString(2);
        			wit._value = rset.getString(3);
        			instanceInfo.add(wit);
        		}
        	} catch (SQLException sqle) {
        		manager.logError(sqle);
        	} finally {
        		GuiUtils.close(rset);
        		GuiUtils.close(statement);
        	}
        }
        return instanceInfo;
    }


    /**
     * Runs a MySQL SHOW statement built from scope and varType. Each row's first two columns
     * become a ConfigRow name/value pair, and other kinds get an empty list.
     */
    public static ArrayList getVariables(ConnectionProfile profile, Connection connection, int varType, String scope)
    {
        ArrayList variables = new ArrayList();
        
        if(profile.isMySql())
        {
        	Statement statement = null;
        	ResultSet rset = null;

            
        	try
            {
        		// Build the show command for the scope and type.
        		String sql = "show ";
        		// Only "Global" and "Session", matched case-sensitively, add a scope keyword;
        		// null, empty or any other scope adds none. varType 0 picks variables and 1 picks
        		// status, so scope "Global" with varType 1 builds "show global status".
        		if (scope != null && scope.length() > 0) {
        			if (scope.equals("Global")) {
        				sql += "global ";
        			} else if (scope.equals("Session")) {
        				sql += "session ";
        			}
        		}
        		
        		if (varType == 0) {
        			sql += "variables";
        		} else if (varType == 1) {
        			sql += "status";
        		}

        		// create the statement
        		statement = connection.createStatement();
        		rset = statement.executeQuery(sql);
        		while(rset.next())
        		{
        			ConfigRow wit = new ConfigRow();
        			wit._name = rset.getString(1);
        			wit._value = rset.getString(2);
        			variables.add(wit);
        		}
            }
        	catch(SQLException sqle)
            {
        		manager.logError(sqle);
            }

        	finally
        	{
        		GuiUtils.close(rset);
        		GuiUtils.close(statement);
        	}
        }

        return variables;
    }


    public static ArrayList getCharacterSets(ConnectionProfile profile, Connection connection)
    {
    	ArrayList characterSets = new ArrayList();
    	
    	if(profile.isMySql())
    	{
    		Statement statement = null;
    		ResultSet rset = null;

    		
    		try
    		{
    			// Load character sets, sorted by the comparator
    			String sql = "show character set";
    			// The TreeSet orders rows with CharsetComparator. Being a set, it keeps only one
    			// of any rows the comparator ranks equal, and the result list is filled in that
    			// sorted order.
    			TreeSet sortedItems = new TreeSet(new CharsetComparator());

    			// create the statement
    			statement = connection.createStatement();
    			rset = statement.executeQuery(sql);
    			while(rset.next())
    			{
    				CharsetInfo cset = new CharsetInfo();
    				cset._charsetName = rset.getString("Charset");
    				cset._description = rset.getString("Description");
    				// The default collation is kept in displayName and Maxlen in order, reusing
    				// those CharsetInfo fields.
    				cset.displayName = rset.getString("Default collation");
    				cset.order = rset.getInt("Maxlen");
    				sortedItems.add(cset);
    			}
    			// Copy the sorted items to the list
    			for (Iterator it = sortedItems.iterator(); it.hasNext();)
    			{
    				characterSets.add(it.next());
    			}

    		}
    		catch(SQLException sqle)
    		{
    			manager.logError(sqle);
    		}

    		finally
    		{
    			GuiUtils.close(rset);
    			GuiUtils.close(statement);
    		}

    	}
    	
    	return characterSets;
    }

    
    public static ArrayList getCollations(ConnectionProfile profile, Connection connection)
    {
    	ArrayList collations = new ArrayList();
    	
    	if (profile.isMySql()) {
    		Statement statement = null;
    		ResultSet rset = null;

    		
    		try
    		{
    			// Load collations, sorted by the comparator
    			String sql = "show collation";
    			// Rows are ordered by NamedObjectComparator, and rows it ranks equal are kept only
    			// once.
    			TreeSet sortedItems = new TreeSet(new NamedObjectComparator());

    			// create the statement
    			statement = connection.createStatement();
    			rset = statement.executeQuery(sql);
    			while(rset.next())
    			{
    				CollationInfo collInfo = new CollationInfo();
    				collInfo.name = rset.getString("Collation");
    				collInfo._charset = rset.getString("Charset");
    				collInfo._id = rset.getInt("Id");
    				collInfo._default = rset.getString("Default");
    				// Compiled is stored in label and Sortlen in position, reusing those fields.
    				collInfo.label = rset.getString("Compiled");
    				collInfo.position = rset.getInt("Sortlen");
    				sortedItems.add(collInfo);
    			}
    			// Copy the sorted items to the list
    			for (Iterator it = sortedItems.iterator(); it.hasNext();)
    			{
    				collations.add(it.next());
    			}

    		}
    		catch(SQLException sqle)
    		{
    			manager.logError(sqle);
    		}

    		finally
    		{
    			GuiUtils.close(rset);
    			GuiUtils.close(statement);
    		}

    	}
    	
    	return collations;
    }
    
    public static ArrayList getPlugins(ConnectionProfile profile, Connection connection)
    {
    	ArrayList plugins = new ArrayList();
    	
    	// This method is gated by the MySQL version check alone. The plugin columns are
    	// stored in reused descriptor fields: Status goes to comment, Library to defaultValue and
    	// column 5 to dataLength.
    	if (profile.isMySqlVersion(2, ConnectionProfile.VERSION_5_0)) {
    		Statement statement = null;
    		ResultSet rset = null;

    		
    		try
    		{
    			// Load plugins, sorted by the comparator
    			String sql = "show plugins";
    			// ObjectNameComparator sets both the order and which rows count as duplicates,
    			// since the TreeSet keeps one of any equal elements.
    			TreeSet sortedItems = new TreeSet(new ObjectNameComparator());

    			// create the statement
    			statement = connection.createStatement();
    			rset = statement.executeQuery(sql);
    			while(rset.next())
    			{
    				PluginInfo plugin = new PluginInfo();
    				plugin._name = rset.getString("Name");
    				plugin.comment = rset.getString("Status");
    				plugin._type = rset.getString("Type");
    				plugin.defaultValue = rset.getString("Library");
    				plugin.dataLength = rset.getString(5);
    				
    				sortedItems.add(plugin);
    			}
    			// Copy the sorted items to the list
    			for (Iterator it = sortedItems.iterator(); it.hasNext();)
    			{
    				plugins.add(it.next());
    			}

    		}
    		catch(SQLException sqle)
    		{
    			manager.logError(sqle);
    		}

    		finally
    		{
    			GuiUtils.close(rset);
    			GuiUtils.close(statement);
    		}

    	}
    	
    	return plugins;
    }
    
    
 	/**
	 * Get database and instance information
	 * 
	 * @param profile Connection parameters
	 * @param connection The SQL Connection
   	 * @return ArrayList key/value pairs of database/instance data
   	 */
	public static ArrayList getDatabaseInfo(ConnectionProfile profile, Connection connection)
    {
        // Each element is a two-item ArrayList of label and value, unlike the row objects the
        // other methods return. Only Oracle profiles add anything to it.
        ArrayList dbDetails = new ArrayList();
        String dbName = "";
        String instName = "";
        String hostName = "";
        String version = "";
        String restrictedMode = "";
        String archiveLogMode = "";
        Timestamp startupTime = null;
        Timestamp currentTime = null;
        Locale loc = Locale.getDefault();
        
        // The startup time is formatted with the platform date-time format for the default locale.
        DateFormat f = PlatformUtils.getDateTimeFormat(loc);
        StringBuffer sb;
        FieldPosition fPos;
        
        if (profile.isOracle()) {
        	ArrayList dbParamData;
        	Statement statement = null;
        	ResultSet rset = null;
        	
        	try {
        		// Load instance information.
        		String sql = "";
        		sql += "select (select name from v$database) db_name, ";
        		sql += "instance_name, host_name, version, startup_time, sysdate, ";
        		// decode turns the logins and log_mode values into "Yes" or "No", and a value not
        		// listed in the decode becomes null.
        		sql += "decode(logins,'ALLOWED', 'No', 'RESTRICTED', 'Yes') RESTRICTEDMODE, ";
        		sql += "decode((select log_mode from v$database),'NOARCHIVELOG', 'No', 'ARCHIVELOG', 'Yes') ARCHIVELOGMODE ";
        		sql += "from v$instance ";

        		// create the statement
        		statement = connection.createStatement();
        		rset = statement.executeQuery(sql);
        		// If the query yields several rows, only the last row's values remain in the
        		// locals.
        		while (rset.next()) {
        			dbName = rset.getString(1);
        			instName = rset.getString(2);
        			hostName = rset.getString(3);
        			version = rset.getString(4);
        			startupTime = rset.getTimestamp(5);
        			currentTime = rset.getTimestamp(6);
        			restrictedMode = rset.getString(7);
        			archiveLogMode = rset.getString(8);
        		}
        		// gather other database info (eg. name, instance, etc.)
        		dbParamData = new ArrayList();
        		dbParamData.add("DB Name");
        		dbParamData.add(dbName);
        		dbDetails.add(dbParamData);
        		dbParamData = null;
        		
        		dbParamData = new ArrayList();
        		dbParamData.add("Instance Name");
        		dbParamData.add(instName);
        		dbDetails.add(dbParamData);
        		dbParamData = null;
        		
        		dbParamData = new ArrayList();
        		dbParamData.add("Host Name");
        		dbParamData.add(hostName);
        		dbDetails.add(dbParamData);
        		dbParamData = null;
        		
        		dbParamData = new ArrayList();
        		dbParamData.add("Version");
        		dbParamData.add(version);
        		dbDetails.add(dbParamData);
        		dbParamData = null;
        		
        		sb = new StringBuffer();
        		// This DateFormat.format overload needs a FieldPosition; only the text appended to
        		// sb is used.
        		fPos = new FieldPosition (0);
        		f.format(startupTime, sb, fPos);
        		dbParamData = new ArrayList();
        		dbParamData.add("Startup Time");
        		dbParamData.add(sb.toString());
        		dbDetails.add(dbParamData);
        		dbParamData = null;

        		dbParamData = new ArrayList();
        		dbParamData.add("Uptime");
        		// Both timestamps come from the server, startup_time and sysdate, so the uptime
        		// does not depend on the client clock.
        		dbParamData.add(formatUptime(startupTime, currentTime));
        		dbDetails.add(dbParamData);
        		dbParamData = null;
        		
        		dbParamData = new ArrayList();
        		dbParamData.add("Restricted Mode");
        		dbParamData.add(restrictedMode);
        		dbDetails.add(dbParamData);

        		dbParamData = new ArrayList();
        		dbParamData.add("Archive Log Mode");
        		dbParamData.add(archiveLogMode);
        		dbDetails.add(dbParamData);
        	}
        	catch(SQLException sqle) {
        		manager.logError(sqle);
        	} finally {
        		GuiUtils.close(rset);
        		GuiUtils.close(statement);
        	}
        	
        	// The banner query has its own try, so it still runs when the instance query failed.
        	// It reuses the statement and rset variables that the finally above closed.
        	try {
        		// Load Instance Banner Information.
        		String sql = "";
        		int counter = 0;
        		sql = "";
        		sql += "select banner from v$version";
        		// create the statement
        		statement = connection.createStatement();
        		rset = statement.executeQuery(sql);
        		while(rset.next()) {
        			counter++;
        			ArrayList bannerData = new ArrayList();
        			String banner = rset.getString(1);
        			
        			// Labels are numbered from 1 in result order, such as "Banner 1 " and "Banner
        			// 2 ", each with a trailing space.
        			bannerData.add("Banner " + counter + " ");
        			bannerData.add(banner);
        			dbDetails.add(bannerData);
        		}
        	} catch(SQLException sqle) {
        		manager.logError(sqle);
        	} finally {
        		GuiUtils.close(rset);
        		GuiUtils.close(statement);
        	}
        }
        return dbDetails;
    }
	
	
	/**
	 * Builds a "D Days, H Hours, M Minutes" string from a TimeSpan between the two timestamps;
	 * only days, hours and minutes are written, so seconds never appear.
	 */
	static String formatUptime(Timestamp startupTime, Timestamp currentTime)
	{
		TimeSpan elapsedTime = new TimeSpan(startupTime, currentTime);
		StringBuilder sb = new StringBuilder();
		sb.append(elapsedTime.getDays());
		sb.append(" Days, ");
		sb.append(elapsedTime.getHours());
		sb.append(" Hours, ");
		sb.append(elapsedTime.getMinutes());
		sb.append(" Minutes");
		
		return sb.toString();
	}
}
