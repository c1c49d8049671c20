/*
 * Builds the SQL text that creates, drops or alters a server role or group from a ServerRole,
 * choosing the dialect by asking the ConnectionProfile which database family it targets. Each
 * public method checks the families in a fixed order and takes the first that matches, then
 * appends statements to one StringBuilder, putting a newline, the delimiter and another newline
 * between them. Member, grantee and privilege statements are delegated to RoleSqlWriter,
 * RoleMembershipSql and RoleGrantSqlWriter. The alter method compares an old and a new ServerRole
 * and writes only the differences. No state is kept between calls.
 */
package app.ui;

import ui.RoleGrantSqlWriter;
import java.util.ArrayList;

/**
 * Every method is static and starts from a new StringBuilder, so calls do not depend on each
 * other.
 */
public final class SecuritySqlBuilder {
	/**
	 * Returns the joined create statements, or an empty string when no branch appends anything.
	 * The multiLine argument is not read here.
	 */
	public static String buildCreateSql(ConnectionProfile connectionProfile, ServerRole selected, String delimiter, String preObjectName, String postObjectName, boolean multiLine) {
		StringBuilder sb = new StringBuilder();
		if(connectionProfile.isDb2Luw()) {
			// DB2 privileges are gathered into a comma list. Each check adds ", " only when the
			// list is already non-empty, so CONNECT and LOAD give "CONNECT, LOAD" with no leading
			// comma.
			StringBuilder sbPrivileges = new StringBuilder();
			// These flags are compared by calling equals on the field, so they must be non-null.
			// Only externalRoutineAuth and quiesceConnectAuth are null-checked below.
			if(selected.bindAddAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("BINDADD");
			}
			if(selected.connectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CONNECT");
			}
			if(selected.createTableAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATETAB");
			}
			if(selected.noFenceAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				// When isDb2LuwVersion returns true the older keyword CREATE_NOT_FENCED is
				// written. Otherwise CREATE_NOT_FENCED_ROUTINE is written.
				if (connectionProfile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
					sbPrivileges.append("CREATE_NOT_FENCED");
				} else {
					sbPrivileges.append("CREATE_NOT_FENCED_ROUTINE");
				}
			}
			if(selected.implicitSchemaAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("IMPLICIT_SCHEMA");
			}
			if(selected.dbAdminAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("DBADM");
			}
			if(selected.loadAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("LOAD");
			}
			if(selected.externalRoutineAuth != null && selected.externalRoutineAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATE_EXTERNAL_ROUTINE");
			}
			if(selected.quiesceConnectAuth != null && selected.quiesceConnectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("QUIESCE_CONNECT");
			}

			// The GRANT is written only if at least one flag is "Y". For group DEV with connect
			// and create-table set the result is "GRANT CONNECT, CREATETAB ON DATABASE TO GROUP
			// DEV". Here the name is not wrapped in preObjectName and postObjectName.
			if (sbPrivileges.length() > 0) {
				sb.append("GRANT " + sbPrivileges.toString() + " ON DATABASE TO GROUP " + selected._name);
			}
			ArrayList vMembers = selected.getMembers();
			if( vMembers != null) {
				for (int i = 0; i < vMembers.size(); i++) {
					DbRole dbRole = (DbRole) vMembers.get(i);
					// The separator goes in only when text already exists, so when no GRANT was
					// written the first member statement starts the output with no leading
					// delimiter.
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					// Each delegate call in this class passes 1 and true with the same delimiter
					// and name wrappers, so nested statements are formatted the same way as this
					// one.
					sb.append(RoleSqlWriter.buildGrantSql(connectionProfile, dbRole, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
		} else if(connectionProfile.isSqlServer()) {
		} else if(connectionProfile.isOracle()) {
			// The Oracle role name goes through wrapName, so it gets the caller's prefix and
			// suffix, for example quotes.
			sb.append("CREATE ROLE " + wrapName(preObjectName, postObjectName, selected._name));
			if(selected.authType != null) {
				if(selected.authType.equals("NONE")) {
					sb.append(" NOT IDENTIFIED");
				} else if(selected.authType.equals("PASSWORD")) {
					sb.append(" IDENTIFIED BY ");
					// A null password, an empty password or one equal to the fixed literal in this
					// check is written as the text '<PASSWORD>'. Any other value is written in
					// double quotes exactly as stored.
					if(selected._password == null || selected._password.length() == 0 || selected._password.equals("AqUa~`!@#^><"))
						sb.append("'<PASSWORD>'");
					else
						sb.append("\"" + selected._password + "\"");
				} else if(selected.authType.equals("GLOBAL")) {
					sb.append(" IDENTIFIED GLOBALLY");
				} else if(selected.authType.equals("EXTERNAL")) {
					sb.append(" IDENTIFIED EXTERNALLY");
				}
			}

			// Grantee statements come before privilege statements, and each is preceded by a
			// separator because the CREATE ROLE text is already present.
			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.grantSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}

			if(selected.getPrivileges() != null) {
				ArrayList vRoleGrants = selected.getPrivileges();
				for (int i = 0; i < vRoleGrants.size(); i++) {
					DbObjectRef2 roleGrant = (DbObjectRef2) vRoleGrants.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					// The privilege writer receives null in its second argument position.
					sb.append(RoleGrantSqlWriter.grantSql(connectionProfile, null, roleGrant, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
		} else if(connectionProfile.isSybaseAse()) {
			// Sybase ASE gets only a single CREATE SERVERROLE statement with the bare name.
			sb.append("CREATE SERVERROLE " + selected._name);
		} else if(connectionProfile.isSybaseAnywhere()) {
			// Sybase Anywhere models the role as a user made into a group, so CONNECT with a
			// password comes first. A real password is passed through SqlValueUtils.doubleChar
			// with the single-quote character before it is wrapped in single quotes.
			sb.append("GRANT CONNECT TO " + selected._name + " IDENTIFIED BY ");
			if(selected._password == null || selected._password.length() == 0 || selected._password.equals("AqUa~`!@#^><"))
				sb.append("'<password>'");
			else
				sb.append("'" + SqlValueUtils.doubleChar(selected._password, '\'') + "'");

			// This separator is unconditional because the CONNECT statement has just been written.
			sb.append("\n" + delimiter + "\n");
			sb.append("GRANT GROUP TO " + selected._name);
			if(selected.dbaAuth != null && selected.dbaAuth.equals("Y")) {
				sb.append("\n" + delimiter + "\n");
				sb.append("GRANT DBA TO " + selected._name);
			}
			if(selected.resourceAuth != null && selected.resourceAuth.equals("Y")) {
				sb.append("\n" + delimiter + "\n");
				sb.append("GRANT RESOURCE TO " + selected._name);
			}
			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.grantSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
		} else if(connectionProfile.isSybaseIq()) {
			// The Sybase IQ path matches the Anywhere path but reads dbaAuthIq and resourceAuthIq
			// instead of dbaAuth and resourceAuth.
			sb.append("GRANT CONNECT TO " + selected._name + " IDENTIFIED BY ");
			if(selected._password == null || selected._password.length() == 0 || selected._password.equals("AqUa~`!@#^><"))
				sb.append("'<password>'");
			else
				sb.append("'" + SqlValueUtils.doubleChar(selected._password, '\'') + "'");

			sb.append("\n" + delimiter + "\n");
			sb.append("GRANT GROUP TO " + selected._name);
			if(selected.dbaAuthIq != null && selected.dbaAuthIq.equals("Y")) {
				sb.append("\n" + delimiter + "\n");
				sb.append("GRANT DBA TO " + selected._name);
			}
			if(selected.resourceAuthIq != null && selected.resourceAuthIq.equals("Y")) {
				sb.append("\n" + delimiter + "\n");
				sb.append("GRANT RESOURCE TO " + selected._name);
			}
			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.grantSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
		} else if(connectionProfile.isPostgres()) {
			// The PostgreSQL name is wrapped inline, which gives the same result as wrapName.
			sb.append("CREATE GROUP ");
			sb.append(preObjectName);
			sb.append(selected._name);
			sb.append(postObjectName);
			// SYSID is added only for a non-empty defaultValue1. Name staff with double-quote
			// wrappers and value 100 gives CREATE GROUP "staff" WITH SYSID 100 followed by a
			// trailing space.
			if (selected.defaultValue1 != null && selected.defaultValue1.length() > 0) {
				sb.append(" WITH ");
				sb.append("SYSID ");
				sb.append(selected.defaultValue1);
				sb.append(" ");
			}

			// Member grants are written before grantee statements. Each one is separated from the
			// CREATE GROUP text already in the builder.
			ArrayList vMembers = selected.getMembers();
			if( vMembers != null) {
				for (int i = 0; i < vMembers.size(); i++) {
					DbRole dbRole = (DbRole) vMembers.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleSqlWriter.buildGrantSql(connectionProfile, dbRole, 1, delimiter, preObjectName, postObjectName, true));
				}
			}

			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.grantSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the joined statements that undo a role. Dependent grants and members are removed
	 * before the privileges or the role itself. The multiLine and cascade arguments are not read.
	 */
	public static String buildDropSql(ConnectionProfile connectionProfile, ServerRole selected, String delimiter, String preObjectName, String postObjectName, boolean multiLine, boolean cascade) {
		StringBuilder sb = new StringBuilder();
		if(connectionProfile.isDb2Luw()) {
			StringBuilder sbPrivileges = new StringBuilder();

			// On DB2, member revokes come first, so they appear before the REVOKE of database
			// privileges.
			ArrayList vMembers = selected.getMembers();
			if( vMembers != null) {
				for (int i = 0; i < vMembers.size(); i++) {
					DbRole dbRole = (DbRole) vMembers.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleSqlWriter.buildRevokeSql(connectionProfile, dbRole, 1, delimiter, preObjectName, postObjectName, true));
				}
			}

			// The privileges are listed in a different order than in buildCreateSql, starting with
			// DBADM. The same non-null rules apply to the flags.
			if(selected.dbAdminAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("DBADM");
			}
			if(selected.bindAddAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("BINDADD");
			}
			if(selected.createTableAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATETAB");
			}
			if(selected.noFenceAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				if (connectionProfile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
					sbPrivileges.append("CREATE_NOT_FENCED");
				} else {
					sbPrivileges.append("CREATE_NOT_FENCED_ROUTINE");
				}
			}
			if(selected.implicitSchemaAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("IMPLICIT_SCHEMA");
			}
			if(selected.loadAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("LOAD");
			}
			if(selected.connectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CONNECT");
			}
			if(selected.externalRoutineAuth != null && selected.externalRoutineAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATE_EXTERNAL_ROUTINE");
			}
			if(selected.quiesceConnectAuth != null && selected.quiesceConnectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("QUIESCE_CONNECT");
			}
			// A separator is added whenever member revokes were written, before checking whether
			// any privilege will be revoked.
			if (sb.length() > 0)
				sb.append("\n" + delimiter + "\n");
			if (sbPrivileges.length() > 0) {
				sb.append("REVOKE " + sbPrivileges.toString() + " ON DATABASE FROM GROUP ");
				sb.append(selected._name);
			}
		} else if(connectionProfile.isSqlServer()) {
		} else if(connectionProfile.isOracle()) {
			// Oracle needs only a single DROP ROLE statement on the wrapped name.
			sb.append("DROP ROLE " + wrapName(preObjectName, postObjectName, selected._name));
		} else if(connectionProfile.isSybaseAse()) {
		} else if(connectionProfile.isSybaseAnywhere()) {
			// Sybase Anywhere revokes in reverse: grantees first, then RESOURCE, then DBA, and
			// CONNECT last. Here resourceAuth and dbaAuth are dereferenced without a null check,
			// so they must be set.
			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.revokeSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
			if(selected.resourceAuth.equals("Y")) {
				if(sb.length() > 0)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE RESOURCE FROM " + selected._name);
			}
			if(selected.dbaAuth.equals("Y")) {
				if(sb.length() > 0)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE DBA FROM " + selected._name);
			}
			// REVOKE CONNECT is always written as the last statement of this branch.
			if(sb.length() > 0)
				sb.append("\n" + delimiter + "\n");
			sb.append("REVOKE CONNECT FROM " + selected._name);
		} else if(connectionProfile.isSybaseIq()) {
			// The IQ drop follows the Anywhere order using the Iq flags, which likewise must be
			// non-null.
			if(selected.getGrantees() != null) {
				ArrayList vGrantees = selected.getGrantees();
				for (int i = 0; i < vGrantees.size(); i++) {
					FormField grantee = (FormField) vGrantees.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleMembershipSql.revokeSql(connectionProfile, grantee, 1, delimiter, preObjectName, postObjectName, true));
				}
			}
			if(selected.resourceAuthIq.equals("Y")) {
				if(sb.length() > 0)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE RESOURCE FROM " + selected._name);
			}
			if(selected.dbaAuthIq.equals("Y")) {
				if(sb.length() > 0)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE DBA FROM " + selected._name);
			}
			if(sb.length() > 0)
				sb.append("\n" + delimiter + "\n");
			sb.append("REVOKE CONNECT FROM " + selected._name);
		} else if(connectionProfile.isPostgres()) {

			// PostgreSQL members are revoked before DROP GROUP. The separator before DROP GROUP
			// appears only if some member statement was written.
			ArrayList vMembers = selected.getMembers();
			if( vMembers != null) {
				for (int i = 0; i < vMembers.size(); i++) {
					DbRole dbRole = (DbRole) vMembers.get(i);
					if (sb.length() > 0)
						sb.append("\n" + delimiter + "\n");
					sb.append(RoleSqlWriter.buildRevokeSql(connectionProfile, dbRole, 1, delimiter, preObjectName, postObjectName, true));
				}
			}

			if(sb.length() > 0)
				sb.append("\n" + delimiter + "\n");

			sb.append("DROP GROUP ");
			sb.append(preObjectName);
			sb.append(selected._name);
			sb.append(postObjectName);
		}

		return sb.toString();
	}

	/**
	 * Writes only the changes from old to selected. A null old yields an empty string before any
	 * dialect check.
	 */
	public static String buildAlterSql(ConnectionProfile connectionProfile, ServerRole old, ServerRole selected, String delimiter, String preObjectName, String postObjectName, boolean multiLine) {
		if(old == null) return "";
		StringBuilder sb = new StringBuilder();
		if(connectionProfile.isDb2Luw()) {
			StringBuilder sbPrivileges = new StringBuilder();

			// The grant pass picks each flag that is "Y" now but was not "Y" before. The revoke
			// pass below picks the reverse case.
			if(selected.dbAdminAuth.equals("Y") && !old.dbAdminAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("DBADM");
			}
			if(selected.bindAddAuth.equals("Y") && !old.bindAddAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("BINDADD");
			}
			if(selected.createTableAuth.equals("Y") && !old.createTableAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATETAB");
			}
			if(selected.noFenceAuth.equals("Y") && !old.noFenceAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				if (connectionProfile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
					sbPrivileges.append("CREATE_NOT_FENCED");
				} else {
					sbPrivileges.append("CREATE_NOT_FENCED_ROUTINE");
				}
			}
			if(selected.implicitSchemaAuth.equals("Y") && !old.implicitSchemaAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("IMPLICIT_SCHEMA");
			}
			if(selected.loadAuth.equals("Y") && !old.loadAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("LOAD");
			}
			if(selected.connectAuth.equals("Y") && !old.connectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CONNECT");
			}
			// For these two optional flags a null new value counts as not "Y". A null old value
			// matches neither pass: old null and new "Y" produces no grant.
			if("Y".equals(selected.externalRoutineAuth) && old.externalRoutineAuth != null && !old.externalRoutineAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("CREATE_EXTERNAL_ROUTINE");
			}
			if("Y".equals(selected.quiesceConnectAuth) && old.quiesceConnectAuth != null && !old.quiesceConnectAuth.equals("Y")) {
				if (sbPrivileges.length() > 0) sbPrivileges.append(", ");
				sbPrivileges.append("QUIESCE_CONNECT");
			}

			// When a GRANT is written it is always followed by a separator, even when no REVOKE
			// follows.
			if (sbPrivileges.length() > 0) {
				sb.append("GRANT " + sbPrivileges.toString() + " ON DATABASE TO GROUP ");
				sb.append(selected._name);
				sb.append("\n" + delimiter + "\n");
			}

			// This list is built the same way as the grant list and is written as one REVOKE ...
			// FROM GROUP statement.
			StringBuilder sbRevokedPrivileges = new StringBuilder();

			if(!selected.dbAdminAuth.equals("Y") && old.dbAdminAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("DBADM");
			}
			if(!selected.bindAddAuth.equals("Y") && old.bindAddAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("BINDADD");
			}
			if(!selected.createTableAuth.equals("Y") && old.createTableAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("CREATETAB");
			}
			if(!selected.noFenceAuth.equals("Y") && old.noFenceAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				if (connectionProfile.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
					sbRevokedPrivileges.append("CREATE_NOT_FENCED");
				} else {
					sbRevokedPrivileges.append("CREATE_NOT_FENCED_ROUTINE");
				}
			}
			if(!selected.implicitSchemaAuth.equals("Y") && old.implicitSchemaAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("IMPLICIT_SCHEMA");
			}
			if(!selected.loadAuth.equals("Y") && old.loadAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("LOAD");
			}
			if(!selected.connectAuth.equals("Y") && old.connectAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("CONNECT");
			}
			if(!"Y".equals(selected.externalRoutineAuth) && old.externalRoutineAuth != null && old.externalRoutineAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("CREATE_EXTERNAL_ROUTINE");
			}
			if(!"Y".equals(selected.quiesceConnectAuth) && old.quiesceConnectAuth != null && old.quiesceConnectAuth.equals("Y")) {
				if (sbRevokedPrivileges.length() > 0)
					sbRevokedPrivileges.append(", ");
				sbRevokedPrivileges.append("QUIESCE_CONNECT");
			}
			if (sbRevokedPrivileges.length() > 0) {
				sb.append("REVOKE " + sbRevokedPrivileges.toString() + " ON DATABASE FROM GROUP ");
				sb.append(selected._name);
			}
		} else if(connectionProfile.isSqlServer()) {
		} else if(connectionProfile.isOracle()) {
			// An ALTER is needed when the authentication type changed, or when it stays PASSWORD
			// and the password changed. old.authType and selected.authType must be non-null.
			boolean needAlter = false;
			String delimiter2 = "\n\t";
			if(!old.authType.equals(selected.authType))
				needAlter = true;
			else if(selected.authType.equals("PASSWORD") && !selected._password.equals(old._password)) {
				needAlter = true;
			}
			if(needAlter) {
				// After the name a single clause is written, chosen by the new authentication
				// type.
				sb.append("ALTER ROLE " + wrapName(preObjectName, postObjectName, selected._name) + " ");
				if(!old.authType.equals(selected.authType)) {
					if(selected.authType.equals("NONE")) {
						sb.append("NOT IDENTIFIED");
					} else if(selected.authType.equals("PASSWORD")) {
						sb.append("IDENTIFIED BY ");
						// Unlike the create path, only a null or empty password becomes
						// '<PASSWORD>' here.
						if(selected._password == null || selected._password.length() == 0)
							sb.append("'<PASSWORD>'");
						else
							sb.append("\"" + selected._password + "\"");
					} else if(selected.authType.equals("GLOBAL")) {
						sb.append("IDENTIFIED GLOBALLY");
					} else if(selected.authType.equals("EXTERNAL")) {
						sb.append("IDENTIFIED EXTERNALLY");
					}
				} else if(selected.authType.equals("PASSWORD")) {
					sb.append("IDENTIFIED BY ");
					if(selected._password == null || selected._password.length() == 0)
						sb.append("'<PASSWORD>'");
					else
						sb.append("\"" + selected._password + "\"");
				}
			}
		} else if(connectionProfile.isSybaseAse()) {
		} else if(connectionProfile.isSybaseAnywhere()) {
			// bChanged records whether any statement has been written, so that each later
			// statement knows whether to add a separator first.
			boolean bChanged = false;
			if(selected.dbaAuth != null && selected.dbaAuth.equals("Y")) {
				// A grant is written only when the old flag is null or exactly "N". Old "N" with
				// new "Y" gives GRANT DBA TO <old name>, while an old empty string gives nothing.
				if(old.dbaAuth == null || old.dbaAuth.equals("N")) {
					sb.append("GRANT DBA TO " + old._name);
					bChanged = true;
				}
			} else if(old.dbaAuth != null && old.dbaAuth.equals("Y")) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE DBA FROM " + old._name);
				bChanged = true;
			}
			if(selected.resourceAuth != null && selected.resourceAuth.equals("Y")) {
				if(old.resourceAuth == null || old.resourceAuth.equals("N")) {
					if(bChanged)
						sb.append("\n" + delimiter + "\n");
					sb.append("GRANT RESOURCE TO " + old._name);
					bChanged = true;
				}
			} else if(old.resourceAuth != null && old.resourceAuth.equals("Y")) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE RESOURCE FROM " + old._name);
				bChanged = true;
			}

			// A changed password is applied by issuing GRANT CONNECT again with the new value.
			// old._password must be non-null, and the CONNECT statement uses the new name while
			// the DBA and RESOURCE statements use the old one.
			if(!old._password.equals(selected._password)) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("GRANT CONNECT TO " + selected._name + " IDENTIFIED BY ");
				sb.append("'" + SqlValueUtils.doubleChar(selected._password, '\'') + "'");
				bChanged = true;
			}
		} else if(connectionProfile.isSybaseIq()) {
			// The IQ alter matches the Anywhere alter but compares dbaAuthIq and resourceAuthIq.
			boolean bChanged = false;
			if(selected.dbaAuthIq != null && selected.dbaAuthIq.equals("Y")) {
				if(old.dbaAuthIq == null || old.dbaAuthIq.equals("N")) {
					sb.append("GRANT DBA TO " + old._name);
					bChanged = true;
				}
			} else if(old.dbaAuthIq != null && old.dbaAuthIq.equals("Y")) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE DBA FROM " + old._name);
				bChanged = true;
			}
			if(selected.resourceAuthIq != null && selected.resourceAuthIq.equals("Y")) {
				if(old.resourceAuthIq == null || old.resourceAuthIq.equals("N")) {
					if(bChanged)
						sb.append("\n" + delimiter + "\n");
					sb.append("GRANT RESOURCE TO " + old._name);
					bChanged = true;
				}
			} else if(old.resourceAuthIq != null && old.resourceAuthIq.equals("Y")) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("REVOKE RESOURCE FROM " + old._name);
				bChanged = true;
			}

			// As in the Anywhere branch, a password difference re-issues GRANT CONNECT and
			// requires a non-null old._password.
			if(!old._password.equals(selected._password)) {
				if(bChanged)
					sb.append("\n" + delimiter + "\n");
				sb.append("GRANT CONNECT TO " + selected._name + " IDENTIFIED BY ");
				sb.append("'" + SqlValueUtils.doubleChar(selected._password, '\'') + "'");
				bChanged = true;
			}
		}

		return sb.toString();
	}

	/**
	 * Concatenates prefix, name and suffix, so "[", "r1" and "]" give "[r1]". A null String
	 * argument is appended by StringBuilder as the text "null".
	 */
	private static String wrapName(String preObjectName, String postObjectName, String name) {
		StringBuilder sb = new StringBuilder();
		sb.append(preObjectName);
		sb.append(name);
		sb.append(postObjectName);
		return sb.toString();
	}
}
