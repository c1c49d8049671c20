/*
 * Runs an export on its own thread, and callers fill the public fields before starting it. It
 * takes the statement list that ScriptGenerator5 builds from the query, executes the statements
 * that come before the first SELECT, and runs that SELECT. Each row then goes to exportWriter
 * either as a formatted data item or as an INSERT statement, and in script mode a CREATE TABLE
 * comes first. UI updates are Runnables given to SwingUtilities.invokeAndWait, so the worker waits
 * until each update has been applied. An optional row-count query sets the progress estimate, and
 * at the end the writer's text, or null, is passed to resultHandler.
 */
package app.ui;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Background thread that runs the export query and writes every row through the export writer,
 * either as data rows or as an INSERT script, reporting progress to the UI while it goes.
 */
public class ExportThread extends Thread {
	final static DecimalFormat decimalFormat = new DecimalFormat("###0.###"); //$NON-NLS-1$
	final static DecimalFormat integerFormat = new DecimalFormat("###0"); //$NON-NLS-1$

	public ConnectionProfile connectionInfo;
	public Connection _conn;
	public ValueCallback resultHandler;
	public JLabel _statusLabel, rowCountLabel, elapsedLabel, remainingLabel, rateLabel;
	public JProgressBar progressBar;
	public JEditorPane previewPane;
	public Cancelable cancelable;
	public ScriptWriter exportWriter;
	public String indent, statementSeparator;
	public TableInfo2 tableSchema;
	public boolean useInsertRows, useDataSet;
	public String query, rowCountQuery; 
	/**
	 * qualifyNames is recomputed from the vendor settings at the start of run, so a value set
	 * before start is replaced.
	 */
	public boolean qualifyNames, scriptMode, stopOnError = false, identityInsert = false, includeComments = false; 
	public String _database, _schema, _table; 
	public String ownerName, tableName; 
	public String dateTimePattern, datePattern, timePattern;
	public String decimalSeparator;
	
	static ServiceLogger logger = ServiceLogger.getCallerLogger();

	// ****************************************************************************************************
	private String identityInsertSql(
			String insertColumnList,
			boolean isOn, String indent, String statementSeparator) {
		String instruction = isOn ? "ON" : "OFF"; //$NON-NLS-1$ //$NON-NLS-2$

		// Produces "SET IDENTITY_INSERT x ON" for x, followed by the indent, the separator and the
		// indent again, so the next statement starts on a fresh line.
		return "SET IDENTITY_INSERT " + insertColumnList + " " + instruction + indent + statementSeparator + indent;
	}
	// ****************************************************************************************************
	@Override
	public void run() {
		int 						iTabSize = 4;
		String 					sSpaceIndent;
		String					defaultIndent = "\n\t"; //$NON-NLS-1$

		sSpaceIndent = ProductSettings.getInstance2().readProperties().getProperty("scripts.spaceindent", "4"); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			iTabSize = Integer.parseInt(sSpaceIndent);
			defaultIndent = "\n" + ProductSettings.repeatChar(' ', iTabSize); //$NON-NLS-1$
		} catch (Exception e) {}

		qualifyNames = DbVendorSettings.isQualifyObjectSupported(connectionInfo);

		int				ii, nColumns;
		// recordCount is the 1-based number of the row being reported. estimatedRecords stays 5000
		// when there is no count query or it gives no recognised number. exportedCount counts the
		// rows that went through the loop.
		long			startTime, recordCount = 1, estimatedRecords = 5000, exportedCount = 0;
		StringBuilder  sb;

		startTime = System.currentTimeMillis();

		try {
			Runnable updateAComponent = new ExportStartedMessage(this);

			SwingUtilities.invokeAndWait(updateAComponent);
		} catch (Exception e) {
			logger.logError(e);
		}

		try {
			exportWriter.open();
		} catch (Exception e) {
			logger.logError(e);
		}

		try {
			// If switching the database fails, the error is ignored and the export runs in the
			// connection's current database.
			connectionInfo.useDatabase(_conn, _database);
		} catch (Exception ignore) {
		}

		ScriptGenerator5 p = new ScriptGenerator5(connectionInfo, true, false, false, true, true, true);
		ArrayList			pColumns;

		p.setOwner(query);

		pColumns = p.getColumns();
		nColumns = pColumns.size();

		// run the statements that precede the first SELECT, then export that SELECT
		for (ii = 0; ii < nColumns; ii++ ) {
			ScriptStatement 			t;

			t = (ScriptStatement)pColumns.get(ii);
			if (t.text == null)
				continue;

			if (t.text.trim().toUpperCase().startsWith("SELECT")) { //$NON-NLS-1$
				query = t.text;

				break;
			}

			Statement stmt = null;
			try {
				stmt = _conn.createStatement();
				stmt.execute(t.text);
			} catch (SQLException e) {
			}
		}

		ResultSet  				result;
		ResultSetMetaData		rsmd = null;
		Statement 				stmt = null;

		try {
			stmt = _conn.createStatement();

			// When this fails, result stays null and the whole export block is skipped, but
			// completion is still reported with 0 rows.
			result = stmt.executeQuery(query);
		} catch (Exception e) {
			logger.logError(e);

			Runnable showMessage = new QueryFailureNotifier(this, e);

			GuiUtils.invokeAndWaitOnEdt(showMessage);

			result = null;
		}

		if (rowCountQuery != null) {
			Object		oResult;
			oResult = DbSupport.queryObject(_conn, rowCountQuery, 1);

			// Any of these numeric types is truncated to long, so Double 1234.9 gives 1234. Any
			// other type leaves the default of 5000.
			if (oResult != null) {
				if (oResult instanceof Long) {
					estimatedRecords = ((Long) oResult).longValue();
				} else if (oResult instanceof Integer) {
					estimatedRecords = ((Integer) oResult).longValue();
				} else if (oResult instanceof Short) {
					estimatedRecords = ((Short) oResult).longValue();
				} else if (oResult instanceof Double) {
					estimatedRecords = ((Double) oResult).longValue();
				} else if (oResult instanceof Float) {
					estimatedRecords = ((Float) oResult).longValue();
				} else if (oResult instanceof BigDecimal) {
					estimatedRecords = ((BigDecimal) oResult).longValue();
				} else if (oResult instanceof BigInteger) {
					estimatedRecords = ((BigInteger) oResult).longValue();
				}
			}
		}

		if (result != null) {
			try {
				rsmd = result.getMetaData();
			} catch (Exception ignore) {
			}

			if (tableSchema == null) {

				tableSchema = new TableInfo2("<DBNAME>", _schema, _table); //$NON-NLS-1$
				try {
					tableSchema.addColumnsFromMetadata(connectionInfo, rsmd);
				} catch (Exception e) {
					logger.logError(e);
				}
			}

			// Schema and table name are set from _schema and _table even when the caller supplied
			// tableSchema.
			tableSchema._schema = _schema; 
			tableSchema._name = _table; 

			sb = new StringBuilder();

			// The narrowing cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE
			// can become a wrong or negative maximum.
			int estimatedCount = (int)estimatedRecords;

			try {
				Runnable setMaxIndex = new ProgressMaximumSetter(this, estimatedCount);
				SwingUtilities.invokeAndWait(setMaxIndex);
			} catch (Exception e) {
				logger.logError(e);
			}

			final ConnectionProfile connectionInfoFinal = connectionInfo;

			// Write the header row or create the table
			ObjectBuffer cds = null;

			String errMsg = null;

			// Data mode writes a header item of column labels only when useDataSet is set.
			// Otherwise, script mode writes a CREATE TABLE script before the rows.
			if (useInsertRows) {
				if (useDataSet) {
					cds = SqlValueUtils.readColumnLabels(rsmd);

					try {
						exportWriter.writeItem(cds);
					} catch (Exception e) {
						logger.logError(e);

						errMsg = e.getMessage();
					}
				}
			} else {
				if (scriptMode) {
					String createScript = SqlStatements.createTable(
							connectionInfoFinal,
							tableSchema, statementSeparator, indent + "\t", false, ownerName, tableName, qualifyNames); //$NON-NLS-1$

					try {
						exportWriter.write(createScript);

						// A ";" separator follows the statement directly. Any other separator is
						// written on its own line after the indent.
						if (statementSeparator != null && statementSeparator.equals(";")) { //$NON-NLS-1$
							exportWriter.write(statementSeparator);
						} else {
							exportWriter.write(indent);
							exportWriter.write(statementSeparator);
						}

						exportWriter.write(indent);
					} catch (Exception e) {
						logger.logError(e);

						errMsg = e.getMessage();
					}
				}
			}

			// An error from the header or the CREATE script is shown in the UI, but the rows are
			// still exported.
			if (errMsg != null) {
				final String error = errMsg;

				try {
					Runnable updateAComponent = new ExportThreadAppendTextTask(this, error);

					SwingUtilities.invokeAndWait(updateAComponent);
				} catch (Exception ignore) {
					logger.logError(ignore);
				}
			}

			try {
				// IDENTITY_INSERT is switched ON before the rows and OFF after them, and only when
				// requested and when the schema reports an identity column.
				if (identityInsert && tableSchema.hasIdentityColumn()) {

					String nowCreating = tableSchema.buildColumnListForTable(connectionInfo, true, ownerName, tableName);
					exportWriter.write(identityInsertSql(nowCreating, true, indent, statementSeparator));
				}

				long lastTime = 0;
				long currTime = 0;

				// number format for the data rows, using the chosen decimal separator
				NumberFormat elapsedFormat = PlatformUtils.newNumberFormat(Locale.getDefault());
				if (elapsedFormat != null) {
					DecimalFormat fmp = (DecimalFormat)elapsedFormat;
					DecimalFormatSymbols dfs = fmp.getDecimalFormatSymbols();

					// decimalSeparator must be non-empty. Otherwise charAt throws, the outer catch
					// logs it, no rows are written, and completion is still reported.
					dfs.setDecimalSeparator(decimalSeparator.charAt(0));

					fmp.setDecimalFormatSymbols(dfs);
				}

				// next() is called before the cancel check, so a cancel stops the loop after one
				// more row has been fetched but before that row is written.
				while (result.next() && !cancelable.isCanceled()) {
					errMsg = null;

					cds = SqlValueUtils.readRow(connectionInfoFinal, _conn, result, rsmd);

					MemoryException.check();

					// A failed write only sets errMsg for the progress update, and the loop
					// continues with the next row.
					if (useInsertRows) {
						try {
							exportWriter.writeItemFormatted(cds, tableSchema, dateTimePattern, datePattern, timePattern, elapsedFormat);
						} catch (Exception e) {
							logger.logError(e);

							errMsg = e.getMessage();
						}
					} else {
						String insertStr = SqlValueUtils.buildInsertSql(
								connectionInfoFinal,
								tableSchema, cds, qualifyNames, ownerName, tableName, indent, includeComments);

						try {
							exportWriter.write(insertStr);

							if (statementSeparator != null && statementSeparator.equals(";")) { //$NON-NLS-1$
								exportWriter.write(statementSeparator);
							} else {
								exportWriter.write(indent);
								exportWriter.write(statementSeparator);
							}

							exportWriter.write(indent);
						} catch (Exception e) {
							logger.logError(e);

							errMsg = e.getMessage();
						}
					}

					exportedCount++;

					// the estimate was too low, double it
					if (recordCount >= estimatedRecords) {
						estimatedRecords *= 2;
					}

					currTime = System.currentTimeMillis();

					// This keeps the elapsed time at least 1 ms.
					if (currTime == startTime)
						currTime++;

					sb.setLength(0);

					sb.append(Messages.getFormatted("ExportThread.lblExportingRecord", "Exporting {0} of ~{1}", //$NON-NLS-1$ //$NON-NLS-2$
							Long.valueOf(recordCount), Long.valueOf(estimatedRecords)));

					// setDelta keeps the previous one-second mark, and lastTime moves only after
					// more than 1000 ms have passed since it.
					long setDelta = lastTime;

					if (lastTime + 1000 < currTime) {
						lastTime = currTime;
					}

					final String errMsgFinal = errMsg;
					final int expectedIndexFinal = (int)estimatedRecords;
					final long recordCountFinal = recordCount;
					final long currTimeFinal = currTime;
					final String messageFinal = sb.toString();
					final double doubStartTimeFinal = startTime;
					// Average ms per row is the elapsed time divided by rows so far, and the
					// remaining time is that average times the rows still expected. For example,
					// 2000 ms after 100 rows gives 20 ms per row, and with an estimate of 5000
					// that makes 98000 ms remaining.
					final double doubExecutionTimeFinal = (double)(currTimeFinal - startTime) / recordCount;
					final double doubRemTimeFinal = doubExecutionTimeFinal * (estimatedRecords - recordCount);
					
					try {
						Runnable updateAComponent = new ExportProgressUpdater(
								this, errMsgFinal, expectedIndexFinal, recordCountFinal, messageFinal, setDelta, currTimeFinal,
								doubStartTimeFinal, doubRemTimeFinal, doubExecutionTimeFinal);

						SwingUtilities.invokeAndWait(updateAComponent);
					} catch (Exception e) {
						logger.logError(e);
					}

					// The counter increases after the update, so the message shows the 1-based
					// number of the row just written.
					recordCount++;
				}

				if (identityInsert && tableSchema.hasIdentityColumn()) {

					String nowCreating = tableSchema.buildColumnListForTable(connectionInfo, true, ownerName, tableName);
					exportWriter.write(identityInsertSql(nowCreating, false, indent, statementSeparator));
				}
			} catch (Exception e) {
				logger.logError(e);
			} finally {
				// The result set and statement are closed whether the loop finishes or throws.
				GuiUtils.close(result);
				GuiUtils.close(stmt);
			}
		}

		// This count includes rows whose write failed, because exportedCount goes up for every
		// fetched row.
		final long recordCountFinal = exportedCount;
		
		try {
			Runnable updateAComponent = new ExportCompletionTask(this, recordCountFinal);

			SwingUtilities.invokeAndWait(updateAComponent);
		} catch (Exception e) {
			logger.logError(e);
		}


		progressBar.setMaximum(100);
		progressBar.setValue(100);

		try {
			exportWriter.close();
		} catch (Exception e) {
			logger.logError(e);
		}

		String selectScript = null;

		if (exportWriter != null && exportWriter.isOpen()) {
			// Here getWriter must return a StringWriter, or the cast throws ClassCastException.
			selectScript = ((StringWriter) exportWriter.getWriter()).getBuffer().toString();
		}

		resultHandler.accept(selectScript);
	}
}
