/*
 * Builds schema DDL strings and grant or revoke scripts from a connection profile and schema or
 * role objects. The schema statements add a name or clause only for Derby profiles; for any other
 * profile they return the bare keyword prefix. The script methods append per-role output from
 * RoleSqlWriter in list order.
 */
package app.ui;

import java.util.ArrayList;

public final class SchemaScriptBuilder
{
	public static String createSchemaSql(ConnectionProfile dp, SchemaGroup ni, String delimiter, String lineBreak,
	        String startLiteralQuote, boolean s)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE SCHEMA ");

		if (dp.isDerby())
		{
			// The name is written only when remarks is non-null and differs from it. Name S1 with
			// remarks ADMIN gives "CREATE SCHEMA S1 AUTHORIZATION ADMIN". Remarks S1 gives "CREATE
			// SCHEMA AUTHORIZATION S1". Null remarks leave "CREATE SCHEMA ".
			if (ni.remarks != null) 
			{
				if (ni.remarks.equals(ni._name) == false)
				{
					sb.append(ni._name + " ");
				}
			}
			if (ni.remarks != null && ni.remarks.length() > 0)
			{
				sb.append("AUTHORIZATION " + ni.remarks);
			}
		}
		return sb.toString();
	}

	public static String dropSchemaSql(ConnectionProfile dp, SchemaGroup ni, String delimiter, String lineBreak,
	        String startLiteralQuote, boolean updateStatisticsOnDrop, boolean dropConstraints)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("DROP SCHEMA ");

		// For Derby, RESTRICT is always appended after the name.
		if (dp.isDerby())
		{
			sb.append(ni._name + " RESTRICT");
		}
		return sb.toString();
	}

	/**
	 * Concatenates one grant statement per element, each cast to DbRole; an empty list
	 * yields "".
	 */
	public static String createSchemaScripts(ArrayList schemaGrants, ConnectionProfile dp, String delimiter,
	        String lineBreak, String startLiteralQuote, boolean updateStatisticsOnDrop)
	{
		String out = "";
		for (int i = 0; i < schemaGrants.size(); i++)
		{
			out += RoleSqlWriter.buildGrantSql(dp, (DbRole) schemaGrants.get(i), 1, delimiter, lineBreak,
			        startLiteralQuote, updateStatisticsOnDrop);
		}
		return (out);
	}

	/**
	 * Mirrors createSchemaScripts with revoke statements; an element that is not a DbRole throws
	 * ClassCastException.
	 */
	public static String dropSchemaScripts(ArrayList grantList, ConnectionProfile dp, String delimiter,
	        String lineBreak, String startLiteralQuote, boolean updateStatisticsOnDrop)
	{
		String out = "";
		for (int i = 0; i < grantList.size(); i++)
		{
			DbRole op = (DbRole) grantList.get(i);
			out += RoleSqlWriter.buildRevokeSql(dp, op, 1, delimiter, lineBreak,
			        startLiteralQuote, updateStatisticsOnDrop);
		}
		return (out);
	}
}
