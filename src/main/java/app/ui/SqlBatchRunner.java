/*
 * Runs generated SQL scripts against a JDBC connection and looks up server directory paths. Every
 * runStatements overload funnels into the ten-argument form. That form executes the statements
 * from ScriptGenerator5 one by one and stops at the first failure. It then commits or rolls back
 * when it opened a transaction, and reports errors, warnings and outcome through dialogs.
 * executeCollectingErrors runs the same loop but returns ErrorListEntry objects instead of showing
 * dialogs, and executeAndDrain reads every result of a single execution. The path helpers query
 * vendor catalogs or the SQL Server registry and fall back to fixed directories; no state is kept
 * between calls.
 */
package app.ui;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class SqlBatchRunner {
	/**
	 * Values for getDefaultDbPath's pathTypeFlag; only DATA_FILES is tested there, so any other
	 * value is handled as a request for the log directory.
	 */
	public static final int DATA_FILES = 0;
	public static final int LOG_FILES  = 1;

	/**
	 * Shortest form: no noexec mode, a plain execute of each statement, and no dialog for showing
	 * warnings.
	 */
	public static boolean runStatements(java.awt.Window owner, ConnectionProfile schemaObj, java.sql.Connection dbCon, boolean transaction, String owner2) {
		return runStatements(owner, schemaObj, dbCon, transaction, owner2, false, false, false);
	}

	/**
	 * Same as the shortest form, but can wrap the whole run in SQL Server noexec mode.
	 */
	public static boolean runStatements(java.awt.Window owner, ConnectionProfile schemaObj, java.sql.Connection dbCon, boolean transaction, String owner2, boolean setNoExec) {
		return runStatements(owner, schemaObj, dbCon, transaction, owner2, setNoExec, false, false);
	}

	public static boolean runStatements(java.awt.Window parent, ConnectionProfile schemaObj,
			java.sql.Connection dbCon, boolean transaction, String owner2, boolean setNoExec, JDialog dialog, ScriptInfo scriptInfo) {
    	return runStatements(parent, schemaObj,
    		dbCon, transaction, owner2, false, setNoExec, false,
    		dialog, scriptInfo);
	}

	/**
	 * Leaves dialog and scriptInfo null, so warnings are collected but never shown and do not
	 * change the result.
	 */
	public static boolean runStatements(java.awt.Window parent, ConnectionProfile schemaObj, java.sql.Connection dbCon, boolean transaction, String owner2,
		boolean setNoExec, boolean escapeProc, boolean consumeAllResults) {
		return runStatements(parent, schemaObj,
			dbCon, transaction, owner2, setNoExec, escapeProc, consumeAllResults,
			null, null);
	}
	
	/**
	 * Returns true only when statements exist, each ran without an exception, any transaction it
	 * opened committed, noexec could be switched on and off when requested, and no warnings were
	 * shown in a CommonSchemaDialog.
	 */
	public static boolean runStatements(java.awt.Window parent, ConnectionProfile schemaObj, 
			java.sql.Connection dbCon, boolean transaction, String owner2, 
			boolean setNoExec, boolean escapeProc, boolean consumeAllResults, 
			JDialog dialog, ScriptInfo scriptInfo) {
		StringBuilder output = new StringBuilder();
		StringBuilder warnings = new StringBuilder();
		boolean supportsBbssc = DbVendorSettings.isBbsscSupported(schemaObj);
		boolean supportsSsc = DbVendorSettings.isSsscSupported(schemaObj);
		boolean supportsDdssc = DbVendorSettings.isDdsscSupported(schemaObj);
		boolean termSemicolon = schemaObj.isSemicolonSeparatorEnabled();
		ScriptGenerator5 scriptOpts = new ScriptGenerator5(schemaObj, true, termSemicolon, false, supportsBbssc, supportsSsc, supportsDdssc);

		scriptOpts.setOwner(owner2);
		java.util.ArrayList scriptObjs = scriptOpts.getColumns();
		boolean success = false;
		int nbrScriptObjs = scriptObjs.size();
		boolean hasStatementFailed = false;
		boolean transactionStarted = false;
		// The count is reported before anything runs, so a caller also sees zero when the list is
		// empty.
		if (scriptInfo != null) {
			scriptInfo.setStatementCount(nbrScriptObjs);
		}

		// An empty list is an error: a dialog is shown and the method falls through to return
		// false.
		if (nbrScriptObjs == 0) {
			success = false;
			String noSqlMsg = Messages.get("CommonSchemaUtil.Msg-NoSQLStatementProvided", "No SQL statements provided.");
			String noSqlTtl = Messages.get("CommonSchemaUtil.OptionPaneTitle-NoSQL", "No SQL");
			DialogUtils.showMessageWithTitle(parent, noSqlMsg, noSqlTtl, JOptionPane.ERROR_MESSAGE);

		}
		else {
			// A transaction is opened only for the products PrivilegeFlags lists, with transaction
			// set. If auto-commit cannot be switched, transactionStarted stays false, so no commit
			// or rollback follows.
			if (nbrScriptObjs > 0 && PrivilegeFlags.isSupportedAny(schemaObj)) {
				if (transaction == true) {
					try {
						if (dbCon.getAutoCommit() == true) {
							dbCon.setAutoCommit(false);
						}
						transactionStarted = true;
					}
					catch (Exception ex) {}
				}
			}

			String errMsg1 = Messages.get("CommonSchemaUtil.Msg-FailedToSetConnection", "Failed to set connection to noexec mode.");
			String errTitle1 = Messages.get("CommonSchemaUtil.OptionPaneTitle-NoExec", "No Exec");
			// In SQL Server noexec mode the server compiles statements without running them; if
			// switching it on fails, the method returns false before any statement is sent.
			if (setNoExec == true && schemaObj.isSqlServer()) {
				try {
					java.sql.Statement stmt222 = dbCon.createStatement();
					try {
						String setSettingCmd = "set noexec on";
						stmt222.execute(setSettingCmd);
					}
					finally {
						stmt222.close();
					}
				}
				catch (Exception ex) {
					DialogUtils.showMessageWithTitle(parent, errMsg1, errTitle1, JOptionPane.ERROR_MESSAGE);
					success = false;
					return false;
				}
			}

			for (int i = 0; i < nbrScriptObjs; ++i) {
				ScriptStatement script = (ScriptStatement)scriptObjs.get(i);
				try {
					java.sql.Statement stmt = dbCon.createStatement();
					// Escape processing is turned off for Oracle so the driver passes brace escape
					// sequences in the statement text through unchanged.
					if (schemaObj.isOracle() == true) {
						stmt.setEscapeProcessing(false);
					}

					try {
						ResultSet rs = null;
						String sql = SqlScriptFormatter.formatScript(schemaObj, dbCon, script.text);
						// escapeProc takes precedence over consumeAllResults, and exactly one of
						// the three execution styles is used per statement.
						if (escapeProc == true) {
							stmt.executeUpdate(sql);
						}
						else
						if (consumeAllResults == true) {
							executeAndDrain(stmt, sql);
						}
						else {
							stmt.execute(sql);
						}
						// Warnings from all statements accumulate in one buffer, one trimmed
						// message per line, and are acted on only at the end of the method.
						SQLWarning warning = stmt.getWarnings();
						while (warning != null) {
							String msg = warning.getMessage();
							warnings.append(msg.trim());
							warnings.append("\n");
							warning = warning.getNextWarning();
						}
					}
					catch (SQLException ex) {
						String className = "";
						String message = "";
						String eol = "\n";
						StringBuilder syntaxError = new StringBuilder();
						// For Sybase ASE the messages of chained exceptions are joined with
						// spaces, following at most 20 links; because ex is reassigned, the
						// exception rethrown below is the last one reached, not the first.
						if (schemaObj.isSybaseAse() == true) {
							if(ex.getMessage() != null) {
								message += ex.getMessage();
							}
							int indx = 0;
							int maxRecurs = 20;
							SQLException nextExceptionObj = null;
							while ((nextExceptionObj = ex.getNextException()) != null && indx < maxRecurs) {
								++indx;
								ex = nextExceptionObj;
								message += " " + ex.getMessage();
							}
						}
						else {
							className = ex.getClass().getName();
							if(ex.getMessage() != null) {
								message += ex.getMessage();
							}
							// Other products are recognised by driver class name; for these Sybase
							// classes DatabaseErrorInfo supplies code, severity, state, server,
							// procedure and line, appended on extra lines.
							if (className.equals("com.sybase.jdbc.SybSQLException") == true ||
							    className.equals("com.sybase.jdbc2.jdbc.SybSQLException") == true ||
								className.equals("com.sybase.jdbc3.jdbc.SybSQLException") == true) {
								DatabaseErrorInfo sybMsg = DatabaseErrorInfo.fromException(ex);
								if(sybMsg != null) {
									message += eol;
									message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionMsg", "Msg: ") + sybMsg.getErrorCode() + ",";

									message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionLevel", " Level: ") + sybMsg.getSeverity() + ",";

									message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionState", " State: ") + sybMsg.getState();
									message += eol;
									if(sybMsg.getServerName() != null) {
										message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionServer", " Server: ") + sybMsg.getServerName() + ",";
									}
									if(sybMsg.getProcedureName() != null) {
										message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionProcedure", " Procedure: ") + sybMsg.getProcedureName() + ",";
									}
									message += Messages.get("CommonSchemaUtil.Msg-SybaseExceptionLine", " Line: ") + sybMsg.getLineNumber();
								}
							}
							else
							if (className.equals("com.ibm.db2.jcc.b.SqlException") ||
								className.equals("com.ibm.db2.jcc.c.SqlException") ||
								className.equals("com.ibm.db2.jcc.b.nm") ||
								className.equals("com.ibm.db2.jcc.c.nm")) {
								try {
									DatabaseErrorInfo sqlEx = DatabaseErrorInfo.fromException(ex);
									if(sqlEx != null) {
										message += eol;
										message += Messages.get("CommonSchemaUtil.Msg-DB2ExceptionMessage", "Message: ") + sqlEx.getSqlState();
										int lineNbr = sqlEx.getLineNumber();
										if (lineNbr > 0) {
											message += eol;
											message += Messages.get("CommonSchemaUtil.Msg-DB2ExceptionLine", " Line: ") + lineNbr;
										}
									}
								}
								catch (Exception exTemp) {}
							}
						}
						// The message is wrapped at 80 columns, and after the statement is closed
						// the exception is rethrown so the outer catch ends the loop.
						hasStatementFailed = true;
						if(message != null)
						{
							output.append(TextUtils.wrapLines(message, 80));
						}
						stmt.close();
						throw(ex);
					}
					catch (RuntimeException ex) {
						stmt.close();
						throw(ex);
					}

					stmt.close();
				}
				catch (Exception ex) {
					hasStatementFailed = true;
				}

				if (hasStatementFailed == true) {
					break;
				}
			}

			// On failure the transaction, if this method opened one, is rolled back, then
			// auto-commit is switched on regardless of its state on entry.
			if (hasStatementFailed == true) {
				success = false;
				if (transactionStarted == true) {
					try {
						dbCon.rollback();
					}
					catch (Exception ex2) {
						ex2.printStackTrace();
					}
				}
				try {
					if (dbCon.getAutoCommit() == false) {
						dbCon.setAutoCommit(true);
					}
				}
				catch (Exception ex) {
				}
				if (output.length() == 0) {
					output.append(Messages.get("CommonSchemaUtil.msgUnknown", "Unknown Error"));
				}
				String errMsg = output.toString();
				String errTitle = Messages.get("CommonSchemaUtil.Msg-AnSQLStatementFailed", "An SQL statement failed to execute.");
				DialogUtils.showMessageWithTitle(parent, errMsg, errTitle, JOptionPane.ERROR_MESSAGE);
			}
			else {
				success = true;
				// A failed commit counts as a failed run: rollback is attempted, the user is told
				// no data changed, and the result becomes false.
				if (transactionStarted == true) {
					try {
						dbCon.commit();
					}
					catch (Exception e) {
						e.printStackTrace();
						// Just in case , ...
						try {
							dbCon.rollback();
						}
						catch (Exception ex) {}
						try {
							if (dbCon.getAutoCommit() == false) {
								dbCon.setAutoCommit(true);
							}
						}
						catch (Exception ex) {}
						String msg2 = Messages.getFormatted("CommonSchemaUtil.Msg-FailedToCommentChange", "Failed to commit change ({0}). No data changed", e.getMessage());
						String errTtl = Messages.get("CommonSchemaUtil.OptionPaneTitle-Rollback", "Rollback");
						DialogUtils.showMessageWithTitle(parent, msg2, errTtl, JOptionPane.INFORMATION_MESSAGE);
						success = false;
					}
				}

				try {
					if (dbCon.getAutoCommit() == false) {
						dbCon.setAutoCommit(true);
					}
				}
				catch (Exception ex) {
				}
			}

			// The off command also clears parseonly; a failure here returns false even if every
			// statement succeeded and was committed.
			if (setNoExec == true && schemaObj.isSqlServer()) {
				try {
					java.sql.Statement stmt221 = dbCon.createStatement();
					try {
						String setSettingCmd = "set noexec off set parseonly off";
						stmt221.execute(setSettingCmd);
					}
					finally {
						stmt221.close();
					}
				}
				catch (Exception ex) {
					DialogUtils.showMessageWithTitle(parent, errMsg1, errTitle1, JOptionPane.ERROR_MESSAGE);
					success = false;
					return false;
				}
			}
		}
		// When warnings were collected and the dialog is a CommonSchemaDialog with a results
		// editor, they are shown in tab index 2 and the run is reported as unsuccessful even
		// though the statements completed.
		if (dialog != null && dialog instanceof CommonSchemaDialog &&
			warnings.length() > 0 && ((CommonSchemaDialog)dialog).getResultsEditor() != null) {
			((CommonSchemaDialog)dialog).getResultsEditor().setText(warnings.toString());
			((CommonSchemaDialog)dialog).getTabPane().setSelectedIndex(2);
			success = false;
		}
		return success;
	}

	/**
	 * Performs the same run as runStatements without dialogs, noexec or warning handling, sending
	 * every statement through executeUpdate. Problems come back as ErrorListEntry objects whose
	 * extraA and extraB default to "1", with extraA replaced by the error line when one is found;
	 * an empty list means every statement ran and any commit succeeded.
	 */
	public static ArrayList executeCollectingErrors(ConnectionProfile schemaObj, java.sql.Connection dbCon, boolean transaction, String owner2) {
		ArrayList errorList = new ArrayList();
		boolean supportsBbssc = DbVendorSettings.isBbsscSupported(schemaObj);
		boolean supportsSsc = DbVendorSettings.isSsscSupported(schemaObj);
		boolean supportsDdssc = DbVendorSettings.isDdsscSupported(schemaObj);
		ScriptGenerator5 scriptOpts = new ScriptGenerator5(schemaObj, true, false, false, supportsBbssc, supportsSsc, supportsDdssc);

		scriptOpts.setOwner(owner2);
		java.util.ArrayList scriptObjs = scriptOpts.getColumns();
		int nbrScriptObjs = scriptObjs.size();
		boolean hasStatementFailed = false;
		boolean transactionStarted = false;
		if (nbrScriptObjs == 0) {
			ErrorListEntry errObj = new ErrorListEntry("", "");
			errObj.extraA = "1";
			errObj.extraB = "1";
			errObj._text = Messages.get("CommonSchemaUtil.Msg-Error-NoSQLStatementProvided", "No SQL statements provided.");
			errorList.add(errObj);
		}
		else {
			if (nbrScriptObjs > 0 && PrivilegeFlags.isSupportedAny(schemaObj)) {
				if (transaction == true) {
					try {
						if (dbCon.getAutoCommit() == true) {
							dbCon.setAutoCommit(false);
						}
						transactionStarted = true;
					}
					catch (Exception ex) {}
				}
			}

			for (int i = 0; i < nbrScriptObjs; ++i) {
				ScriptStatement script = (ScriptStatement)scriptObjs.get(i);
				try {
					java.sql.Statement stmt = dbCon.createStatement();
					if (schemaObj.isOracle() == true) {
						stmt.setEscapeProcessing(false);
					}

					try {
						ResultSet rs = null;
						String sql = SqlScriptFormatter.formatScript(schemaObj, dbCon, script.text);
						stmt.executeUpdate(sql);
					}
					catch(Exception e) {
						// The entry is added here first; hasStatementFailed then keeps the outer
						// catch from adding a second entry for the same rethrown exception.
						hasStatementFailed = true;
						ErrorListEntry errObj = new ErrorListEntry("", "");
						errObj.extraA = "1";
						errObj.extraB = "1";
						errObj._text = e.getMessage();
						errorList.add(errObj);
						if (schemaObj.isSqlServer() == true || schemaObj.isSybaseAnywhere() == true || schemaObj.isSybaseIq() == true) {
							// the line number follows the word "line" in the error text
							java.util.StringTokenizer st = new java.util.StringTokenizer(errObj._text, " ");
							boolean findNext = false;
							String token = null;
							while (st.hasMoreTokens()) {
								token = st.nextToken();
								if (findNext == true) {
									if (token.endsWith(":") == true) {
										token = token.substring(0, token.length() - 1);
										errObj.extraA = token;
									}
									else {
										errObj.extraA = token;
									}
									findNext = false;
								}
								if (token.equalsIgnoreCase("line") == true) {
									findNext = true;
								}
							}
						}
						else
						if (schemaObj.isPostgres() == true) {
							// For PostgreSQL, the line number from DatabaseErrorInfo and the
							// statement text are passed with errObj to
							// ScriptEngine.findLineNumber.
							if (e.getClass().getName().equals("org.postgresql.util.PSQLException") == true) {
								DatabaseErrorInfo sqlEx = DatabaseErrorInfo.fromException(e);
								if(sqlEx != null) {
									int lineNbr = sqlEx.getLineNumber();
									String sql = script.text;
									ScriptEngine.findLineNumber(errObj, sql, lineNbr);
								}
							}
						}
						else
						if (schemaObj.isDb2Luw() == true) {
							// For DB2, the SQL state is appended to the text on a new line, and a
							// positive line number replaces extraA.
							String className = e.getClass().getName();
							if (className.equals("com.ibm.db2.jcc.b.SqlException") ||
								className.equals("com.ibm.db2.jcc.c.SqlException") ||
								className.equals("com.ibm.db2.jcc.b.nm") ||
								className.equals("com.ibm.db2.jcc.c.nm")) {
								try {
									DatabaseErrorInfo sqlEx = DatabaseErrorInfo.fromException(e);
									if(sqlEx != null) {
										errObj._text += "\n";
										errObj._text += sqlEx.getSqlState();
										int lineNbr = sqlEx.getLineNumber();
										if (lineNbr > 0) {
											errObj.extraA = "" + lineNbr;
										}
									}
								}
								catch (Exception exTemp) {}
							}
						}
						stmt.close();
						throw(e);
					}
					stmt.close();
				}
				catch(Exception e) {
					// Reached both for failures outside the inner try, such as createStatement,
					// and for the rethrow from it; only the former adds an entry here.
					if (hasStatementFailed == false) {
						ErrorListEntry errObj = new ErrorListEntry("", "");
						errObj.extraA = "1";
						errObj.extraB = "1";
						errObj._text = e.getMessage();
						errorList.add(errObj);
					}
					hasStatementFailed = true;
				}

				if (hasStatementFailed == true) {
					break;
				}
			}

			// Rollback and auto-commit restore mirror runStatements; a failed commit adds one
			// entry with the formatted message instead of showing a dialog.
			if (hasStatementFailed == true) {
				if (transactionStarted == true) {
					try {
						dbCon.rollback();
					}
					catch (Exception ex2) {
						ex2.printStackTrace();
					}
				}
				try {
					if (dbCon.getAutoCommit() == false) {
						dbCon.setAutoCommit(true);
					}
				}
				catch (Exception ex) {
				}
			}
			else {
				if (transactionStarted == true) {
					try {
						dbCon.commit();
					}
					catch (Exception e) {
						e.printStackTrace();
						// Just in case , ...
						try {
							dbCon.rollback();
						}
						catch (Exception ex) {}
						try {
							if (dbCon.getAutoCommit() == false) {
								dbCon.setAutoCommit(true);
							}
						}
						catch (Exception ex) {}
						String msg2 = Messages.getFormatted("CommonSchemaUtil.Msg-Error-FailedToCommitChange", "Failed to commit change ({0}). No data changed", e.getMessage());
						ErrorListEntry errObj = new ErrorListEntry("", "");
						errObj.extraA = "1";
						errObj.extraB = "1";
						errObj._text = msg2;
						errorList.add(errObj);
					}
				}

				try {
					if (dbCon.getAutoCommit() == false) {
						dbCon.setAutoCommit(true);
					}
				}
				catch (Exception ex) {
				}
			}
		}
		return errorList;
	}

	/**
	 * Finds a default directory for data or log files by querying the server first and using a
	 * fixed path last; products not matched below get null.
	 */
	public static String getDefaultDbPath(ConnectionProfile schemaObj,
		java.sql.Connection dbCon, int pathTypeFlag) {
		String path = null;
		String cmd = "";
		if (schemaObj.isSqlServer() == true) {
			/*
			HKEY_LOCAL_MACHINE\Software\Microsoft\MSSQLServer\MSSQLServer\DefaultData
			HKEY_LOCAL_MACHINE\Software\Microsoft\MSSQLServer\MSSQLServer\DefaultLog
			*/
			String regFlagParam = null;
			if (pathTypeFlag == DATA_FILES) {
				regFlagParam = "DefaultData";
			}
			else {
				regFlagParam = "DefaultLog";
			}
			// xp_instance_regread reads the DefaultData or DefaultLog value, held in column 2 of
			// its result; if that is null, the parent directory of the file with fileid 1 is tried
			// next.
			cmd = "master.dbo.xp_instance_regread " + "N'HKEY_LOCAL_MACHINE'," + 
				"N'Software\\Microsoft\\MSSQLServer\\MSSQLServer'," + 
				"N'" + regFlagParam + "'";

			path = DbSupport.queryString(dbCon, cmd, 2); // 2 == Path
			if (path == null) {
				cmd = "select filename from master.dbo.sysfiles where fileid = 1";
				path = DbSupport.queryString(dbCon, cmd, 1);
				path = DbSupport.getParentPath(path);
			}
			if (path == null) {
				if (pathTypeFlag == DATA_FILES) {
					path = "C:\\Program Files\\Microsoft SQL Server\\MSSQL\\Data\\";
				}
				else {
					path = "C:\\Program Files\\Microsoft SQL Server\\MSSQL\\Data\\";
				}
			}
		}
		else
		if (schemaObj.isOracle() == true) {
			// Oracle, DB2 and Sybase ASE each take the parent directory of a system file or
			// container path, and fall back to a fixed directory when the query returns null.
			cmd = "SELECT FNAME FROM SYS.SYSFILES WHERE TSNAME = 'SYSTEM'";
			path = DbSupport.queryString(dbCon, cmd, 1);
			if (path != null) {
				path = DbSupport.getParentPath(path);
			}
			else {
				if (pathTypeFlag == DATA_FILES) {
					path = "C:\\Oracle\\OraData\\";
				}
				else {
					path = "C:\\Oracle\\OraData\\";
				}
			}
		}
		else
		if (schemaObj.isDb2Luw() == true) {
			cmd = "SELECT CONTAINER_NAME FROM TABLE(SNAPSHOT_CONTAINER( ' ', -2 )) as SNAPSHOT_CONTAINER WHERE TABLESPACE_ID = 0"; // SYSCATSPACE
			path = DbSupport.queryString(dbCon, cmd, 1);
			if (path != null) {
				path = DbSupport.getParentPath(path);
			}
			else {
				if (pathTypeFlag == DATA_FILES) {
					path = "C:\\IBM\\DB2Data\\";
				}
				else {
					path = "C:\\IBM\\DB2Data\\";
				}
			}
		}
		else
		if (schemaObj.isSybaseAse() == true) {
			cmd = "select phyname from master.dbo.sysdevices where cntrltype = 0 and name = 'master'";
			path = DbSupport.queryString(dbCon, cmd, 1);
			if (path != null) {
				path = DbSupport.getParentPath(path);
			}
			else {
				if (pathTypeFlag == DATA_FILES) {
					path = "C:\\Sybase\\Data\\";
				}
				else {
					path = "C:\\Sybase\\Data\\";
				}
			}
		}
		return path;
	}

	/**
	 * Only SQL Server is handled; other products get null. A registry SQLDataRoot value passes
	 * through ensureTrailingSeparator and gets "Backup\\" appended, while the sysfiles fallback
	 * yields a parent directory without it.
	 */
	public static String getBackupPath(ConnectionProfile schemaObj, java.sql.Connection dbCon) {
		String path = null;
		String cmd = "";
		if (schemaObj.isSqlServer() == true) {
			String regFlagParam = "SQLDataRoot";
			cmd = "master.dbo.xp_instance_regread " + "N'HKEY_LOCAL_MACHINE'," + 
				"N'SOFTWARE\\Microsoft\\MSSQLServer\\Setup'," + 
				"N'" + regFlagParam + "'";

			path = DbSupport.queryString(dbCon, cmd, 2); // 2 == Path
			if (path == null) {
				cmd = "select filename from master.dbo.sysfiles where fileid = 1";
				path = DbSupport.queryString(dbCon, cmd, 1);
				path = DbSupport.getParentPath(path);
			}
			else {
				path = DbSupport.ensureTrailingSeparator(path);
				path = path + "Backup\\";
			}
			if (path == null) {
				path = "C:\\Program Files\\Microsoft SQL Server\\MSSQL\\BACKUP\\";
			}
		}
		return path;
	}


	/**
	 * Lists a server-side directory with xp_dirtree at depth 1, mapping each name to the third
	 * result column when includeFiles is set or to 0 otherwise. A SQLException is swallowed, so
	 * the map holds whatever rows were read before it, possibly none.
	 */
	public static java.util.HashMap listDirectoryEntries(ConnectionProfile schemaObj,
		java.sql.Connection dbCon, String directoryPath, boolean includeFiles) {
		java.util.HashMap dirList = new java.util.HashMap();
		String sql = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = dbCon.createStatement();
			// quotes are doubled so the path stays inside the N'...' literal
			String quotedPath = directoryPath == null ? null : directoryPath.replace("'", "''");
			sql = "EXECUTE master.dbo.xp_dirtree N'" + quotedPath + "', 1";
			if (includeFiles == true) {
				sql += ", 1";
			}
			rs = stmt.executeQuery(sql);
			while(rs.next() == true) {
				String subDirName = rs.getString(1);
				rs.getString(2);
				if (includeFiles == true) {
					int fileFlag = rs.getInt(3);
					dirList.put(subDirName, fileFlag);
				}
				else {
					dirList.put(subDirName, 0);
				}
			}
		}
		catch(SQLException ex) {
		}
		finally {
			try {
				if (rs != null) {
					rs.close();
				}

				if (stmt != null) {
					stmt.close();
				}
			}
			catch(SQLException se) {}
		}
		return dirList;
	}

	// Executes the SQL and reads through every returned result set and update count.
	public static boolean executeAndDrain(Statement stmt, String sql)
		throws Exception {
		// Returns true whenever it returns at all; every failure, including a null statement, is
		// thrown to the caller.
		boolean success = true;
		if (stmt == null) {
			throw new Exception("Statement not provided");
		}
		boolean hasResult = false;
		boolean isUpdate = false;
		int updateCount = 0;
		ResultSet rs = null;
		int nbrUpdates = 0;
		boolean isMoreResults = false;
		try {
			try {
				hasResult = stmt.execute(sql);
			}
			catch (SQLException ex) {
				throw(ex);
			}
			// isMoreResults becomes true when the end is reached, which JDBC signals with no
			// current result set and an update count of -1. Example for an insert followed by a
			// select: false with count 1, then true with rows drained, then false with -1, and the
			// loop stops.
			while (isMoreResults == false) {
				if (hasResult == false) {
					try {
						updateCount = stmt.getUpdateCount();
					}
					catch (SQLException ex) {
						throw(ex);
					}
					if(updateCount == -1)
					{
						isMoreResults = true;
					}
				}
				else {
					try {
						updateCount = stmt.getUpdateCount();
					}
					catch (SQLException ex) {
						throw(ex);
					}
					// When the current result is a result set, the update count is -1; its rows
					// are read through and discarded before moving on.
					if(updateCount == -1)
					{
						rs = stmt.getResultSet();
						if (rs != null) {
							while(rs.next() == true) {
								;
							}
							rs.close();
							rs = null;
						}
					}
				}
				try {
					// getMoreResults also closes the current result set before advancing.
					hasResult = stmt.getMoreResults();
				}
				catch (Exception ex) {
					throw(ex);
				}
			}
		}
		catch (Exception ex) {
			success = false;
			throw(ex);
		}
		finally {
			// Closes a result set left open when reading it failed.
			if (rs != null) {
				try {
					rs.close();
				}
				catch (Exception ex) {}
				rs = null;
			}
		}
		return success;
	}
}
