/*
 * Static helpers that drive the ASE server-side debugger over JDBC through its dbgrpc stored
 * procedures. A session reads its own spid, attaches to a target spid, then sends text commands
 * through $dbgrpc_control. processDebugResults walks every result set and update count of that
 * call and, by command type, reports stack position, breakpoints or variable values to an
 * EditorListener, or prints rows to standard output. Nonzero statuses become DataStudioExceptions,
 * except a positive breakpoint status, which is a line number. For a debug step,
 * loadProcedureSource fetches the procedure text.
 */
package app.ui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

public class SybaseDebugger2 {
	/**
	 * Type labels attached to variable values in processDebugResults, chosen by the server's
	 * numeric type code.
	 */
	public static final String tinyintType = "tinyint";
	public static final String smallintType = "smallint";
	public static final String intType = "int";
	public static final String smalldatetimeType = "smalldatetime";
	public static final String datetimeType = "datetime";
	public static final String realType = "real";
	public static final String floatType = "float";
	public static final String moneyType = "money";
	public static final String smallmoneyType = "smallmoney";
	public static final String numericType = "numeric";
	public static final String varcharType = "varchar";
	public static final String charType = "char";
	public static final String binaryType = "binary";
	public static final String varbinaryType = "varbinary";

	public static int getServerSpid(Connection con) throws SQLException {
		int spid = -1;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery("select @@spid");
			rs.next();
			spid = rs.getInt(1);
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
		}
		return spid;
	}

	public static void setDebugAttached(Connection con, boolean isAttach, int spid)
			throws SQLException, DataStudioException {
		CallableStatement cstmt = null;
		try {
			// Builds an escape call such as {?=call $dbgrpc_attach(?)}, where parameter 1 is the
			// return status and parameter 2 the target spid.
			String cmd = "{?=call $" + (isAttach ? "dbgrpc_attach" : "dbgrpc_detach") + "(?)}";
			cstmt = con.prepareCall(cmd);
			cstmt.setInt(2, spid);
			cstmt.registerOutParameter(1, Types.INTEGER);
			cstmt.executeUpdate();
			int ret = cstmt.getInt(1);
			// Status 0 means success; each known negative code throws its own exception and any
			// other value throws a generic one.
			switch (ret) {
			case 0:
				break;
			case -1:
				throw new DataStudioException("Cannot allocate resource in ASE");
			case -2:
				throw new DataStudioException("Cannot create Debugger handle in ASE");
			case -3:
				throw new DataStudioException("The spid " + " is invalid");
			case -4:
				throw new DataStudioException("You cannot debug a task that is not owned by you");
			case -5:
				throw new DataStudioException("Spid is already being debugged");
			case -6:
				throw new DataStudioException("Spid is not debugged currently");
			default:
				throw new DataStudioException("Expected a 0 return status, got " + ret);
			}
		} finally {
			if (cstmt != null)
				cstmt.close();
		}
	}

	/**
	 * Sends one debugger command, the script's text, for the given spid; processDebugResults then
	 * reports the output and throws on a failing status.
	 */
	public static void runDebugControl(ScriptBase script, Connection con, int spid, EditorListener listener)
			throws SQLException, DataStudioException {
		String cmd = "{?=call $dbgrpc_control(?, ?)}";
		CallableStatement cstmt = con.prepareCall(cmd);
		cstmt.setInt(2, spid);
		cstmt.setString(3, script.toString());
		cstmt.registerOutParameter(1, Types.INTEGER);
		processDebugResults(cstmt, script, con, spid, listener);
		cstmt.close();
	}

	/**
	 * Variant for debug steps: the target is marked RUNNING before the call, and any failure is
	 * reported through onNameChanged instead of being thrown.
	 */
	public static void runProcedureDebug(DebugAction script, Connection con, int spid, EditorListener listener) {
		try {
			listener.onNodeChanged(listener, JobStatus.RUNNING, script.getTarget(), -1);
			String cmd = "{?=call $dbgrpc_control(?, ?)}";
			CallableStatement cstmt = con.prepareCall(cmd);
			cstmt.setInt(2, spid);
			cstmt.setString(3, script.toString());
			cstmt.registerOutParameter(1, Types.INTEGER);
			processDebugResults(cstmt, script, con, spid, listener);
			cstmt.close();
		} catch (Exception x) {
			listener.onNameChanged(listener, x.getMessage());
		}
	}

	public static void processDebugResults(CallableStatement cstmt, ScriptBase script, Connection con, int spid,
			EditorListener listener) throws SQLException, DataStudioException {
		int rows = 0;
		// execute() returns true when the first result is a result set; the loop then moves
		// between result sets and update counts.
		boolean moreResults = cstmt.execute();
		do {
			if (moreResults) {
				ResultSet rs = cstmt.getResultSet();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCount = rsmd.getColumnCount();
				// Only commands that are neither context queries nor debug steps get a
				// tab-separated header on standard output.
				if (!(script instanceof ContextTypeItem) && !(script instanceof DebugAction)) {
					// Print the header
					for (int i = 1; i <= colCount; i++) {
						if (i > 1)
							System.out.print("\t\t");
						System.out.print(rsmd.getColumnLabel(i));
					}
					System.out.println();
				}
				// A debug step returns the procedure name, line and database id in its first row;
				// the remaining rows are drained before the source is loaded.
				if (script instanceof DebugAction) {
					ResultSet dbResults = cstmt.getResultSet();
					dbResults.next();
					String procName = dbResults.getString(1);
					int lineNumber = dbResults.getInt(2);
					int dbid = dbResults.getInt(3);
					if (dbid == 8224)
						dbid = 1;
					while (dbResults.next()) {
					}
					loadProcedureSource(con, dbid, procName.trim(), lineNumber, listener);
				} else {
					while (rs.next()) {
						if (script instanceof ContextTypeItem) {
							ContextTypeItem cti = (ContextTypeItem) script;
							// Each row of a where query gives the procedure name in column 1, its
							// id in column 2 and a comma-separated name=value parameter list in
							// column 13.
							if (cti.isWhere()) {
								String procName = rs.getString(1).trim();
								int procid = rs.getInt(2);
								// Rows named ADHOC are not reported as a source location, but
								// their parameters still are.
								if (!"ADHOC".equals(procName))
									listener
											.onUpdated(new SourceLocation(new QualifiedObjectName(procName), procid));
								String params = rs.getString(13);
								if (params != null) {
									StringTokenizer cParams = new StringTokenizer(params, ",");
									while (cParams.hasMoreTokens()) {
										String param = cParams.nextToken();
										// Tokens without '=' are skipped; for example the token "
										// @x=5" gives the name @x and the value
										// TextUtils.unquote("5").
										int idx = param.indexOf('=');
										if (idx > -1) {
											String name = param.substring(0, idx).trim();
											String value = TextUtils.unquote(param.substring(idx + 1));
											listener.onSelected(new PropertyNode(name, value, ""));
										}
									}
								}
							} else if (cti.isBreakpoint()) {
								int proc = rs.getInt(2);
								String bpString = rs.getString(13).trim();
								boolean enabled = true;
								if (bpString.startsWith("*")) {
									enabled = false;
									bpString = bpString.substring(1).trim();
								}
								int startSource = bpString.indexOf("stop in ") + "stop in ".length();
								int startLine = bpString.indexOf("at line ") + "at line ".length();
								String sourceName = bpString.substring(startSource, bpString.indexOf("at line "))
										.trim();
								int sourceLine = Integer.parseInt(bpString.substring(startLine).trim());
								listener.onRemoved(
										new Breakpoint2(proc, new QualifiedObjectName(sourceName), sourceLine, enabled));
							} else if (cti.isVariable()) {
								String varName = rs.getString(1);
								// The name runs from the second character up to the first space,
								// so "@count int" becomes "count".
								varName = varName.substring(1, varName.indexOf(" "));
								// Column 3 holds the server type code; each type reads its value
								// from a different column, and codes not listed here are not
								// reported.
								switch (rs.getShort(3)) {
								case 48:
									listener.onSelected(new PropertyNode(varName, rs.getInt(4), tinyintType));
									break;
								case 52:
									listener.onSelected(new PropertyNode(varName, rs.getInt(4), smallintType));
									break;
								case 56:
									listener.onSelected(new PropertyNode(varName, rs.getInt(4), intType));
									break;
								case 58:
									listener.onSelected(new PropertyNode(varName, rs.getString(5), smalldatetimeType));
									break;
								case 61:
									listener.onSelected(new PropertyNode(varName, rs.getString(6), datetimeType));
									break;
								case 62:
									listener.onSelected(new PropertyNode(varName, rs.getString(8), floatType));
									break;
								case 59:
									listener.onSelected(new PropertyNode(varName, rs.getString(7), realType));
									break;
								case 60:
									listener.onSelected(new PropertyNode(varName, rs.getString(10), moneyType));
									break;
								case 122:
									listener.onSelected(new PropertyNode(varName, rs.getString(9), smallmoneyType));
									break;
								case 63:
									listener.onSelected(new PropertyNode(varName, rs.getString(11), numericType));
									break;
								case 39:
									listener.onSelected(new PropertyNode(varName, rs.getString(13), varcharType));
									break;
								case 47:
									listener.onSelected(new PropertyNode(varName, rs.getString(13), charType));
									break;
								case 45:
									// Binary values are shown as " 0x" followed by the text of
									// column 12.
									listener.onSelected(new PropertyNode(varName, " 0x" + rs.getString(12), binaryType));
									break;
								case 37:
									listener.onSelected(
											new PropertyNode(varName, " 0x" + rs.getString(12), varbinaryType));
									break;
								}
							}
						} else {
							// Any other command prints each row tab-separated, with NULL for SQL
							// nulls.
							for (int i = 1; i <= colCount; i++) {
								if (i > 1)
									System.out.print("\t\t");
								String colData = rs.getString(i);
								if (rs.wasNull())
									System.out.print("NULL");
								else
									System.out.print(colData);
							}
							System.out.println();
						}
					}
				}
			} else {
				// An update count of -1 with no further result set means every result has been
				// consumed, which ends the loop.
				rows = cstmt.getUpdateCount();
			}
			moreResults = cstmt.getMoreResults();
		} while (moreResults || rows != -1);
		// The return status is read only after all results have been processed.
		int status = cstmt.getInt(1);
		if (status > 0 && (script instanceof Breakpoint)) {
			Breakpoint bp = (Breakpoint) script;
			if (bp.isSet()) {
				if (bp.isTemporary())
					listener.onNameChanged(listener, Messages.getFormatted("SybaseUtil.Msg-BreakpointMoved",
							"Breakpoint moved to line {0}", Integer.valueOf(status)));
				bp.setCurrentLine(status);
			}
		} else if (status != 0) {
			switch (status) {
			case -1:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-CannotAllocateResource", "Cannot allocate resource in ASE"));
			case -2:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-CannotCreateDebugger", "Cannot create Debugger handle in ASE"));
			case -3:
				throw new DataStudioException(Messages.getFormatted("SybaseUtil.Msg-SPIDIsInvalid",
						"The spid {0} is invalid", Integer.valueOf(spid)));
			case -4:
				throw new DataStudioException(Messages.get("SybaseUtil.Msg-CannotDebugTask",
						"You cannot debug a task that is not owned by you"));
			case -5:
				throw new DataStudioException(Messages.getFormatted("SybaseUtil.Msg-SPIDInDebug",
						"Spid {0} is already being debugged", Integer.valueOf(spid)));
			case -6:
				throw new DataStudioException(Messages.getFormatted("SybaseUtil.Msg-SPIDNotDebug",
						"Spid {0} is not debugged currently", Integer.valueOf(spid)));
			case -9:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-InvalidCommand", "Invalid command"));
			case -10:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-InvalidProcedureName", "Invalid procedure name"));
			case -11:
				throw new DataStudioException(Messages.get("SybaseUtil.Msg-InvalidLineNumer", "Invalid line number"));
			case -12:
				throw new DataStudioException(Messages.get("SybaseUtil.Msg-VariableNotFound", "Variable not found"));
			case -13:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-IllegalConversion", "Illegal conversion attemped"));
			case -14:
				throw new DataStudioException(
						Messages.get("SybaseUtil.Msg-ConversionFailed", "Conversion from text to datatype failed"));
			default:
				throw new DataStudioException(Messages.getFormatted("SybaseUtil.Msg-Expected0Return",
						"Expected a 0 return status, got {0}\n", Integer.valueOf(status)));
			}
		}
		// a breakpoint command succeeded; let the listener know about the set breakpoint.
		if (script instanceof Breakpoint) {
			Breakpoint bp = (Breakpoint) script;
			if (bp.isSet())
				listener.onRemoved(bp.createBreakpoint());
		}
	}

	/**
	 * Looks up the database name for dbid, switches the connection to it with use, and then reads
	 * the procedure text from syscomments. The connection stays on that database afterwards.
	 */
	public static void loadProcedureSource(Connection con, int dbid, String procName, int lineNumber,
			EditorListener listener) throws SQLException {
		Statement stmt = con.createStatement();
		String tmpLine = new String();
		String src = new String();
		String tmpSrc = new String();
		Vector srcLines = new Vector();
		stmt.executeQuery("select db_name(" + dbid + ")");
		ResultSet rs = stmt.getResultSet();
		rs.next();
		String dbName = rs.getString(1);
		while (rs.next()) {
		}
		stmt.execute("use " + dbName);
		stmt.close();
		PreparedStatement srcStmt = con.prepareStatement("select text from syscomments where id = object_id(?)");
		srcStmt.setString(1, procName);
		rs = srcStmt.executeQuery();
		boolean foundSrc = false;
		int idx = 0;
		int psrc = 0;
		// Procedure text can span several syscomments rows, so a partial line at the end of one
		// row is held in tmpLine and prefixed to the first line of the next row.
		while (rs.next()) {
			foundSrc = true;
			src = rs.getString(1);
			psrc = 0;
			idx = src.indexOf("\n", psrc);
			while (idx >= 0) {
				srcLines.addElement(tmpLine + src.substring(psrc, idx));
				tmpLine = new String();
				psrc = idx + 1;
				idx = src.indexOf("\n", psrc);
			}
			if (idx == -1)
				tmpLine = src.substring(psrc);
		}
		srcLines.addElement(tmpLine + src);
		// When text was found, the listener gets a PAUSE at the reported line, plus a warning if
		// that line is zero or negative. An ADHOC batch with no text is reported as END at line
		// Integer.MAX_VALUE.
		if (foundSrc) {
			listener.onNodeChanged(listener, JobStatus.PAUSE, new QualifiedObjectName(procName), lineNumber);
			if (lineNumber <= 0)
				listener.onNameChanged(listener, Messages.getFormatted("SybaseUtil.Msg-InvalidLineNumber",
						"Server returned invalid line number ({0})", Integer.valueOf(lineNumber)));
		} else if ("ADHOC".equals(procName))
			listener.onNodeChanged(listener, JobStatus.END, new QualifiedObjectName(procName), Integer.MAX_VALUE);
		srcStmt.close();
	}
}
