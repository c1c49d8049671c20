/*
 * Produces SQL Server script text for a backup device. It offers fill-in templates for full,
 * filegroup and transaction log backups that name the device, plus sp_addumpdevice and
 * sp_dropdevice calls to add, drop or recreate it. Each method returns an empty string for a
 * profile that is not SQL Server.
 */
package app.ui;

public  final class ScriptTextBuilder
{
	/**
	 * Template lines are joined with the caller's eol, while the heading line always ends in a
	 * fixed carriage return.
	 */
	public static 	String  backupDatabaseScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("/* Complete Backup */\r");

			// Angle-bracket placeholders and [ ,...n ] markers are left for the user to fill in
			// before running.
			bldr.append("BACKUP DATABASE <database_name>");

			// The device name goes in as-is, without quoting or escaping.
			bldr.append(eol+"TO "+d._name+" [ ,...n ]");

			bldr.append(eol+"[ WITH");

			bldr.append(eol+"    BLOCKSIZE = <blocksize>");

			bldr.append(eol+"  , DESCRIPTION = '<text>'");

			bldr.append(eol+"  , DIFFERENTIAL");

			bldr.append(eol+"  , EXPIREDATE = <date> | RETAINDAYS = <days>");

			bldr.append(eol+"  , PASSWORD = <password>");

			bldr.append(eol+"  , FORMAT | NOFORMAT");

			bldr.append(eol+"  , INIT | NOINIT");

			bldr.append(eol+"  , MEDIADESCRIPTION = '<text>'");

			bldr.append(eol+"  , MEDIANAME = <media_name>");

			bldr.append(eol+"  , MEDIAPASSWORD = <mediapassword>");

			bldr.append(eol+"  , NAME = <backup_set_name>");

			bldr.append(eol+"  , { NOSKIP | SKIP }");

			bldr.append(eol+"  , { NOREWIND | REWIND }");

			bldr.append(eol+"  , { NOUNLOAD | UNLOAD }");

			bldr.append(eol+"  , RESTART");

			bldr.append(eol+"  , STATS = <percentage>");

			bldr.append(eol+"]");
		}

		return(bldr.toString());
	}

	/**
	 * Same option list as the full backup, with an extra file or filegroup placeholder line before
	 * TO.
	 */
	public static 	String  backupFilegroupsScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("/* Backup Filegroups */\r");

			bldr.append("BACKUP DATABASE <database_name>");

			bldr.append(eol+"    < file_or_filegroup > [ ,...n ]");

			bldr.append(eol+"TO "+d._name+" [ ,...n ]");

			bldr.append(eol+"[ WITH");

			bldr.append(eol+"    BLOCKSIZE = <blocksize>");

			bldr.append(eol+"  , DESCRIPTION = '<text>'");

			bldr.append(eol+"  , DIFFERENTIAL");

			bldr.append(eol+"  , EXPIREDATE = <date> | RETAINDAYS = <days>");

			bldr.append(eol+"  , PASSWORD = <password>");

			bldr.append(eol+"  , FORMAT | NOFORMAT");

			bldr.append(eol+"  , INIT | NOINIT");

			bldr.append(eol+"  , MEDIADESCRIPTION = '<text>'");

			bldr.append(eol+"  , MEDIANAME = <media_name>");

			bldr.append(eol+"  , MEDIAPASSWORD = <mediapassword>");

			bldr.append(eol+"  , NAME = <backup_set_name>");

			bldr.append(eol+"  , { NOSKIP | SKIP }");

			bldr.append(eol+"  , { NOREWIND | REWIND }");

			bldr.append(eol+"  , { NOUNLOAD | UNLOAD }");

			bldr.append(eol+"  , RESTART");

			bldr.append(eol+"  , STATS = <percentage>");

			bldr.append(eol+"]");
		}

		return(bldr.toString());
	}

	/**
	 * The log template leaves out DIFFERENTIAL and adds NO_TRUNCATE and NORECOVERY or STANDBY, in
	 * its own option order.
	 */
	public static 	String  backupLogScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("/* Backup Transaction Logs */\r");

			bldr.append("BACKUP LOG <database_name> | @database_name_var }");

			bldr.append(eol+"TO "+d._name+" [ ,...n ]");

			bldr.append(eol+"[ WITH");

			bldr.append(eol+"    BLOCKSIZE = <blocksize>");

			bldr.append(eol+"  , DESCRIPTION = <'text'>");

			bldr.append(eol+"  , EXPIREDATE = <date> | RETAINDAYS = <days>");

			bldr.append(eol+"  , PASSWORD = <password>");

			bldr.append(eol+"  , FORMAT | NOFORMAT");

			bldr.append(eol+"  , { INIT | NOINIT }");

			bldr.append(eol+"  , MEDIADESCRIPTION = <'text'>");

			bldr.append(eol+"  , MEDIANAME = <media_name>");

			bldr.append(eol+"  , MEDIAPASSWORD = <mediapassword>");

			bldr.append(eol+"  , NAME = <backup_set_name>");

			bldr.append(eol+"  , NO_TRUNCATE");

			bldr.append(eol+"  , { NORECOVERY | STANDBY = <undo_file_name>");

			bldr.append(eol+"  , { NOREWIND | REWIND }");

			bldr.append(eol+"  , { NOSKIP | SKIP }");

			bldr.append(eol+"  , { NOUNLOAD | UNLOAD }");

			bldr.append(eol+"  , RESTART");

			bldr.append(eol+"  , STATS = <percentage>");

			bldr.append(eol+"]");
		}

		return(bldr.toString());
	}

	/**
	 * Emits one sp_addumpdevice call whose lines are split by \n, not eol; the device's
	 * description supplies the physical name.
	 */
	public static 	String  addDumpDeviceScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("sp_addumpdevice @devtype = N'"+d.getTypeString()+"'");

			// Both literals pass through doubleChar with the single-quote character before being
			// wrapped in N'...'.
			bldr.append("\n , @logicalname = N'"+SqlValueUtils.doubleChar(d._name,'\'')+"'");

			bldr.append("\n , @physicalname = N'"+SqlValueUtils.doubleChar(d.description,'\'')+"'");
		}

		return(bldr.toString());
	}

	/**
	 * Only the logical name is needed to drop a device.
	 */
	public static 	String  dropDeviceScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight, boolean safe)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("sp_dropdevice @logicalname = N'"+SqlValueUtils.doubleChar(d._name,'\'')+"'");
		}

		return(bldr.toString());
	}

	/**
	 * Puts the drop and add calls in one script with a GO line between them, so a batch-splitting
	 * client runs them as two batches, drop first.
	 */
	public static 	String  recreateDeviceScript(ConnectionProfile p, BackupDevice d, String eol,String profileId, String connectionOid, boolean highlight)
	{
		StringBuilder bldr=new StringBuilder();

		if(p.isSqlServer())
		{
			bldr.append("sp_dropdevice @logicalname = N'"+SqlValueUtils.doubleChar(d._name,'\'')+"'");

			bldr.append("\nGO\n");

			bldr.append("sp_addumpdevice @devtype = N'"+d.getTypeString()+"'");

			bldr.append("\n , @logicalname = N'"+SqlValueUtils.doubleChar(d._name,'\'')+"'");

			bldr.append("\n , @physicalname = N'"+SqlValueUtils.doubleChar(d.description,'\'')+"'");
		}

		return(bldr.toString());
	}
}
