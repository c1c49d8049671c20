/*
 * Builds SQL text for package specs and bodies: create, create-or-replace, drop and compile
 * statements, plus joined grant or revoke scripts for privilege lists. The create builders first
 * prepend a keyword to the package's ownerName or the body's source, let
 * SqlStatementUtil.buildObjectSql split that text, and when it returns four parts join part 3, a
 * new CREATE clause with the generated name, and part 2. Names come from DbPackage.getDdl or
 * PackageBody.generateScript, each given the connection profile, a flag, a schema or name and one
 * more string. The privilege builders join RoleSqlWriter output in list order.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Static builders that return SQL text for packages and package bodies. None of them runs anything.
 */
public final class PackageSqlWriter {

	public static String createPackage(ConnectionProfile connectionProfile,
			DbPackage dbPackage, String string, String schemaName,
			String dummy, boolean useLongNames) {

		// The first text is "CREATE " plus ownerName; if buildObjectSql does not return four
		// parts, this text is returned as is.
		StringBuilder script = new StringBuilder();
		script.append("CREATE ");
		script.append(dbPackage.ownerName);
		// buildObjectSql gets the mode and the PACKAGE keyword with the text; only the length of
		// the array it returns decides whether the text is rebuilt.
		String[] tokens = SqlStatementUtil.buildObjectSql(
				SqlStatementUtil.CREATE_MODE, new String[] { "PACKAGE" }, script
						.toString());
		if (tokens.length == 4) {
			// With four parts, parts 0 and 1 are dropped and the result is part 3, CREATE PACKAGE
			// with the getDdl name, then part 2.
			script.setLength(0);
			script.append(tokens[3]);
			script.append("CREATE PACKAGE ");
			script.append(dbPackage.getDdl(connectionProfile, useLongNames, schemaName,
					dummy));
			script.append(tokens[2]);
		}

		return script.toString();}

	public static String createOrReplacePackage(
			ConnectionProfile connectionProfile, DbPackage dbPackage,
			String string, String schemaName, String dummy,
			boolean useLongNames) {

		StringBuilder script = new StringBuilder();
		// Same flow as createPackage, but with CREATE_OR_REPLACE_MODE and CREATE OR REPLACE in
		// both the first text and the rebuilt clause.
		script.append("CREATE OR REPLACE ");
		script.append(dbPackage.ownerName);
		String[] tokens = SqlStatementUtil.buildObjectSql(
				SqlStatementUtil.CREATE_OR_REPLACE_MODE, new String[] { "PACKAGE" }, script
						.toString());
		if (tokens.length == 4) {
			script.setLength(0);
			script.append(tokens[3]);
			script.append("CREATE OR REPLACE PACKAGE ");
			script.append(dbPackage.getDdl(connectionProfile, useLongNames, schemaName,
					dummy));
			script.append(tokens[2]);
		}

		return script.toString();}

	public static String dropPackage(ConnectionProfile connectionProfile,
                                                DbPackage dbPackage, String string, String schemaName,
                                                String dummy, boolean useLongNames, boolean ifExists) {

		StringBuilder script = new StringBuilder();
		// The statement is just DROP PACKAGE and the getDdl name, with no terminator.
		script.append("DROP PACKAGE ");
		script.append(dbPackage.getDdl(connectionProfile, useLongNames, schemaName, dummy));

		return script.toString();
	}

	public static String compilePackage(ConnectionProfile connectionProfile,
			DbPackage dbPackage, String string, String owner, String dummy,
			boolean useLongNames) {

		StringBuilder compileStatement = new StringBuilder();
		// Only Oracle profiles get a statement; any other profile gets an empty string.
		if (connectionProfile.isOracle()) {
			compileStatement.append("ALTER PACKAGE ");
			compileStatement.append(dbPackage.getDdl(connectionProfile, useLongNames, owner,
					dummy));
			// Appended after the name, giving ALTER PACKAGE <name> COMPILE PACKAGE.
			compileStatement.append(" COMPILE PACKAGE");
		}
		return compileStatement.toString();
	}

	public static String buildCreateScripts(ArrayList objectPrivileges, ConnectionProfile connectionProfile, String qualification, String schemaName, String owner, boolean force)
	{
		String script = "";
		// Joins one buildGrantSql result per DbRole in list order, passing 1 as the third argument
		// and adding no separator; an empty list gives "" and a non-DbRole entry throws
		// ClassCastException.
		for (int indexSrc = 0; indexSrc < objectPrivileges.size(); indexSrc++)
		{
			script = script + RoleSqlWriter.buildGrantSql(connectionProfile, (DbRole) objectPrivileges.get(indexSrc), 1, qualification, schemaName, owner, force);
		}
		return script;
	}

	public static String buildCreateOrReplaceScripts(ArrayList objectPrivileges, ConnectionProfile connectionProfile, String qualification, String schemaName, String owner, boolean force)
	{
		String script = "";
		for (int indexSrc = 0; indexSrc < objectPrivileges.size(); indexSrc++)
		{
			DbRole priv = (DbRole) objectPrivileges.get(indexSrc);
			// Each DbRole's buildRevokeSql text is appended in list order, passing 1 as the third
			// argument; an empty list gives "".
			script = script + RoleSqlWriter.buildRevokeSql(connectionProfile, priv, 1, qualification, schemaName, owner, force);
		}

		return script;}


	/**
	 * The text starts as "CREATE " plus the body source. Only when buildObjectSql returns exactly
	 * four parts is it rebuilt; otherwise that first text is returned unchanged.
	 */
	public static String createPackageSql(ConnectionProfile connectionProfile, PackageBody p, String sourceLiteral,
			String name, String body, boolean preferObjectName) {

		String createStatement = null;

		StringBuilder createSql = new StringBuilder();
		createSql.append("CREATE ");
		createSql.append(p.source);

		String[] sqlparts = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_MODE, new String[] {
				"PACKAGE", "BODY" }, createSql.toString());

		// the statement is rebuilt between the split parts
		if (sqlparts.length == 4) {

			// Parts 0 and 1 are dropped. Part 3 goes before the new header and part 2 goes after
			// the generated name.
			createSql.setLength(0);
			createSql.append(sqlparts[3]);
			createSql.append("CREATE PACKAGE BODY ");
			createSql.append(p
					.generateScript(connectionProfile, preferObjectName, name, body));
			createSql.append(sqlparts[2]);
		}

		createStatement = createSql.toString();

		return createStatement;
	}

	/**
	 * Same rebuild as createPackageSql, but with "CREATE OR REPLACE " and mode 2 passed to
	 * buildObjectSql.
	 */
	public static String createOrReplacePackageSql(ConnectionProfile connectionProfile, PackageBody p, String sourceLiteral,
			String name, String body, boolean preferObjectName) {

		StringBuilder createSql = new StringBuilder();
		createSql.append("CREATE OR REPLACE ");
		createSql.append(p.source);

		String[] sqlparts = SqlStatementUtil.buildObjectSql(SqlStatementUtil.CREATE_OR_REPLACE_MODE, new String[] {
				"PACKAGE", "BODY" },
				createSql.toString());

		// the statement is rebuilt between the split parts
		if (sqlparts.length == 4) {

			createSql.setLength(0);
			createSql.append(sqlparts[3]);
			// The rebuilt clause uses the same CREATE OR REPLACE keywords as the first text.
			createSql.append("CREATE OR REPLACE PACKAGE BODY ");
			createSql.append(p.generateScript(connectionProfile, preferObjectName, name,
					body));
			createSql.append(sqlparts[2]);

		}

		String createOrReplaceStatement = createSql.toString();

		return createOrReplaceStatement;

	}

	/**
	 * The result has no trailing terminator; callers add one if their executor needs it.
	 */
	public static String dropPackageBodySql(ConnectionProfile connectionProfile, PackageBody p, String sourceLiteral,
			String name, String body, boolean preferObjectName, boolean cascade) {

		String statement = null;
		StringBuilder drop = new StringBuilder();
		drop.append("DROP PACKAGE BODY ");
		// The name comes from generateScript with the same arguments the create builders use, so
		// drop and create name the object the same way.
		drop
				.append(p.generateScript(
						connectionProfile, preferObjectName, name, body));

		statement = drop.toString();

		return statement;
	}

	/**
	 * Produces "ALTER PACKAGE <generated name> COMPILE BODY".
	 */
	public static String compilePackageBodySql(ConnectionProfile connectionProfile, PackageBody p, String sourceLiteral,
			String name, String body, boolean preferObjectName) {

		String statement = null;

		StringBuilder sql = new StringBuilder();
		sql.append("ALTER PACKAGE ");
		// Uses the same generateScript name as the create and drop builders.
		sql.append(p.generateScript(connectionProfile, preferObjectName,
				name, body));
		sql.append(" COMPILE BODY");

		statement = sql.toString();

		return statement;
	}

	/**
	 * Concatenates one grant statement per privilege, in list order, with no separator added. An
	 * empty list gives "".
	 */
	public static String buildCreateSql(ArrayList privList, ConnectionProfile connectionProfile,
			String sourceLiteral, String name, String body, boolean preferObjectName) {

		String string = "";

		for (int i = 0; i < privList.size(); i++) {

			DbRole priv = (DbRole) privList.get(i);

			string = string
					+ RoleSqlWriter.buildGrantSql(connectionProfile,
							priv, 1, sourceLiteral, name, body, preferObjectName);

		}

		return string;
	}

	/**
	 * Concatenates one revoke statement per privilege, in list order. An empty list gives "".
	 */
	public static String buildCreateOrReplaceSql(ArrayList privList, ConnectionProfile connectionProfile,
			String sourceLiteral, String name, String body, boolean preferObjectName) {

		String string = "";

		for (int i = 0; i < privList.size(); i++) {

			DbRole priv = (DbRole) privList.get(i);

			string = string
					+ RoleSqlWriter.buildRevokeSql(connectionProfile,
							priv, 1, sourceLiteral, name, body, preferObjectName);

		}

		return string;
	}
}
