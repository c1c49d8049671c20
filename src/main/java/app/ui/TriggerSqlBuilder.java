/*
 * Builds trigger DDL text for each kind of change, branching on the database kind of the
 * connection profile. Each builder either uses text stored on the trigger or assembles clauses
 * from its fields. The create, create-or-replace and alter builders then pass their draft through
 * SqlStatementUtil.buildObjectSql and rebuild it around the trigger's qualified name when four
 * parts come back. Two list helpers instead concatenate role grant or revoke statements, and kinds
 * a builder does not handle get either stored text or an empty string.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class TriggerSqlBuilder
{
	/**
	 * Oracle gets the keyword followed by the stored trigger text, and DB2 for i and Derby
	 * assemble the statement from the trigger's fields, with the separator after each clause. Any
	 * other kind uses getOldName as the whole draft.
	 */
	public static String buildCreate(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("CREATE TRIGGER ");
			sql.append(trigger.text);
		}
		else if (profile.isDb2iSeries())
		{
			sql.append("CREATE TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false) + separator);
			// condition and body are joined by a space, and a trailing space comes before the
			// optional column list.
			sql.append(trigger.condition + " " + trigger.body + " ");
			// Column names are joined with a comma and a space, so [A, B] becomes OF A, B followed
			// by the separator; an empty or null list drops the OF clause.
			if (trigger.eventColumns != null && !trigger.eventColumns.isEmpty())
			{
				sql.append("OF ");
				StringBuilder columns = new StringBuilder();
				Iterator iterator = trigger.eventColumns.iterator();

				while (iterator.hasNext())
				{
					String column = (String) iterator.next();
					if (columns.length() > 0)
					{
						columns.append(", ");
					}

					columns.append(column);
				}

				sql.append(columns);
				sql.append(separator);
			}

			sql.append("ON " + trigger.qualifiedTableName(profile, qualify, quoteStart, quoteEnd) + separator);
			// ROW selects the OLD and NEW aliases and STATEMENT selects OLD_TABLE and NEW_TABLE,
			// ignoring case; a null or other event type leaves both empty.
			String oldAlias = "";
			String newAlias = "";
			if (trigger.eventType != null)
			{
				if (trigger.eventType.equalsIgnoreCase("ROW"))
				{
					oldAlias = "OLD";
					newAlias = "NEW";
				}
				else if (trigger.eventType.equalsIgnoreCase("STATEMENT"))
				{
					oldAlias = "OLD_TABLE";
					newAlias = "NEW_TABLE";
				}
			}

			// referencing names the old alias and creator names the new one. The REFERENCING
			// clause appears when either is non-empty; for example, referencing X on a ROW trigger
			// gives REFERENCING OLD AS X.
			if (trigger.referencing != null && trigger.referencing.length() > 0 || trigger.creator != null && trigger.creator.length() > 0)
			{
				sql.append("REFERENCING ");
				if (trigger.referencing != null && trigger.referencing.length() > 0)
				{
					sql.append(oldAlias + " AS " + trigger.referencing + " ");
				}

				if (trigger.creator != null && trigger.creator.length() > 0)
				{
					sql.append(newAlias + " AS " + trigger.creator + " ");
				}

				sql.append(separator);
			}

			// A non-null comment becomes a MODE clause, and the text from getOldName closes the
			// statement.
			sql.append("FOR EACH " + trigger.eventType + (trigger.comment == null ? "" : " MODE " + trigger.comment) + separator);
			sql.append(trigger.getOldName());
		}
		else if (profile.isDerby())
		{
			sql.append("CREATE TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false) + separator);
			sql.append(trigger.condition + " " + trigger.body + " ");
			if (trigger.eventColumns != null && !trigger.eventColumns.isEmpty())
			{
				sql.append("OF ");
				StringBuilder columns = new StringBuilder();
				Iterator iterator = trigger.eventColumns.iterator();

				while (iterator.hasNext())
				{
					String column = (String) iterator.next();
					if (columns.length() > 0)
					{
						columns.append(", ");
					}

					columns.append(column);
				}

				sql.append(columns);
				sql.append(separator);
			}

			sql.append("ON " + trigger.qualifiedTableName(profile, qualify, quoteStart, quoteEnd) + separator);
			String oldAlias = "";
			String newAlias = "";
			if (trigger.eventType != null)
			{
				if (trigger.eventType.equalsIgnoreCase("ROW"))
				{
					oldAlias = "OLD";
					newAlias = "NEW";
				}
				else if (trigger.eventType.equalsIgnoreCase("STATEMENT"))
				{
					oldAlias = "OLD_TABLE";
					newAlias = "NEW_TABLE";
				}
			}

			if (trigger.referencing != null && trigger.referencing.length() > 0 || trigger.creator != null && trigger.creator.length() > 0)
			{
				sql.append("REFERENCING ");
				if (trigger.referencing != null && trigger.referencing.length() > 0)
				{
					sql.append(oldAlias + " AS " + trigger.referencing + " ");
				}

				if (trigger.creator != null && trigger.creator.length() > 0)
				{
					sql.append(newAlias + " AS " + trigger.creator + " ");
				}

				sql.append(separator);
			}

			// Unlike the DB2 for i branch, this line puts a space after the event type, so a MODE
			// clause follows two spaces.
			sql.append("FOR EACH " + trigger.eventType + " " + (trigger.comment == null ? "" : " MODE " + trigger.comment) + separator);
			sql.append(trigger.getOldName());
		}
		else
		{
			sql.append(trigger.getOldName());
		}

		String[] objectTypes = new String[]{"TRIGGER"};
		Object dummy = null;
		// When buildObjectSql, called with mode 0, returns four parts, the draft is replaced by
		// parts[3], CREATE TRIGGER, the qualified name and parts[2]; any other length keeps the
		// draft.
		String[] parts = SqlStatementUtil.buildObjectSql(0, objectTypes, sql.toString());
		if (parts.length == 4)
		{
			sql.setLength(0);
			sql.append(parts[3]);
			sql.append("CREATE TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
			sql.append(parts[2]);
		}

		return sql.toString();
	}

	/**
	 * Oracle prefixes the stored text with CREATE OR REPLACE TRIGGER, and other kinds start from
	 * getTiming; the rebuild step passes mode 2.
	 */
	public static String buildCreateOrReplace(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("CREATE OR REPLACE TRIGGER ");
			sql.append(trigger.text);
		}
		else
		{
			sql.append(trigger.getTiming());
		}

		String[] objectTypes = new String[]{"TRIGGER"};
		Object dummy = null;
		String[] parts = SqlStatementUtil.buildObjectSql(2, objectTypes, sql.toString());
		if (parts.length == 4)
		{
			sql.setLength(0);
			sql.append(parts[3]);
			sql.append("CREATE OR REPLACE TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
			sql.append(parts[2]);
		}

		return sql.toString();
	}

	/**
	 * Oracle gets an ALTER TRIGGER line followed by a syntax template of the ENABLE, DISABLE and
	 * COMPILE choices. Other kinds start from getNewName, and the rebuild step passes mode 1.
	 */
	public static String buildAlter(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("ALTER TRIGGER " + trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false) + " ( ENABLE | DISABLE | ( COMPILE [ DEBUG ] ) )");
		}
		else
		{
			sql.append(trigger.getNewName());
		}

		String[] objectTypes = new String[]{"TRIGGER"};
		Object dummy = null;
		String[] parts = SqlStatementUtil.buildObjectSql(1, objectTypes, sql.toString());
		if (parts.length == 4)
		{
			sql.setLength(0);
			sql.append(parts[3]);
			sql.append("ALTER TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
			sql.append(parts[2]);
		}

		return sql.toString();
	}

	/**
	 * Every kind starts with DROP TRIGGER and the qualified name. PostgreSQL adds ON and the
	 * qualified table, and Sybase Anywhere passes true as the last qualifiedName argument.
	 */
	public static String buildDrop(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify, boolean dropOption)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isPostgres())
		{
			sql.append("DROP TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
			sql.append(" ON ");
			sql.append(trigger.qualifiedTableName(profile, qualify, quoteStart, quoteEnd));
		}
		else if (profile.isSybaseAnywhere())
		{
			sql.append("DROP TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, true));
		}
		else if (profile.isInformix())
		{
			sql.append("DROP TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
		}
		else
		{
			sql.append("DROP TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
		}

		return sql.toString();
	}

	/**
	 * Only Oracle yields text; every other kind gets an empty string.
	 */
	public static String buildCompile(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("ALTER TRIGGER ");
			sql.append(trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false));
			sql.append(" COMPILE");
		}

		return sql.toString();
	}

	/**
	 * Concatenates RoleSqlWriter.buildGrantSql output, with mode 1, for each DbRole in list order,
	 * with nothing between statements; an empty list gives an empty string.
	 */
	public static String buildCreateOrReplaceAll(ArrayList list, ConnectionProfile profile, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		String result = "";

		for (int index = 0; index < list.size(); ++index)
		{
			result = result + RoleSqlWriter.buildGrantSql(profile, (DbRole) list.get(index), 1, separator, quoteStart, quoteEnd, qualify);
		}

		return result;
	}

	/**
	 * Same concatenation as above, but with RoleSqlWriter.buildRevokeSql for each role.
	 */
	public static String buildCreateAll(ArrayList list, ConnectionProfile profile, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		String result = "";

		for (int index = 0; index < list.size(); ++index)
		{
			DbRole role = (DbRole) list.get(index);
			result = result + RoleSqlWriter.buildRevokeSql(profile, role, 1, separator, quoteStart, quoteEnd, qualify);
		}

		return result;
	}

	/**
	 * Sybase ASE and SQL Server use ALTER TABLE on catalog and table joined by a dot, without
	 * quoting. For example, catalog dbo, table T1 and name trg give ALTER TABLE dbo.T1 ENABLE
	 * TRIGGER trg; other non-Oracle kinds get an empty string.
	 */
	public static String buildEnable(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("ALTER TRIGGER " + trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false) + " ENABLE ");
		}
		else if (profile.isSybaseAse())
		{
			sql.append("ALTER TABLE " + trigger.catalog + "." + trigger.tableName + " ENABLE TRIGGER " + trigger._name);
		}
		else if (profile.isSqlServer())
		{
			sql.append("ALTER TABLE " + trigger.catalog + "." + trigger.tableName + " ENABLE TRIGGER " + trigger._name);
		}

		return sql.toString();
	}

	/**
	 * Mirrors buildEnable with DISABLE, including the empty result for unlisted kinds.
	 */
	public static String buildDisable(ConnectionProfile profile, TriggerDef trigger, String separator, String quoteStart, String quoteEnd, boolean qualify)
	{
		StringBuilder sql = new StringBuilder();
		if (profile.isOracle())
		{
			sql.append("ALTER TRIGGER " + trigger.qualifiedName(profile, qualify, quoteStart, quoteEnd, false) + " DISABLE ");
		}
		else if (profile.isSybaseAse())
		{
			sql.append("ALTER TABLE " + trigger.catalog + "." + trigger.tableName + " DISABLE TRIGGER " + trigger._name);
		}
		else if (profile.isSqlServer())
		{
			sql.append("ALTER TABLE " + trigger.catalog + "." + trigger.tableName + " DISABLE TRIGGER " + trigger._name);
		}

		return sql.toString();
	}

	/**
	 * Names are compared after trimming, and equal names return null. Kinds other than SQL Server,
	 * Oracle, PostgreSQL and Sybase ASE also return null.
	 */
	public static String buildRename(ConnectionProfile profile, TriggerDef source, TriggerDef target, String quoteStart, String quoteEnd, boolean qualify)
	{
		String oldName = source.getName().trim();
		String newName = target.getName().trim();
		if (oldName.equals(newName))
		{
			return null;
		}
		else
		{
			source.getQualifier().trim();
			String sql = null;
			if (profile.isSqlServer())
			{
				// SQL Server renames through sp_rename, passing the old qualified name, the bare
				// trimmed new name and the type label wrapped with the quote strings.
				String qualifiedOld = source.qualifiedName(profile, qualify, quoteStart, quoteEnd, false);
				String objectType = SqlStatementUtil.wrapWith("OBJECT", quoteStart, quoteEnd);
				sql = "EXEC dbo.sp_rename N'" + qualifiedOld + "', N'" + newName + "', " + objectType;
			}
			else
			{
				String qualifiedOld;
				if (profile.isOracle())
				{
					qualifiedOld = source.qualifiedName(profile, qualify, quoteStart, quoteEnd, false);
					// The new name is built unqualified, because qualify is passed as false.
					String qualifiedNew = target.qualifiedName(profile, false, quoteStart, quoteEnd, false);
					sql = "ALTER TRIGGER " + qualifiedOld + " RENAME TO " + qualifiedNew;
				}
				else if (profile.isPostgres())
				{
					qualifiedOld = source.qualifiedName(profile, qualify, quoteStart, quoteEnd, false);
					String qualifiedNew = target.qualifiedName(profile, false, quoteStart, quoteEnd, false);
					// PostgreSQL names the table by wrapping catalog and tableName separately and
					// joining them with a dot.
					String table = SqlStatementUtil.wrapWith(source.catalog, quoteStart, quoteEnd);
					table = table + "." + SqlStatementUtil.wrapWith(source.tableName, quoteStart, quoteEnd);
					sql = "ALTER TRIGGER " + qualifiedOld + " ON " + table + " RENAME TO " + qualifiedNew;
				}
				else if (profile.isSybaseAse())
				{
					// Sybase ASE passes both names to sp_rename unqualified.
					qualifiedOld = source.qualifiedName(profile, false, quoteStart, quoteEnd, false);
					String qualifiedNew = target.qualifiedName(profile, false, quoteStart, quoteEnd, false);
					sql = "sp_rename N'" + qualifiedOld + "', N'" + qualifiedNew + "'";
				}
			}

			return sql;
		}
	}
}
