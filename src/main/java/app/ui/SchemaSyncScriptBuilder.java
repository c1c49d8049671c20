package app.ui;

import com.torsalor.aquaeditor.EditorMode;
import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Builds one DDL script from a schema comparison and opens it in a query panel on the source
 * connection. The per-run state (comparison, selection, quoting, separator) is set inside
 * synchronize before any script generator is created, so the getters below reflect the most recent
 * synchronize call.
 */
public class SchemaSyncScriptBuilder {
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	/** 
	 * The main window to open the query window adjacent to.
	 *
	 */
	private MainFrame mainFrame;

	/** 
	 * If true then the source schema name is used to qualify the objects
	 * when the source schema is not the all-schemas label.
	 *
	 */
	private boolean useDefaultSchema;

	/** 
	 * The comparison that generated the data.
	 *
	 * @see #synchronize(SchemaDiffPanel, JTable, SchemaDiffSession)
	 * @see #isComparable(SchemaDiffSession)
	 */
	private SchemaDiffSession comparison;

	/** 
	 * The panel holding the selected schema objects and options.
	 *
	 * @see #synchronize(SchemaDiffPanel, JTable, SchemaDiffSession)
	 */
	private SchemaDiffPanel schemaSelection;

	/** 
	 * The left quotation marker value for the schema elements.
	 *
	 * @see #initSchemaContext()
	 */
	private String quoteLeft;

	/** 
	 * The right quotation marker value for the schema elements.
	 *
	 * @see #initSchemaContext()
	 */
	private String quoteRight;

	/** 
	 * The secondary left quotation marker value for the schema elements.
	 *
	 * @see #initSchemaContext()
	 */
	private String altQuoteLeft;

	/** 
	 * The secondary right quotation marker value for the schema elements.
	 *
	 * @see #initSchemaContext()
	 */
	private String altQuoteRight;

	/**
	 * The SQL statement separator for the script blocks.
	 *
	 * @see #initSchemaContext()
	 */
	private String batchTerminator;

	/**
	 * The indent text value, a new line followed by a tab "\n\t".
	 *
	 * @see #initSchemaContext()
	 */
	private String indent;

	/**
	 * The line separator value, for all text scripts.
	 *
	 */
	private String _lineSeparator;
	
	/**
	 * The source schema.
	 *
	 * @see #initSchemaContext()
	 */
	private String sourceSchema;

	/**
	 * The target schema.
	 *
	 * @see #initSchemaContext()
	 */
	private String targetSchema;

	/**
	 * True if the source schema is the all-schemas label.
	 *
	 * @see #initSchemaContext()
	 */
	private boolean defaultSchemaMatch;


	/**
	 * The no type value
	 *
	 */
	private static final int TYPE_UNKNOWN = -1;

	/**
	 * The array type value
	 *
	 */
	private static final int TYPE_CODE_0 = 0;

	/**
	 * The cluster type value
	 *
	 */
	private static final int TYPE_CODE_1 = 1;

	private static final int TYPE_CODE_2 = 2;

	private static final int TYPE_CODE_3 = 3;

	private static final int TYPE_CODE_4 = 4;

	private static final int TYPE_CODE_5 = 5;

	/**
	 * The datatype value.
	 *
	 */
	private static final int TYPE_CODE_6 = 6;

	/**
	 * The default type value.
	 *
	 */
	private static final int TYPE_CODE_7 = 7;

	private static final int TYPE_CODE_8 = 8;

	private static final int TYPE_CODE_9 = 9;

	/**
	 * The function type value.
	 *
	 */
	private static final int TYPE_CODE_10 = 10;

	private static final int TYPE_CODE_11 = 11;

	/**
	 * The object type value
	 *
	 */
	private static final int TYPE_CODE_12 = 12;

	/**
	 * The package type value
	 *
	 */
	private static final int TYPE_CODE_13 = 13;

	/**
	 * The package body type value
	 *
	 */
	private static final int TYPE_CODE_14 = 14;

	/**
	 * The procedure type value.
	 *
	 */
	private static final int TYPE_CODE_15 = 15;

	/**
	 * The rule type value
	 *
	 */
	private static final int TYPE_CODE_16 = 16;

	/**
	 * The sequence value
	 *
	 */
	private static final int TYPE_CODE_17 = 17;

	/**
	 * The synonym value
	 *
	 */
	private static final int TYPE_CODE_18 = 18;

	/**
	 * The table value
	 *
	 */
	private static final int TYPE_CODE_19 = 19;

	private static final int TYPE_CODE_20 = 20;

	private static final int TYPE_CODE_21 = 21;

	/**
	 * The table type value.
	 *
	 */
	private static final int TYPE_CODE_22 = 22;

	private static final int TYPE_CODE_23 = 23;

	/**
	 * The view value
	 *
	 */
	private static final int TYPE_CODE_24 = 24;

	private static final int TYPE_CODE_25 = 25;

	/**
	 * Create a script instance.
	 *
	 * @param mainframe the parent of the GUI
	 */
	public SchemaSyncScriptBuilder( MainFrame mainframe ) {
		this.mainFrame = mainframe;
		useDefaultSchema = true;

		// line.separator may be unset, so "\n" is the fallback. Script lines use this separator,
		// while indent is always "\n\t".
		String lineSep = System.getProperty("line.separator");
		_lineSeparator = (lineSep == null ? "\n" : lineSep);
	}

	/**
	 * Build the scripts from the schema panel selection and open them in the
	 * query window viewer.
	 *
	 * @param panel the panel viewing the objects
	 * @param table the table of diff objects
	 * @param diff the comparison session
	 */
	public void synchronize( SchemaDiffPanel panel, JTable table, SchemaDiffSession diff) {
		// Nothing happens for a missing panel or table, or for a session that isComparable
		// rejects.
		if (panel == null || table == null || !isComparable(diff)) {
			return;
		}
		SchemaDiffTableModel model = diff.diffResult;
		int diffCount = model.getRowCount();
		int gridCount = table.getRowCount();
		// A filtered view hides model rows. The index mapping below assumes every model row is
		// visible, so a count mismatch aborts with a warning.
		if (gridCount != diffCount) {
			log.warn("??? Schema Synchronization: table row count ["
					+gridCount+ "] is not equal to model row count ["
					+diffCount+ "], synchronization not performed");
			return;
		}

		// get selected list
		List indexList = new ArrayList();
		// Collects the model row indexes whose type matches a selected object, in selection order
		// and then model order. A row matched twice is kept once.
		Collection objectList = panel.getSelectedObjects();
		Iterator objectIt = objectList.iterator();
		while (objectIt.hasNext()) {
			DbObjectInfo2 object = (DbObjectInfo2) objectIt.next();
			if (!object.isSelected())
				continue;

			String type = object.getType();
			for (int n=0; n<gridCount; n++) {
				SchemaDiffRow schemaDiff = model.getRowAt(n);
				String diffType = schemaDiff.getType();
				if (type.equals(diffType)) {
					Integer index = Integer.valueOf(n);
					if (!indexList.contains(index)) {
						indexList.add(index);
					}
				}
			}
		}

		int objectCount = indexList.size();
		// Every row must belong to a selected type, otherwise the whole run is abandoned instead
		// of scripting a partial set. For example, with 5 rows and selected types that cover only
		// 4, a warning is logged and no script is produced.
		if (objectCount != gridCount) {
			log.warn("??? Schema Synchronization: re-ordered model index list count ["
					+objectCount+ "] is not equal to table row count ["
					+gridCount+ "], synchronization not performed");
			return;
		}

		// These must be assigned before initSchemaContext, which reads the connections through
		// comparison.
		comparison = diff;
		schemaSelection = panel;
		initSchemaContext();

		Map indexMap = new HashMap();
		Map inverseMap = new HashMap();

		// map the table indexes to the sorted indexes
		TableModel actual = table.getModel();
		// For a SortedFilteredTableModel, its own sort model overrides the JTable's row
		// conversion.
		boolean isSorted = actual instanceof SortedFilteredTableModel;

		for (int n=0; n<gridCount; n++) {
			int highIndex = table.convertRowIndexToModel(n);
			if (isSorted) {
				highIndex = ((SortedFilteredTableModel)actual).getSortModel().getActualRowAt(n);
			}
			indexMap.put(n, highIndex);
			// inverseMap maps a model row back to its view row. The loop below looks it up with
			// the model indexes from indexList.
			inverseMap.put(highIndex, n);
		}

		List dropList = new ArrayList();
		// Only table rows add generators to folder; every other generator goes to dropList.
		ElementCollector folder = new ElementCollector(this);

		Iterator indexIt = indexList.iterator();
		while (indexIt.hasNext()) {
			Integer order = (Integer) indexIt.next();
			// gridIndex is the view row and order is the model row; both are handed to each
			// generator.
			Integer highIndex = (Integer) inverseMap.get(order);
			int gridIndex = highIndex.intValue();
			SchemaDiffRow diffEntry = model.getRowAt(order.intValue());

			collectScripts(diffEntry, gridIndex, order.intValue(), dropList, folder);
		}
		
		String statement = null;
		StringBuffer b = new StringBuffer();
		String zoomText = null;		// debug text for the current statement

		// extract drops from collected list first
		List collectedList = folder.getAll();
		List changeList = new ArrayList();

		// changeList is the exact reverse of dropList followed by folder, which is the order used
		// for creates below. Objects are therefore dropped in the opposite order from the one they
		// are recreated in.
		for (int newIndex=collectedList.size(); newIndex > 0; newIndex--) {
			changeList.add(collectedList.get(newIndex-1));
		}

		for (int newIndex=dropList.size(); newIndex > 0; newIndex--) {
			changeList.add(dropList.get(newIndex-1));
		}

		ObjectDiffRow diffRow;
		// Fixed for the whole drop pass; getDropScript() gives each row's drop statement.
		DdlAction action = DdlAction.DROP;

		for (int ndx=0; ndx<changeList.size(); ndx++) {
			diffRow = (ObjectDiffRow)changeList.get(ndx);
			statement = diffRow.getDropScript();
			zoomText = null;
			// Debug text is built only when debug logging is on and the row has a non-empty drop
			// statement.
			if (statement != null && statement.length() > 0 && log.isDebugEnabled()) {
				zoomText = diffRow.describe(action);
			}
			appendStatement(zoomText, b);					// if empty then no append
			appendBatchStatement(statement, b);
		}

		// add all creates and alters
		List listOfCreates = new ArrayList();
		listOfCreates.add(dropList);
		listOfCreates.add(collectedList);

		// Each row emits its create and then its alter before the next row starts.
		DdlAction[] createAlter = new DdlAction[] {DdlAction.CREATE, DdlAction.ALTER};
        Iterator listIt = listOfCreates.iterator();
	    while (listIt.hasNext()) {
	    	List nextList = (List) listIt.next();
	    	for (int next=0; next<nextList.size(); next++) {
				diffRow = (ObjectDiffRow)nextList.get(next);
				for (int x=0; x< createAlter.length; x++) {
					action = createAlter[x];
		            switch (action) {
						case DROP:
							statement = diffRow.getDropScript();
				             break;
				        case CREATE:
							statement = diffRow.getCreateScript();
				             break;
						case ALTER:
							statement = diffRow.getAlterScript();
							break;
					}
					zoomText = log.isDebugEnabled() ? diffRow.describe(action) : null;
					// When there is no statement, the debug text is dropped. The exception is an
					// ALTER where isBothSame() is true, which keeps the text with a "No changes" note.
					if (zoomText != null && 
						   (statement == null || 
							(statement != null && statement.length() == 0))) {
						if (action.equals(DdlAction.ALTER) && diffRow.isBothSame()) {
							zoomText+= (_lineSeparator + "/* --- No changes. --- */");
						}
						else {
							zoomText = null;		// if null then no append
						}
					}
					appendStatement(zoomText, b);		// if null then no append
					appendBatchStatement(statement, b);
				}
			}
	    }
		
		// The panel opens even when every statement was empty.
		showInQueryAnalyzer(b.toString());
	}

	/**
	 * Helper method to add the statement to the editor.
	 *
	 */
	private void appendStatement(String statement, StringBuffer buffer) {
		// Null or empty text appends nothing. Otherwise the text is followed by one line separator
		// and no batch terminator, so debug text never forms a batch of its own.
		if (statement != null) {
			if (statement.length() > 0) {
				buffer.append(statement);
				buffer.append(_lineSeparator);
			}
		}
	}

	/**
	 * Helper method to add the batch statement to the editor.
	 *
	 */
	private void appendBatchStatement(String statement, StringBuffer buffer) {
		// With ";" as terminator and "\n" as separator, "DROP TABLE t" becomes "DROP TABLE
		// t\n;\n". Null or empty statements append nothing.
		if (statement != null) {
			if (statement.length() > 0) {
				buffer.append(statement);
				buffer.append(_lineSeparator).append(batchTerminator);
				buffer.append(_lineSeparator);
			}
		}
	}

	/**
	 * Initialize settings for this schema context.
	 *
	 */
	private void initSchemaContext() {
		this.sourceSchema = getSourceSchemaName();
		this.targetSchema = getTargetSchemaName();
		this.defaultSchemaMatch = isDefaultSchemaName();

		// Quoting and the statement separator come from the source connection only.
		ConnectionProfile cinfo = getSourceInfo().getConnectionInfo();
		String[] markers = SqlStatementUtil.quoteMarkers(cinfo);
		// The markers are read at indexes 0 to 3 only when quoting is enabled; otherwise all four
		// are empty.
		if (SqlStatementUtil.isQuotingEnabled(cinfo)) {
			quoteLeft = markers[0];
			quoteRight = markers[1];
			altQuoteLeft = markers[2];
			altQuoteRight = markers[3];
		} else {
			quoteLeft = "";
			quoteRight = "";
			altQuoteLeft = "";
			altQuoteRight = "";
		}
		batchTerminator = cinfo.getStatementSeparator();
		// Uses "\n" regardless of _lineSeparator.
		indent = "\n\t";
	}

	/**
	 * Return the string representation of the names 
	 * quote left character.
	 * 
	 * @return the quote left printable character
	 */
	public String getQuoteLeft() {
		return quoteLeft;
	}

	/**
	 * Return the string representation of the names 
	 * quote right character.
	 * 
	 * @return the quote right printable character
	 */
	public String getQuoteRight() {
		return quoteRight;
	}

	/**
	 * Return the string representation of the statement 
	 * separator.
	 * 
	 * @return the statement separator
	 */
	public String getBatchTerminator() {
		return batchTerminator;
	}

	/**
	 * Return the string representation of the indent.
	 * 
	 * @return the indent
	 */
	public String getIndent() {
		return indent;
	}

	/**
	 * Return the line separator.
	 * 
	 * @return the line separator
	 */
	public String getLineSeparator() {
		return _lineSeparator;
	}

	/**
	 * Create the scripts for a diff row and collect them.
	 *
	 */
	private void collectScripts(SchemaDiffRow row, int gridIndex, int modelIndex, 
								List dropList, ElementCollector folder) {
		DbObjectInfo2 schema = row.getOwner();
		// Only codes that getSchemaTypeCode returns can reach a generator. TYPE_UNKNOWN and the
		// cases without a generator add nothing.
		int scripter = getSchemaTypeCode(schema);
		
		ObjectDiffRow diffRow = null;

		switch (scripter) {
		case TYPE_UNKNOWN:
			break;

		case TYPE_CODE_6:
			diffRow = new TableDiffScript(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_19:
			diffRow = new SqlStatementBuilder(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_7:
			diffRow = new ClauseBuilder(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_10:
			diffRow = new WhereClause(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_24:
			diffRow = new RangeTextFormatter(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_22:
			diffRow = new SqlDiffBuilder(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_0:
			diffRow = new OperandFormatter(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_1:
			diffRow = new ClusterDiffScript(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_18:
			diffRow = new ConditionTextBuilder(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_11:
			// no actions here yet
			break;

		case TYPE_CODE_12:
			diffRow = new ScriptedDiffObject(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_15:
			diffRow = new DualRefFormulaCell(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_16:
			diffRow = new JoinClause(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_17:
			diffRow = new KeyRuleDefinition(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_21:
			// no actions here yet
			break;

		case TYPE_CODE_23:
			// no actions here yet
			break;

		case TYPE_CODE_20:
			// no actions here yet
			break;

		case TYPE_CODE_9:
			// no actions here yet
			break;

		case TYPE_CODE_25:
			// no actions here yet
			break;

		case TYPE_CODE_8:
			// no actions here yet
			break;

		case TYPE_CODE_13:
			diffRow = new DiffField(this, row, gridIndex, modelIndex);
			break;

		case TYPE_CODE_5:
			// no actions here yet
			break;

		case TYPE_CODE_4:
			// no actions here yet
			break;

		case TYPE_CODE_3:
			// no actions here yet
			break;

		case TYPE_CODE_2:
			// no actions here yet
			break;

		case TYPE_CODE_14:
			diffRow = new ConstraintDdlBuilder(this, row, gridIndex, modelIndex);
			break;
		}
		
		// Every generator from the first switch lands in dropList. The caller both drops it (in
		// reverse order) and creates from it.
		if (diffRow != null) {
			dropList.add(diffRow);
		}

		// Tables get three further generators in folder, in this order. The caller creates them in
		// this order after the dropList entries and drops them in reverse.
		switch (scripter) {
		case TYPE_CODE_19:
			folder.addDefaultDiff(new IndexDiffNode(this, row, gridIndex, modelIndex));
			folder.addConstraint(new ConstraintDefinition(this, row, gridIndex, modelIndex));
			folder.addTriggerDiff(new TriggerDiffScriptGenerator(this, row, gridIndex, modelIndex));
			break;

		default:
			// no actions here yet
			break;
		}
	}
	/**
	 * Return the source schema information.
	 *
	 */
	ConnectionHolder getSourceInfo() {
		// comparison stays null until synchronize assigns it.
		return comparison.sourceConnection;
	}

	/**
	 * Return the target schema information.
	 *
	 */
	ConnectionHolder getTargetInfo() {
		return comparison.targetConnection;
	}

	/**
	 * Return the source connection information.
	 *
	 */
	public ConnectionProfile getSourceSchema() {
		return getSourceInfo().getConnectionInfo();
	}

	/**
	 * Return the target connection information.
	 *
	 */
	public ConnectionProfile getTargetSchema() {
		return getTargetInfo().getConnectionInfo();
	}

	/**
	 * Return the source schema name.
	 *
	 */
	public String getSourceSchemaName() {
		return getSourceInfo().getSchema();
	}

	/**
	 * Return the target schema name.
	 *
	 */
	public String getTargetSchemaName() {
		return getTargetInfo().getSchema();
	}

	/**
	 * Returns the include-storage option of the selection panel.
	 *
	 */
	public boolean hasPendingDrops() {
		return schemaSelection.isIncludeStorage();
	}

	/**
	 * Returns the include-permissions option of the selection panel.
	 *
	 */
	public boolean hasPendingCreates() {
		return schemaSelection.isIncludePermissions();
	}

	/**
	 * Return true if the source schema is the all-schemas label.
	 *
	 */
	private boolean isDefaultSchemaName() {
		// Exact, case-sensitive match against the label; a null source schema name throws here.
		return getSourceSchemaName().equals(DatabaseSchemaPanel.ALL_SCHEMAS_LABEL);
	}

	private void showInQueryAnalyzer(String sql) {
		ConnectionHolder snapshot = getSourceInfo();

		// The script is opened against the source connection, with database and schema switched to
		// the source's before the text is set.
		QueryPanel panel = new QueryPanel(snapshot.getConnectionInfo(), null, getDialogListener(), true, false);
		panel.switchDatabase(snapshot.getDatabaseName(), true, false);
		panel.changeSchema(snapshot.getSchema(), true);
		panel.setDetached(true);
		panel.setText(sql);

		showEditor(panel);
	}

	private void showInTextEditor(String sql) {
		ResultsTextView panel = new ResultsTextView(EditorMode.TEXT, getDialogListener());
		panel.setContent(sql);

		showEditor(panel);
	}

	private ActionListener getDialogListener() {
		return mainFrame.getConnection();
	}

	private void showEditor(FileEditorPanel panel) {
		WorkspaceFrame content = mainFrame;

		panel.setToolbarItems(new ButtonToolBar[] { content.getToolBar(1) });
		content.addDocument(panel);

		final FileEditorPanel delegate = panel;
		// Focus and repaint are deferred to a later event, so they run after the current event
		// that added the document has finished.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JComponent item = delegate.getEditorPane();
				item.requestFocus();
				item.repaint();
			}
		} );
	}

	/**
	 * Return true if the comparison instance can be synchronized, 
	 * that is if the source and target connections are valid and 
	 * comparable.
	 *
	 * @param diff the comparison session
	 * @return true if the connections can be synchronized
	 * @see #isSameSchemaAs(ConnectionProfile, ConnectionProfile)
	 * @see #hasOnlyUnchangedRows(SchemaDiffSession)
	 * @see #synchronize(SchemaDiffPanel, JTable, SchemaDiffSession)
	 */
	public static boolean isComparable( SchemaDiffSession diff ) {
		// Returns false for a null session, a missing connection, differing server names or major
		// versions, or a diff whose rows are all BOTH_SAME.
		boolean comparable = false;
		if (diff != null) {
			ConnectionHolder sourceInfo = diff.sourceConnection;
			ConnectionHolder targetInfo = diff.targetConnection;
			if (sourceInfo != null && targetInfo != null) {
				comparable = isSameSchemaAs(sourceInfo.getConnectionInfo(), targetInfo.getConnectionInfo());
				if (comparable) {
					comparable = !hasOnlyUnchangedRows(diff);
				}
			}
		}
		return comparable;
	}

	/**
	 * Return true if both connection profiles have the same server name
	 * and the same database major version.
	 *
	 * @param source the schema to compare
	 * @param target the target to compare
	 * @return true if both profiles match
	 */
	public static boolean isSameSchemaAs( ConnectionProfile source, ConnectionProfile target ) {
		boolean same = false;
		if (source != null && target != null) {
			same = hasSameName(source, target) && hasSameKind(source, target);
		}
		return same;
	}

	/**
	 * Return true if the two profiles have the same server name.
	 *
	 * @param source the schema to compare
	 * @param target the target to compare
	 * @return true if the two profiles have the same server name
	 */
	private static boolean hasSameName( ConnectionProfile source, ConnectionProfile target ) {
	    // Compares the RDBMS names, case-sensitively; a null source name throws.
	    return source.getRdbms().equals(target.getRdbms());
	}

	/**
	 * Answer <code>true</code> if the two profiles have the same database
	 * major version.
	 *
	 * @param source the schema to compare
	 * @param target the target to compare
	 * @return true if the major versions are equal
	 */
	private static boolean hasSameKind( ConnectionProfile source, ConnectionProfile target ) {
		return source.getDatabaseMajorVersion() == target.getDatabaseMajorVersion();
	}

	/**
	 * Return true if the model instance has only unchanged rows.
	 * 
	 * @param diff the diff instance
	 * @return true if the model has only unchanged row entries
	 */
	private static boolean hasOnlyUnchangedRows( SchemaDiffSession diff ) {
		// An empty model counts as all unchanged, so isComparable rejects it.
		boolean allUnchanged = true;

		SchemaDiffTableModel model = diff.diffResult;
		int nrows = model.getRowCount();
		// The loop stops at the first row in any state other than BOTH_SAME.
		for (int index=0; index<nrows && allUnchanged; index++) {
			SchemaDiffRow schemaDiff = model.getRowAt(index);
			DiffStatus diffType = schemaDiff.getState();
			switch (diffType) {
			case BOTH_SAME:
				break;

			default:
				// no actions here
				allUnchanged = false;
			}
		}
		return allUnchanged;
	}

	/**
	 * Return the schema name used to qualify an object: the object's own
	 * qualifier if the source schema is the all-schemas label, else the
	 * source schema name if the default schema is used.
	 *
	 */
	String resolveSchemaName(SchemaObject4 left, SchemaObject4 right) {
		String name = null;
		// With the all-schemas label, each object's own qualifier is used, taken from left when
		// present and from right otherwise; right must then be non-null.
		if (defaultSchemaMatch) {
			name = (left != null) ? left.getQualifier() : right.getQualifier();
		}
		else if (useDefaultSchema) {
			name = getSourceSchemaName();
		}
		return name;
	}

	/**
	 * Return the matching schema type.
	 *
	 */
	private static int getSchemaTypeCode(DbObjectInfo2 node) {
		// The checks run in this order and the first match wins, so a node answering true to two
		// checks gets the earlier code. A null node yields -1 silently; an unrecognised type logs
		// a warning and also yields -1.
		int code = -1;
		if (node != null) {
			if (node.isArrayType()) {
				code = TYPE_CODE_0;
			}
			else if (node.isCluster()) {
				code = TYPE_CODE_1;
			}
			else if (node.isDatatype()) {
				code = TYPE_CODE_6;
			}
			else if (node.isDefault()) {
				code = TYPE_CODE_7;
			}
			else if (node.isFunction()) {
				code = TYPE_CODE_10;
			}
			else if (node.isObjectType()) {
				code = TYPE_CODE_12;
			}
			else if (node.isPackage()) {
				code = TYPE_CODE_13;
			}
			else if (node.isPackageBody()) {
				code = TYPE_CODE_14;
			}
			else if (node.isProcedure()) {
				code = TYPE_CODE_15;
			}
			else if (node.isRule()) {
				code = TYPE_CODE_16;
			}
			else if (node.isSequence()) {
				code = TYPE_CODE_17;
			}
			else if (node.isSynonym()) {
				code = TYPE_CODE_18;
			}
			else if (node.isTable()) {
				code = TYPE_CODE_19;
			}
			else if (node.isTableType()) {
				code = TYPE_CODE_22;
			}
			else if (node.isView()) {
				code = TYPE_CODE_24;
			}
			else  {
				log.warn("??? Schema Synchronization: unsupported schema type ["
						+node.getType()+ "], ignored");
			}
		}
		return code;
	}

}
