/*
 * Adds no fields or methods: every argument goes unchanged to SybaseUserDialog, so everything this
 * dialog shows and runs comes from there.
 */
package app.ui;

import java.awt.Frame;
import java.sql.Connection;

/**
 * SQL Server database user: a name, the login it maps to and its role, as the Sybase ASE user
 * dialog shows them. UserScriptBuilder2 writes sp_adduser/sp_dropuser for SQL Server, so the
 * form and its scripts are shared.
 */
public class SqlServerUserDialog extends SybaseUserDialog
{
	public SqlServerUserDialog(Frame parent, ConnectionProfile profile, Connection conn, String database, UserObject user, int mode)
	{
		super(parent, profile, conn, database, user, mode);
	}
}
