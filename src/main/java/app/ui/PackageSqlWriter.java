package app.ui;

import java.util.ArrayList;

public final class PackageSqlWriter {

	public static String createPackage(ConnectionProfile connectionProfile,
			DbPackage dbPackage, String string, String schemaName,
			String dummy, boolean useLongNames) {

		StringBuilder script = new StringBuilder();
		script.append("CREATE ");
		script.append(dbPackage.ownerName);
		String[] tokens = SqlStatementUtil.buildObjectSql(
				0, new String[] { "PACKAGE" }, script
						.toString());
		if (tokens.length == 4) {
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
		script.append("CREATE OR REPLACE ");
		script.append(dbPackage.ownerName);
		String[] tokens = SqlStatementUtil.buildObjectSql(
				2, new String[] { "PACKAGE" }, script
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
		script.append("DROP PACKAGE ");
		script.append(dbPackage.getDdl(connectionProfile, useLongNames, schemaName, dummy));

		return script.toString();
	}

	public static String compilePackage(ConnectionProfile connectionProfile,
			DbPackage dbPackage, String string, String owner, String dummy,
			boolean useLongNames) {

		StringBuilder compileStatement = new StringBuilder();
		if (connectionProfile.isOracle()) {
			compileStatement.append("ALTER PACKAGE ");
			compileStatement.append(dbPackage.getDdl(connectionProfile, useLongNames, owner,
					dummy));
			compileStatement.append(" COMPILE PACKAGE");
		}
		return compileStatement.toString();
	}

	public static String buildCreateScripts(ArrayList objectPrivileges, ConnectionProfile connectionProfile, String qualification, String schemaName, String owner, boolean force)
	{
		String script = "";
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
			script = script + RoleSqlWriter.buildRevokeSql(connectionProfile, priv, 1, qualification, schemaName, owner, force);
		}

		return script;}
}
