/*
 * Adds no fields or methods: every argument goes unchanged to IfxRoleDialog, so the form, its
 * loading and its scripts all come from there.
 */
package app.ui;

import java.awt.Frame;
import java.sql.Connection;

/**
 * SQL Server database role: a name and its user members. RoleSqlBuilder and
 * PermissionScriptBuilder write CREATE ROLE/sp_addrole and sp_addrolemember for SQL Server, so
 * the form and its scripts are those of IfxRoleDialog.
 */
public class SqlServerRoleDialog extends IfxRoleDialog
{
	public SqlServerRoleDialog(Frame frame, ConnectionProfile profile, Connection conn, String database, RoleItem role, int mode)
	{
		super(frame, profile, conn, database, role, mode);
	}
}
