/*
 * Builds SQL text and small test scripts for stored routines, choosing the SQL dialect through the
 * ConnectionProfile predicates (isPostgres, isOracle, isDb2Luw and so on). Each builder reads
 * fields of a StoredProcedure and its ParamInfo list, and assembles a fresh StringBuilder or
 * String per call. There are no fields, so calls share no state and can come in any order. The
 * create, replace and alter builders pass their text through SqlStatementUtil.buildObjectSql; when
 * it returns four parts, the statement head is rebuilt around the qualified name. The call,
 * execute and test builders can fill literal values from a map keyed by parameter name, where
 * "(null)" stands for SQL NULL; buildExecuteScript and buildTestScript hand some dialects on to
 * buildCallScript.
 */
package app.ui;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static builders and no instance or static fields, so callers never construct it and
 * nothing here carries over between calls.
 */
public final class RoutineScripter {

	/**
	 * Delegates with forTrigger set to false, so the sp_procxmode lines that buildCreateRoutine
	 * appends for isSybaseAse connections never come from this entry point.
	 */
	public static String createRoutineScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit) {
		return buildCreateRoutine(con, obj, delimiter, false, leading, trailing, qualInit);
	}



	/**
	 * Produces CREATE text in three stages: a dialect branch sets def or writes clauses straight
	 * into sb, def is appended when non-null, and the result goes through buildObjectSql in mode
	 * 0. A connection matched by no branch keeps def as the data access clause. When forTrigger is
	 * true on an isSybaseAse connection, delimiter-separated sp_procxmode calls follow.
	 */
	public static String buildCreateRoutine(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, boolean forTrigger, String leading, String trailing, boolean qualInit) {

		StringBuilder sb = new StringBuilder();
		// def starts as the data access clause; on dialects with no branch below, and on the
		// isDb2Luw branch when this text is non-empty, it is the text handed to the parser
		// unchanged.
		String def = obj.getDataAccessClause();
		
		if (con.isPostgres()) {
			ParamInfo column = obj.returnParameter;
			String params = null;

			// When the version check passes, params holds the full declarations from
			// getParameterDeclarations; otherwise it holds only getArgumentList. Both are appended
			// straight after the bare _name, with no schema and no leading or trailing wrapping.
			if (con.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				params = obj.getParameterDeclarations(con);
			}
			else {
				params = obj.getArgumentList(con);
			}
			
			column = obj.returnParameter;
			// Without a return parameter there is no RETURNS clause, and the original def goes
			// inside single quotes as the body. For example, name f, params "(int)" and def
			// "select 1" give "CREATE FUNCTION f(int) AS\n'select 1'".
			if (column == null) {
				def = 
					"CREATE FUNCTION " + obj._name + 
					params + " AS\n'"+ def + "'";
			}
			else {
				String modifier = " RETURNS ";
				// When securityDefiner is set, SETOF comes before the return type, which is read
				// from column.defaultValue; for instance, a type text of "int" becomes " RETURNS
				// SETOF int".
				if (obj.securityDefiner) {
					modifier += "SETOF ";
				}
				def = 
					"CREATE FUNCTION " + obj._name + 
					params + modifier + column.defaultValue + 
					" AS\n'"+ def + "'";
			}
			
			// The LANGUAGE value is always quoted. Volatility code "i" adds IMMUTABLE and "s" adds
			// STABLE; null or any other code adds neither. The parallelSafe and runsAsDefiner
			// flags then add STRICT and SECURITY DEFINER independently, in that fixed order.
			def += "\nLANGUAGE '" + obj._language + "'";
			if (obj.volatility != null && obj.volatility.equals("i")) {
				def += " IMMUTABLE";
			}
			else if (obj.volatility != null && obj.volatility.equals("s")) {
				def += " STABLE";
			}
			if (obj.parallelSafe) {
				def += " STRICT";
			}
			if (obj.runsAsDefiner) {
				def += " SECURITY DEFINER";
			}
			
			// The whole assembled statement, header and body alike, passes through doubleChar with
			// a backslash before any formatting, so the formatter sees the converted text.
			def = SqlValueUtils.doubleChar(def, '\\');
			
			// formattingEnabled is a static flag read on each call, so switching it changes the
			// output of the next call without any reset here.
			if (SqlScriptFormatter.formattingEnabled) {
				def = SqlFormatter2.formatSql(def);
			}
		}
		else if (con.isDb2Luw()){
			// Only an empty or null data access clause causes the statement to be generated from
			// fields. In that case containsSql, deterministic, nullCall, fenced, parameterStyle,
			// programType and dbInfo are compared with equals without a null check, so each must
			// be non-null or a NullPointerException ends the call.
			if (def == null || def.length() == 0) {
				def = "CREATE PROCEDURE " + obj.getQualifiedName(con, qualInit, leading, trailing);
				def += obj.getParameterDeclarations(con);
				def += "\n";
				// SPECIFIC is written as the raw _schema and _name joined by a dot, not as the
				// wrapped qualified name used in the header.
				def += "\tSPECIFIC "+obj._schema+"."+obj._name+"\n";
				if (obj.maxResultSets != null && obj.maxResultSets.length() > 0) {
					def += "\tDYNAMIC RESULT SETS "+obj.maxResultSets+"\n";
				}
				// One-letter catalogue codes map to clauses: C, M, N and R give CONTAINS SQL,
				// MODIFIES SQL DATA, NO SQL and READS SQL DATA. Any other code leaves the clause
				// out.
				if (obj.containsSql.equals("C")) {
					def += "\tCONTAINS SQL\n";
				}
				else if (obj.containsSql.equals("M")) {
					def += "\tMODIFIES SQL DATA\n";
				}
				else if (obj.containsSql.equals("N")) {
					def += "\tNO SQL\n";
				}
				else if (obj.containsSql.equals("R")) {
					def += "\tREADS SQL DATA\n";
				}
				// deterministic and fenced read Y or N, and nullCall adds a clause only for Y; for
				// all three, other values add nothing.
				if (obj.deterministic.equals("Y")) {
					def += "\tDETERMINISTIC\n";
				}
				else if (obj.deterministic.equals("N")) {
					def += "\tNOT DETERMINISTIC\n";
				}
				if (obj.nullCall.equals("Y")) {
					def += "\tCALLED ON NULL INPUT\n";
				}
				// LANGUAGE and EXTERNAL NAME are written every time, whatever their values; the
				// implementation text is placed between single quotes as stored.
				def += "\tLANGUAGE "+obj.language+"\n";
				def += "\tEXTERNAL NAME '"+obj.implementation+"'\n";
				if (obj.fenced.equals("Y")) {
					def += "\tFENCED\n";
				}
				else if (obj.fenced.equals("N")) {
					def += "\tNOT FENCED\n";
				}
				// Stored abbreviations are spelled out: for example, "DB2GENRL" becomes PARAMETER
				// STYLE DB2GENERAL and "GNLRNULL" becomes PARAMETER STYLE GENERAL WITH NULLS.
				// Values outside the six listed add no clause.
				if (obj.parameterStyle.equals("DB2GENRL")) {
					def += "\tPARAMETER STYLE DB2GENERAL\n";
				}
				else if (obj.parameterStyle.equals("DB2SQL")) {
					def += "\tPARAMETER STYLE DB2SQL\n";
				}
				else if (obj.parameterStyle.equals("GENERAL")) {
					def += "\tPARAMETER STYLE GENERAL\n";
				}
				else if (obj.parameterStyle.equals("GNLRNULL")) {
					def += "\tPARAMETER STYLE GENERAL WITH NULLS\n";
				}
				else if (obj.parameterStyle.equals("JAVA")) {
					def += "\tPARAMETER STYLE JAVA\n";
				}
				else if (obj.parameterStyle.equals("SQL")) {
					def += "\tPARAMETER STYLE SQL\n";
				}
				if (obj.programType.equals("S")) {
					def += "\tPROGRAM TYPE SUB\n";
				}
				else if (obj.programType.equals("M")) {
					def += "\tPROGRAM TYPE MAIN\n";
				}
				// The DBINFO lines carry no trailing newline, so the statement ends with them.
				// When dbInfo is neither Y nor N, the text ends with the newline of the previous
				// clause.
				if (obj.dbInfo.equals("Y")) {
					def += "\tDBINFO";
				}
				else if (obj.dbInfo.equals("N")) {
					def += "\tNO DBINFO";
				}
			}
		}
		else if (con.isDb2iSeries()){
			
			// Unlike the other branches, this one writes into sb directly and leaves def holding
			// the data access clause. That clause is appended after these lines at the shared step
			// below.
			sb.append("CREATE PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append(obj.getParameterDeclarations(con));
			sb.append("\n");
			
			// An explicit language wins; with none, a routineBody of SQL in any case still
			// produces LANGUAGE SQL, and any other body adds no LANGUAGE line.
			if (obj.language != null && obj.language.length() > 0) {
				sb.append("\tLANGUAGE "+obj.language+"\n");
			}
			else if (obj.routineBody != null && obj.routineBody.equalsIgnoreCase("SQL")) {
				sb.append("\tLANGUAGE SQL\n");
			}
			
			// SPECIFIC appears only when specificName is non-empty and uses specificSchema as its
			// qualifier, not _schema.
			if (obj.specificName != null && obj.specificName.length() > 0) {
				sb.append("\tSPECIFIC "+obj.specificSchema+"."+obj.specificName+"\n");
			}
	
			if (obj.maxResultSets != null && obj.maxResultSets.length() > 0) {
				sb.append("\tDYNAMIC RESULT SETS "+obj.maxResultSets+"\n");
			}
	
			// Each attribute from here on is skipped when null or empty. The values are full words
			// such as YES, NO, CONTAINS or READS rather than the single letters read in the
			// isDb2Luw branch.
			if (obj.parameterStyle != null && obj.parameterStyle.length() > 0) {
				if (obj.parameterStyle.equals("DB2GENRL")) {
					sb.append("\tPARAMETER STYLE DB2GENERAL\n");
				}
				else if (obj.parameterStyle.equals("DB2SQL")) {
					sb.append("\tPARAMETER STYLE DB2SQL\n");
				}
				else if (obj.parameterStyle.equals("GENERAL")) {
					sb.append("\tPARAMETER STYLE GENERAL\n");
				}
				else if (obj.parameterStyle.equals("JAVA")) {
					sb.append("\tPARAMETER STYLE JAVA\n");
				}
				else if (obj.parameterStyle.equals("SQL")) {
					sb.append("\tPARAMETER STYLE SQL\n");
				}
			}
			
			// Only the exact strings YES and NO produce a line; the match is case-sensitive.
			if (obj.deterministic != null && obj.deterministic.length() > 0) {
				if (obj.deterministic.equals("YES")) {
					sb.append("\tDETERMINISTIC\n");
				}
				else if (obj.deterministic.equals("NO")) {
					sb.append("\tNOT DETERMINISTIC\n");
				}
			}
	
			if (obj.containsSql != null && obj.containsSql.length() > 0) {
				if (obj.containsSql.equals("CONTAINS")) {
					sb.append("\tCONTAINS SQL\n");
				}
				else if (obj.containsSql.equals("MODIFIES")) {
					sb.append("\tMODIFIES SQL DATA\n");
				}
				else if (obj.containsSql.equals("NONE")) {
					sb.append("\tNO SQL\n");
				}
				else if (obj.containsSql.equals("READS")) {
					sb.append("\tREADS SQL DATA\n");
				}
			}
			
			// CALLED ON NULL INPUT needs the exact value YES; every other value, including NO,
			// adds nothing.
			if (obj.nullCall != null 
						&& obj.nullCall.length() > 0
						&& obj.nullCall.equals("YES")) {
				sb.append("\tCALLED ON NULL INPUT\n");
			}
	
			if (obj.fenced != null && obj.fenced.length() > 0) {
				if (obj.fenced.equals("YES")) {
					sb.append("\tFENCED\n");
				}
				else if (obj.fenced.equals("NO")) {
					sb.append("\tNOT FENCED\n");
				}
			}
			
			if (obj.dbInfo != null && obj.dbInfo.length() > 0) {
				if (obj.dbInfo.equals("YES")) {
					sb.append("\tDBINFO\n");
				}
				else if (obj.dbInfo.equals("NO")) {
					sb.append("\tNO DBINFO\n");
				}
			}
	
			// For an EXTERNAL body, a non-empty implementation gives EXTERNAL NAME 'impl' and an
			// empty one gives a bare EXTERNAL line. Other bodies add neither line.
			if (obj.routineBody != null && obj.routineBody.equalsIgnoreCase("EXTERNAL")) {
				if (obj.implementation != null && obj.implementation.length() > 0) {
					sb.append("\tEXTERNAL NAME '"+obj.implementation+"'\n");
				}
				else {
					sb.append("\tEXTERNAL\n");
				}
			}
			
			// Debug codes: "0" gives DISALLOW, "1" or "2" gives ALLOW, and "N" (either case) gives
			// DISABLE DEBUG MODE; other codes add nothing.
			if (obj.debugMode != null && obj.debugMode.length() > 0) {
				if (obj.debugMode.equalsIgnoreCase("0")) {
					sb.append("\tDISALLOW DEBUG MODE\n");
				}
				else if (obj.debugMode.equalsIgnoreCase("1")
						|| obj.debugMode.equalsIgnoreCase("2") ) {
					sb.append("\tALLOW DEBUG MODE\n");
				}
				else if (obj.debugMode.equalsIgnoreCase("N")) {
					sb.append("\tDISABLE DEBUG MODE\n");
				}
			}
			
			// YES gives NEW SAVEPOINT LEVEL and NO gives OLD, ignoring case; the value of
			// commitOnReturn below is copied into its clause verbatim.
			if (obj.savepointLevel != null && obj.savepointLevel.length() > 0) {
				if (obj.savepointLevel.equalsIgnoreCase("YES")) {
					sb.append("\tNEW SAVEPOINT LEVEL\n");
				}
				else if (obj.savepointLevel.equalsIgnoreCase("NO")) {
					sb.append("\tOLD SAVEPOINT LEVEL\n");
				}
			}
			
			if (obj.commitOnReturn != null && obj.commitOnReturn.length() > 0) {
				sb.append("\tCOMMIT ON RETURN "+obj.commitOnReturn+"\n");
			}
			
			// Delete the \n at the end when you don't need it
			if ( (def == null || def.length() == 0)
					&& sb.lastIndexOf("\n") == sb.length() - 1) { 
				// Runs only when def is null or empty and the last character of sb is a newline.
				// sb cannot be empty here because the header was appended first. Example:
				// "...COMMIT ON RETURN YES\n" with an empty def loses its final "\n".
				sb.deleteCharAt(sb.length() - 1);
			}
	
		}
		else if (con.isDerby()) {
			// returnType fills the parentheses as the parameter text; buildCallScript counts Derby
			// placeholders by matching the same field.
			def = "CREATE PROCEDURE " + obj.getQualifiedName(con, qualInit, leading, trailing);
			def += "(" + obj.returnType + ")\n";
			// Each optional clause is added only when its field is non-empty, and each ends with a
			// newline. resultSets is an int, so zero or a negative value leaves out
			// DYNAMIC_RESULT_SETS.
			if (obj.returns != null && obj.returns.length() > 0) {
				def += "RETURNS " + obj.returns + "\n";
			}
			if (obj.resultSets > 0) {
				def += "DYNAMIC_RESULT_SETS " + obj.resultSets + "\n";
			}
			if (obj._language != null && obj._language.length() > 0) {
				def += "LANGUAGE " + obj._language + "\n";
			}
			if (obj.externalName != null && obj.externalName.length() > 0) {
				def += "EXTERNAL NAME '" + obj.externalName + "'\n";
			}
			if (obj.parameterStyleName != null && obj.parameterStyleName.length() > 0) {
				def += "PARAMETER STYLE " + obj.parameterStyleName + "\n";
			}

			// access and nullInput are copied as given; nullInput gets no newline, so when it is
			// present it ends the statement.
			if (obj.access != null && obj.access.length() > 0) {
				def += obj.access + "\n";
			}
			if (obj.nullInput != null && obj.nullInput.length() > 0) {
				def += obj.nullInput;
			}

			// Drops just one trailing newline. For example, with an empty nullInput and an access
			// of "READS SQL DATA", the text ends at "READS SQL DATA".
			if (def.endsWith("\n")) {
				def = def.substring(0, def.length()-1);
			}
		}

		// A null def adds nothing. This can only happen when the data access clause was null and
		// no branch replaced it, as on the isDb2iSeries branch.
		if (def != null) {
			sb.append(def);
		}
		
		String[] parsed = null;
		// Mode 0 is used here; createOrReplaceRoutineScript passes 2 and alterRoutineScript passes
		// 1, all with the single keyword PROCEDURE.
		parsed = SqlStatementUtil.buildObjectSql(
			0,
			new String[] { "PROCEDURE" }, sb.toString());

		// With exactly four parts, the text is rebuilt as parsed[3], then a fixed CREATE PROCEDURE
		// head, then the wrapped qualified name, then parsed[2]. Any other length leaves sb as
		// built above.
		if (parsed.length == 4) {
			sb.setLength(0);
			sb.append(parsed[3]);
			sb.append("CREATE PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			
			// For isPostgres, parsed[2] passes through doubleChar with a backslash, as the
			// Postgres def did before parsing.
			if (con.isPostgres()) {
				sb.append(SqlValueUtils.doubleChar(parsed[2], '\\'));
			}
			else {
				sb.append(parsed[2]);
			}
		}
		
		// Appended after parsing, so buildObjectSql never sees these lines. Each call sits on its
		// own line between delimiter lines. Example: delimiter "go", qualified name dbo.p and
		// chainMode "chained" add "\ngo\nsp_procxmode 'dbo.p', 'chained'".
		if (con.isSybaseAse() && forTrigger) {
	
			sb.append("\n" + delimiter + "\n");
			
			// chainMode must be non-null. "Any Mode" in any case becomes "Anymode"; other values
			// pass through unchanged.
			String mode = obj.chainMode;
			if (mode.equalsIgnoreCase("Any Mode")) {
				mode = "Anymode";
			}
			sb.append("sp_procxmode '" + obj.getQualifiedName(con, qualInit, leading, trailing) + "', '" + mode + "'");
			
			// A logged routine gets a second sp_procxmode call with 'Dynamic', again separated by
			// the delimiter.
			if (obj.logged) {
				sb.append("\n" + delimiter + "\n");
				sb.append("sp_procxmode '" + obj.getQualifiedName(con, qualInit, leading, trailing) + "', 'Dynamic'");
			}
		}

		return sb.toString();
	}


	
	/**
	 * Follows the same Postgres assembly as buildCreateRoutine with CREATE OR REPLACE FUNCTION.
	 * Every other dialect starts from the security clause, and the text is parsed in mode 2, with
	 * a CREATE OR REPLACE PROCEDURE head when four parts come back.
	 */
	public static String createOrReplaceRoutineScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit) {
		StringBuilder sb = new StringBuilder();
		// The data access clause only matters on the isPostgres branch, where it becomes the
		// quoted body; the else branch below overwrites it.
		String def = obj.getDataAccessClause();
		
		if (con.isPostgres()) {
			ParamInfo column = obj.returnParameter;
			String params = null;

			if (con.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
				params = obj.getParameterDeclarations(con);
			}
			else {
				params = obj.getArgumentList(con);
			}
			column = obj.returnParameter;
			if (column == null) {
				def = "CREATE OR REPLACE FUNCTION " + obj._name + 
					params + " AS\n'"+ def + "'"
					;
			}
			else {
				// s gathers " RETURNS ", an optional "SETOF " and the type text, so the header
				// reads name, params, RETURNS clause, then the quoted body.
				String s = " RETURNS ";
				if (obj.securityDefiner) {
					s += "SETOF ";
				}
				s += column.defaultValue;
				def = "CREATE OR REPLACE FUNCTION " + obj._name + 
					params + s + " AS\n'"+ def + "'";
			}
			
			def += "\nLANGUAGE '" + obj._language + "'";
			if (obj.volatility != null && obj.volatility.equals("i")) {
				def += " IMMUTABLE";
			}
			else if (obj.volatility != null && obj.volatility.equals("s")) {
				def += " STABLE";
			}
			if (obj.parallelSafe) {
				def += " STRICT";
			}
			if (obj.runsAsDefiner) {
				def += " SECURITY DEFINER";
			}
			
			def = SqlValueUtils.doubleChar(def, '\\');
			
			if (SqlScriptFormatter.formattingEnabled) {
				def = SqlFormatter2.formatSql(def);
			}
		}
		else {
			// Every non-Postgres dialect uses getSecurityClause as its whole input to the parser;
			// no dialect-specific clauses are generated here.
			def = obj.getSecurityClause();
		}
		if (def != null) {
			sb.append(def);
		}
		
		
		String[] parsed = null;
		// Mode 2 marks the replace form for the parser. The rebuild below mirrors
		// buildCreateRoutine, including the Postgres doubleChar on parsed[2].
		parsed = SqlStatementUtil.buildObjectSql(
			2, 
			new String[] { "PROCEDURE" }, sb.toString());
		
		if (parsed.length == 4) {
			sb.setLength(0);
			sb.append(parsed[3]);
			sb.append("CREATE OR REPLACE PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			
			if (con.isPostgres()) {
				sb.append(SqlValueUtils.doubleChar(parsed[2], '\\'));
			}
			else {
				sb.append(parsed[2]);
			}
		}

		return sb.toString();
	}



	/**
	 * Produces ALTER text: a literal template for isOracle and isInformix, and getDeterminism for
	 * every other dialect. It then parses in mode 1 and, on four parts, rebuilds with an ALTER
	 * PROCEDURE head and no doubleChar for any dialect.
	 */
	public static String alterRoutineScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit) {
		
		StringBuilder sb = new StringBuilder();
		if (con.isOracle()) {
			sb.append("ALTER PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			// The bracketed options are written literally as a template for the user to edit, not
			// as a ready statement.
			sb.append(" COMPILE [ DEBUG ] [ REUSE SETTINGS ] ");
		}
		else if (con.isInformix()) {
			// The Informix template is built in a local String and appended to sb once complete.
			String s = "";
			
			s += "ALTER PROCEDURE ";
			// Empty leading and trailing are passed, so this name is never wrapped, whatever the
			// caller supplied.
			s += obj.getQualifiedName(con, qualInit, "", "");

			// From major version 9 upward the argument list follows the name; for example, version
			// 9 appends it and version 8 does not.
			if (con.getDatabaseMajorVersion() >= 9) {
				s += obj.getArgumentList(con);
			}
					
			// Here delimiter is the separator between template fragments, so with "\n" each
			// alternative in the WITH clause sits on its own line.
			s += delimiter;
			s += "WITH ( ADD | MODIFY | DROP )";
			s += delimiter;
			s += "( [NOT] <VARIANT> |";
			s += delimiter;
			s += "  NEGATOR=<NEG_FUNC> |";
			s += delimiter;
			s += "  CLASS=<CLASS_NAME> |";
			s += delimiter;
			s += "  ITERATOR |";
			s += delimiter;
			s += "  PARALLELIZABLE |";
			s += delimiter;
			s += "  MODIFY EXTERNAL NAME = \"<OBJECT_FILE_NAME>\" )";
			sb.append(s);
		}
		else {
			// For any other dialect, getDeterminism alone is parsed, and its four-part result gets
			// the ALTER PROCEDURE head.
			sb.append(obj.getDeterminism());
		}
		
		
		String[] parsed = null;
		parsed = SqlStatementUtil.buildObjectSql(
			1,
			new String[] { "PROCEDURE" }, sb.toString());

		if (parsed.length == 4) {
			sb.setLength(0);
			sb.append(parsed[3]);
			sb.append("ALTER PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append(parsed[2]);
		}

		return sb.toString();
	}	
	
	
	
	/**
	 * Always starts with DROP PROCEDURE and the wrapped qualified name; the same argument-list
	 * rule as getRoutineTailClause then applies. delimiter and forDdl do not affect the output.
	 */
	public static String dropRoutineScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit,
			boolean forDdl) {
		
		StringBuilder sb = new StringBuilder();

		sb.append("DROP PROCEDURE ");
		sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));

		// isPostgres and isDb2Luw always get the argument list; isInformix gets it only from major
		// version 9; other dialects end at the name.
		if (con.isPostgres() || con.isDb2Luw()) {
			sb.append(obj.getArgumentList(con));
		}
		else if (con.isInformix()) {
			if (con.getDatabaseMajorVersion() >= 9) {
				sb.append(obj.getArgumentList(con));
			}
		}
		
		return sb.toString();
	}

	
	/**
	 * Returns only the tail that dropRoutineScript appends after the name, so the two stay in
	 * step. Example: an isInformix connection at major version 8 gives "".
	 */
	public static String getRoutineTailClause(ConnectionProfile con, StoredProcedure obj) {
		
		StringBuilder sb = new StringBuilder();
		if (con.isPostgres() || con.isDb2Luw()) {
			sb.append(obj.getArgumentList(con));
		}
		else if (con.isInformix()) {			
			if (con.getDatabaseMajorVersion() >= 9) {
				sb.append(obj.getArgumentList(con));
			}
		}
		
		return sb.toString();
	}

	
	
	/**
	 * Only isOracle yields text ("ALTER PROCEDURE name COMPILE"); every other dialect gets an
	 * empty string.
	 */
	public static String compileRoutineScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit) {

		StringBuilder sb = new StringBuilder();
		
		if (con.isOracle()) {
			sb.append("ALTER PROCEDURE ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append(" COMPILE");
		}
		
		return sb.toString();
	}



	/**
	 * For isSybaseAse, writes declarations for the return code and parameters, then an EXECUTE
	 * with named assignments. Every other dialect goes to buildTestScript, which sends the other
	 * two Sybase kinds on to buildCallScript.
	 */
	public static String buildExecuteScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit,
			HashMap introspectedParams) {
		
		if (con.isSybaseAse()) {
			StringBuilder sb = new StringBuilder();
			
			// The return code variable is declared first, on its own line, and always as int.
			sb.append("declare @RETURN_VALUE int");
			sb.append('\n');

			DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, "int", null);
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String lang = "";

				// lang starts as "", so a null map keeps every parameter. With a map, a parameter
				// missing from it gets null and is left out of both the declarations and the
				// argument list.
				if (introspectedParams != null) {
					lang = (String) introspectedParams.get(column._name);
				}
				if (lang != null) {
					// Throughout this class, column.defaultValue carries the type text of a
					// parameter. buildTypeSuffix receives it along with comment, dataType and
					// domain, and its result follows the type in the declare line.
					String suffix = TableColumn2.buildTypeSuffix(con, column.defaultValue, column.comment, column.dataType, column.domain, 
							"", "");
					sb.append("declare " + column._name + " " + column.defaultValue + suffix);
					sb.append('\n');
				}
			}

			sb.append("EXECUTE ");
			sb.append("@RETURN_VALUE = ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append(" ");
	
			boolean close = false;
			// close stays false until the first argument is written, so ", " goes only between
			// arguments. Example: parameters a, b (indexed) and c give "a = …, c = …".
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String lang = "";


				if (introspectedParams != null) {
					lang = (String) introspectedParams.get(column._name);
				}
	
				if (lang != null && !column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append(column._name);
					// The type is looked up from column.expression here, not from defaultValue. A
					// found type gives a default literal from sqlLiteralOf, which a non-null
					// collation then replaces.
					DataTypeInfo info = TableColumn2.findTypeInfo(con, column.expression, null);
					String value;
					if (info != null) {
						value = DataTypeInfo.sqlLiteralOf(con, info.valueClass);
						if (column.collation != null) {
							value = column.collation;
						}
						
						if (introspectedParams != null) {
							boolean preserveCase = con.isCaseSensitiveIdentifiers();
							if (lang != null) {
								// "(null)" sets value to null, and Java string concatenation then
								// prints "= null" in the script.
								if (lang.equals("(null)")) {
									value = null;
								}
								else if (info.dataType == DataTypeInfo.STRING) {
									value = "'" + SqlValueFormatter.escapeQuotes(lang, preserveCase) + "'";
								}
								else if (info.dataType == DataTypeInfo.NATIONAL_STRING) {
									value = "N'" + SqlValueFormatter.escapeQuotes(lang, preserveCase) + "'";
								}
								else if (info.dataType == DataTypeInfo.MONEY) {
									value = SqlValueFormatter.valueLiteral(con, lang);
								}
								else if (info.dataType == DataTypeInfo.DATETIME) {
									value = SqlValueFormatter.timestampLiteralNoNanos(con, Timestamp.valueOf(lang));
								}
								else if (info.dataType == DataTypeInfo.TIMESTAMP) {
									value = SqlValueFormatter.timestampLiteral(con, Timestamp.valueOf(lang));
								}
								else if (info.dataType == DataTypeInfo.DATE) {
									value = SqlValueFormatter.dateLiteral(con, Date.valueOf(lang));
								}
								else if (info.dataType == DataTypeInfo.TIME) {
									value = SqlValueFormatter.timeLiteral(con, Time.valueOf(lang));
								}
								else {
									value = lang;
								}
							}
							else {
								value = null;
							}
						}
					}
					else {
						// With no type info the raw map text is used unquoted, and a null map
						// leaves it as "". So, without a collation, the argument reads "@a = "
						// with nothing after the equals sign.
						value = lang;
						if (column.collation != null) {
							value = column.collation;
						}
						if (introspectedParams != null) {
							con.isCaseSensitiveIdentifiers();
						}
					}
					sb.append(" = " + value);
					// A parameter whose unique flag is set is marked " output" after its value.
					if (column.unique) {
						sb.append(" output");
					}
					
					close = true;
				}
			}
			sb.append(" ");
			return sb.toString();
		}
		else {
			// Non-Sybase-ASE connections build a test script instead; the parameters are forwarded
			// unchanged.
			return buildTestScript(con, obj, delimiter, leading, trailing, qualInit, introspectedParams);
		}
	}

	
	
	/**
	 * Builds a call or execute snippet per dialect; the first matching predicate wins, in the
	 * order Oracle, Informix, DB2 LUW, DB2 iSeries, Postgres, Sybase ASE, the SQL Server/Sybase
	 * Anywhere/IQ group, MySQL and Derby. Any other connection gets a generic EXECUTE with ?
	 * placeholders. Only some branches read introspectedParams.
	 */
	public static String buildCallScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit,
			HashMap introspectedParams) {
		
		StringBuilder sb = new StringBuilder();
		
		if (con.isOracle()) {
			// Writes an anonymous PL/SQL block. A REFCURSOR type on the return or on any parameter
			// adds one local TYPE REFCURSOR declaration, whatever the count of such types.
			boolean hasCursors = false;
			
			if (obj.returnParameter != null) {
				if (obj.returnParameter.defaultValue.equals("REFCURSOR")) {
					hasCursors = true;
				}
			}
			if (obj.parameters.size() > 0) {
				for (int ii = 0; ii < obj.parameters.size(); ii++) {
					ParamInfo column = (ParamInfo) obj.parameters.get(ii);
					if (column.defaultValue.equals("REFCURSOR")) {
						hasCursors = true;
					}
				}
			}
			// DECLARE is written only when there is at least one variable to declare; a routine
			// with no return and no parameters starts straight at BEGIN.
			if ( (obj.returnParameter != null) || (obj.parameters.size() > 0) ) {
				sb.append("DECLARE");
				sb.append('\n');
			}

			if (hasCursors) {
				sb.append('\t');
				sb.append("TYPE REFCURSOR IS REF CURSOR;");
				sb.append('\n');
			}
			if (obj.returnParameter != null) {
				sb.append('\t');
				sb.append(obj.returnParameter._name + " " + obj.returnParameter.defaultValue);
				// Character and RAW types get a fixed (2000) length, so "VARCHAR2" is declared as
				// "VARCHAR2(2000)".
				if (obj.returnParameter.defaultValue.equals("CHAR") 
						|| obj.returnParameter.defaultValue.equals("VARCHAR2")
						|| obj.returnParameter.defaultValue.equals("NCHAR")
						|| obj.returnParameter.defaultValue.equals("NVARCHAR2")
						|| obj.returnParameter.defaultValue.equals("STRING")
						|| obj.returnParameter.defaultValue.equals("RAW")
						) {
					sb.append("(2000)");
				}
				// A REFCURSOR gets no initializer, and neither does a type with no type info.
				// Otherwise the literal comes from sqlLiteralOf and is then replaced by NULL for
				// LOBs, by TO_DATE of the current clock for DATE, or by fixed placeholder literals
				// for RAW, LONG RAW and BFILE.
				if (!obj.returnParameter.defaultValue.equals("REFCURSOR")) {
					DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, obj.returnParameter.defaultValue, null);
					if (typeInfo != null) {
						String lang = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);
						if (obj.returnParameter.defaultValue.equals("BLOB") 
								|| obj.returnParameter.defaultValue.equals("CLOB") 
								|| obj.returnParameter.defaultValue.equals("NCLOB")) {
							lang = "NULL";
						}
						else if (obj.returnParameter.defaultValue.equals("DATE")) {
							if (con.isOracle()) {
								// The Java pattern yyyy-MM-dd HH:mm:ss matches the Oracle mask
								// YYYY-MM-DD HH24:MI:SS, so a clock time of 14:05:09 is written as
								// 14:05:09 and parsed back the same.
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								lang = "TO_DATE('";
								lang += format.format(new java.util.Date(System.currentTimeMillis()));
								lang += "','YYYY-MM-DD HH24:MI:SS')";
							}
						}
						else if (obj.returnParameter.defaultValue.equals("RAW")
								|| obj.returnParameter.defaultValue.equals("LONG RAW")) {
							lang = "'303030'";
						}
						else if (obj.returnParameter.defaultValue.equals("BFILE")) {
							lang = "BFILENAME('ORA_DIRECTORY_NAME', 'filename.extenstion')";
						}
						// NCHAR and NVARCHAR2 get an N prefix in front of the literal, giving for
						// example ":= N'…'".
						if (obj.returnParameter.defaultValue.equals("NCHAR")
								|| obj.returnParameter.defaultValue.equals("NVARCHAR2")) {
							sb.append(" := N" + lang);
						}
						else {
							sb.append(" := " + lang);
						}
					}
				}
				sb.append(';');
				sb.append('\n');
			}
			// Parameters follow the same declaration rules as the return variable, with one
			// addition: a non-null collation replaces the chosen literal.
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				sb.append('\t');
				sb.append(column._name + " " + column.defaultValue);
				if (column.defaultValue.equals("CHAR")
						|| column.defaultValue.equals("VARCHAR2")
						|| column.defaultValue.equals("NCHAR")
						|| column.defaultValue.equals("NVARCHAR2")
						|| column.defaultValue.equals("STRING")
						|| column.defaultValue.equals("RAW")) {
					sb.append("(2000)");
				}

				if (!column.defaultValue.equals("REFCURSOR")) {
					DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
					if (typeInfo != null) {
						String lang = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);
						if (column.defaultValue.equals("BLOB") 
								|| column.defaultValue.equals("CLOB") 
								|| column.defaultValue.equals("NCLOB")) {
							lang = "NULL";
						}
						else if (column.defaultValue.equals("DATE")) {
							if (con.isOracle()) {
								SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								lang = "TO_DATE('";
								lang += format.format(new java.util.Date(System.currentTimeMillis()));
								lang += "','YYYY-MM-DD HH24:MI:SS')";
							}
						}
						else if (column.defaultValue.equals("RAW")
								|| column.defaultValue.equals("LONG RAW")) {
							lang = "'303030'";
						}
						else if (column.defaultValue.equals("BFILE")) {
							lang = "BFILENAME('ORA_DIRECTORY_NAME', 'filename.extenstion')";
						}
						if (column.collation != null) {
							lang = column.collation;
						}
						if (column.defaultValue.equals("NCHAR")
								|| column.defaultValue.equals("NVARCHAR2")) {
							sb.append(" := N" + lang);
						}
						else {
							sb.append(" := " + lang);
						}
					}
					else if (column.defaultValue != null){
						if (column.defaultValue.equals("BOOLEAN")) {
							sb.append(" := true");
						}
					}
				}
				sb.append(';');
				sb.append('\n');
			}
	
			// The call assigns the return variable with ":=" when one exists, then calls the
			// routine by name with every non-indexed parameter variable in order.
			sb.append("BEGIN");
			sb.append('\n');
			sb.append('\t');
			if (obj.returnParameter != null) {
				sb.append(obj.returnParameter._name + " := ");
			}
			// The call name is assembled by hand as optional schema, then optional package, then
			// name, each wrapped in leading and trailing. For example, with quotes S, P and F give
			// "S"."P"."F".
			if (qualInit) {
				sb.append(leading);
				sb.append(obj._schema);
				sb.append(trailing);
				sb.append(".");
			}
			if (obj.packageName != null) {
				sb.append(leading);
				sb.append(obj.packageName);
				sb.append(trailing);
				sb.append(".");
			}
			sb.append(leading);
			sb.append(obj._name);
			sb.append(trailing);
			sb.append("(");
			
			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
	
				if (!column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append(column._name);
					close = true;
				}
			}
			sb.append(");");
			
			// For a non-REFCURSOR return, two lines are printed: a label through DBMS_OUTPUT.PUT,
			// then the value through PUT_LINE. Both lines get a "--" prefix for the listed LOB and
			// national types, or when the variable is nullable. The list is shorter when the
			// version check passes.
			if (obj.returnParameter != null) {
				if (!obj.returnParameter.defaultValue.equalsIgnoreCase("REFCURSOR")) {
					DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, obj.returnParameter.defaultValue, null);
					
					sb.append('\n');
					sb.append('\t');
					if (con.isOracle()) {
						if (con.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F)) {
							if (obj.returnParameter.defaultValue.equals("BLOB")
								|| obj.returnParameter.defaultValue.equals("BFILE") 
								|| obj.returnParameter.nullable) {
								sb.append("--");
							}
						}
						else {
							if (obj.returnParameter.defaultValue.equals("NCHAR")
									|| obj.returnParameter.defaultValue.equals("NVARCHAR2")
									|| obj.returnParameter.defaultValue.equals("BLOB")
									|| obj.returnParameter.defaultValue.equals("CLOB")
									|| obj.returnParameter.defaultValue.equals("NCLOB")
									|| obj.returnParameter.defaultValue.equals("BFILE") 
									|| obj.returnParameter.nullable) {
								sb.append("--");
							}
						}
					}
					// Example: a nullable return variable r on either version path gives
					// "\t--DBMS_OUTPUT.PUT('r: ');" followed by "\t--DBMS_OUTPUT.PUT_LINE(r);".
					sb.append("DBMS_OUTPUT.PUT('" + obj.returnParameter._name + ": "
								+ "');");
					
					sb.append('\n');
					sb.append('\t');
					if (con.isOracle()) {
						if (con.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F)) {
							if (obj.returnParameter.defaultValue.equals("BLOB")
								|| obj.returnParameter.defaultValue.equals("BFILE") 
								|| obj.returnParameter.nullable) {
								sb.append("--");
							}
						}
						else {
							if (obj.returnParameter.defaultValue.equals("NCHAR")
									|| obj.returnParameter.defaultValue.equals("NVARCHAR2")
									|| obj.returnParameter.defaultValue.equals("BLOB")
									|| obj.returnParameter.defaultValue.equals("CLOB")
									|| obj.returnParameter.defaultValue.equals("NCLOB")
									|| obj.returnParameter.defaultValue.equals("BFILE") 
									|| obj.returnParameter.nullable) {
								sb.append("--");
							}
						}
					}
					// BOOLEAN values go through SYS.DIUTIL.BOOL_TO_INT before printing, so the
					// output shows a number in place of the boolean.
					if (obj.returnParameter.defaultValue.equals("BOOLEAN")) {
						sb.append("DBMS_OUTPUT.PUT_LINE(SYS.DIUTIL.BOOL_TO_INT(" + obj.returnParameter._name + "));");
					}
					else {
						sb.append("DBMS_OUTPUT.PUT_LINE(" + obj.returnParameter._name + ");");
					}
				}
			}
			// Each non-REFCURSOR parameter is printed the same way, indexed ones included, even
			// though indexed parameters are left out of the call's argument list.
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
				if (!column.defaultValue.equals("REFCURSOR")) {
					
					sb.append('\n');
					sb.append('\t');
					if (con.isOracle()) {
						if (con.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F)) {
							if (column.defaultValue.equals("BLOB")
								|| column.defaultValue.equals("BFILE") 
								|| column.nullable) {
								sb.append("--");
							}
						}
						else {
							if (column.defaultValue.equals("NCHAR")
									|| column.defaultValue.equals("NVARCHAR2")
									|| column.defaultValue.equals("BLOB")
									|| column.defaultValue.equals("CLOB")
									|| column.defaultValue.equals("NCLOB")
									|| column.defaultValue.equals("BFILE") 
									|| column.nullable) {
								sb.append("--");
							}
						}
					}
					sb.append("DBMS_OUTPUT.PUT('" + column._name + ": "
								+ "');");
					
					sb.append('\n');
					sb.append('\t');
					if (con.isOracle()) {
						if (con.isOracleVersion(4, ConnectionProfile.VERSION_9_0_F)) {
							if (column.defaultValue.equals("BLOB")
								|| column.defaultValue.equals("BFILE") 
								|| column.nullable) {
								sb.append("--");
							}
						}
						else {
							if (column.defaultValue.equals("NCHAR")
									|| column.defaultValue.equals("NVARCHAR2")
									|| column.defaultValue.equals("BLOB")
									|| column.defaultValue.equals("CLOB")
									|| column.defaultValue.equals("NCLOB")
									|| column.defaultValue.equals("BFILE") 
									|| column.nullable) {
								sb.append("--");
							}
						}
					}
					if (column.defaultValue.equals("BOOLEAN")) {
						sb.append("DBMS_OUTPUT.PUT_LINE(SYS.DIUTIL.BOOL_TO_INT(" + column._name + "));");
					}
					else {
						sb.append("DBMS_OUTPUT.PUT_LINE(" + column._name + ");");
					}
				}
			}

			// The block closes with END; and no trailing newline.
			sb.append('\n');
			sb.append("END;");
			
		}
		else if (con.isInformix()) {
			// A routine with a return parameter is run with EXECUTE FUNCTION, and one without runs
			// with EXECUTE PROCEDURE. Each non-indexed parameter gets one "?".
			if (obj.returnParameter != null) {
				sb.append("EXECUTE FUNCTION ");
			}
			else {
				sb.append("EXECUTE PROCEDURE ");
			}
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");	

			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);

				if (!column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append("?");
					close = true;
				}
			}
			sb.append(")");

		}
		else if (con.isDb2Luw()) {
			// Without a return parameter this branch writes nothing, so the result is an empty
			// string. A TABLE return gives "SELECT * FROM TABLE(f(…)) AS FUNCTABLE", and any other
			// type gives "SELECT f(…) FROM SYSIBM.SYSDUMMY1".
			if (obj.returnParameter != null) {
				
				if (obj.returnParameter.defaultValue.equalsIgnoreCase("TABLE")) {
					sb.append("SELECT * FROM TABLE(");
				}
				else {
					sb.append("SELECT ");
				}
				sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
				sb.append("(");	
				
				boolean close = false;
				for (int ii = 0; ii < obj.parameters.size(); ii++) {
					ParamInfo column = (ParamInfo) obj.parameters.get(ii);
					// param is "?" when there is no map. With a map, a missing name or "(null)"
					// gives NULL, and other values are shaped by declared type. For example, a
					// VARCHAR value it's becomes 'it''s', a CHAR value x becomes CAST('x' AS
					// CHAR(254)), and a DATE value goes into DATE('…').
					String param = "?";
					
					
					if (introspectedParams != null) {
						String lang = (String) introspectedParams.get(column._name);
						if (lang != null) {
							if (!lang.equals("(null)")) {
								if (column.defaultValue.equals("VARCHAR")) {
									param = "'" + lang.replace("'", "''") + "'";
								}
								else if (column.defaultValue.equals("CHAR")) {
									param = "CAST('" + lang.replace("'", "''") + "' AS CHAR(254))";
								}
								else if (column.defaultValue.equals("CHARACTER")) {
									param = "CAST('" + lang.replace("'", "''") + "' AS CHARACTER(254))";
								}
								else if (column.defaultValue.equals("DATE")) {
									param = "DATE('" + lang + "')";
								}
								else if (column.defaultValue.equals("TIME")) {
									param = "TIME('" + lang + "')";
								}
								else if (column.defaultValue.equals("TIMESTAMP")) {
									param = "TIMESTAMP('" + lang + "')";
								}
								else if (column.defaultValue.equals("CLOB") 
										|| column.defaultValue.equals("BLOB")
										|| column.defaultValue.equals("LONG VARCHAR") 
										|| column.defaultValue.equals("XML")) {
									param = "'" + lang.replace("'", "''") + "'";
								}
								else if (column.defaultValue.equals("SMALLINT")) {
									param = "CAST(" + lang + " AS SMALLINT)";
								}
								else {
									param = lang;
								}
							}
							else {
								param = "NULL";
							}
						}
						else {
							param = "NULL";
						}
					}
					
					// The value is worked out for every parameter, but indexed ones are not
					// written, so they take no slot in the argument list.
					if (!column.indexed) {
						if (close) {
							sb.append(", ");
						}
						
						sb.append(param);
						close = true;
					}
				}
				sb.append(")");
				if (obj.returnParameter.defaultValue.equalsIgnoreCase("TABLE")) {
					sb.append(") AS FUNCTABLE");
				}
				else {
					sb.append(" FROM SYSIBM.SYSDUMMY1");
				}
			}
		}
		else if (con.isDb2iSeries()) {
			// Writes CALL with the same type mapping as the isDb2Luw branch, except that values go
			// between the quotes exactly as given, with no doubling of single quotes.
			sb.append("CALL ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");	
			
			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String param = "?";
				
				
				if (introspectedParams != null) {
					String lang = (String) introspectedParams.get(column._name);
					if (lang != null) {
						if (!lang.equals("(null)")) {
							if (column.defaultValue.equals("VARCHAR")) {
								param = "'" + lang + "'";
							}
							else if (column.defaultValue.equals("CHAR")) {
								param = "CAST('" + lang + "' AS CHAR(254))";
							}
							else if (column.defaultValue.equals("CHARACTER")) {
								param = "CAST('" + lang + "' AS CHARACTER(254))";
							}
							else if (column.defaultValue.equals("DATE")) {
								param = "DATE('" + lang + "')";
							}
							else if (column.defaultValue.equals("TIME")) {
								param = "TIME('" + lang + "')";
							}
							else if (column.defaultValue.equals("TIMESTAMP")) {
								param = "TIMESTAMP('" + lang + "')";
							}
							else if (column.defaultValue.equals("CLOB") 
									|| column.defaultValue.equals("BLOB")
									|| column.defaultValue.equals("LONG VARCHAR") 
									|| column.defaultValue.equals("XML")) {
								param = "'" + lang + "'";
							}
							else if (column.defaultValue.equals("SMALLINT")) {
								param = "CAST(" + lang + " AS SMALLINT)";
							}
							else {
								param = lang;
							}
						}
						else {
							param = "NULL";
						}
					}
					else {
						param = "NULL";
					}
				}
				
				if (!column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append(param);
					close = true;
				}
			}
			sb.append(")");

		}
		else if (con.isPostgres()) {
			// Postgres gets "SELECT name(?, ?)", one placeholder for each non-indexed parameter;
			// no values are filled in here.
			sb.append("SELECT ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");	
			
			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);

				if (!column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append("?");
					close = true;
				}
			}
			sb.append(")");
		}
		else if (con.isSybaseAse()) {
			// Follows buildExecuteScript for isSybaseAse, but sets each variable with a separate
			// select before the call and prints labelled results afterwards. @RETURN_VALUE is
			// first given the int default literal when that type is known.
			sb.append("declare @RETURN_VALUE int");
			sb.append('\n');

			DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, "int", null);
			if (typeInfo != null) {
				String suffix = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);
				sb.append("select @RETURN_VALUE = " + suffix);
				sb.append('\n');
			}
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String lang = "";

				if (introspectedParams != null) {
					lang = (String) introspectedParams.get(column._name);
				}
				if (lang != null) {
					String suffix = TableColumn2.buildTypeSuffix(con, column.defaultValue, column.comment, column.dataType, column.domain, 
							"", "");
					sb.append("declare " + column._name + " " + column.defaultValue + suffix);
					sb.append('\n');
	
					// Unlike buildExecuteScript, the type is looked up from defaultValue. The
					// value rules are otherwise the same, so "(null)" still prints "select @p =
					// null".
					typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
					if (typeInfo != null) {
						suffix = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);
						if (column.collation != null) {
							suffix = column.collation;
						}
						
						if (introspectedParams != null) {
							boolean preserveCase = con.isCaseSensitiveIdentifiers();
							if (lang != null) {
								if (lang.equals("(null)")) {
									suffix = null;
								}
								else if (typeInfo.dataType == DataTypeInfo.STRING) {
									suffix = "'" + SqlValueFormatter.escapeQuotes(lang, preserveCase) + "'";
								}
								else if (typeInfo.dataType == DataTypeInfo.NATIONAL_STRING) {
									suffix = "N'" + SqlValueFormatter.escapeQuotes(lang, preserveCase) + "'";
								}
								else if (typeInfo.dataType == DataTypeInfo.MONEY) {
									suffix = SqlValueFormatter.valueLiteral(con, lang);
								}
								else if (typeInfo.dataType == DataTypeInfo.DATETIME) {
									suffix = SqlValueFormatter.timestampLiteralNoNanos(con, Timestamp.valueOf(lang));
								}
								else if (typeInfo.dataType == DataTypeInfo.TIMESTAMP) {
									suffix = SqlValueFormatter.timestampLiteral(con, Timestamp.valueOf(lang));
								}
								else if (typeInfo.dataType == DataTypeInfo.DATE) {
									suffix = SqlValueFormatter.dateLiteral(con, Date.valueOf(lang));
								}
								else if (typeInfo.dataType == DataTypeInfo.TIME) {
									suffix = SqlValueFormatter.timeLiteral(con, Time.valueOf(lang));
								}
								else {
									suffix = lang;
								}
							}
							else {
								suffix = null;
							}
						}
					}
					else {
						suffix = lang;
						if (column.collation != null) {
							suffix = column.collation;
						}
						if (introspectedParams != null) {
							con.isCaseSensitiveIdentifiers();
						}
					}
					sb.append("select " + column._name + " = " + suffix);
					sb.append('\n');
				}
			}

			// A FunctionDefinition is called as "SELECT name (args) ". A plain procedure is called
			// as "EXECUTE @RETURN_VALUE = name args ", passing the declared variables themselves
			// as arguments.
			if (obj instanceof FunctionDefinition) {
				sb.append("SELECT ");
			}
			else {
				sb.append("EXECUTE ");
				sb.append("@RETURN_VALUE = ");
			}
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			if (obj instanceof FunctionDefinition) {
				sb.append(" (");
			}
			else {
				sb.append(" ");
			}
	
			// Arguments are the parameter names, and unique ones are marked output. Parameters
			// missing from a given map are skipped here as well, matching the declarations above.
			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String lang = "";


				if (introspectedParams != null) {
					lang = (String) introspectedParams.get(column._name);
				}
	
				if (lang != null && !column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append(column._name);
					if (column.unique) {
						sb.append(" output");
					}
					close = true;
				}
			}
			if (obj instanceof FunctionDefinition) {
				sb.append(") ");
			}
			else {
				sb.append(" ");
			}

			typeInfo = TableColumn2.findTypeInfo(con, "int", null);
			sb.append('\n');
			sb.append("declare @RETURN_VALUE_label varchar(255)");
			sb.append('\n');
			// The value is cut to 235 characters before joining with its label into a
			// varchar(255). For the return code the prefix "@RETURN_VALUE: " is 15 characters, so
			// 235 + 15 = 250 fits.
			sb.append("select @RETURN_VALUE_label = '@RETURN_VALUE: ' + convert(varchar(235),@RETURN_VALUE)");
			sb.append('\n');
			sb.append("print @RETURN_VALUE_label");
			// Each parameter kept above gets its own <name>_label variable. For example, @x
			// produces "declare @x_label varchar(255)", "select @x_label = '@x: ' +
			// convert(varchar(235),@x)" and "print @x_label".
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				String lang = "";


				if (introspectedParams != null) {
					lang = (String) introspectedParams.get(column._name);
				}
	
				if (lang != null) {
					typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
					sb.append('\n');
					sb.append("declare " + column._name + "_label varchar(255)");
					sb.append('\n');
					sb.append("select " + column._name + "_label = '" + column._name + ": ' + convert(varchar(235)," + column._name + ")");
					sb.append('\n');
					sb.append("print " + column._name + "_label");
				}
			}
			

		}
		else if (con.isSqlServer() || con.isSybaseAnywhere() || con.isSybaseIq()) {
			// Print lines join label and value with "+" on isSqlServer and with "||" on the two
			// Sybase kinds. All variable names go through toVariableName, so a bare name gets its
			// "@".
			String concatSymbol = "";
			if (con.isSqlServer()) {
				concatSymbol = "+";
			}
			else {
				concatSymbol = "||";
			}
			// A table-typed return gets no variable. text, ntext and image returns are not
			// declared but are still passed to the type lookup below.
			if (obj.returnParameter != null && !obj.returnParameter.defaultValue.equalsIgnoreCase("table")) {
				if (!obj.returnParameter.defaultValue.equalsIgnoreCase("text")
					&& !obj.returnParameter.defaultValue.equalsIgnoreCase("ntext")
					&& !obj.returnParameter.defaultValue.equalsIgnoreCase("image")) {
					String suffix = TableColumn2.buildTypeSuffix(con, obj.returnParameter.defaultValue, obj.returnParameter.comment, obj.returnParameter.dataType, obj.returnParameter.domain, "", "");
					sb.append("declare " + toVariableName(obj.returnParameter._name) + " " + obj.returnParameter.defaultValue + suffix);
					sb.append('\n');
				}
				DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, obj.returnParameter.defaultValue, null);
				if (typeInfo != null) {
					String suffix = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);

					// The initial assignment is skipped for binary-like, variant and large-object
					// types. isSybaseIq assigns with select, and the others use set.
					if (!obj.returnParameter.defaultValue.equalsIgnoreCase("uniqueidentifier")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("varbinary")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("sql_variant")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("binary")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("text")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("ntext")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("image")) {
						if (con.isSybaseIq()) {
							sb.append("select ");
						}
						else {
							sb.append("set ");
						}
						sb.append(toVariableName(obj.returnParameter._name) + " = " + suffix);
						sb.append('\n');
					}
				}
			}
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				if (!column.defaultValue.equalsIgnoreCase("text")
						&& !column.defaultValue.equalsIgnoreCase("ntext")
						&& !column.defaultValue.equalsIgnoreCase("image")) {
					String suffix = TableColumn2.buildTypeSuffix(con, column.defaultValue, column.comment, column.dataType, column.domain, "", "");
					sb.append("declare " + toVariableName(column._name) + " " + column.defaultValue + suffix);
					sb.append('\n');
				}
				// The type lookup falls back from defaultValue to expression. A found type starts
				// from the default literal, then a non-null collation, then the map value in
				// quotes with '' doubling, whatever the type. A missing name or "(null)" prints "=
				// null".
				DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
				if (typeInfo == null) {
					typeInfo = TableColumn2.findTypeInfo(con, column.expression, null);
				}
				if (typeInfo != null) {
					String suffix = DataTypeInfo.sqlLiteralOf(con, typeInfo.valueClass);
					if (column.collation != null) {
						suffix = column.collation;
					}
					
					if (introspectedParams != null) {
						String lang = (String) introspectedParams.get(column._name);
						if (lang != null) {
							if (!lang.equals("(null)")) {
								suffix = "'" + lang.replace("'", "''") + "'";
							}
							else {
								suffix = null;
							}
						}
						else {
							suffix = null;
						}
					}

					if (!column.defaultValue.equalsIgnoreCase("uniqueidentifier")
							&& !column.defaultValue.equalsIgnoreCase("varbinary")
							&& !column.defaultValue.equalsIgnoreCase("sql_variant")
							&& !column.defaultValue.equalsIgnoreCase("binary")
							&& !column.defaultValue.equalsIgnoreCase("text")
							&& !column.defaultValue.equalsIgnoreCase("ntext")
							&& !column.defaultValue.equalsIgnoreCase("image")) {
						if (con.isSybaseIq()) {
							sb.append("select ");
						}
						else {
							sb.append("set ");
						}
						sb.append(toVariableName(column._name) + " = " + suffix);
						sb.append('\n');
					}
				}
			}
	
			// A table-valued return is queried as "SELECT * FROM name(args)". Otherwise the script
			// uses "EXECUTE [@ret = ] name args" with a space in place of parentheses.
			if (obj.returnParameter != null && obj.returnParameter.defaultValue.equalsIgnoreCase("table")) {
				sb.append("SELECT * FROM ");
			}
			else {
				sb.append("EXECUTE ");
				if (obj.returnParameter != null) {
					sb.append(toVariableName(obj.returnParameter._name) + " = ");
				}
			}
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			if ( (obj.returnParameter) != null && (obj.returnParameter.defaultValue.equalsIgnoreCase("table")) ) {
				sb.append("(");
			}
			else {
				sb.append(" ");
			}

			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);

				if (!column.defaultValue.equalsIgnoreCase("text")
						&& !column.defaultValue.equalsIgnoreCase("ntext")
						&& !column.defaultValue.equalsIgnoreCase("image")) {
					if (!column.indexed) {
						if (close) {
							sb.append(", ");
						}
						
						sb.append(toVariableName(column._name));
						if (column.unique) {
							sb.append(" output");
						}
						close = true;
					}
				}
				else {
					// Parameters of type text, ntext or image were never declared, so a literal
					// null fills their argument slot, keeping the argument positions aligned.
					if (!column.indexed) {
						if (close) {
							sb.append(", ");
						}
						
						sb.append("null");
						if (column.unique) {
							sb.append(" output");
						}
						close = true;
					}
				}
			}
			if ( (obj.returnParameter) != null && (obj.returnParameter.defaultValue.equalsIgnoreCase("table")) ) {
				sb.append(")");
			}
			else {
				sb.append(" ");
			}

			// Results are printed only when the return is not table-valued; the inner check
			// repeats the condition so that a missing return parameter prints just the parameters.
			if (obj.returnParameter == null || (obj.returnParameter != null && !obj.returnParameter.defaultValue.equalsIgnoreCase("table"))) {
				if (obj.returnParameter != null && !obj.returnParameter.defaultValue.equalsIgnoreCase("table")) {
					DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, obj.returnParameter.defaultValue, null);

					if (!obj.returnParameter.defaultValue.equalsIgnoreCase("text")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("ntext")
							&& !obj.returnParameter.defaultValue.equalsIgnoreCase("image")) {
						sb.append('\n');
						if (obj.returnParameter.defaultValue.equalsIgnoreCase("uniqueidentifier")
								|| obj.returnParameter.defaultValue.equalsIgnoreCase("varbinary")
								|| obj.returnParameter.defaultValue.equalsIgnoreCase("sql_variant")
								|| obj.returnParameter.defaultValue.equalsIgnoreCase("binary")) {
							sb.append("--");
						}
						sb.append("print '" + toVariableName(obj.returnParameter._name) + ": " + "' " + concatSymbol + " ");
						// Numbers, money and bit values go through str() before joining with the
						// label, except on isSybaseAnywhere. Example: an int parameter n on
						// isSqlServer gives "print '@n: ' + str(@n)".
						if (typeInfo == null
								|| typeInfo.dataType != DataTypeInfo.NUMBER
								&& typeInfo.dataType != DataTypeInfo.MONEY
								&& typeInfo.dataType != DataTypeInfo.BIT) {
							sb.append(toVariableName(obj.returnParameter._name));
						}
						else if (con.isSybaseAnywhere()) {
							sb.append(toVariableName(obj.returnParameter._name));
						}
						else {
							sb.append("str(" + toVariableName(obj.returnParameter._name) + ")");
						}
					}
				}
				for (int ii = 0; ii < obj.parameters.size(); ii++) {
					ParamInfo column = (ParamInfo) obj.parameters.get(ii);
					DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);

					if (!column.defaultValue.equalsIgnoreCase("text")
							&& !column.defaultValue.equalsIgnoreCase("ntext")
							&& !column.defaultValue.equalsIgnoreCase("image")) {
						sb.append('\n');
						// Values of binary-like or variant types get a "--" prefix, so their print
						// lines stay in the script as comments.
						if (column.defaultValue.equalsIgnoreCase("uniqueidentifier")
								|| column.defaultValue.equalsIgnoreCase("varbinary")
								|| column.defaultValue.equalsIgnoreCase("sql_variant")
								|| column.defaultValue.equalsIgnoreCase("binary")) {
							sb.append("--");
						}
						sb.append("print '" + toVariableName(column._name) + ": " + "' " + concatSymbol + " ");
						// Date, time and datetime values are converted with convert(varchar(30),
						// …) before joining, except on isSybaseAnywhere, where the variable is
						// used as is.
						if (typeInfo == null) {
							sb.append(toVariableName(column._name));
						}
						else if (typeInfo.dataType != DataTypeInfo.NUMBER
								&& typeInfo.dataType != DataTypeInfo.MONEY
								&& typeInfo.dataType != DataTypeInfo.BIT) {
							if (typeInfo.dataType != DataTypeInfo.DATE
									&& typeInfo.dataType != DataTypeInfo.TIME
									&& typeInfo.dataType != DataTypeInfo.DATETIME) {
								sb.append(toVariableName(column._name));
							}
							else if (con.isSybaseAnywhere()) {
								sb.append(toVariableName(column._name));
							}
							else {
								sb.append("convert(varchar(30)," + toVariableName(column._name) + ")");
							}
						}
						else if (con.isSybaseAnywhere()) {
							sb.append(toVariableName(column._name));
						}
						else {
							sb.append("str(" + toVariableName(column._name) + ")");
						}
					}
				}
			}
		}
		else if (con.isMySql()) {
			// A routine with a return parameter is run with SELECT and one without with CALL.
			// Every parameter gets a "?" here, indexed ones included, unlike the other branches.
			if (obj.returnParameter != null) {
				sb.append("SELECT ");
			}
			else {
				sb.append("CALL ");
			}
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");

			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);
				
				if (close) {
					sb.append(", ");
				}
				
				sb.append("?");
				close = true;
			}
			sb.append(")");
		}
		else if (con.isDerby()) {
			// With a null returnType the call is written with empty parentheses, as in "CALL
			// name()".
			sb.append("CALL ");
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");

			if (obj.returnType != null) {
				// Count the declared parameters to emit one placeholder for each
				String nameAndType = "\"?\\w+\"?";
				String parameter = nameAndType + "(\\((\\d+,?)*\\))?";
				// Counts declared parameters by matching one "[IN|OUT] name type[(digits,...)]"
				// entry at a time, with an optional trailing comma; Derby quotes the names. For
				// example "IN "A" INT, OUT "B" VARCHAR(10)" gives two matches and the call becomes
				// "(?,?)". A size list such as "(10,2)" counts as part of one entry.
				Pattern pattern= Pattern.compile("\\s*(((IN|OUT)\\s+)?"+nameAndType+"\\s+" + parameter + ")\\s*,?\\s*");
				Matcher matcher = pattern.matcher(obj.returnType);

				// Placeholders are joined with "," and no space, so two matches give "(?,?)".
				int counter = 0;
				while (matcher.find()) {
					counter++;
				}

				for (int i = 0; i < counter; i++) {
					if (i > 0) {
						sb.append(",");
					}
					sb.append("?");
				}

			}
			sb.append(")");
		}
		else {
			// Other dialects get "EXECUTE [? = ]name(?, …)", with one placeholder for each
			// non-indexed parameter.
			sb.append("EXECUTE ");
			if (obj.returnParameter != null) {
				sb.append("? = ");
			}
			sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
			sb.append("(");
	
			boolean close = false;
			for (int ii = 0; ii < obj.parameters.size(); ii++) {
				ParamInfo column = (ParamInfo) obj.parameters.get(ii);

				if (!column.indexed) {
					if (close) {
						sb.append(", ");
					}
					
					sb.append("?");
					close = true;
				}
			}
			sb.append(")");
		}
		
		return sb.toString();
	}



	/**
	 * All three Sybase kinds, and isSqlServer with a table return, go to buildCallScript. Every
	 * other connection gets a script of dot-commands: .variable declarations, a .println showing
	 * the call, .executeCallableQuery with a parameter-mode list followed by the dialect's call
	 * with ? placeholders, and a .println of the results.
	 */
	public static String buildTestScript(
			ConnectionProfile con, StoredProcedure obj,
			String delimiter, String leading, String trailing, boolean qualInit,
			HashMap introspectedParams) {
		
		if (con.isSybaseAse() || con.isSybaseAnywhere() || con.isSybaseIq()) {
			return buildCallScript(con, obj, delimiter, leading, trailing, qualInit, introspectedParams);
		}
		else {
			if (con.isSqlServer() && (obj.returnParameter != null) 
					&& obj.returnParameter.defaultValue.equalsIgnoreCase("table")) {
				return buildCallScript(con, obj, delimiter, leading, trailing, qualInit, introspectedParams);
			}
			else {
				StringBuilder sb = new StringBuilder();
				StringBuilder args = new StringBuilder();
				
				// args starts with a quote, so a length of 1 means no entry has been added yet,
				// and the closing quote is appended after the loop.
				args.append("'");
				// Given the return above, this condition holds on every path that reaches it.
				if (!con.isSqlServer() || 
						(obj.returnParameter == null 
								|| !obj.returnParameter.defaultValue.equalsIgnoreCase("table"))) {
					if (!con.isInformix() && obj.returnParameter != null) {

						// The return variable is declared as ".variable name, type[, literal]",
						// using mappedClass rather than valueClass for the default literal;
						// isInformix connections declare none. It enters args as name<type,out>.
						sb.append(".variable " + obj.returnParameter._name + ", ");
						// A type name that contains a space is quoted; for example, DOUBLE
						// PRECISION is written as 'DOUBLE PRECISION'.
						if (obj.returnParameter.defaultValue.indexOf(' ')  == -1) {
							sb.append(obj.returnParameter.defaultValue);
						}
						else {
							sb.append("'" + obj.returnParameter.defaultValue + "'");
						}
						DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, obj.returnParameter.defaultValue, null);
						if (typeInfo != null) {
							String lang = DataTypeInfo.sqlLiteralOf(con, typeInfo.mappedClass);
							if (lang != null) {
								sb.append(", " + lang);
							}
						}
						sb.append('\n');
						args.append(obj.returnParameter._name + "<" + obj.returnParameter.defaultValue + ",out>");
					}
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);

						sb.append(".variable " + column._name + ", ");
						if (column.defaultValue.indexOf(' ')  == -1) {
							sb.append(column.defaultValue);
						}
						else {
							sb.append("'" + column.defaultValue + "'");
						}
						// Only parameters with primaryKey set get an initial value. With a map,
						// that value is the map text in quotes, and a missing name or "(null)"
						// leaves the value out. Without a map, the default literal from
						// mappedClass is used.
						if (column.primaryKey) {
							DataTypeInfo typeInfo = TableColumn2.findTypeInfo(con, column.defaultValue, null);
							if (typeInfo != null) {
								String lang = DataTypeInfo.sqlLiteralOf(con, typeInfo.mappedClass);

								if (introspectedParams != null) {
									lang = (String) introspectedParams.get(column._name);
									if (lang != null) {
										if (!lang.equals("(null)")) {
											lang = "'" + lang + "'";
										}
										else {
											lang = null;
										}
									}
									else {
										lang = null;
									}
								}
								if (lang != null) {
									sb.append(", " + lang);
								}
							}
							else {
								String lang = "";
	
								if (introspectedParams != null) {
									lang = (String) introspectedParams.get(column._name);
									if (lang != null) {
										if (!lang.equals("(null)")) {
											lang = "'" + lang + "'";
										}
										else {
											lang = null;
										}
									}
									else {
										lang = null;
									}
								}
								if (lang != null) {
									sb.append(", " + lang);
								}
							}
						}
						sb.append('\n');
						if (! column.indexed) {
							// Indexed parameters are not listed. The mode follows the flags:
							// primaryKey and unique give inout, primaryKey alone gives in, and
							// unique alone gives out. Example: in-parameter a and out-parameter b,
							// both INT, give 'a<INT,in>,b<INT,out>'.
							if (args.length() > 1) {
								args.append(",");
							}
							if (column.primaryKey && column.unique) {
								args.append(column._name + "<" + column.defaultValue + ",inout>");
							}
							else if (column.primaryKey) {
								args.append(column._name + "<" + column.defaultValue + ",in>");
							}
							else if (column.unique) {
								args.append(column._name + "<" + column.defaultValue + ",out>");
							}
						}
					}
				}
				args.append("'");
				sb.append(".println ' Execute:'");
				sb.append('\n');
				sb.append(".println '      ");
				if (!con.isInformix() && obj.returnParameter != null) {
					sb.append("[RESULT] = ");
				}
				sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
				sb.append("(");
				// The pieces alternate quoted text and variable names. For parameters a and b the
				// line ends "name( [a:=', a, '], [b:=', b, '] )'", and with none it ends
				// "name()'".
				for (int ii = 0; ii < obj.parameters.size(); ii++) {
					ParamInfo column = (ParamInfo) obj.parameters.get(ii);
					
					if (ii > 0) {
						sb.append(", '],");
					}
					sb.append(" [" + column._name + ":=', " + column._name);
				}
				if (obj.parameters.size() == 0) {
					sb.append(")'");
				}
				else {
					sb.append(", '] )'");
				}
				sb.append('\n');
				sb.append(".println ''");
				sb.append('\n');
				// The mode list and a trailing comma end this line; the dialect statement on the
				// following lines follows it.
				sb.append(".executeCallableQuery " + args.toString() + ", ");
				sb.append('\n');
				
				// The name is qualified by hand as in the Oracle branch of buildCallScript, and
				// every argument, as well as the return, is a "?" to bind.
				if (con.isOracle()) {
					
					sb.append("BEGIN");
					sb.append('\n');
					sb.append('\t');
					if (obj.returnParameter != null) {
						sb.append("? := ");
					}
					if (qualInit) {
						sb.append(leading);
						sb.append(obj._schema);
						sb.append(trailing);
						sb.append(".");
					}
					if (obj.packageName != null) {
						sb.append(leading);
						sb.append(obj.packageName);
						sb.append(trailing);
						sb.append(".");
					}
					sb.append(leading);
					sb.append(obj._name);
					sb.append(trailing);
					sb.append("(");
					
					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);
	
						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(");");
					sb.append('\n');
					sb.append("END;");
					sb.append('\n');
				}
				else if (con.isSybaseAnywhere() || con.isSybaseIq()) {
					sb.append('\t');
					sb.append("EXECUTE ");
					if (obj.returnParameter != null) {
						sb.append("? = ");
					}
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append(" ");
			
					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);
	
						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(" ");
					sb.append('\n');

				}
				else if (con.isInformix()) {
					sb.append('\t');
					if (obj.returnParameter != null) {
						sb.append("EXECUTE FUNCTION ");
					}
					else {
						sb.append("EXECUTE PROCEDURE ");
					}
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append("(");	

					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);

						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(")");
					sb.append('\n');
				}
				else if (con.isDb2Luw()) {
					sb.append('\t');

					if (obj.returnParameter != null) {
						sb.append("? = ");
					}
					
					sb.append("CALL ");
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append("(");
					
					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);

						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(")");
					sb.append('\n');

				}
				else if (con.isPostgres()) {
					// Postgres uses the JDBC call escape, written as "{ ? = CALL name(?, ?) }"
					// when there is a return.
					sb.append('\t');
					sb.append('{');
					if (obj.returnParameter != null) {
						sb.append(" ? = ");
					}
					
					sb.append("CALL ");
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append("(");
					
					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);

						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(")");
					sb.append(" }");
					sb.append('\n');					
				}
				else {
					sb.append('\t');
					sb.append("EXECUTE ");
					if (obj.returnParameter != null) {
						sb.append("? = ");
					}
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append("(");
			
					boolean close = false;
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);

						if (!column.indexed) {
							if (close) {
								sb.append(", ");
							}
							
							sb.append("?");
							close = true;
						}
					}
					sb.append(")");
					sb.append('\n');
				}
				// This mirrors the Execute echo, but isInformix aside, the return variable is
				// shown first as "[', name, '] = " before the call.
				if (!con.isSqlServer() || 
						(obj.returnParameter == null || !obj.returnParameter.defaultValue.equalsIgnoreCase("table"))) {
					sb.append(".println ' Results:'");
					sb.append('\n');
					sb.append(".println '      ");
					if (!con.isInformix() && obj.returnParameter != null) {
						sb.append("[', " + obj.returnParameter._name + ", '] = ");
					}
					sb.append(obj.getQualifiedName(con, qualInit, leading, trailing));
					sb.append("(");
					for (int ii = 0; ii < obj.parameters.size(); ii++) {
						ParamInfo column = (ParamInfo) obj.parameters.get(ii);
						
						if (ii > 0) {
							sb.append(", '],");
						}
						sb.append(" [" + column._name + ":=', " + column._name);
					}
					if (obj.parameters.size() == 0) {
						sb.append(")'");
					}
					else {
						sb.append(", '] )'");
					}
					sb.append('\n');
					sb.append(".println ''");
				}
				
				return sb.toString();
			}
		}
	}



	public static String toVariableName(String name) {
		String variableName;
		if (name == null) {
			variableName = "@NULL";
		}
		else {
			if (name.startsWith("@")) {
				variableName = name;
			}
			else {
				variableName = "@" + name;
			}
		}
		return variableName;
	}



	/**
	 * Concatenates the GRANT SQL for every element in order. Elements must be DbRole,
	 * and an empty list gives "".
	 */
	public static String buildCreateScripts(
			ArrayList privileges, ConnectionProfile con,
			String leading, String spaceOrNot, String trailing, boolean caseSensitive) {

		// Every element is passed with the same fixed mode argument 1 and the same quoting flags,
		// and its result is appended with no separator of its own.
		String script = "";
		for (int ii = 0; ii < privileges.size(); ii++) {
			script += RoleSqlWriter.buildGrantSql(
					con, (DbRole) privileges.get(ii), 1, leading, spaceOrNot, trailing, caseSensitive);
		}

		return script;
	}
	

	
	/**
	 * Concatenates buildRevokeSql output for each element in list order, mirroring
	 * buildCreateScripts; elements must be DbRole and an empty list gives "".
	 */
	public static String buildAllScripts(
			ArrayList privileges, ConnectionProfile con,
			String leading, String spaceOrNot, String trailing, boolean caseSensitive) {
		
		String script = "";
		for (int ii = 0; ii < privileges.size(); ii++) {
			DbRole priv = (DbRole) privileges.get(ii);
			script += RoleSqlWriter.buildRevokeSql(
					con, priv, 1, leading, spaceOrNot, trailing, caseSensitive);
		}

		return script;
	}
	

	
	public static String buildRenameScript(
			ConnectionProfile con,
			StoredProcedure obj, StoredProcedure newObj,
			String leading, String trailing, boolean caseSensitive) {
		
		// Names are compared after trimming, so " p " and "p" count as equal and the method
		// returns null with no script.
		String oldName = obj.getName().trim();
		String newName = newObj.getName().trim();
		
		if (oldName.equals(newName)) {
			return null;
		}
		
		obj.getQualifier().trim();
		
		String alterScript = null;
		// isSqlServer renames through dbo.sp_rename: the old name is fully qualified, the new name
		// is bare, and the third argument is OBJECT passed through wrapWith with the same leading
		// and trailing.
		if (con.isSqlServer()) {
			String oldPhysicalName = obj.getQualifiedName(con, caseSensitive, leading, trailing);
			String type = SqlStatementUtil.wrapWith("OBJECT", leading, trailing);
			
			alterScript = 
					"EXEC dbo.sp_rename N'" + oldPhysicalName + 
					"', N'" + newName + "', "+type;
		}
		else if (con.isSybaseAse()) {
			// isSybaseAse passes both names qualified with the flag false; any other dialect
			// returns null.
			String oldPhysicalName = obj.getQualifiedName(con, false, leading, trailing);
			String newPhysicalName = newObj.getQualifiedName(con, false, leading, trailing);
			
			alterScript = "sp_rename N'"+oldPhysicalName+"', N'"+newPhysicalName+"'";
		}
		return alterScript;
	}
}
