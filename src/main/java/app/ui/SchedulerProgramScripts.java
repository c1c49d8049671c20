/*
 * Builds PL/SQL blocks for Oracle's DBMS_SCHEDULER: one create_program call, one
 * define_program_argument call per parameter, and an enable call when needed. Nothing is produced
 * unless the profile passes isOracleVersion(4, VERSION_10_0_D) and the row has a non-empty name
 * and owner name. RoutineInfo fields carry the scheduler values: ownerName holds the action,
 * position the argument count, dataTypeName the comment and direction the enabled flag.
 */
package app.ui;

import java.util.ArrayList;

public final class SchedulerProgramScripts
{
	/** Get the DDL for creating a dbms_scheduler.CREATE_PROGRAM object
	 *  on the Oracle database server */
	public static String buildProgramScript(ConnectionProfile context, RoutineInfo row, String dialectTerminator, String createCommandTerminator, String insertCommandTerminator, boolean triggerTablesExist)
	{
		StringBuilder sql = new StringBuilder();
		if(context.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D)) {
			if(row._name == null || row._name.length() <= 0 || row.ownerName == null || row.ownerName.length() <= 0) return(sql.toString());
			sql.append("BEGIN\n");
			sql.append("sys.dbms_scheduler.create_program\n");
			sql.append("(\n");
			sql.append("program_name=>'"+row.schema+"."+SqlValueUtils.doubleChar(row._name, '\'')+"',\n");
			sql.append("program_action=>'"+SqlValueUtils.doubleChar(row.ownerName, '\'')+"',\n");
			sql.append("program_type=>'"+row._type+"',\n");
			sql.append("number_of_arguments=>"+row.position+",\n");
			sql.append("comments=>'"+SqlValueUtils.doubleChar(row.dataTypeName, '\'')+"',\n");
			if(row.position>0) sql.append("enabled=>FALSE"); // always disable if arguments are defined
			else sql.append("enabled=>"+row.direction);
			sql.append("\n);\n");
			sql.append("END;\n");
			// The argument blocks are appended after the create block, so the program exists
			// before its arguments are defined.
			sql.append(buildArgumentScript(context, row, dialectTerminator, createCommandTerminator, insertCommandTerminator, triggerTablesExist));
			if(row.position>0 && row.direction!=null && row.direction.equalsIgnoreCase("TRUE")) { // if arguments are defined and direction=true then enable program
				// The enable block comes after the arguments. For example, position 2 and
				// direction "TRUE" with two parameters give create_program with enabled=>FALSE,
				// then two argument blocks, then DBMS_SCHEDULER.ENABLE. Direction "FALSE" stops
				// after the arguments.
				sql.append(dialectTerminator+"\n");
				sql.append("BEGIN\n");
				sql.append("DBMS_SCHEDULER.ENABLE\n");
				sql.append("(\n");
				sql.append("name=>'"+row.schema+"."+SqlValueUtils.doubleChar(row._name, '\'')+"'\n");
				sql.append(");\n");
				sql.append("END;\n");
			}
		}
		return(sql.toString());
	}

	/** Get the DDL for creating a dbms_scheduler.DEFINE_PROGRAM_ARGUMENT object
	 *  on the Oracle database server */
	public static String buildArgumentScript(ConnectionProfile context, RoutineInfo row, String dialectTerminator, String createCommandTerminator, String insertCommandTerminator, boolean triggerTablesExist)
	{
		StringBuilder sql = new StringBuilder();
		if(context.isOracleVersion(4, ConnectionProfile.VERSION_10_0_D)) {
			if(row._name == null || row._name.length() <= 0 || row.ownerName == null || row.ownerName.length() <= 0) return(sql.toString());
			ArrayList parameters = row.parameters;
			if(parameters!=null){
				for(ParamInfo argument : (ArrayList<ParamInfo>)parameters){
					if(argument != null){
						// Each block starts with the terminator, which separates it from the END;
						// before it, including the END; of the create block. Null entries are
						// skipped.
						sql.append(dialectTerminator+"\n");
						sql.append("BEGIN\n");
						sql.append("sys.dbms_scheduler.define_program_argument\n");
						sql.append("(\n");
						sql.append("program_name=>'"+row.schema+"."+SqlValueUtils.doubleChar(row._name, '\'')+"',\n");
						sql.append("argument_name=>'"+SqlValueUtils.doubleChar(argument._name,'\'')+"',\n");
						// Position, type, default value and out flag come from maxLength,
						// defaultValue, collation and unique. Position and out flag are written
						// unquoted.
						sql.append("argument_position=>"+argument.maxLength+",\n");
						sql.append("argument_type=>'"+argument.defaultValue+"',\n");
						sql.append("default_value=>'"+SqlValueUtils.doubleChar(argument.collation,'\'')+"',\n");
						sql.append("out_argument=>"+argument.unique);
						sql.append("\n);\n");
						sql.append("END;\n");
					}
				}
			}
		}
		return(sql.toString());
	}
}
