package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.ibm.db2.jcc.DB2Xml;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import oracle.sql.ROWID;

/**
 * Fills the inherited fields startDate, endDate, rowCount, updateCount, executionEndMillis,
 * fetchMillis and executionStartMillis. executionEndMillis counts timed driver calls and
 * fetchMillis sums their milliseconds. rowCount sums update counts, updateCount sums selected
 * rows, and executionStartMillis ends up holding the duration of the whole run.
 */
public final class ScriptEngine extends ExecutionContext {

	/**
	 * Headings for echoed SQL and for error blocks. scriptLinePrefix wraps them as ">[SQL] Script
	 * lines: a-b ", and writeResults pads that line with dashes to 53 characters.
	 */
	public static final String ERROR_PREFIX = Messages.get("AFScriptContext.Msg-ErrorScriptLines1.prefix", "[Error]");
	public static final String SQL_PREFIX = Messages.get("AFScriptContext.Msg-SQLScriptLines.prefix", "[SQL]");

	private static final String MILLISECONDS_LABEL = Messages.get("AFScriptContext.milliseconds", "milliseconds");
	private static final String ROWS_LABEL = Messages.get("AFScriptContext.rows", "rows");

	/**
	 * Non-printing marker appended after an echoed statement or an error block whenever
	 * writeResults is called with showTerminator set.
	 */
	private static final char TERMINATOR_CHAR = (char) 3;

	/**
	 * Driver class names compared with cellValue.getClass().getName() in convertCellValue,
	 * arrayToString and structToString. Values of these classes are read through reflection, using
	 * the method names below.
	 */
	private static final String STRUCT_TYPE = "oracle.sql.STRUCT";
	private static final String ARRAY_TYPE = "oracle.sql.ARRAY";
	private static final String DATE_TYPE = "oracle.sql.DATE";
	private static final String TIMESTAMP_TYPE = "oracle.sql.TIMESTAMP";
	private static final String TIMESTAMP_LTZ_TYPE = "oracle.sql.TIMESTAMPLTZ";
	private static final String TIMESTAMP_TZ_TYPE = "oracle.sql.TIMESTAMPTZ";
	private static final String XML_TYPE = "oracle.xdb.XMLType";
	private static final String DB2_XML_TYPE = "com.ibm.db2.jcc.DB2Xml";

	/**
	 * Reflective method names. timestampValue is looked up with zero, one or two parameters
	 * depending on the timestamp class, and getStringVal is looked up on the XML class.
	 */
	private static final String TIMESTAMP_METHOD = "timestampValue";
	private static final String STRING_VAL_METHOD = "getStringVal";
	/**
	 * Compared with SizedColumnDef.format, which holds the column type name from the result set
	 * metadata. Columns of this type are shown as hex.
	 */
	private static final String RAW_TYPE = "RAW";
	private static final String SPACE = " ";

	public static final String CRLF = "\r\n";
	public static final String LF = "\n";

	/**
	 * Holds the script settings that are read by name throughout (results.display.*,
	 * results.retrieve.*, format.*) and runs dot commands. cancelQuery clears its state while a
	 * command runs.
	 */
	private final ScriptCommandParser properties = new ScriptCommandParser();

	// flag indicating whether a statement is currently being executed
	private boolean executing = false;
	/**
	 * Number of exceptions recorded during executeScript, including each chained SQLException kept
	 * as a result item. Once it is positive, the results.scriptexec.stoponerror setting stops the
	 * loop after the current statement.
	 */
	private int errorCount = 0;

	// used to update the query execution progress
	private QueryCallback progress;

	// used to cancel the query execution
	private Cancelable canceller;

	private ConnectionProfile connProps = null;
	private Connection _conn = null;
	private Statement statement = null;
	/**
	 * Source of the explain settings and of the plan id counter. Its port field is incremented
	 * before each explained statement and the new value identifies that statement's plan rows, so
	 * collectExplain needs a non-null parent.
	 */
	private ConnectionInfo2 parentEngine = null;

	private String pendingText = "";
	/**
	 * First plan id of this run: the parent's counter plus one at construction. executeScript
	 * passes it, together with the final parentEngine.port, as the id range to fetchPlanTrees and
	 * cleanupPlanTables. For example, a counter of 40 gives 41, and three explained statements
	 * leave port at 43, so the range is 41 to 43.
	 */
	private int lineOffset = 0;
	private String sessionName = null;
	/**
	 * Explain settings copied from the parent's database, schema and charset fields. Without a
	 * parent they stay null, except explainTableName, which the constructor builds from
	 * sessionName.
	 */
	private String explainSchema = null;
	private String explainTarget = null;
	private String explainTableName = null;
	/**
	 * A is passed to ExplainPlanUtil.applyPlanMode and B to cleanupPlanTables. Both stay true
	 * without a parent.
	 */
	private boolean explainEnabledA = true;
	private boolean explainEnabledB = true;

	/**
	 * Implies collectExplain. On Oracle and DB2 LUW the statements are then only explained, not
	 * executed; on other databases they run and any plan result sets are collected.
	 */
	private boolean explainOnly = false;
	boolean showResults;
	boolean showMessages;
	/**
	 * autoCommitSetting decides, unless skipSetup is set, whether executeScript enables DBMS
	 * output at the start and reads it back after every statement. skipSetup leaves the output
	 * setting untouched and skips those reads.
	 */
	boolean autoCommitSetting;
	boolean skipSetup;

	boolean showWarnings;
	/**
	 * collectExplain makes executeScript add a plan collector result first, explain every executed
	 * statement, and build explainTrees.
	 */
	boolean collectExplain;
	boolean showStatistics;
	boolean showRowCounts;
	/**
	 * -1 by default. A value above 0 caps the rows readResultSet keeps, sizes its row list, and is
	 * passed to Statement.setMaxRows under the vendor rules in executeScript; 0 or below means no
	 * cap.
	 */
	private int maxRows = -1;

	/**
	 * Cached table models built on first call by getRowsFrom, getExplainTables and
	 * getMessagesTable. They are never rebuilt, so a getter called too early keeps reporting the
	 * earlier state. releaseResults clears and drops all three.
	 */
	ArrayList profileResults = null;
	ArrayList explainResults = null;
	ArrayList statisticsResults = null;

	/**
	 * One ExecutionResult3 per executed statement or dot command, in script order, preceded by the
	 * plan collector when collectExplain is on. Dot commands receive this same list as the
	 * system.results property.
	 */
	ArrayList<ExecutionResult3> results = new ArrayList<>(25);
	/**
	 * One chart setting and one pivot setting per result item position across all statements.
	 * syncResultSettings and syncPivotSettings grow and check them after each result set, and
	 * trimResultSettings and trimPivotSettings cut them to the item count at the end. Callers may
	 * hand in lists from an earlier run through the setters.
	 */
	private List<ChartModel> resultSettings = null;
	private List<ObjectFilterState> pivotSettings = null;
	/**
	 * Parses the script. getColumns yields the ScriptStatement list executed in order, and its
	 * flag counters and sizeBytes feed the profile table in getRowsFrom.
	 */
	ScriptGenerator5 statistics = null;
	/**
	 * When plan result sets are read during execution, the trees are keyed by the explain count as
	 * a string, so with ten plans key "10" sorts before "2". Otherwise the maps are filled from
	 * fetchPlanTrees, which can also return a second map.
	 */
	public TreeMap explainTrees = null;
	public TreeMap explainTreesSecond = null;

	private boolean formatOptionA = false;
	private boolean formatOptionB = false;
	private boolean formatOptionC = false;
	private boolean binaryAsHex;
	/**
	 * Per-statement format patterns: columnFormats is keyed by column label and datatypeFormats by
	 * lower-case type name. Both are reloaded from the format.column. and format.datatype.
	 * settings before each statement runs.
	 */
	private final HashMap columnFormats = new HashMap<>();
	private final HashMap datatypeFormats = new HashMap<>();

	/**
	 * Formatter state for the current cell. readResultSet sets it just before convertCellValue,
	 * which passes it to ValueFormatter.format; the getters below return whatever the last
	 * converted cell left.
	 */
	private boolean useDefaultFormat = false;
	private SimpleDateFormat dateFormat = null;
	private DecimalFormat decimalFormat = null;
	private DecimalFormat integerFormat = null;
	private String nullText = null;

	/**
	 * Sum of every non-negative update count the driver reported during executeScript.
	 */
	private long updateTotal = 0L;
	/**
	 * Set only when executeScript receives permission options and a statement of type 3 (UPDATE)
	 * or 4 (DELETE) passes the checks without isIgnoreErrors.
	 */
	private boolean hasUpdates = false;
	private boolean hasDeletes = false;

	/**
	 * Optional source of statements. When absent, executeScript uses createStatement and passes
	 * the text to execute; when the factory returns a PreparedStatement, that statement is
	 * executed without text.
	 */
	private StatementFactory statementFactory = null;

	/**
	 * Lower-case digits used by toHexString, indexed by a nibble value from 0 to 15.
	 */
	static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Lookup for hexToBytes and isHexString: a character's index masked with 0x0F gives its
	 * nibble, so 'a' at 10 gives 10 and 'A' at 26 gives 26 & 0x0F = 10. The ten spaces at 16 to 25
	 * put the upper-case letters at that offset. As a result, isHexString accepts a space, and
	 * hexToBytes maps it to 16 & 0x0F = 0.
	 */
	private static final String HEX_LOOKUP = "0123456789abcdef          ABCDEF";

	/**
	 * Delegates with all three format options off. The trailing null selects the StatementFactory
	 * overload because null cannot convert to boolean, and that overload in turn leaves skipSetup
	 * false.
	 */
	public ScriptEngine(
			ConnectionProfile props,
			Connection connection,
			QueryCallback callback,
			Cancelable canceller,
			ConnectionInfo2 parent,
			boolean showResults,
			boolean showMessages,
			boolean autoCommit,
			boolean showWarnings,
			boolean collectExplain,
			boolean showStatistics,
			boolean showRowCounts,
			int maxRows,
			boolean explainOnly,
			boolean binaryAsHex
	) {
		this(props, connection, callback, canceller, parent, showResults, showMessages, autoCommit, showWarnings,
				collectExplain, showStatistics, showRowCounts, maxRows, false, false, false, explainOnly, binaryAsHex,
				null);
	}

	/**
	 * Delegates straight to the main constructor with skipSetup false and no statement factory.
	 */
	public ScriptEngine(
			ConnectionProfile props,
			Connection connection,
			QueryCallback callback,
			Cancelable canceller,
			ConnectionInfo2 parent,
			boolean showResults,
			boolean showMessages,
			boolean autoCommit,
			boolean showWarnings,
			boolean collectExplain,
			boolean showStatistics,
			boolean showRowCounts,
			int maxRows,
			boolean formatA,
			boolean formatB,
			boolean formatC,
			boolean explainOnly,
			boolean binaryAsHex
	) {
		this(props, connection, callback, canceller, parent, showResults, showMessages, autoCommit, showWarnings,
				collectExplain, showStatistics, showRowCounts, maxRows, formatA, formatB, formatC, explainOnly,
				binaryAsHex, false);
	}

	/**
	 * Runs the main constructor with skipSetup false, then stores the factory, which executeScript
	 * uses in place of createStatement.
	 */
	public ScriptEngine(
			ConnectionProfile props,
			Connection connection,
			QueryCallback callback,
			Cancelable canceller,
			ConnectionInfo2 parent,
			boolean showResults,
			boolean showMessages,
			boolean autoCommit,
			boolean showWarnings,
			boolean collectExplain,
			boolean showStatistics,
			boolean showRowCounts,
			int maxRows,
			boolean formatA,
			boolean formatB,
			boolean formatC,
			boolean explainOnly,
			boolean binaryAsHex,
			StatementFactory statementFactory
	) {
		this(props, connection, callback, canceller, parent, showResults, showMessages, autoCommit, showWarnings,
				collectExplain, showStatistics, showRowCounts, maxRows, formatA, formatB, formatC, explainOnly,
				binaryAsHex, false);
		this.statementFactory = statementFactory;
	}

	/**
	 * Main constructor. props must be non-null because the statistics parser is built from it
	 * here; a null connection is only reported on standard output.
	 */
	public ScriptEngine(
			ConnectionProfile props,
			Connection connection,
			QueryCallback callback,
			Cancelable canceller,
			ConnectionInfo2 parent,
			boolean showResults,
			boolean showMessages,
			boolean autoCommit,
			boolean showWarnings,
			boolean collectExplain,
			boolean showStatistics,
			boolean showRowCounts,
			int maxRows,
			boolean formatA,
			boolean formatB,
			boolean formatC,
			boolean explainOnly,
			boolean binaryAsHex,
			boolean skipSetup
	) {
		progress = callback;
		this.canceller = canceller;
		this.connProps = props;
		_conn = connection;
		this.maxRows = maxRows;

		// A parent supplies the plan id counter, the session name and the explain settings.
		if (parent != null) {
			parentEngine = parent;
			lineOffset = (parentEngine.port + 1);
			sessionName = parentEngine.host;

			explainSchema = parentEngine.database;
			explainTarget = parentEngine.schema;

			explainTableName = parentEngine.charset;
			explainEnabledA = parentEngine.sslEnabled;
			explainEnabledB = parentEngine.trustServerCertificate;
		}
		// Without a parent or a charset value, the plan table name is built from sessionName.
		// Without a parent that is itself null, giving AQUA_EXPLAIN_null.
		if (explainTableName == null) {
			explainTableName = "AQUA_EXPLAIN_" + sessionName;
		}

		this.formatOptionA = formatA;
		this.formatOptionB = formatB;
		this.formatOptionC = formatC;
		this.binaryAsHex = binaryAsHex;

		// Builds the script parser with the profile's semicolon setting and the global slash
		// setting. executeScript reads its statements through statistics.getColumns.
		statistics = new ScriptGenerator5(
				this.connProps,
				true,
				this.connProps.isSemicolonSeparatorEnabled(),
				DbVendorSettings.isSlashSeparatorEnabled(),
				this.formatOptionA,
				this.formatOptionB,
				this.formatOptionC
		);

		this.showResults = showResults;
		this.showMessages = showMessages;
		this.autoCommitSetting = autoCommit;
		this.showWarnings = showWarnings;
		this.collectExplain = collectExplain;
		this.showStatistics = showStatistics;
		this.showRowCounts = showRowCounts;
		this.skipSetup = skipSetup;

		// At least one of results and warnings stays on: turning both off turns results back on.
		if (!this.showResults && !this.showWarnings) {
			this.showResults = true;
		}
		this.explainOnly = explainOnly;
		// An explain-only run must collect plans, so this overrides the collectExplain argument.
		if (this.explainOnly) {
			this.collectExplain = true;
		}

		if (_conn == null) {
			System.out.println("ERROR: Connection is null in ScriptEngine");
		}
	}

	/**
	 * Returns the parent's counter as it stands now, which after an explain run is the last plan
	 * id used, not the lineOffset field. Returns -1 without a parent.
	 */
	public int getLineOffset() {
		if (parentEngine == null) {
			return -1;
		}
		return parentEngine.port;
	}

	public ArrayList getSummaryStatistics() {
		return statistics.getConstraints();
	}

	public ArrayList getDetailStatistics() {
		return statistics.getIndexes();
	}

	public int getErrorCount() {
		return errorCount;
	}

	public long getUpdateTotal() {
		return updateTotal;
	}

	public boolean hasUpdates() {
		return hasUpdates;
	}

	public boolean hasDeletes() {
		return hasDeletes;
	}

	@Override
	public ArrayList getRows() {
		return results;
	}

	/**
	 * Drops all collected output to free memory. results becomes null, so writeResults and
	 * executeScript must not be called afterwards, and getMessagesTable then returns an empty
	 * list. statistics is dropped too, so getRowsFrom, getSummaryStatistics and setScript need
	 * a new engine.
	 */
	public void releaseResults() {
		int i, j;

		// Walks every statement result and empties the tables it holds, then its output text and
		// its describe-error list. output and columnNames are only released when resultRows is
		// present.
		for (i = 0; i < results.size(); i++) {
			ExecutionResult3 sdrb3 = results.get(i);
			if (sdrb3 != null) {
				if (sdrb3.resultRows != null) {
					Object oj;
					for (j = 0; j < sdrb3.resultRows.size(); j++) {
						oj = sdrb3.resultRows.get(j);
						if (oj instanceof ExecutionResult2) {
							ExecutionResult2 sdrb2 = (ExecutionResult2) oj;
							if (sdrb2.resultRows != null) {
								sdrb2.resultColumns.clear();
								sdrb2.resultColumns.trimToSize();
								sdrb2.resultColumns = null;

								sdrb2.resultRows.clear();
								sdrb2.resultRows.trimToSize();
								sdrb2.resultRows = null;
							}
						}
					}
					sdrb3.resultRows.clear();
					sdrb3.resultRows.trimToSize();
					sdrb3.resultRows = null;

					if (sdrb3.output != null) {
						sdrb3.output.setLength(0);
						sdrb3.output.trimToSize();
						sdrb3.output = null;
					}

					if (sdrb3.columnNames != null) {
						sdrb3.columnNames.clear();
						sdrb3.columnNames.trimToSize();
						sdrb3.columnNames = null;
					}
				}
			}
		}
		results.clear();
		results.trimToSize();
		results = null;

		// The cached message, explain and profile lists are emptied and set to null. explainTrees
		// is kept, so getExplainTables would rebuild from it, while getMessagesTable finds results
		// null and returns an empty list.
		if (profileResults != null) {
			Object oj;
			for (i = 0; i < profileResults.size(); i++) {
				oj = profileResults.get(i);
				if (oj instanceof ExecutionResult2) {
					ExecutionResult2 sdrb2 = (ExecutionResult2) oj;
					if (sdrb2.resultRows != null) {
						sdrb2.resultColumns.clear();
						sdrb2.resultColumns.trimToSize();

						sdrb2.resultRows.clear();
						sdrb2.resultRows.trimToSize();
					}
				}
			}
			profileResults.clear();
			profileResults.trimToSize();
			profileResults = null;
		}

		if (explainResults != null) {
			Object oj;
			for (i = 0; i < explainResults.size(); i++) {
				oj = explainResults.get(i);
				if (oj instanceof ExecutionResult2) {
					ExecutionResult2 sdrb2 = (ExecutionResult2) oj;
					if (sdrb2.resultRows != null) {
						sdrb2.resultColumns.clear();
						sdrb2.resultColumns.trimToSize();

						sdrb2.resultRows.clear();
						sdrb2.resultRows.trimToSize();
					}
				}
			}
			explainResults.clear();
			explainResults.trimToSize();
			explainResults = null;
		}

		if (statisticsResults != null) {
			Object oj;
			for (i = 0; i < statisticsResults.size(); i++) {
				oj = statisticsResults.get(i);
				if (oj instanceof ExecutionResult2) {
					ExecutionResult2 sdrb2 = (ExecutionResult2) oj;
					if (sdrb2.resultRows != null) {
						sdrb2.resultColumns.clear();
						sdrb2.resultColumns.trimToSize();

						sdrb2.resultRows.clear();
						sdrb2.resultRows.trimToSize();
					}
				}
			}
			statisticsResults.clear();
			statisticsResults.trimToSize();
			statisticsResults = null;
		}

		statistics = null;
	}

	public PropertyStore getProperties() {
		return properties;
	}

	public void writeResults(TextSink2 sink, boolean showSQL, boolean showTerminator) throws MemoryException {
		// writeRows is false here, so result sets appear only as record counts and timings,
		// without column headers or rows.
		writeResults(sink, false, showSQL, LF, showTerminator);
	}

	public void writeResults(TextSink2 sink, boolean showSQL, boolean showTerminator, boolean showWarnings)
			throws MemoryException {
		writeResults(sink, false, showSQL, LF, showTerminator, showWarnings);
	}

	@Override
	public void runStatement(TextSink2 sink, boolean showSQL, boolean showTerminator) throws MemoryException {
		// Text output in which the rows of each result set are written as aligned columns.
		writeResults(sink, true, showSQL, LF, showTerminator);
	}

	public void writeResultsFormatted(TextSink2 sink, boolean showSQL, boolean showTerminator, boolean showWarnings)
			throws MemoryException {
		writeResults(sink, true, showSQL, LF, showTerminator, showWarnings);
	}

	/**
	 * Both accessors synchronize on the engine, so cancelQuery sees the flag that executeScript
	 * sets around execute calls and dot commands.
	 */
	private synchronized void setExecuting(boolean b) {
		executing = b;
	}

	private synchronized boolean isExecuting() {
		return executing;
	}

	/**
	 * Cancels only while a statement or dot command is marked executing. Each step has its own
	 * try, so a failing statement cancel still clears the parser state. Between statements nothing
	 * is cancelled here; executeScript checks canceller instead.
	 */
	public void cancelQuery() {
		try {
			if (isExecuting() && statement != null) {
				statement.cancel();
			}
		} catch (Exception ex) {
			System.out.println("Error: Unable to cancel current statement. [" + ex.getMessage() + "]");
		}
		try {
			if (isExecuting() && properties != null) {
				properties.clearState();
			}
		} catch (Exception ex) {
			System.out.println("Error: Unable to cancel current aqua command. [" + ex.getMessage() + "]");
		}
	}

	//
	// Message Table text
	//
	public ArrayList getMessagesTable() {
		// Built once per engine, with one row per non-null statement result. The row holds an icon
		// for error, warning or success (checked in that order), the start and end offsets, the
		// statement text, the message, the result-set count, returned rows, affected rows and
		// server time in whole seconds.
		if (statisticsResults == null) {
			statisticsResults = new ArrayList<>();

			// When called after releaseResults, the empty list is cached and returned.
			if (results == null) {
				return statisticsResults;
			}

			int ct = results.size();
			ExecutionResult3 sdrb3 = new ExecutionResult3();
			ExecutionResult2 sdrb2 = new ExecutionResult2();

			ArrayList criList = new ArrayList<>();

			for (int i = 0; i < ct; i++) {
				ExecutionResult3 sdrb3b = results.get(i);
				if (sdrb3b != null) {
					ArrayList cri = new ArrayList<>();

					if (sdrb3b.exception != null) {
						cri.add(EditorResources.getIcon("GEN_ERROR"));
					} else if (sdrb3b.warnings != null) {
						cri.add(EditorResources.getIcon("GEN_WARNING"));
					} else {
						cri.add(EditorResources.getIcon("GEN_SUCCESS"));
					}

					int sets = 0;
					int rows = 0;
					int affected = 0;

					// Counts items by type: each table adds its row count and one set, Integer
					// items add to the affected total, and exceptions and strings are skipped. For
					// example, one table of 12 rows plus counts 3 and 4 give sets 1, rows 12 and
					// affected 7.
					for (Object oj : sdrb3b.resultRows) {
						if (oj instanceof ExecutionResult2) {
							rows += ((ExecutionResult2) oj).resultRows.size();
							sets++;
							continue;
						}
						if (oj instanceof Integer) {
							affected += ((Integer) oj).intValue();
						}
					}

					// Here rowCount and updateCount hold the statement's start and end offsets,
					// set from the ScriptStatement in executeScript; they are not counts.
					cri.add(Long.valueOf(sdrb3b.rowCount));
					cri.add(Long.valueOf(sdrb3b.updateCount));
					cri.add(sdrb3b.statusText);

					if (sdrb3b.exception != null) {
						cri.add(sdrb3b.exception.getMessage());
					} else if (sdrb3b.warnings != null) {
						cri.add(sdrb3b.warnings.getMessage());
					} else {
						cri.add("");
					}
					cri.add(Long.valueOf(sets));
					cri.add(Long.valueOf(rows));
					cri.add(Long.valueOf(affected));
					// Integer division, so 1999 ms shows as 1 second.
					cri.add(Long.valueOf(sdrb3b.elapsedMillis / 1000L));
					// errorCount and warningCount likewise hold the start and end line. They come
					// after the nine values that the column list below describes.
					cri.add(Long.valueOf(sdrb3b.errorCount));
					cri.add(Long.valueOf(sdrb3b.warningCount));
					criList.add(cri);
				}
			}

			ArrayList columnNames = new ArrayList<>();
			ArrayList columnLabels = null;

			// Column definitions follow the same order as the row values; the first, unnamed
			// column holds the icon.
			SizedColumnDef sdc = new SizedColumnDef(" ", -666, "VARCHAR", true, true, 50, 1, 50);
			sdc.defaultValue = "20";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-Line", "Line"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "30";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-End", "End"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "30";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-SQL", "SQL"), Types.VARCHAR, "VARCHAR", true, true, 50, 35, 50);
			sdc.defaultValue = "200";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-Message", "Message"), Types.VARCHAR, "VARCHAR", true, true, 50, 20, 50);
			sdc.defaultValue = "200";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-Resultsets", "Resultsets"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "50";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-ReturnedRows", "Returned rows"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "50";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-RowsEffected", "Rows affected"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "50";
			columnNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.Column-ExecutionTime", "Server time (sec)"), Types.INTEGER, "VARCHAR", true, true, 50, 5, 50);
			sdc.defaultValue = "50";
			columnNames.add(sdc);

			sdrb2.resultColumns = columnNames;
			sdrb2.resultRows = criList;

			sdrb3.resultRows.add(sdrb2);
			statisticsResults.add(sdrb3);
		}
		return statisticsResults;
	}

	public ArrayList getExplainTables() {
		// Built once, and empty when no plan trees exist. Only explainTrees is shown, not
		// explainTreesSecond.
		if (explainResults == null) {
			explainResults = new ArrayList<>();

			if (explainTrees == null) {
				return explainResults;
			}

			ExecutionResult3 sdrb3_m = new ExecutionResult3();

			// One table per plan tree, in key order. Columns are NodeID and ParentID first, then
			// the root node's own columns; rows are listed by fillExplainRows.
			for (PlanTree tree : (Collection<PlanTree>) explainTrees.values()) {
				ExplainNode root = tree.getRoot();

				ArrayList columnNames = new ArrayList<>();
				ArrayList columnLabels = null;

				SizedColumnDef sdc = new SizedColumnDef("NodeID", Types.VARCHAR, "VARCHAR", true, true, 50, 50, 50);
				sdc.defaultValue = "20";
				columnNames.add(sdc);

				sdc = new SizedColumnDef("ParentID", Types.VARCHAR, "VARCHAR", true, true, 50, 50, 50);
				sdc.defaultValue = "20";
				columnNames.add(sdc);

				for (int i = 0; i < root.getColumnCount(); i++) {
					sdc = new SizedColumnDef(root.getColumnName(i), Types.VARCHAR, "VARCHAR", true, true, 50, 50, 50);
					sdc.defaultValue = "200";
					columnNames.add(sdc);
				}
				ArrayList rows = new ArrayList<>();
				fillExplainRows(root, rows);
				ExecutionResult2 sdrb2 = new ExecutionResult2();
				sdrb2.resultColumns = columnNames;
				sdrb2.resultRows = rows;
				sdrb3_m.resultRows.add(sdrb2);
			}

			explainResults.add(sdrb3_m);
		}
		return explainResults;
	}

	/**
	 * Adds the node before its children, depth first, so a parent always precedes its subtree.
	 * Each row is rowStart, rowEnd, then the node's column values, matching the NodeID and
	 * ParentID columns built in getExplainTables. The children are copied to an array before
	 * recursing.
	 */
	public void fillExplainRows(ExplainNode node, ArrayList list) {
		Object[] oj = new Object[node.getChildren().size()];
		node.getChildren().toArray(oj);
		ArrayList anode = new ArrayList<>();
		anode.add(node.rowStart);
		anode.add(node.rowEnd);

		for (int i = 0; i < node.getColumnCount(); i++) {
			anode.add(node.getColumnValue(i));
		}

		list.add(anode);

		for (int i = 0; i < oj.length; i++) {
			fillExplainRows((ExplainNode) oj[i], list);
		}
	}

	public void writeResults(TextSink2 sink, boolean writeRows, boolean showSQL, String crlf, boolean showTerminator)
			throws MemoryException {
		writeResults(sink, writeRows, showSQL, crlf, showTerminator, true);
	}

	/**
	 * Renders every statement result in order into buf, flushing to sink whenever buf passes 29000
	 * characters and after each started statement, so sink receives the text in several appends.
	 * Per statement it writes, as enabled: the echoed SQL, DBMS output, the exception or a success
	 * line, warnings, describe errors, each result item and the execution timing.
	 */
	public void writeResults(TextSink2 sink, boolean writeRows, boolean showSQL, String crlf, boolean showTerminator,
			boolean showWarnings) throws MemoryException {
		StringBuilder buf = new StringBuilder(30000);
		String space = " ";
		boolean canceled = false;

		// Left margin width comes from the margincharlength setting. Values 0 to 5 are used as
		// given and anything else falls back to 1, so 8 gives a single space.
		int width = properties.getPropertyInt("results.display.margincharlength", 1);

		if (sink == null) {
			return;
		}

		String padSpace;
		if ((width >= 0) && (width <= 5)) {
			padSpace = padRight("", " ", width);
		} else {
			padSpace = padRight("", " ", 1);
		}

		int rsct = results.size();

		for (int r = 0; r < rsct; r++) {
			ExecutionResult3 sdrb3 = results.get(r);

			// A null entry gets a notice line instead of its output.
			if (sdrb3 == null) {
				buf.append(padSpace);
				buf.append(Messages.get("AFScriptContext.Msg-NoResultsTerminatedConnection",
						"No results: Connection may have been terminated."));
			} else {
				// The SQL heading is padded with dashes to 53 characters, and then the statement
				// is echoed.
				if (sdrb3 != null && showSQL && sdrb3.statusText.length() > 0) {
					buf.append(padRight(scriptLinePrefix(SQL_PREFIX, sdrb3), "-", 53));
					buf.append(crlf);

					// indent every line of the echoed SQL by one space
					buf.append(" ");
					for (int m = 0; m < sdrb3.statusText.length(); m++) {
						char cr = sdrb3.statusText.charAt(m);
						buf.append(cr);
						if (cr == '\n') {
							buf.append(" ");
						}
					}
					if (showTerminator) {
						buf.append(" ");
						buf.append(TERMINATOR_CHAR);
					}
					buf.append(crlf);
					buf.append(crlf);
				}

				// p is the number of result items; it stays 0 when resultRows is missing.
				int p = 0;
				if (sdrb3.resultRows != null) {
					p = sdrb3.resultRows.size();
				}

				if (sdrb3 != null && sdrb3.output != null) {
					buf.append(padSpace);
					buf.append(Messages.get("AFScriptContext.Msg-DBMS_OUTPUT", "DBMS_OUTPUT:") + crlf);
					buf.append(padSpace);
					buf.append("------------" + crlf);
					buf.append(sdrb3.output);
					buf.append(crlf);
				}

				// Display settings are read from properties for every statement, then narrowed by
				// the result's own flags. An incomplete result hides the always-success line, a
				// failed one hides statistics, and one not marked showResults drops the warning
				// headers.
				boolean showLastSuccess = properties.getPropertyBoolean("results.display.alwayssuccess", false);
				boolean showStatistics = properties.getPropertyBoolean("results.display.querystats", true);
				boolean showWarningHeaders = properties.getPropertyBoolean("results.display.warningheaders", true);
				boolean showWarnings2 = properties.getPropertyBoolean("results.display.warnings", true);
				boolean showColumnLabels = properties.getPropertyBoolean("results.display.columnheaders", true);

				if (!sdrb3.completed) {
					showLastSuccess = false;
				}
				if (!sdrb3.succeeded) {
					showStatistics = false;
				}
				if (!sdrb3.showResults) {
					showWarningHeaders = false;
				}

				// An exception replaces the normal outcome. Its message is shown under the error
				// heading with one trailing newline removed, so the block ends with exactly the
				// crlf pair below. Driver-specific details are added by exception class name, and
				// only the first chained SQLException is mentioned.
				if (sdrb3.exception != null) {
					String m1 = sdrb3.exception.getMessage();
					SQLException sqlEx = null;
					if (sdrb3.exception instanceof SQLException) {
						sqlEx = ((SQLException) sdrb3.exception).getNextException();
					}
					if (m1 != null) {
						buf.append(padRight(scriptLinePrefix(ERROR_PREFIX, sdrb3), "-", 53));
						buf.append(crlf);
						if (!m1.endsWith("\n")) {
							buf.append(" ");
							buf.append(m1);
						} else {
							buf.append(" ");
							buf.append(m1.substring(0, m1.length() - 1));
						}

						String clx = sdrb3.exception.getClass().getName();
						// Sybase drivers: message number, level and state, then the optional
						// server and procedure, then the line.
						if (clx.equals("com.sybase.jdbc.SybSQLException")
								|| clx.equals("com.sybase.jdbc2.jdbc.SybSQLException")
								|| clx.equals("com.sybase.jdbc3.jdbc.SybSQLException")) {
							DatabaseErrorInfo eci = DatabaseErrorInfo.fromException(sdrb3.exception);
							if (eci != null) {
								buf.append(crlf);
								buf.append(" ");
								buf.append(Messages.get("AFScriptContext.Msg-Sy-Msg", "Msg: ") + eci.getErrorCode() + ",");
								buf.append(" ");
								buf.append(Messages.get("AFScriptContext.Msg-Sy-Level", "Level: ") + eci.getSeverity() + ",");
								buf.append(" ");
								buf.append(Messages.get("AFScriptContext.Msg-Sy-State", "State: ") + eci.getState());
								buf.append(crlf);
								if (eci.getServerName() != null) {
									buf.append(" ");
									buf.append(Messages.get("AFScriptContext.Msg-Sy-Server", "Server: ") + eci.getServerName() + ",");
								}
								if (eci.getProcedureName() != null) {
									buf.append(" ");
									buf.append(Messages.get("AFScriptContext.Msg-Sy-Procedure", "Procedure: ") + eci.getProcedureName() + ",");
								}
								buf.append(" ");
								buf.append(Messages.get("AFScriptContext.Msg-Sy-Line", "Line: ") + eci.getLineNumber());

								if (showTerminator) {
									buf.append(" ");
									buf.append(TERMINATOR_CHAR);
								}
							}
						} else if (clx.equals("com.ibm.db2.jcc.b.SqlException")
								|| clx.equals("com.ibm.db2.jcc.c.SqlException")
								|| clx.equals("com.ibm.db2.jcc.b.nm") || clx.equals("com.ibm.db2.jcc.c.nm")) {
							// DB2 drivers: the SQL state and, when positive, the line. Any failure
							// reading the details is ignored, so the main message still stands.
							try {
								DatabaseErrorInfo eci = DatabaseErrorInfo.fromException(sdrb3.exception);
								if (eci != null) {
									buf.append(crlf);
									buf.append(" ");
									buf.append(Messages.get("AFScriptContext.Msg-DB2-Message", "Message: ") + eci.getSqlState());
									int jj = eci.getLineNumber();
									if (jj > 0) {
										buf.append(crlf);
										buf.append(" ");
										buf.append(Messages.get("AFScriptContext.Msg-DB2-Line", "Line: ") + jj);
									}

									if (showTerminator) {
										buf.append(" ");
										buf.append(TERMINATOR_CHAR);
									}
								}
							} catch (Exception ex) {
							}
						} else if (clx.equals("org.postgresql.util.PSQLException")) {
							try {
								DatabaseErrorInfo eci = DatabaseErrorInfo.fromException(sdrb3.exception);

								if (eci != null) {
									int lineNumber = eci.getLineNumber();
									int scriptLine = findLineNumber((ErrorListEntry) null, sdrb3.statusText, lineNumber);

									buf.append(crlf);
									buf.append(" ");
									buf.append(Messages.get("AFScriptContext.Msg-PG-Line", "Line: ") + scriptLine);

									if (showTerminator) {
										buf.append(" ");
										buf.append(TERMINATOR_CHAR);
									}
								}
							} catch (Exception ex) {
							}
						} else if (showTerminator) {
							buf.append(" ");
							buf.append(TERMINATOR_CHAR);
						}

						buf.append(crlf);
						buf.append(crlf);
					} else {
						// An exception without a message shows only its class name.
						buf.append(padSpace);
						buf.append(Messages.get("AFScriptContext.Msg-StmtFailed", "Statement failed: "));
						buf.append(sdrb3.exception.getClass().getName());
						buf.append(crlf);
						buf.append(crlf);
					}
					if (sqlEx != null) {
						buf.append(padSpace);
						buf.append(Messages.get("AFScriptContext.Msg-MoreExceptions", "More exceptions ... ")
								+ sqlEx.getMessage());
						buf.append(crlf);
						buf.append(crlf);
					}
				} else if (p == 0 && sdrb3.startTime != null && (showStatistics || showLastSuccess)) {
					buf.append(padSpace);
					buf.append(Messages.get("AFScriptContext.Msg-CmdSuccesslly", "Command was executed successfully"));
					buf.append(crlf);
					buf.append(crlf);
				}

				SQLWarning warn = sdrb3.warnings;
				// The warning chain is printed only when this call's showWarnings argument is
				// true. With the warnings setting off, only the header and footer lines appear.
				if (warn != null && showWarnings) {
					if (showWarningHeaders) {
						buf.append(padSpace);
						buf.append(Messages.get("AFScriptContext.Msg-Warnings", "Warnings: ---> ") + crlf);
					}
					String msg2;
					int wct = 0;
					// Cap on chained warnings. wct is checked after printing, so at most 1001
					// warnings are written.
					int maxWarn = 1000;

					if (showWarnings2) {
						while (warn != null) {
							wct++;

							msg2 = warn.getMessage();
							if (msg2 == null) {
								msg2 = "";
							}
							try {
								// DB2 warnings get their detail on a new line, indented to the
								// header text or by one space.
								if (warn.getClass().getName().equals("com.ibm.db2.jcc.b.SqlWarning")
										|| warn.getClass().getName().equals("com.ibm.db2.jcc.c.SqlWarning")) {
									WarningInfo eci = WarningInfo.fromSqlWarning(warn);
									if (eci != null) {
										if (showWarningHeaders) {
											msg2 = msg2 + "\n          ";
										} else {
											msg2 = msg2 + "\n ";
										}

										msg2 = msg2 + eci.getDetail();
									}
								}
							} catch (Exception ex) {
							}
							if (showWarningHeaders) {
								buf.append(padSpace);
								buf.append("  W (" + wct + "): " + msg2);
							} else {
								buf.append(padSpace);
								buf.append(msg2);
							}
							// A line ending is added unless the message already ends with the
							// chosen one.
							if (!msg2.endsWith(crlf)) {
								buf.append(crlf);
							}
							warn = warn.getNextWarning();

							if (wct > maxWarn) {
								warn = null;
							}
						}
					}
					if (showWarningHeaders) {
						buf.append(padSpace);
						buf.append("         <--- " + crlf);
					} else {
						buf.append(crlf);
					}
				}

				// The result's columnNames list is read as a list of describe exceptions; one
				// without a message prints Describe failed.
				for (Exception exx : (ArrayList<Exception>) sdrb3.columnNames) {
					String msg = exx.getMessage();

					if (msg != null) {
						buf.append(padSpace);
						buf.append(Messages.get("AFScriptContext.Msg-DescribeError", "Describe Error: ") + msg + crlf + crlf);
						continue;
					}
					buf.append(padSpace);
					buf.append(Messages.get("AFScriptContext.Msg-DescribeFailed", "Describe failed") + crlf + crlf);
				}

				if (buf.length() > 29000) {
					sink.append(buf.toString());
					buf.setLength(0);
				}

				// A result without a start time ends here, without items or timing.
				if (sdrb3.startTime != null) {
					// maxvalue caps both the header width and each cell's text; -1 or 0 leaves
					// them unlimited.
					int valueMaxLength = properties.getPropertyInt("results.display.maxvalue", -1);

					if (sdrb3.resultRows == null) {
						buf.append(padSpace);
						buf.append(Messages.get("AFScriptContext.Msg-NoResults",
								"No results: Connection may have been terminated."));
					}

					// each item is an ExecutionResult2, String, Integer or SQLException
					for (int sdrb2i = 0; sdrb2i < p; sdrb2i++) {
						Object ox = sdrb3.resultRows.get(sdrb2i);

						if (ox instanceof ExecutionResult2) {
							ExecutionResult2 sdrb2 = (ExecutionResult2) ox;
							ArrayList fields = sdrb2.resultColumns;
							ArrayList recs = sdrb2.resultRows;
							int fieldCount = 0;
							int recCount = 0;
							if (fields != null) {
								fieldCount = fields.size();
							}
							if (recs != null) {
								recCount = recs.size();
							}

							// The header and its dashed underline are sized from each column's
							// scale, the display width readResultSet grew to the widest value, and
							// are further capped by maxvalue.
							if (writeRows) {
								StringBuilder buffName = new StringBuilder();
								StringBuilder buffLbl = new StringBuilder();

								for (int j = 0; j < fieldCount; j++) {
									SizedColumnDef sdc = (SizedColumnDef) fields.get(j);

									String fieldName = sdc.columnName;
									int n = sdc.scale;
									sdc.getSqlType();

									int colWidth = n;
									if ((valueMaxLength > 0) && (valueMaxLength < colWidth)) {
										colWidth = valueMaxLength;
									}

									String valueText = padRight(fieldName, " ", colWidth);
									String valueText2 = padRight("", "-", colWidth);

									if (buffName.length() > 0) {
										buffName.append(" ");
									}
									buffName.append(valueText);
									buffName.append(" ");

									if (buffLbl.length() > 0) {
										buffLbl.append(" ");
									}
									buffLbl.append(valueText2);
									buffLbl.append(" ");

									// Cancellation only sets canceled here. The header is still
									// finished, and the row loop below then stops.
									if (canceller.isCanceled()) {
										canceled = true;
									}
								}

								if (showColumnLabels) {
									buf.append(padSpace);
									buf.append(buffName);
									buf.append(crlf);
									buf.append(padSpace);
									buf.append(buffLbl);
									buf.append(crlf);
								}
								buffName.setLength(0);
								buffName.trimToSize();
								buffLbl.setLength(0);
								buffLbl.trimToSize();

								// Rows are copied to arrays once per table and once per row. A
								// low-memory state aborts the whole write with MemoryException.
								Object[] rowsArray = recs.toArray();

								for (int m = 0; (m < recCount) && (!canceled); m++) {
									if (MemoryException.isLowMemory()) {
										throw new MemoryException();
									}

									ArrayList fieldValues = (ArrayList) rowsArray[m];

									Object[] oj1 = fields.toArray();
									Object[] oj2 = fieldValues.toArray();

									buf.append(padSpace);

									for (int j = 0; j < fieldCount; j++) {
										SizedColumnDef field = (SizedColumnDef) oj1[j];
										Object value = oj2[j];

										int colWidth = field.scale;
										int preferredWidth = field.preferredWidth;

										if (j > 0) {
											buf.append(" ");
										}

										String sqlText;
										if (value instanceof String) {
											sqlText = (String) value;
										} else if (value instanceof FormattedValue4) {
											sqlText = ((FormattedValue4) value).getDisplayValue();
										} else {
											sqlText = value.toString();
										}

										// Cell text longer than maxvalue is cut: a limit of 10
										// leaves the first 10 of 25 characters.
										if ((valueMaxLength > 0) && (valueMaxLength < sqlText.length())) {
											try {
												sqlText = sqlText.substring(0, valueMaxLength);
											} catch (Exception ex) {
											}
										}

										// Pads to the column width plus one separator: with width
										// 8 the text abc gets five spaces and the separator. Text
										// wider than the column gets no padding and shifts the
										// rest of the line.
										int k = colWidth - sqlText.length();
										buf.append(sqlText);

										for (int n = 0; n < k; n++) {
											buf.append(" ");
										}
										buf.append(" ");

										if (buf.length() > 29000) {
											sink.append(buf.toString());
											buf.setLength(0);
										}

										if (canceller.isCanceled()) {
											canceled = true;
										}
									}

									buf.append(crlf);

									if (buf.length() > 29000) {
										sink.append(buf.toString());
										buf.setLength(0);
									}

									if (canceller.isCanceled()) {
										canceled = true;
									}
								}
								buf.append(crlf);
							}

							// With statistics on, the record count and the fetch timings share one
							// line. The metadata time is elapsedMillis and the data time is
							// rowCount, both in milliseconds and set by readResultSet.
							String selectedText = Messages.getFormatted("AFScriptContext.Msg-XRecordsSelected",
									"{0} record(s) selected", Integer.valueOf(recCount));

							if (showStatistics) {
								buf.append(padSpace);
								buf.append(selectedText);
							} else if (showLastSuccess) {
								buf.append(padSpace);
								buf.append(selectedText);
								buf.append(crlf);
								buf.append(crlf);
							}

							if (showStatistics) {
								buf.append(padSpace);
								buf.append(Messages.getFormatted("AFScriptContext.Msg-FetchMetaData",
										"[Fetch MetaData: {0}/ms] [Fetch Data: {1}/ms] ",
										Long.valueOf(sdrb2.elapsedMillis), Long.valueOf(sdrb2.rowCount)));
								buf.append(crlf);
								buf.append(crlf);
							}
						} else if (ox instanceof String) {
							// String items are appended as they are, with no margin or line break.
							buf.append((String) ox);
						} else if (ox instanceof Integer) {
							// Update counts are printed only with statistics or the always-success
							// setting.
							if (showStatistics || showLastSuccess) {
								Integer rowsAffected = (Integer) ox;
								buf.append(crlf);
								buf.append(padSpace);
								buf.append(Messages.getFormatted("AFScriptContext.Msg-XRecordsAffected",
										"{0} record(s) affected ", rowsAffected));
								buf.append(crlf);
								buf.append(crlf);
							}
						} else if (ox instanceof SQLException) {
							// Exceptions stored as items, such as those executeScript records from
							// a failed batch or from a failed move to the next result, get an
							// error heading. Sybase and jTDS classes also get details. Items of
							// any other type, such as a plain Exception, print nothing.
							SQLException sqlErr = (SQLException) ox;
							String sx = sqlErr.getClass().getName();
							String m1 = "";
							if (sqlErr.getMessage() != null) {
								m1 = sqlErr.getMessage();
							}

							buf.append(padRight(scriptLinePrefix(ERROR_PREFIX, sdrb3), "-", 53));
							buf.append(crlf);

							if (!m1.endsWith("\n")) {
								buf.append(" ");
								buf.append(m1);
							} else {
								buf.append(" ");
								buf.append(m1.substring(0, m1.length() - 1));
							}

							String msgLbl = Messages.get("AFScriptContext.Msg-Msg", "Msg: ");
							String lvlLbl = Messages.get("AFScriptContext.Msg-Level", "Level: ");
							String sttLbl = Messages.get("AFScriptContext.Msg-State", "State: ");
							String serLbl = Messages.get("AFScriptContext.Msg-Server", "Server: ");
							String proLbl = Messages.get("AFScriptContext.Msg-Procedure", "Procedure: ");
							String linLbl = Messages.get("AFScriptContext.Msg-Line", "Line: ");

							if (sx.equals("com.sybase.jdbc.SybSQLException")
									|| sx.equals("com.sybase.jdbc2.jdbc.SybSQLException")
									|| sx.equals("com.sybase.jdbc3.jdbc.SybSQLException")) {
								DatabaseErrorInfo eci = DatabaseErrorInfo.fromException(sqlErr);

								if (eci != null) {
									buf.append(crlf);
									buf.append(" ");
									buf.append(msgLbl + eci.getErrorCode() + ",");
									buf.append(" ");
									buf.append(lvlLbl + eci.getSeverity() + ",");
									buf.append(" ");
									buf.append(sttLbl + eci.getState());
									buf.append(crlf);
									if (eci.getServerName() != null) {
										buf.append(" ");
										buf.append(serLbl + eci.getServerName() + ",");
									}
									if (eci.getProcedureName() != null) {
										buf.append(" ");
										buf.append(proLbl + eci.getProcedureName() + ",");
									}
									buf.append(" ");
									buf.append(linLbl + eci.getLineNumber());
								}
							} else if (sx.equals("net.sourceforge.jtds.jdbc.AQSQLException")) {
								DatabaseErrorInfo eci = DatabaseErrorInfo.fromException(sqlErr);

								if (eci != null) {
									buf.append(crlf);
									buf.append(" ");
									buf.append(msgLbl + eci.getErrorCode() + ",");
									buf.append(" ");
									buf.append(lvlLbl + eci.getSeverity() + ",");
									buf.append(" ");
									buf.append(sttLbl + eci.getState() + ",");
									if (eci.getProcedureName() != null) {
										buf.append(" ");
										buf.append(proLbl + eci.getProcedureName() + ",");
									}
									buf.append(" ");
									buf.append(linLbl + eci.getLineNumber());
								}
							}
							if (showTerminator) {
								buf.append(" ");
								buf.append(TERMINATOR_CHAR);
							}

							buf.append(crlf);
							buf.append(crlf);
						}
						if (canceller.isCanceled()) {
							canceled = true;
						}
					}

					// Start time in short date and long time form, followed by the statement's
					// execution time in milliseconds.
					if (showStatistics) {
						buf.append(padSpace);
						buf.append(Messages.getFormatted("AFScriptContext.Msg-Executed",
								"[Executed: {0}] [Execution: {1}/ms] ",
								DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(sdrb3.startTime),
								Long.valueOf(sdrb3.elapsedMillis)));
						buf.append(crlf);
						buf.append(crlf);
					}

					sink.append(buf.toString());
					buf.setLength(0);
				}
			}
		}

		// Final flush; this append can be empty.
		sink.append(buf.toString());
		buf.setLength(0);
		buf.trimToSize();
	}

	@Override
	public Connection getConnection() {
		return _conn;
	}

	@Override
	public ConnectionProfile getQueryModel() {
		return connProps;
	}

	@Override
	public SchemaObject getDataModel() {
		return statistics;
	}

	public void setScript(String owner) {
		statistics.setOwner(owner);
	}

	/**
	 * Runs without permission options and with lineCount 1, so batchCount is 0 and the script
	 * lines shown are the statement's own offsets.
	 */
	public void execute3() throws MemoryException {
		executeScript((PermissionScriptOptions) null, 1);
	}

	/**
	 * Runs every parsed statement in order and fills results. options, when given, restrict
	 * statement types before execution. lineCount, less one, is added to each statement's offsets
	 * for display and also locates Oracle errors. Most failures of a statement are recorded on its
	 * result and counted rather than thrown, but MemoryException propagates.
	 */
	public void executeScript(PermissionScriptOptions options, int lineCount) throws MemoryException {
		// Maps each plan id to its SQL text for fetchPlanTrees; cleared at the end.
		HashMap pidText = new HashMap<>();

		// result that collects the explain plan output
		ExecutionResult3 sdrb3_m = null;
		ExecutionResult3 sdrb3 = null;

		// Counts plan result sets read during execution; its string form is the explainTrees key.
		int explainCount = 0;
		long rowMsTime = 0L;
		long currentMsTime = 0L;
		long secMsTime = 0L;

		// Start of the run; executionStartMillis receives the elapsed time at the end.
		long startTime = System.currentTimeMillis();
		startDate = new Date();

		ArrayList allSqls = statistics.getColumns();
		int sct = allSqls.size();

		// DBMS output is switched on or off to match autoCommitSetting unless skipSetup is set. It
		// is read back after a statement only when both allow it.
		if (!skipSetup) {
			if (autoCommitSetting) {
				DbmsOutputUtil.setDbmsOutputEnabled(connProps, _conn, true);
			} else {
				DbmsOutputUtil.setDbmsOutputEnabled(connProps, _conn, false);
			}
		}

		// The plan collector goes into results before any statement, so it is rendered and counted
		// first.
		if (collectExplain) {
			sdrb3_m = new ExecutionResult3();
			ExplainPlanUtil.applyPlanMode(sdrb3_m, connProps, _conn, explainEnabledA, explainTarget, explainTableName,
					explainOnly);
			results.add(sdrb3_m);
		}

		boolean planExecuteOnly = true;

		// Explain-only runs on Oracle and DB2 LUW take the second branch, where statements are
		// explained without being executed.
		if ((connProps.isOracle() || connProps.isDb2Luw()) && explainOnly) {
			planExecuteOnly = false;
		}

		if (planExecuteOnly) {
			for (int i = 0; i < sct; i++) {
				ScriptStatement ss = (ScriptStatement) allSqls.get(i);

				String sql = this.properties.identity(ss.text);

				// Read from properties, which dot commands run against, on every pass, so a change
				// there applies from the next statement on.
				boolean stopOnError = this.properties.getPropertyBoolean("results.scriptexec.stoponerror", false);

				// Dot commands are split into parts and run by the parser one by one. Before each
				// part the engine, connection, results and settings are stored as system.*
				// properties so the command can reach them.
				if (ScriptCommandParser.isDotCommand(sql)) {
					ArrayList chops = this.properties.splitQualifiedName(sql);

					ExecutionResult3 sdrb3m = new ExecutionResult3();
					sdrb3m.statusText = sql;
					sdrb3m.startTime = new Date();
					// The count fields of ExecutionResult3 carry positions here: rowCount and
					// updateCount hold the start and end offsets, errorCount and warningCount the
					// start and end lines, and batchCount is lineCount less one (0 when lineCount
					// is negative). scriptLinePrefix adds batchCount, so lineCount 11 with offsets
					// 3 and 5 shows Script lines: 13-15.
					sdrb3m.rowCount = ss.startOffset;
					sdrb3m.updateCount = ss.endOffset;
					sdrb3m.errorCount = ss.startLine;
					sdrb3m.warningCount = ss.endLine;
					sdrb3m.batchCount = (lineCount < 0) ? 0 : lineCount - 1;

					results.add(sdrb3m);

					Iterator chopi = chops.iterator();
					try {
						while (chopi.hasNext()) {
							this.properties.setProperty("system.context", this);
							this.properties.setProperty("system.connection_properties", connProps);
							this.properties.setProperty("system.connection", _conn);
							this.properties.setProperty("system.results", results);
							this.properties.setProperty("system.result.settings", resultSettings);
							this.properties.setProperty("system.pivot.result.settings", pivotSettings);

							String nextChop = (String) chopi.next();

							// The executing flag brackets each part so cancelQuery can clear the
							// parser's state. The first failing part stops the remaining ones and
							// is counted once.
							setExecuting(true);
							this.properties.executeDotCommand(nextChop, sdrb3m);
							setExecuting(false);
						}
					} catch (Exception ex) {
						setExecuting(false);
						sdrb3m.exception = ex;
						errorCount++;
					}

					if (!skipSetup && autoCommitSetting) {
						sdrb3m.output = DbmsOutputUtil.readDbmsOutput(connProps, _conn);
					}

					// The start time is replaced once the command has finished, so the Executed
					// line shows that moment.
					sdrb3m.startTime = new java.sql.Date(System.currentTimeMillis());

					// The settings lists are regrown and rechecked after the command. sdrb3 here
					// is the last SQL statement's result, if any, and no new table is passed.
					int rsc = countResultItems(sdrb3);
					syncResultSettings((ExecutionResult2) null, rsc);
					syncPivotSettings((ExecutionResult2) null, rsc);
				} else {
					// The formatted text is what gets executed, echoed, explained and stored as
					// statusText.
					String fixedLine = SqlScriptFormatter.formatScript(connProps, _conn, sql);

					sdrb3 = new ExecutionResult3();
					sdrb3.statusText = fixedLine;
					sdrb3.startTime = new Date();
					sdrb3.rowCount = ss.startOffset;
					sdrb3.updateCount = ss.endOffset;
					sdrb3.errorCount = ss.startLine;
					sdrb3.warningCount = ss.endLine;
					sdrb3.batchCount = (lineCount < 0) ? 0 : lineCount - 1;

					try {
						// Format patterns and the null text are reloaded for each statement; a
						// null text of (null) is treated as unset.
						columnFormats.clear();
						datatypeFormats.clear();
						this.properties.collectSettings("format.column.", columnFormats);
						this.properties.collectSettings("format.datatype.", datatypeFormats);
						nullText = (String) this.properties.getProperty("format.null", null);
						if ("(null)".equals(nullText)) {
							nullText = null;
						}

						if (statementFactory == null) {
							statement = _conn.createStatement();
						} else {
							statement = statementFactory.createStatement(_conn, fixedLine);
						}

						// Escape processing is turned off for Oracle and Sybase IQ, so the driver
						// sends text in braces unchanged.
						if (connProps.isOracle() || connProps.isSybaseIq()) {
							statement.setEscapeProcessing(false);
						}

						// pid stays true without options. With options it is true only when some
						// batch is type 1 (SELECT) without autocommit, and it decides whether
						// setMaxRows applies on SQL Server and Sybase.
						boolean pid = true;

						if (options != null) {
							// Splits the statement into batches and records each part's name, text
							// and remainder on the result, then applies the permission flags by
							// statement type. A rejected type throws DatabaseSQLException, which
							// the outer catch records without running the statement.
							SqlParsingContext sbctx = new SqlParsingContext();
							sbctx.setPart(fixedLine, -1);
							List sbList = sbctx.references();
							pid = false;

							for (StatementBatch sb : (List<StatementBatch>) sbList) {
								// statement type 1 is SELECT
								if (sb.getStatementType() == 1 && !sb.isAutoCommit()) {
									pid = true;
								}

								try {
									for (String lx : sb.getStatements()) {
										StringBuilder queryName = new StringBuilder();
										StringBuilder queryText = new StringBuilder();
										StringBuilder chopText = new StringBuilder();

										NameParser.splitQualifiedName(lx, queryName, queryText, chopText);

										sdrb3.statementBuf.add(chopText);
										sdrb3.parameters.add(queryText);
										sdrb3.messages.add(queryName);
									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}

								boolean sqlServerFamily = connProps.isSqlServer() || connProps.isSybaseAse()
										|| connProps.isSybaseIq() || connProps.isSybaseAnywhere();

								// On SQL Server and Sybase, batches that only use the database
								// named by options.footer skip every check. The type numbers
								// follow the messages: 1 SELECT, 2 INSERT, 3 UPDATE, 4 DELETE, 6
								// TRUNCATE, 10 and 23 CREATE, 12 ALTER, 11 DROP.
								if (!sqlServerFamily || !sb.isOnlyUsingDatabase(options.footer)) {
									if (!options.includeGrants && sb.getStatementType() == 1) {
										throw new DatabaseSQLException("Local Permission: SELECT not allowed. [" + options.customPermissionFailureMessage + "]");
									}
									if (!options.includeRevokes && sb.getStatementType() == 2) {
										throw new DatabaseSQLException("Local Permission: INSERT not allowed. [" + options.customPermissionFailureMessage + "]");
									}
									// A verbose type 3 batch on SQL Server or Sybase is not
									// checked against includeOwnership; instead it is treated as
									// other SQL below.
									if (!options.includeOwnership && sb.getStatementType() == 3
											&& (!sqlServerFamily || !sb.isVerbose())) {
										throw new DatabaseSQLException("Local Permission: UPDATE not allowed. [" + options.customPermissionFailureMessage + "]");
									}
									if (!options.includeDenies && sb.getStatementType() == 4) {
										throw new DatabaseSQLException("Local Permission: DELETE not allowed. [" + options.customPermissionFailureMessage + "]");
									}
									if (!options.includeColumnGrants && sb.getStatementType() == 6) {
										throw new DatabaseSQLException("Local Permission: TRUNCATE not allowed. [" + options.customPermissionFailureMessage + "]");
									}
									if (!options.includeRoleGrants) {
										if (sb.getStatementType() == 23) {
											throw new DatabaseSQLException("Local Permission: CREATE not allowed. [" + options.customPermissionFailureMessage + "]");
										}
										if (sb.getStatementType() == 10) {
											throw new DatabaseSQLException("Local Permission: CREATE not allowed. [" + options.customPermissionFailureMessage + "]");
										}
										if (sb.getStatementType() == 12) {
											throw new DatabaseSQLException("Local Permission: ALTER not allowed. [" + options.customPermissionFailureMessage + "]");
										}
										if (sb.getStatementType() == 11) {
											throw new DatabaseSQLException("Local Permission: DROP not allowed. [" + options.customPermissionFailureMessage + "]");
										}
									}
									// Without includeSystemGrants, every type outside the listed
									// cases is refused, and so is the verbose type 3 case.
									if (!options.includeSystemGrants) {
										switch (sb.getStatementType()) {
											case 1:
											case 2:
											case 4:
											case 6:
											case 10:
											case 11:
											case 12:
											case 23:
												break;
											case 3:
												if (!sqlServerFamily || !sb.isVerbose()) {
													break;
												}
												throw new DatabaseSQLException("Local Permission: Other SQL not allowed. [" + options.customPermissionFailureMessage + "]");
											default:
												throw new DatabaseSQLException("Local Permission: Other SQL not allowed. [" + options.customPermissionFailureMessage + "]");
										}
									}
									// Reached only after every check has passed.
									if (sb.getStatementType() == 3 && !sb.isIgnoreErrors()) {
										hasUpdates = true;
									}
									if (sb.getStatementType() == 4 && !sb.isIgnoreErrors()) {
										hasDeletes = true;
									}
								}
							}
						}

						// setMaxRows rules: on SQL Server only for a pid statement outside
						// explain-only runs; on Sybase ASE, Anywhere and IQ only for pid
						// statements; on every other database whenever maxRows is positive. Driver
						// failures are ignored.
						if (connProps.isSqlServer()) {
							if (pid && !explainOnly && maxRows > 0) {
								try {
									statement.setMaxRows(maxRows);
								} catch (Exception ex) {
								}
							}
						} else if (!connProps.isSybaseAse() && !connProps.isSybaseAnywhere() && !connProps.isSybaseIq()) {
							if (maxRows > 0) {
								try {
									statement.setMaxRows(maxRows);
								} catch (Exception ex) {
								}
							}
						} else if (pid && maxRows > 0) {
							try {
								statement.setMaxRows(maxRows);
							} catch (Exception ex) {
							}
						}

						try {
							int rowLimit = 0, rowThrottle = 0, rowTotal = 0;
							long executeStart = System.currentTimeMillis();
							boolean resultNext;

							try {
								if (progress != null) {
									// A single-statement script gets a plain Executing message;
									// otherwise the message gives the position, for example
									// statement 3 of 7.
									if (i == 0 && sct == 1) {
										progress.setResult(Messages.get("AFScriptContext.Msg-Executing", " Executing ..."), false);
									} else {
										progress.setResult(Messages.getFormatted("AFScriptContext.Msg-ExecutingStmt",
												" Executing statement ({0} of {1}) ...", Integer.valueOf(i + 1),
												Integer.valueOf(sct)), false);
									}
								}

								// A cancel before execution throws, and the catch further down
								// records it as the statement's exception.
								if (canceller.isCanceled()) {
									throw new Exception("User cancelled query");
								}

								setExecuting(true);

								if (statement instanceof PreparedStatement) {
									resultNext = ((PreparedStatement) statement).execute();
								} else {
									resultNext = statement.execute(fixedLine);
								}
							} catch (SQLException sqlEx) {
								// On Oracle the failure is rethrown with OracleErrorLocator's
								// location appended. The location is looked up from lineCount (or
								// the start offset when lineCount is negative) plus the leading
								// blank lines of the label. Other databases, except Sybase ASE and
								// SQL Server, rethrow the failure as is.
								SQLException lastEx = sqlEx;
								setExecuting(false);

								if (connProps.isOracle()) {
									int oraMsgLineNumber = lineCount;
									if (oraMsgLineNumber < 0) {
										oraMsgLineNumber = ss.startOffset;
									}
									int errorLine = oraMsgLineNumber + countLeadingBlankLines(ss.label);
									String oraMsgLocation = OracleErrorLocator.getErrorLocation(statement.getConnection(), errorLine);
									if (oraMsgLocation != null) {
										throw new Exception(lastEx.getMessage() + " " + oraMsgLocation, lastEx);
									}
									throw lastEx;
								}
								if (!connProps.isSybaseAse() && !connProps.isSqlServer()) {
									throw lastEx;
								}
								// Sybase ASE and SQL Server: the error and up to 20 chained
								// exceptions become result items, each counted, and the remaining
								// results of the batch are still read through getMoreResults.
								sdrb3.resultRows.add(lastEx);
								errorCount++;

								SQLException newSqlErr = null;
								for (int dcj = 0; (newSqlErr = lastEx.getNextException()) != null && dcj < 20; dcj++) {
									lastEx = newSqlErr;
									sdrb3.resultRows.add(newSqlErr);
									errorCount++;
								}

								resultNext = statement.getMoreResults();
							} catch (Exception ex) {
								setExecuting(false);
								throw ex;
							} finally {
								setExecuting(false);
							}

							// The execution time is kept on the result. Every timed driver call
							// adds one to executionEndMillis and its duration to fetchMillis,
							// which getRowsFrom reports as server requests and server wait time.
							long executeEnd = System.currentTimeMillis();
							sdrb3.elapsedMillis = executeEnd - executeStart;
							executionEndMillis += 1L;
							fetchMillis += executeEnd - executeStart;

							boolean exit = false;
							String rst = null;

							// Walks the statement's results as JDBC defines them: false together
							// with update count -1 means no more results. Update counts are stored
							// as Integer items and added to updateTotal and rowCount.
							do {
								if (!resultNext) {
									int affected = statement.getUpdateCount();
									if (affected == -1) {
										exit = true;
									} else {
										updateTotal += (long) affected;
										sdrb3.resultRows.add(Integer.valueOf(affected));
										rowCount += affected;
									}
								} else if (statement.getUpdateCount() == -1) {
									long time1 = System.currentTimeMillis();
									ResultSet resultSet = statement.getResultSet();
									long time2 = System.currentTimeMillis();
									executionEndMillis += 1L;
									fetchMillis += time2 - time1;

									// Result sets recognized as plan output feed explainTrees and
									// are closed instead of becoming a table.
									if (collectExplain
											&& ExplainPlanUtil.isPlanMetadataValid(connProps, resultSet.getMetaData(), explainOnly)) {
										explainCount++;
										rst = String.valueOf(explainCount);

										PlanTree tree = ExplainPlanUtil.runReadPlanRows(sdrb3_m, connProps, resultSet, rst,
												fixedLine, explainOnly);

										if (explainTrees == null) {
											explainTrees = new TreeMap<>();
										}
										if (tree != null) {
											explainTrees.put(rst, tree);
										}
										resultSet.close();
										resultSet = null;
									}

									if (resultSet != null) {
										ExecutionResult2 sdrb2;
										try {
											sdrb2 = readResultSet(_conn, resultSet, i + 1, sct);
										} catch (MemoryException ex) {
											// Out of memory while reading: the result set is
											// closed, the statement is cancelled and closed, and
											// the exception is passed up without being recorded.
											GuiUtils.closeQuietly(resultSet);
											resultSet = null;
											try {
												statement.cancel();
											} catch (Exception exx) {
											}
											GuiUtils.closeQuietly(statement);
											throw ex;
										} catch (Exception ex) {
											throw ex;
										}
										sdrb3.resultRows.add(sdrb2);
										// The settings lists are matched to the new table. The
										// count covers sdrb3, which is not yet in results, plus
										// every stored item. updateCount sums the rows of all
										// tables read.
										int res = countResultItems(sdrb3);
										syncResultSettings(sdrb2, res);
										syncPivotSettings(sdrb2, res);
										updateCount += sdrb2.resultRows.size();

										resultSet.close();
										resultSet = null;
									}
								}

								long time1 = System.currentTimeMillis();

								try {
									// A failure moving to the next result is recorded with up to
									// 20 chained exceptions and ends the walk. On Sybase ASE one
									// more getMoreResults is tried and the walk continues.
									resultNext = statement.getMoreResults();
								} catch (SQLException edt) {
									SQLException lastEx = edt;
									resultNext = false;
									exit = true;

									if (lastEx != null && lastEx.getMessage() != null) {
										sdrb3.resultRows.add(lastEx);
										errorCount++;

										SQLException newSqlErr = null;
										for (int dcj = 0; (newSqlErr = lastEx.getNextException()) != null && dcj < 20; dcj++) {
											lastEx = newSqlErr;
											sdrb3.resultRows.add(newSqlErr);
											errorCount++;
										}
									}

									if (connProps.isSybaseAse()) {
										try {
											resultNext = statement.getMoreResults();
										} catch (Exception ex2) {
											if (lastEx != null && lastEx.getMessage() != null) {
												sdrb3.resultRows.add(ex2);
												errorCount++;

												SQLException newSqlErr = null;
												for (int dcj = 0; (newSqlErr = lastEx.getNextException()) != null && dcj < 20; dcj++) {
													lastEx = newSqlErr;
													sdrb3.resultRows.add(newSqlErr);
													errorCount++;
												}
											}
										}
										exit = false;
									}
								} catch (Exception ex3) {
									resultNext = false;
									exit = true;
									if (ex3 != null && ex3.getMessage() != null) {
										sdrb3.resultRows.add(ex3);
										errorCount++;
									}
								}

								long time2 = System.currentTimeMillis();
								executionEndMillis += 1L;
								fetchMillis += time2 - time1;

								// only these drivers return further results after the first one
								if (!connProps.isDb2Luw() && !connProps.isSqlServer() && !connProps.isSybaseAse()
										&& !connProps.isSybaseAnywhere()
										&& !connProps.isMySqlVersion(4, ConnectionProfile.VERSION_5_0)
										&& !connProps.isSybaseIq()) {
									exit = true;
								}
								// Cancelling ends the walk and, by moving i to sct, the statement
								// loop as well.
								if (canceller.isCanceled()) {
									i = sct;
									exit = true;
								}
							} while (!exit);

							try {
								// Warnings go to the statement and to the plan collector. Both
								// warning chains are then cleared so the next statement starts
								// empty. Failures here are ignored.
								sdrb3.warnings = statement.getWarnings();
							} catch (Exception ex) {
							}

							try {
								sdrb3_m.warnings = statement.getWarnings();
							} catch (Exception ex) {
							}

							try {
								statement.clearWarnings();
								_conn.clearWarnings();
							} catch (Exception ex) {
							}

							// Sybase ASE 12.5: a divide-by-zero warning is turned into the
							// statement's error.
							if (connProps.isSybaseAseVersion(5, ConnectionProfile.VERSION_12_5)) {
								SQLWarning w = sdrb3.warnings;
								if (w != null && w.getMessage() != null && w.getMessage().startsWith("Divide by zero occurred.")) {
									throw new Exception(w.getMessage());
								}
							}
							// Added here only on success. On failure the catch below records the
							// exception and rethrows, and the outer catch adds the result.
							results.add(sdrb3);
						} catch (MemoryException ex) {
							throw ex;
						} catch (Exception ex) {
							// Records the failure, keeps the warnings, closes the statement and
							// reads DBMS output before rethrowing.
							sdrb3.exception = ex;
							errorCount++;

							try {
								sdrb3.warnings = statement.getWarnings();
							} catch (Exception exx) {
							}

							try {
								statement.clearWarnings();
							} catch (Exception exx) {
							}

							try {
								statement.close();
							} catch (Exception exx) {
							}

							if (!skipSetup && autoCommitSetting) {
								sdrb3.output = DbmsOutputUtil.readDbmsOutput(connProps, _conn);
							}

							throw ex;
						}

						statement.close();

						if (!skipSetup && autoCommitSetting) {
							sdrb3.output = DbmsOutputUtil.readDbmsOutput(connProps, _conn);
						}

						// Each executed statement is explained under the next plan id, and that id
						// is mapped to the text for fetchPlanTrees.
						if (collectExplain) {
							parentEngine.port = parentEngine.port + 1;
							pidText.put(parentEngine.port, fixedLine);

							ExplainPlanUtil.runExplainPlan(
									sdrb3_m,
									connProps,
									_conn,
									fixedLine,
									explainSchema,
									parentEngine.port,
									explainTarget,
									explainTableName
							);
						}
					} catch (MemoryException ex) {
						throw ex;
					} catch (DatabaseSQLException ex) {
						sdrb3.exception = ex;
						errorCount++;

						results.add(sdrb3);
					} catch (Exception ex) {
						// Failures already recorded and counted by the inner catch are not counted
						// again, and a result already in results is not added twice.
						if (sdrb3.exception != ex) {
							sdrb3.exception = ex;
							errorCount++;
						}
						if (results.isEmpty() || results.get(results.size() - 1) != sdrb3) {
							results.add(sdrb3);
						}
					}
					if (canceller.isCanceled()) {
						i = sct;
					}
				}

				// errorCount covers the whole run, so with stopOnError any error so far stops the
				// loop after the current statement.
				if (errorCount > 0 && stopOnError) {
					break;
				}
			}

			// Cuts the settings lists to the final item count, which counts every item type, not
			// only tables.
			int rsc = countResultItems(null);
			trimResultSettings(rsc);
			trimPivotSettings(rsc);
		} else {
			// Explain-only branch for Oracle and DB2 LUW. Dot commands still run, without the
			// executing flag or settings sync, while SQL is only formatted and explained.
			for (int i5 = 0; i5 < sct; i5++) {
				ScriptStatement ss = (ScriptStatement) allSqls.get(i5);
				String sql = this.properties.identity(ss.text);

				if (ScriptCommandParser.isDotCommand(sql)) {
					ArrayList chops = this.properties.splitQualifiedName(sql);

					ExecutionResult3 sdrb3m = new ExecutionResult3();
					results.add(sdrb3m);

					Iterator chopiq = chops.iterator();
					try {
						while (chopiq.hasNext()) {
							this.properties.setProperty("system.context", this);
							this.properties.setProperty("system.connection_properties", connProps);
							this.properties.setProperty("system.connection", _conn);
							this.properties.setProperty("system.results", results);
							this.properties.setProperty("system.result.settings", resultSettings);
							this.properties.setProperty("system.pivot.result.settings", pivotSettings);

							String nextchop = (String) chopiq.next();

							this.properties.executeDotCommand(nextchop, sdrb3m);
						}
					} catch (Exception ex) {
						sdrb3m.exception = ex;
						errorCount++;
					}

					sdrb3m.startTime = new java.sql.Date(System.currentTimeMillis());
				} else {
					String basicSql = SqlScriptFormatter.formatScript(connProps, _conn, sql);

					if (collectExplain) {
						parentEngine.port = parentEngine.port + 1;
						pidText.put(parentEngine.port, basicSql);

						ExplainPlanUtil.runExplainPlan(
								sdrb3_m,
								connProps,
								_conn,
								basicSql,
								explainSchema,
								parentEngine.port,
								explainTarget,
								explainTableName
						);
					}
				}
			}
		}

		// If no plans arrived as result sets, they are read from the plan table for ids lineOffset
		// to parentEngine.port. DB2 LUW uses the login name as schema and other databases use
		// explainTarget. A one-element answer fills explainTrees, a two-element answer fills both
		// maps, and the plan table is cleaned up afterwards.
		if (collectExplain) {
			if (explainTrees == null) {
				String proc = "";

				if (connProps.isDb2Luw()) {
					proc = connProps.getLoginName();
				} else {
					proc = explainTarget;
				}
				ArrayList temp = ExplainPlanUtil.fetchPlanTrees(sdrb3_m, pidText, connProps, _conn, explainSchema,
						lineOffset, parentEngine.port, proc, explainTableName);

				if (temp.size() == 1) {
					explainTrees = (TreeMap) temp.get(0);
				} else if (temp.size() == 2) {
					explainTrees = (TreeMap) temp.get(0);
					explainTreesSecond = (TreeMap) temp.get(1);
				}
			}
			ExplainPlanUtil.cleanupPlanTables(
					sdrb3_m,
					connProps,
					_conn,
					explainEnabledB,
					explainSchema,
					lineOffset,
					parentEngine.port,
					explainTarget,
					explainTableName,
					explainOnly
			);
		}

		// link is called on every tree in both maps once all plans are in.
		if (explainTrees != null) {
			for (PlanTree tree : (Collection<PlanTree>) explainTrees.values()) {
				tree.link();
			}
		}

		if (explainTreesSecond != null) {
			for (PlanTree tree : (Collection<PlanTree>) explainTreesSecond.values()) {
				tree.link();
			}
		}

		pidText.clear();

		// executionStartMillis receives the duration of the whole run, which getRowsFrom shows as
		// script execution time.
		executionStartMillis = System.currentTimeMillis() - startTime;
		endDate = new Date();
	}

	@Override
	public ArrayList getRowsFrom(long time) {
		// Builds the profile table once; time is the total processing time in milliseconds
		// supplied by the caller. The rows give statement counts from the parser's flags, affected
		// and selected row totals with per-statement averages, and a time breakdown in which
		// client time is time minus fetchMillis.
		if (profileResults == null) {
			float value = 0.0F;
			profileResults = new ArrayList<>();

			ExecutionResult3 sdrb3 = new ExecutionResult3();

			ArrayList titleNames = new ArrayList<>();
			SizedColumnDef sdc;

			sdc = new SizedColumnDef(Messages.get("AFScriptContext.TableColumn-Counter", "Counter"), Types.VARCHAR, "VARCHAR", true, true, 80, 80, 80);
			sdc.defaultValue = "100";
			sdc.preferredWidth = 50;
			titleNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.TableColumn-Value", "Value"), Types.VARCHAR, "VARCHAR", true, true, 30, 30, 30);
			sdc.defaultValue = "30";
			sdc.preferredWidth = 15;
			titleNames.add(sdc);
			sdc = new SizedColumnDef(Messages.get("AFScriptContext.TableColumn-Average", "Average"), Types.VARCHAR, "VARCHAR", true, true, 30, 30, 30);
			sdc.defaultValue = "30";
			sdc.preferredWidth = 15;
			titleNames.add(sdc);

			ArrayList titleRows = new ArrayList<>();
			ArrayList rowData;

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Header-AppProfileStat", "Application Profile Statistics"));
			rowData.add("");
			rowData.add("");
			titleRows.add(rowData);

			// The DML count sums three parser counters. For example, 3 statements affecting 10
			// rows show an average of 3.3333333 rows.
			int dmlCount = statistics.flagsL + statistics.flagsM + statistics.flagsN;
			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-NumDMLStmt", "    Number of INSERT, UPDATE and DELETE Statements"));
			rowData.add(Messages.getFormatted("AFScriptContext.Msg-XStmt", "{0} statements", Integer.toString(dmlCount)));
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-RowsAffected", "    Rows affected by INSERT, UPDATE and DELETE Statements"));
			rowData.add(Integer.toString(rowCount) + " " + ROWS_LABEL);
			if (dmlCount == 0) {
				rowData.add("0 " + ROWS_LABEL);
			} else {
				value = (float) rowCount / dmlCount;
				rowData.add(Float.toString(value) + " " + ROWS_LABEL);
			}
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-NumberOfSELECT", "    Number of SELECT Statements"));
			rowData.add(Messages.getFormatted("AFScriptContext.Msg-Stmts", "{0} statements", Integer.toString(statistics.flagsO)));
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-RowsAffectedBySELECT", "    Rows affected by SELECT Statements"));
			rowData.add(Integer.toString(updateCount) + " " + ROWS_LABEL);
			if (statistics.flagsO == 0) {
				rowData.add("0 " + ROWS_LABEL);
			} else {
				value = (float) updateCount / statistics.flagsO;
				rowData.add(Float.toString(value) + " " + ROWS_LABEL);
			}
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-NumberUserTrans", "    Number of user transactions"));
			rowData.add(Messages.getFormatted("AFScriptContext.Msg-XTransactions", "{0} transactions", Integer.toString(statistics.flagsP)));
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-NumberServerRequests", "    Number of server requests"));
			// executionEndMillis counts every timed driver call, including each cell read and each
			// next, so it is larger than the statement count.
			rowData.add(Messages.getFormatted("AFScriptContext.Msg-Requests", "{0} requests", Long.toString(executionEndMillis)));
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add("");
			rowData.add("");
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-TimeStatistics", "Time Statistics"));
			rowData.add("");
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-TotalProcessing", "    Total Processing"));
			rowData.add(Long.toString(time) + " " + MILLISECONDS_LABEL);
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-ClientProcessing", "    Client Processing"));
			rowData.add(Long.toString(time - fetchMillis) + " " + MILLISECONDS_LABEL);
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-ServerWaitTime", "    Server wait time"));
			rowData.add(Long.toString(fetchMillis) + " " + MILLISECONDS_LABEL);
			// The average wait is fetchMillis divided by that call count; zero calls show 0.
			if (executionEndMillis == 0L) {
				rowData.add("0 " + MILLISECONDS_LABEL);
			} else {
				value = (float) fetchMillis / executionEndMillis;
				rowData.add(Float.toString(value) + " " + MILLISECONDS_LABEL);
			}
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-ScriptParseTime", "    Script Parse Time"));
			// sizeBytes is shown as the parse time and averaged over flagsK.
			rowData.add(Long.toString(statistics.sizeBytes) + " " + MILLISECONDS_LABEL);
			if (statistics.flagsK == 0) {
				rowData.add("0 " + MILLISECONDS_LABEL);
			} else {
				value = (float) statistics.sizeBytes / statistics.flagsK;
				rowData.add(Float.toString(value) + " " + MILLISECONDS_LABEL);
			}
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add(Messages.get("AFScriptContext.Msg-ScriptExecutionTime", "    Script Execution Time"));
			rowData.add(Long.toString(executionStartMillis) + " " + MILLISECONDS_LABEL);
			rowData.add("");
			titleRows.add(rowData);

			rowData = new ArrayList<>();
			rowData.add("");
			rowData.add("");
			rowData.add("");
			titleRows.add(rowData);

			ExecutionResult2 sdrb2 = new ExecutionResult2();
			sdrb2.resultColumns = titleNames;
			sdrb2.resultRows = titleRows;

			sdrb3.resultRows.add(sdrb2);
			profileResults.add(sdrb3);
		}
		return profileResults;
	}

	/**
	 * Reads one result set into a table: first the column metadata, then rows until the end,
	 * maxRows or a cancel. Cancelling during the metadata phase throws SQLException; during rows
	 * it stops early and returns what was read. lineBase and num only feed the progress message.
	 */
	public final ExecutionResult2 readResultSet(Connection conn, ResultSet resultSet, int lineBase, int num)
			throws SQLException, MemoryException {
		if (canceller.isCanceled()) {
			throw new SQLException("User cancelled query");
		}

		ExecutionResult2 sdrb2 = new ExecutionResult2();
		int chunkCount = 0;
		long rt1 = 0L, rt2 = 0L, rt3 = 0L, rt4 = 0L;

		// Row list capacity is maxRows when positive, otherwise 300.
		int initialCapacity = 300;
		if (maxRows > 0) {
			initialCapacity = maxRows;
		}
		ArrayList rows = new ArrayList<>(initialCapacity);

		long metaStart = System.currentTimeMillis();
		long jujube1 = System.currentTimeMillis();
		ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
		int columnCount = resultSetMetaData.getColumnCount();
		long jujube2 = System.currentTimeMillis();
		executionEndMillis += 1L;
		fetchMillis += jujube2 - jujube1;

		String[] columnNames = new String[columnCount];
		String[] columnTypes = new String[columnCount];

		ArrayList columns = new ArrayList<>(columnCount);

		if (canceller.isCanceled()) {
			throw new SQLException("User cancelled query");
		}

		for (int j = 0; j < columnCount; j++) {
			long columnStart = System.currentTimeMillis();

			String label;
			try {
				// The label falls back to the column name, and then to column plus its 1-based
				// number, which is also used for an empty label.
				label = resultSetMetaData.getColumnLabel(j + 1);
			} catch (Exception exa) {
				System.out.println("ResultsetMetaData.getColumnLabel() failed: " + exa.getMessage());
				try {
					label = resultSetMetaData.getColumnName(j + 1);
				} catch (Exception exr) {
					exa.printStackTrace();
					label = "column" + (j + 1);
				}
			}

			if (label == null || label.length() == 0) {
				label = "column" + (j + 1);
			}

			int displaySize;
			try {
				// Metadata failures fall back to width 20, type 0, an empty type name, precision
				// and scale 0, and nullable true.
				displaySize = resultSetMetaData.getColumnDisplaySize(j + 1);
			} catch (Exception ex) {
				ex.printStackTrace();
				displaySize = 20;
			}

			int sqlType;
			try {
				sqlType = resultSetMetaData.getColumnType(j + 1);
			} catch (Exception ex) {
				ex.printStackTrace();
				sqlType = 0;
			}

			if (canceller.isCanceled()) {
				throw new SQLException("User cancelled query");
			}

			String sqlTypeName;
			try {
				// Sybase ASE type names are derived from the JDBC type code instead of being asked
				// from the driver; unlisted codes become varchar.
				if (connProps.isSybaseAse()) {
					switch (sqlType) {
						case Types.BIT:
							sqlTypeName = "bit";
							break;
						case Types.TINYINT:
							sqlTypeName = "tinyint";
							break;
						case Types.LONGVARBINARY:
							sqlTypeName = "image";
							break;
						case Types.VARBINARY:
							sqlTypeName = "varbinary";
							break;
						case Types.BINARY:
							sqlTypeName = "binary";
							break;
						case Types.LONGVARCHAR:
							sqlTypeName = "text";
							break;
						case Types.CHAR:
							sqlTypeName = "char";
							break;
						case Types.NUMERIC:
							sqlTypeName = "numeric";
							break;
						case Types.DECIMAL:
							sqlTypeName = "decimal";
							break;
						case Types.INTEGER:
							sqlTypeName = "int";
							break;
						case Types.SMALLINT:
							sqlTypeName = "smallint";
							break;
						case Types.REAL:
							sqlTypeName = "real";
							break;
						case Types.DOUBLE:
							sqlTypeName = "double precision";
							break;
						case Types.VARCHAR:
							sqlTypeName = "varchar";
							break;
						case Types.DATE:
							sqlTypeName = "date";
							break;
						case Types.TIMESTAMP:
							sqlTypeName = "datetime";
							break;
						default:
							sqlTypeName = "varchar";
							break;
					}
				} else {
					sqlTypeName = resultSetMetaData.getColumnTypeName(j + 1);
				}
			} catch (Exception ex) {
				sqlTypeName = "";
			}

			int precision;
			try {
				precision = resultSetMetaData.getPrecision(j + 1);
			} catch (Exception ex) {
				precision = 0;
			}

			int scale;
			try {
				scale = resultSetMetaData.getScale(j + 1);
			} catch (Exception ex) {
				scale = 0;
			}

			boolean isNullable;
			try {
				if (resultSetMetaData.isNullable(j + 1) == ResultSetMetaData.columnNullable) {
					isNullable = true;
				} else {
					isNullable = false;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				isNullable = true;
			}

			long columnEnd = System.currentTimeMillis();
			executionEndMillis += 1L;
			fetchMillis += columnEnd - columnStart;

			SizedColumnDef field = new SizedColumnDef();
			field.columnName = label;
			field.setSqlType(sqlType);
			field.format = sqlTypeName;
			// The metadata is kept as text, where TableInfo2.addColumnsFromRows reads it; the int
			// displaySize and radix are the grid's text width and widest row (extendMax, updateMinima).
			field.defaultValue = String.valueOf(displaySize);
			field.label = String.valueOf(precision);
			field.tableName = String.valueOf(scale);
			field.schemaName = String.valueOf(isNullable);
			field.stringType = isStringType(sqlType);
			// Only date and time types force 25; otherwise the existing width stays, raised to the
			// label length.
			field.defaultWidth = defaultColumnWidth(field.columnName, field.getSqlType(), field.defaultWidth, field.defaultWidth);
			// The text width, scale, starts at the label length plus 3 and grows with the widest
			// value through extendMax.
			field.scale = field.columnName.length() + 3;
			// The sample value from sampleValueFor helps TableColumn2 pick the binding; a String
			// binding is used when none is found.
			field.binding = TableColumn2.findTypeInfo(connProps, sqlTypeName, sampleValueFor(field.getSqlType()));
			if (field.binding == null) {
				field.binding = new DataTypeInfo(String.class, DataTypeInfo.STRING, false, Types.VARCHAR, String.class);
			}

			if (field.columnName == null) {
				field.columnName = "";
			}
			if (field.format == null) {
				field.format = "";
			}

			columns.add(field);

			// Lower-case type names become the datatypeFormats keys used for each cell.
			columnNames[j] = field.columnName.toLowerCase();
			columnTypes[j] = field.format.toLowerCase();

			if (canceller.isCanceled()) {
				throw new SQLException("User cancelled query");
			}
		}

		sdrb2.resultColumns = columns;
		// elapsedMillis is the metadata time and, further down, rowCount is the data time;
		// writeResults shows them as Fetch MetaData and Fetch Data.
		sdrb2.elapsedMillis = System.currentTimeMillis() - metaStart;

		long dataStart = System.currentTimeMillis();
		long nextStart = System.currentTimeMillis();
		boolean advance = resultSet.next();
		long nextEnd = System.currentTimeMillis();
		executionEndMillis += 1L;
		fetchMillis += nextEnd - nextStart;

		while (advance) {
			ArrayList row = new ArrayList<>(columnCount);

			if (MemoryException.isLowMemory()) {
				throw new MemoryException();
			}

			if (progress != null) {
				int size = rows.size();
				// Progress is reported every 500 rows, first at 500.
				if (size > 499 && size % 500 == 0) {
					progress.setResult(Messages.getFormatted("AFScriptContext.Msg-RetrievingRowX",
							" Retrieving row {0} for statement ({1} of {2}) ... ", Integer.valueOf(size),
							Integer.valueOf(lineBase), Integer.valueOf(num)), false);
				}
			}

			boolean sqlServerClient = false;
			boolean mySqlClient = false;
			boolean odbcClient = false;
			boolean oracleClient = connProps.isOracle();

			if (connProps.isSqlServerOdbc() || connProps.isPostgres()) {
				odbcClient = true;
			}

			if (connProps.isSqlServer()) {
				sqlServerClient = true;
			}

			if (connProps.isMySql()) {
				mySqlClient = true;
			}

			// Read per row: -1 reads whole LOBs, 0 reads nothing, and n above 0 stops after n
			// chunks of up to 8192 bytes or after n lines.
			int maxBlob = properties.getPropertyInt("results.retrieve.maxblob", -1);
			int maxClob = properties.getPropertyInt("results.retrieve.maxclob", -1);

			for (int r = 0; r < columnCount; r++) {
				SizedColumnDef field = (SizedColumnDef) columns.get(r);
				long cellStart = System.currentTimeMillis();

				Object cellValue;
				try {
					// Oracle DATE and TIMESTAMP columns are read with getTimestamp, which keeps
					// the time part. tinyint on SQL Server and MySQL is read with getShort, and
					// every other column uses getObject.
					if (oracleClient && field != null && field.format != null
							&& (field.format.equals("DATE") || field.format.equals("TIMESTAMP"))) {
						cellValue = resultSet.getTimestamp(r + 1);
					} else if (sqlServerClient && field != null && field.format != null
							&& field.format.equalsIgnoreCase("tinyint")) {
						cellValue = resultSet.getShort(r + 1);
					} else if (mySqlClient && field != null && field.format != null
							&& field.format.equalsIgnoreCase("tinyint")) {
						cellValue = resultSet.getShort(r + 1);
					} else {
						cellValue = resultSet.getObject(r + 1);
					}

					// wasNull wins. For SQL Server ODBC and PostgreSQL, a null object that is not
					// SQL NULL is read again as a string.
					if (resultSet.wasNull()) {
						cellValue = null;
					} else if (odbcClient && cellValue == null) {
						cellValue = resultSet.getString(r + 1);
					}

					// With truncateright on, trailing spaces are removed from char and nchar
					// strings.
					if (OptionSettings.getPropertyBool("results.retrieve.truncateright", false) && field.format != null
							&& (field.format.equalsIgnoreCase("char") || field.format.equalsIgnoreCase("nchar"))
							&& cellValue != null && cellValue instanceof String) {
						cellValue = trimTrailingSpaces((String) cellValue);
					}
				} catch (Exception ex) {
					String errText = "(err)";
					try {
						cellValue = resultSet.getString(r + 1);
					} catch (Exception exx) {
						cellValue = "(err)";
					}
				}

				long cellEnd = System.currentTimeMillis();
				executionEndMillis += 1L;
				fetchMillis += cellEnd - cellStart;

				String name = field.columnName;
				// Pattern lookup checks the column's own format first, then the type's. On
				// Informix every type starting with datetime shares the datetime entry.
				String value = (String) columnFormats.get(name);

				if (value == null) {
					if (connProps.isInformix()) {
						if (field.format.startsWith("datetime")) {
							value = (String) datatypeFormats.get("datetime");
						} else {
							value = (String) datatypeFormats.get(columnTypes[r]);
						}
					} else {
						value = (String) datatypeFormats.get(columnTypes[r]);
					}
				}

				useDefaultFormat = false;

				// [None] clears all formatters. A pattern containing # becomes the DecimalFormat
				// for both decimals and integers, and anything else becomes a SimpleDateFormat; an
				// invalid pattern leaves that formatter null. [Default] or no pattern uses locale
				// defaults and sets useDefaultFormat. For example, #,##0.00 is numeric and
				// yyyy-MM-dd is a date.
				if (value != null && !value.equals("[Default]")) {
					if (value.equals("[None]")) {
						dateFormat = null;
						decimalFormat = null;
						integerFormat = null;
					} else if (value.indexOf('#') != -1) {
						dateFormat = null;
						try {
							decimalFormat = new DecimalFormat(value);
						} catch (Exception ex) {
							decimalFormat = null;
						}
						integerFormat = decimalFormat;
					} else {
						try {
							dateFormat = new SimpleDateFormat(value);
						} catch (Exception ex) {
							dateFormat = null;
						}
						decimalFormat = null;
						integerFormat = null;
					}
				} else {
					// Time, java.sql.Date and Timestamp are tested before java.util.Date because
					// all three extend it. For a non-date value, the date format left by an
					// earlier cell stays.
					if (cellValue instanceof Time) {
						dateFormat = PlatformUtils.getTimeFormat(Locale.getDefault());
					} else if (cellValue instanceof java.sql.Date) {
						dateFormat = PlatformUtils.getDateFormat(Locale.getDefault());
					} else if (cellValue instanceof Timestamp) {
						dateFormat = PlatformUtils.getDateTimeFormat(Locale.getDefault());
					} else if (cellValue instanceof Date) {
						dateFormat = PlatformUtils.getDateFormat(Locale.getDefault());
					}

					decimalFormat = (DecimalFormat) PlatformUtils.getNumberFormat(Locale.getDefault());
					integerFormat = decimalFormat;

					useDefaultFormat = true;
				}

				FormattedValue4 formatted = convertCellValue(field, cellValue, connProps, conn, maxBlob, maxClob);

				int itemLength;
				if (formatted instanceof FormattedValue4) {
					itemLength = formatted.getDisplayLength();
				} else {
					itemLength = formatted.toString().length();
				}

				// The column's display width grows to fit this value.
				field.extendMax(itemLength, rows.size());

				// A cancel keeps the cell just read and ends the row, so the row may hold fewer
				// cells than there are columns.
				if (canceller.isCanceled()) {
					row.add(formatted);
					break;
				}
				row.add(formatted);
			}

			rows.add(row);

			long advanceStart = System.currentTimeMillis();
			advance = resultSet.next();
			long advanceEnd = System.currentTimeMillis();
			executionEndMillis += 1L;
			fetchMillis += advanceEnd - advanceStart;

			// Reading stops once maxRows rows are kept, and the table is marked truncated. next()
			// has already been called, so a set with exactly maxRows rows is also marked.
			if ((maxRows > 0) && (maxRows <= rows.size())) {
				advance = false;
				sdrb2.truncated = true;
			}

			if (canceller.isCanceled()) {
				advance = false;
			}
		}

		// Each column's updateMinima runs once, after the last row.
		for (int j = 0; j < columnCount; j++) {
			((SizedColumnDef) columns.get(j)).updateMinima();
		}

		sdrb2.resultRows = rows;
		sdrb2.rowCount = System.currentTimeMillis() - dataStart;

		return sdrb2;
	}

	/**
	 * True for CHAR, VARCHAR, LONGVARCHAR and CLOB; stored as field.stringType.
	 */
	private static final boolean isStringType(int sqlType) {
		switch (sqlType) {
			case Types.LONGVARCHAR:
			case Types.CHAR:
			case Types.VARCHAR:
			case Types.CLOB:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The result is at least the name length: a VARCHAR column named CUSTOMER_NAME with oldWidth
	 * 10 gets 13, and a DATE column named D gets 25.
	 */
	private static final int defaultColumnWidth(String name, int sqlType, int oldWidth, int width) {
		int defaultLength;

		// only date and time columns override the passed width
		switch (sqlType) {
			case Types.BIT:
			case Types.TINYINT:
			case Types.BIGINT:
				defaultLength = 5;
				break;
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.LONGVARCHAR:
			case Types.NULL:
			case Types.OTHER:
			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
			case Types.STRUCT:
			case Types.ARRAY:
			case Types.BLOB:
			case Types.CLOB:
			case Types.REF:
				break;
			case Types.CHAR:
				defaultLength = 15;
				break;
			case Types.NUMERIC:
			case Types.DECIMAL:
			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.FLOAT:
			case Types.REAL:
			case Types.DOUBLE:
				defaultLength = 5;
				break;
			case Types.VARCHAR:
				defaultLength = 15;
				break;
			case Types.DATE:
			case Types.TIME:
			case Types.TIMESTAMP:
				oldWidth = 25;
				defaultLength = 25;
				break;
			default:
				defaultLength = 15;
				break;
		}
		if (name.length() > oldWidth) {
			oldWidth = name.length();
		}
		return oldWidth;
	}

	/**
	 * Typed sample passed to TableColumn2.findTypeInfo. BLOB and CLOB give null, and unlisted
	 * types give an empty string.
	 */
	private static final Object sampleValueFor(int type) {
		switch (type) {
			case Types.BIT:
				return Boolean.TRUE;
			case Types.TINYINT:
				return 0;
			case Types.BIGINT:
				return new BigInteger("0");
			case Types.LONGVARBINARY:
			case Types.VARBINARY:
			case Types.BINARY:
			case Types.LONGVARCHAR:
			case Types.NULL:
			case Types.CHAR:
				return new String();
			case Types.NUMERIC:
			case Types.DECIMAL:
				return new BigDecimal("0");
			case Types.INTEGER:
				return new BigInteger("0");
			case Types.SMALLINT:
				return 0;
			case Types.FLOAT:
				return 0.0;
			case Types.REAL:
				return new BigDecimal("0");
			case Types.DOUBLE:
				return 0.0;
			case Types.VARCHAR:
				return new String();
			case Types.DATE:
				return new Timestamp(0L);
			case Types.TIME:
				return new Time(0L);
			case Types.TIMESTAMP:
				return new Timestamp(0L);
			case Types.OTHER:
			case Types.JAVA_OBJECT:
			case Types.DISTINCT:
			case Types.STRUCT:
			case Types.ARRAY:
				return new String();
			case Types.BLOB:
			case Types.CLOB:
				return null;
			case Types.REF:
				return new String();
			default:
				return new String();
		}
	}

	/**
	 * Turns one raw cell into a FormattedValue4. Vendor and LOB values are first turned into
	 * strings, bytes or timestamps, then ValueFormatter.format applies the formatter state set by
	 * readResultSet. The checks run in order, so a RAW column is handled before the String test
	 * and a String before any vendor class. Reflection failures leave the value null.
	 */
	private final FormattedValue4 convertCellValue(SizedColumnDef field, Object cellValue, ConnectionProfile props,
			Connection conn, int maxBlob, int maxClob) {
		Object value = null;
		String typeName = field.format;
		boolean isNull = cellValue == null;

		// No type name, or a null cell, formats as null.
		if (typeName == null) {
			return ValueFormatter.format(value, useDefaultFormat, dateFormat, decimalFormat, integerFormat, nullText);
		}
		if (cellValue == null) {
			return ValueFormatter.format(value, useDefaultFormat, dateFormat, decimalFormat, integerFormat, nullText);
		}

		Class valueClass = cellValue.getClass();
		String className = valueClass.getName();

		// RAW columns become lower-case hex; a String RAW value is converted through its
		// default-charset bytes.
		if (typeName.equals(RAW_TYPE)) {
			if (!isNull) {
				if (cellValue instanceof byte[]) {
					value = toHexString((byte[]) cellValue);
				} else if (cellValue instanceof String) {
					value = toHexString(((String) cellValue).getBytes());
				}
			}
		} else if (cellValue instanceof String) {
			String fixedData = (String) cellValue;
			// SQL Server strings lose one trailing CRLF, or else one trailing LF.
			if (props.isSqlServer()) {
				if (fixedData != null && fixedData.endsWith(CRLF)) {
					fixedData = fixedData.substring(0, fixedData.length() - 2);
				} else if (fixedData != null && fixedData.endsWith(LF)) {
					fixedData = fixedData.substring(0, fixedData.length() - 1);
				}
			}
			value = fixedData;
		} else if (cellValue instanceof byte[]) {
			if (binaryAsHex) {
				value = toHexString((byte[]) cellValue);
			} else {
				value = cellValue;
			}
		} else if (cellValue instanceof ROWID) {
			value = ((ROWID) cellValue).stringValue();
		} else if (className.equals(XML_TYPE)) {
			boolean found = true;
			Class[] params = null;
			Method method = null;
			try {
				method = valueClass.getMethod(STRING_VAL_METHOD, params);
			} catch (Exception ex) {
				found = false;
			}
			if (found) {
				try {
					value = method.invoke(cellValue);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (cellValue instanceof Blob) {
			// BLOB: a buffer of the full length is filled in reads of up to 8192 bytes until the
			// data ends or maxBlob chunks are read, and only the filled part is kept. For example,
			// 20000 bytes with maxBlob 2 keep 16384.
			Blob blob = (Blob) cellValue;
			long length = 0L;
			InputStream binaryStream;
			try {
				binaryStream = blob.getBinaryStream();
				length = blob.length();
			} catch (Exception ex) {
				binaryStream = null;
			}
			int size = 8192;
			if (size > length) {
				size = (int) length;
			}
			byte[] buf = new byte[(int) length];
			if (binaryStream == null) {
				value = "Err";
			} else {
				BufferedInputStream b1 = new BufferedInputStream(binaryStream);
				try {
					int chunks = 0;
					int offset = 0;
					if (maxBlob != 0) {
						do {
							int stat;
							if ((stat = b1.read(buf, offset, size)) == -1) {
								break;
							}
							chunks++;
							offset += stat;
							if (maxBlob > 0 && chunks >= maxBlob) {
								break;
							}
							if (length - offset < size) {
								size = (int) length - offset;
							}
						} while (size != 0);
					}
					b1.close();
					byte[] fixx = new byte[offset];
					System.arraycopy(buf, 0, fixx, 0, fixx.length);
					if (binaryAsHex) {
						value = toHexString(fixx);
					} else {
						value = fixx;
					}
				} catch (Exception ex) {
					value = "Err";
				}
			}
		} else if (cellValue instanceof Clob) {
			// CLOB: lines are joined with LF, so CRLF becomes LF and a final line break is
			// dropped. maxClob above 0 stops after that many lines.
			Clob clob = (Clob) cellValue;
			Reader rd;
			try {
				rd = clob.getCharacterStream();
			} catch (Exception ex) {
				rd = null;
			}
			if (rd == null) {
				value = "Err";
			} else {
				StringBuilder buf2 = new StringBuilder();
				BufferedReader b12 = new BufferedReader(rd);
				try {
					long lines = 0L;
					if (maxClob != 0) {
						do {
							String textString;
							if ((textString = b12.readLine()) == null) {
								break;
							}
							lines += 1L;
							if (buf2.length() == 0) {
								buf2.append(textString);
							} else {
								buf2.append('\n');
								buf2.append(textString);
							}
						} while (maxClob <= 0 || lines < maxClob);
					}
					b12.close();
					value = buf2.toString();
				} catch (Exception ex) {
					value = "Err";
				}
				buf2.setLength(0);
				buf2.trimToSize();
			}
		} else if (cellValue instanceof DB2Xml) {
			// DB2 XML is read as bytes with the maxBlob chunk limit.
			DB2Xml xml = (DB2Xml) cellValue;
			byte[] bytes = null;
			try {
				bytes = readBytes(xml.getDB2BinaryStream(), maxBlob);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (binaryAsHex) {
				value = toHexString(bytes);
			} else {
				value = bytes;
			}
		} else if (className.equals(ARRAY_TYPE)) {
			// Oracle collections, structures and dates are rendered through reflection.
			value = arrayToString(cellValue);
		} else if (className.equals(STRUCT_TYPE)) {
			value = structToString(cellValue);
		} else if (className.equals(DATE_TYPE)) {
			boolean found = true;
			Class[] params = null;
			Method method = null;
			try {
				method = valueClass.getMethod(TIMESTAMP_METHOD, params);
			} catch (Exception ex) {
				found = false;
			}
			if (found) {
				try {
					value = method.invoke(cellValue);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (className.equals(TIMESTAMP_TYPE)) {
			boolean found = true;
			Class[] params = null;
			Method method = null;
			try {
				method = valueClass.getMethod(TIMESTAMP_METHOD, params);
			} catch (Exception ex) {
				found = false;
			}
			if (found) {
				try {
					value = method.invoke(cellValue);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (className.equals(TIMESTAMP_LTZ_TYPE)) {
			// TIMESTAMPLTZ needs the connection and a calendar; TIMESTAMPTZ needs only the
			// connection.
			boolean found = true;
			Class[] params = new Class[2];
			params[0] = Connection.class;
			params[1] = Calendar.class;
			Method method = null;
			try {
				method = valueClass.getMethod(TIMESTAMP_METHOD, params);
			} catch (Exception ex) {
				found = false;
			}
			if (found) {
				try {
					value = method.invoke(cellValue, conn, Calendar.getInstance());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (className.equals(TIMESTAMP_TZ_TYPE)) {
			boolean found = true;
			Class[] params = new Class[1];
			params[0] = Connection.class;
			Method method = null;
			try {
				method = valueClass.getMethod(TIMESTAMP_METHOD, params);
			} catch (Exception ex) {
				found = false;
			}
			if (found) {
				try {
					value = method.invoke(cellValue, conn);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else if (props.isSybaseAse() && field.format.equalsIgnoreCase("bit")) {
			if (cellValue.equals(Boolean.TRUE)) {
				value = (short) 1;
			} else {
				value = (short) 0;
			}
		} else {
			// Everything else is converted by the column definition.
			value = field.convert(cellValue, props);
		}
		return ValueFormatter.format(value, useDefaultFormat, dateFormat, decimalFormat, integerFormat, nullText);
	}

	/**
	 * Reads the stream in fresh 8192-byte chunks, up to loft chunks when loft is above 0 and none
	 * when it is 0, then joins them. A null stream returns null. A read error keeps what was read,
	 * while any other failure returns null.
	 */
	public byte[] readBytes(InputStream inputStream, int loft) {
		int size = 8192;

		ArrayList data = new ArrayList<>();
		ArrayList<Integer> lengths = new ArrayList<>();
		byte[] buf = new byte[size];

		if (inputStream == null) {
			return null;
		}

		BufferedInputStream b1 = new BufferedInputStream(inputStream);

		try {
			int lastRead = 0;
			int chunks = 0;
			int offset = 0;

			if (loft != 0) {
				try {
					int stat;
					for (; (stat = b1.read(buf, 0, size)) != -1; buf = new byte[size]) {
						chunks++;
						offset += stat;
						lastRead = stat;
						data.add(buf);
						lengths.add(stat);
						if (loft > 0 && chunks >= loft) {
							break;
						}
					}
				} catch (Exception ex) {
				}
			}

			b1.close();

			byte[] newArray = new byte[offset];

			// Chunks are placed back to back, each with the length from its read count. For
			// example, 20000 bytes read as 8192, 8192 and 3616 land at 0, 8192 and 16384.
			int position = 0;
			for (int i = 0; i < data.size(); i++) {
				byte[] chunk = (byte[]) data.get(i);
				int length;
				if (i == data.size() - 1) {
					length = lastRead;
				} else {
					length = lengths.get(i);
				}
				System.arraycopy(chunk, 0, newArray, position, length);
				position += length;
			}

			return newArray;
		} catch (Exception exception1) {
			return null;
		}
	}

	/**
	 * Two lower-case digits per byte, high nibble first. Masking handles negative bytes, so (byte)
	 * -1 gives ff and 0x0A gives 0a.
	 */
	public static final String toHexString(byte[] value) {
		StringBuilder result = new StringBuilder(value.length * 2);

		for (int i = 0; i < value.length; ++i) {
			result.append(HEX_DIGITS[(value[i] & 0xF0) >>> 4]);
			result.append(HEX_DIGITS[value[i] & 0x0F]);
		}

		String val = result.toString();
		result.setLength(0);
		result.trimToSize();

		return val;
	}

	/**
	 * Reads pairs of characters through HEX_LOOKUP. An odd last character is ignored, and a
	 * character not found gives -1, which masks to 15. For example, 1F gives 1 * 16 + 15 = 31.
	 */
	public static final byte[] hexToBytes(String source) {
		int i;
		int m;
		int n;

		byte[] data = new byte[source.length() / 2];
		n = data.length;
		m = 0;

		for (i = 0; i < n; i++) {
			data[i] = (byte) (((HEX_LOOKUP.indexOf(source.charAt(m++)) & 0x0F) << 4) + (HEX_LOOKUP.indexOf(source.charAt(m++)) & 0x0F));
		}

		return data;
	}

	/**
	 * True when every character is found in HEX_LOOKUP, which includes spaces; an empty string
	 * gives true.
	 */
	public static final boolean isHexString(String source) {
		for (int i = 0, n = source.length(); i < n; i++) {
			if (HEX_LOOKUP.indexOf(source.charAt(i)) == -1) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Appends pad until the target length is reached; a longer source is returned unchanged, and a
	 * multi-character pad is appended whole each time. For example, padRight("ab", "-", 5) gives
	 * ab---.
	 */
	public static final String padRight(String source, String pad, int length) {
		StringBuilder result = new StringBuilder(source);

		for (int i = 0, n = length - source.length(); i < n; i++) {
			result.append(pad);
		}

		String val = result.toString();
		result.setLength(0);
		result.trimToSize();

		return val;
	}

	/**
	 * Removes trailing ' ' characters only, not tabs. A string of spaces becomes empty, and null
	 * returns null.
	 */
	public static final String trimTrailingSpaces(String value) {
		if (value == null) {
			return null;
		}

		String v;
		int i;
		int m = 0;

		boolean test = true;
		char c;

		for (i = value.length() - 1; (i >= 0) && test; i--) {
			c = value.charAt(i);

			if (c == ' ') {
				m++;
			} else {
				test = false;
			}
		}

		if (m > 0 && value.length() > 0) {
			v = value.substring(0, value.length() - m);
		} else {
			v = value;
		}

		return v;
	}

	public static int findLineNumber(ErrorListEntry chop, String sql, int errorIndex) {
		int lineNumber = 1;
		int col = 0;

		for (int m = 0; m < errorIndex; m++) {
			char c = ' ';
			try {
				c = sql.charAt(m);
				col++;
			} catch (Exception ex) {
			}

			if (c == '\n') {
				lineNumber++;
				col = 0;
			}
		}

		if (chop != null) {
			chop.extraA = String.valueOf(lineNumber);
			chop.extraB = String.valueOf(col);
		}

		return lineNumber;
	}

	/**
	 * Renders an array as TYPE(BASE(e1, e2)), with nulls as NULL and STRUCT elements expanded. If
	 * any of the three methods is missing, or getArray fails, the result is empty. For example,
	 * NUMS of NUMBER holding 1 and null gives NUMS(NUMBER(1, NULL)).
	 */
	public static String arrayToString(Object arrayObj) {
		int i, n;

		Class arrayClass = arrayObj.getClass();
		Method getArray;
		Method getSQLTypeName;
		Method getBaseTypeName;

		String getArrayName = "getArray";
		String getArrayNameSQL = "getSQLTypeName";
		String getArrayNameBase = "getBaseTypeName";

		boolean test = true;
		Class[] params = null;
		Object[] array = null;
		Object element;

		getArray = null;
		getSQLTypeName = null;
		getBaseTypeName = null;

		try {
			getArray = arrayClass.getMethod(getArrayName, params);
			getSQLTypeName = arrayClass.getMethod(getArrayNameSQL, params);
			getBaseTypeName = arrayClass.getMethod(getArrayNameBase, params);
		} catch (Exception ex) {
			test = false;
		}

		String typeName = "";
		String baseTypeName = "";

		if (test) {
			try {
				array = (Object[]) getArray.invoke(arrayObj);
				typeName = (String) getSQLTypeName.invoke(arrayObj);
				baseTypeName = (String) getBaseTypeName.invoke(arrayObj);
			} catch (Exception getMethodEx) {
				getMethodEx.printStackTrace();
			}
		}

		StringBuilder buf = new StringBuilder();

		if (array != null) {
			try {
				buf.append(typeName);
				buf.append("(");
				buf.append(baseTypeName);
			} catch (Exception ex) {
			}
			buf.append("(");

			for (i = 0, n = array.length; i < n; i++) {
				element = array[i];

				if (i > 0) {
					buf.append(", ");
				}
				if (element != null) {
					if (array[i].getClass().getName().equals(STRUCT_TYPE)) {
						buf.append(structToString(array[i]));
					} else {
						buf.append(array[i]);
					}
				} else {
					buf.append("NULL");
				}
			}

			buf.append("))");
		}

		String val = buf.toString();
		buf.setLength(0);
		buf.trimToSize();

		return val;
	}

	/**
	 * Lists the attributes separated by commas, with strings quoted, nulls as NULL and nested
	 * structures and arrays expanded, but without a type name or parentheses. Attributes a and 5
	 * give 'a', 5.
	 */
	public static String structToString(Object structObj) {
		int i, n;

		Class structClass = structObj.getClass();
		Method getAttributes;

		String getArrayName = "getAttributes";

		boolean test = true;
		Class[] params = null;
		Object[] array = null;
		Object element;

		getAttributes = null;

		try {
			getAttributes = structClass.getMethod(getArrayName, params);
		} catch (Exception ex) {
			test = false;
		}

		if (test) {
			try {
				array = (Object[]) getAttributes.invoke(structObj);
			} catch (Exception getMethodEx) {
				getMethodEx.printStackTrace();
			}
		}

		StringBuilder buf = new StringBuilder();

		for (i = 0, n = array.length; i < n; i++) {
			element = array[i];

			if (i > 0) {
				buf.append(", ");
			}
			if (element != null) {
				if (element.getClass().getName().equals(STRUCT_TYPE)) {
					buf.append(structToString(element));
				} else if (element.getClass().getName().equals(ARRAY_TYPE)) {
					buf.append(arrayToString(element));
				} else if (element instanceof String) {
					buf.append("'");
					buf.append(element.toString());
					buf.append("'");
				} else {
					buf.append(element.toString());
				}
			} else {
				buf.append("NULL");
			}
		}

		String val = buf.toString();
		buf.setLength(0);
		buf.trimToSize();

		return val;
	}

	/**
	 * True when t occurs anywhere in types; false for null.
	 */
	private static boolean containsType(int[] types, int t) {
		boolean found = false;

		if (types != null) {
			for (int m = 0; m < types.length; m++) {
				if (types[m] == t) {
					found = true;
				}
			}
		}

		return found;
	}

	/**
	 * Prints one name per type code to standard output and always returns false.
	 */
	private static boolean printStatementTypes(int[] types) {
		boolean result = false;

		if (types != null) {
			if (types.length == 0) {
				System.out.println("Unkown Type");
			}

			for (int m = 0; m < types.length; m++) {
				if (types[m] == 1) {
					System.out.println("SELECT");
				} else if (types[m] == 2) {
					System.out.println("INSERT");
				} else if (types[m] == 3) {
					System.out.println("UPDATE");
				} else if (types[m] == 4) {
					System.out.println("DELETE");
				} else if (types[m] == 6) {
					System.out.println("TRUNCATE");
				} else if (types[m] == 10) {
					System.out.println("CREATE");
				} else if (types[m] == 12) {
					System.out.println("ALTER");
				} else if (types[m] == 11) {
					System.out.println("DROP");
				} else {
					System.out.println("UNKNOWN");
				}
			}
		}
		return result;
	}

	/**
	 * True when testStatementTypes is empty or holds a code absent from statementTypes; false when
	 * either array is null.
	 */
	private static boolean hasMissingTypes(int[] testStatementTypes, int[] statementTypes) {
		boolean missingFound = false;

		if (testStatementTypes != null && statementTypes != null) {
			if (testStatementTypes.length == 0) {
				missingFound = true;
			}
			for (int m = 0; m < testStatementTypes.length; m++) {
				boolean found = false;

				for (int q = 0; q < statementTypes.length; q++) {
					if (testStatementTypes[m] == statementTypes[q]) {
						found = true;
					}
				}

				if (!found) {
					missingFound = true;
				}
			}
		}

		return missingFound;
	}

	public boolean isBinaryAsHex() {
		return binaryAsHex;
	}

	/**
	 * Counts items of every kind, not only tables: those of sdrb3_local plus all those in results.
	 * A result with one table and one update count adds 2.
	 */
	private int countResultItems(ExecutionResult3 sdrb3_local) {
		int rsc = 0;

		if (sdrb3_local != null && sdrb3_local.resultRows != null) {
			rsc += sdrb3_local.resultRows.size();
		}

		if (results != null) {
			for (ExecutionResult3 sdrb3x : results) {
				if (sdrb3x != null && sdrb3x.resultRows != null) {
					rsc += sdrb3x.resultRows.size();
				}
			}
		}
		return rsc;
	}

	/**
	 * Removes entries from the end until the list is no longer than resultCount; 5 entries and a
	 * count of 3 remove 2.
	 */
	private void trimResultSettings(int resultCount) {
		if (resultSettings != null) {
			int size = resultSettings.size();

			if (resultCount < size) {
				int q = resultSettings.size() - resultCount;

				for (int i = 0; i < q; i++) {
					resultSettings.remove(size - 1);
					size = size - 1;
				}
			}
		}
	}

	private void trimPivotSettings(int resultCount) {
		if (pivotSettings != null) {
			int size = pivotSettings.size();

			if (resultCount < size) {
				int q = pivotSettings.size() - resultCount;

				for (int i = 0; i < q; i++) {
					pivotSettings.remove(size - 1);
					size = size - 1;
				}
			}
		}
	}

	/**
	 * Keeps one chart setting per result position. Missing entries are appended, and a null setting
	 * or one whose series columns are not all present in its result set is replaced with a fresh one.
	 * sdrb2_local belongs to the statement not yet added to results, so it is matched against the
	 * entry after the others.
	 */
	private void syncResultSettings(ExecutionResult2 sdrb2_local, int rsc) {
		if (resultSettings == null) {
			resultSettings = new ArrayList<>();

			// A new list is only filled to size, without any matching.
			for (int index = 0; index < rsc; index = index + 1) {
				resultSettings.add(newResultSettings());
			}
		} else {
			int m3 = resultSettings.size();

			if (rsc > m3) {
				int q = rsc - m3;

				for (int index = 0; index < q; index = index + 1) {
					resultSettings.add(newResultSettings());
					m3 = m3 + 1;
				}
			}

			// k counts tables across results in order, so entry k belongs to the k-th table; a
			// stale entry is replaced in place.
			int k = 0;

			for (ExecutionResult3 sdrb3x : results) {
				for (int index = 0; index < sdrb3x.resultRows.size(); index = index + 1) {
					Object row = sdrb3x.resultRows.get(index);

					if (row instanceof ExecutionResult2) {
						if (!matchesSettings((ExecutionResult2) row, resultSettings.get(k))) {
							resultSettings.remove(k);
							resultSettings.add(k, newResultSettings());
						}
						k = k + 1;
					}
				}
			}

			if (sdrb2_local != null && !matchesSettings(sdrb2_local, resultSettings.get(k))) {
				resultSettings.remove(k);
				resultSettings.add(k, newResultSettings());
			}
		}
	}

	private ChartModel newResultSettings() {
		return new ChartModel();
	}

	/**
	 * Applies the same rules as syncResultSettings to the pivot list.
	 */
	private void syncPivotSettings(ExecutionResult2 sdrb2_local, int rsc) {
		if (pivotSettings == null) {
			pivotSettings = new ArrayList<>();

			for (int index = 0; index < rsc; index = index + 1) {
				pivotSettings.add(newPivotSettings());
			}
		} else {
			int m3 = pivotSettings.size();

			if (rsc > m3) {
				int q = rsc - m3;

				for (int index = 0; index < q; index = index + 1) {
					pivotSettings.add(newPivotSettings());
				}
			}

			int k = 0;

			for (ExecutionResult3 sdrb3x : results) {
				for (int index = 0; index < sdrb3x.resultRows.size(); index = index + 1) {
					Object row = sdrb3x.resultRows.get(index);

					if (row instanceof ExecutionResult2) {
						if (!matchesSettings((ExecutionResult2) row, pivotSettings.get(k))) {
							pivotSettings.remove(k);
							pivotSettings.add(k, newPivotSettings());
						}
						k = k + 1;
					}
				}
			}

			if (sdrb2_local != null && !matchesSettings(sdrb2_local, pivotSettings.get(k))) {
				pivotSettings.remove(k);
				pivotSettings.add(k, newPivotSettings());
			}
		}
	}

	// a missing series collection counts as a match
	private boolean matchesColumns(Collection<ColumnDefinition> defs, List<SizedColumnDef> columns) {
		// Column names are compared ignoring case. A series given while the result has no columns
		// fails, and an empty series matches.
		boolean result = true;

		if (defs != null) {
			if (columns != null) {
				for (ColumnDefinition definition : defs) {
					boolean found = false;

					for (SizedColumnDef column : columns) {
						if (definition.getName().equalsIgnoreCase(column.columnName)) {
							found = true;
							break;
						}
					}
					if (!found) {
						return false;
					}
				}
				return result;
			}
			result = false;
		}

		return result;
	}

	private boolean matchesSettings(ExecutionResult2 result, ChartModel settings) {
		// A view disposed by an earlier run hands on null settings, which match no result.
		if (settings == null) {
			return false;
		}
		// && binds tighter than ||, so pivot-count-only settings match any result; otherwise all
		// three series must find their columns.
		Collection primarySeries = settings.getPrimarySeriesCollection();
		Collection secondarySeries = settings.getSecondarySeriesCollection();
		Collection categorySeries = settings.getCategorySeriesCollection();
		ArrayList columnNames = result.resultColumns;

		return settings.hasOnlyPivotCountSeries()
				|| matchesColumns(primarySeries, columnNames)
				&& matchesColumns(secondarySeries, columnNames)
				&& matchesColumns(categorySeries, columnNames);
	}

	private ObjectFilterState newPivotSettings() {
		return new ObjectFilterState();
	}

	public List<ChartModel> getResultSettings() {
		return resultSettings;
	}

	/**
	 * A list from an earlier run is matched position by position against this run's tables in
	 * syncResultSettings.
	 */
	public void setResultSettings(List<ChartModel> resultSettings) {
		this.resultSettings = resultSettings;
	}

	public List<ObjectFilterState> getPivotSettings() {
		return pivotSettings;
	}

	public void setPivotSettings(List<ObjectFilterState> pivotSettings) {
		this.pivotSettings = pivotSettings;
	}

	/**
	 * Formatter state left by the last converted cell.
	 */
	public SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	public DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public DecimalFormat getIntegerFormat() {
		return integerFormat;
	}

	public String getNullText() {
		return nullText;
	}

	/**
	 * Builds the heading text. With prefix [SQL], offsets 3 and 5 and batchCount 10, it reads
	 * >[SQL] Script lines: 13-15 followed by a space.
	 */
	protected static String scriptLinePrefix(String prefix, ExecutionResult3 execution) {
		return ">" + prefix + " " + Messages.getFormatted(
				"AFScriptContext.Msg-SQLScriptLines.no prefix",
				"Script lines: {0}-{1}",
				Long.valueOf(execution.rowCount + execution.batchCount),
				Long.valueOf(execution.updateCount + execution.batchCount)
		) + " ";
	}

	/**
	 * Looks up both line formats with zero arguments and discards the text.
	 */
	protected void initMessages() {
		Messages.getFormatted(
				"AFScriptContext.Msg-SQLScriptLines",
				"[SQL] Script lines: {0}-{1} ",
				Integer.valueOf(0),
				Integer.valueOf(0)
		);

		Messages.getFormatted(
				"AFScriptContext.Msg-ErrorScriptLines1",
				"[Error] Script lines: {0}-{1} ",
				Integer.valueOf(0),
				Integer.valueOf(0)
		);
	}

	// counts the line breaks before the first non-whitespace character
	public static int countLeadingBlankLines(String text) {
		// A CRLF pair counts once, and a lone CR or LF each count once. Whitespace other than line
		// breaks does not update last, so in CR, space, LF the LF still pairs with the CR and the
		// result is 1. Text of only whitespace returns all its breaks.
		int result = 0;
		int last = -1;

		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);

			switch (c) {
				case '\n':
					if (last != '\r') {
						result++;
					}
					break;

				case '\r':
					result++;
					break;

				default:
					if (Character.isWhitespace((int) c)) {
						continue;
					}
					return result;
			}

			last = c;
		}

		return result;
	}
}
