/*
 * Turns the results of a procedure compile into a message grid on the editor panel. It defines
 * four columns and, for Oracle, may reload the owner's results. It then fills one success row, or
 * one error row per ErrorListEntry, and shows them in the compile messages tab. It ends by
 * reporting a timestamped status. It reads and writes fields shared with the owning
 * ProcCompileThread: startOffset, endOffset, results and sqlSource.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryResultModel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

import java.sql.Types;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTable;

/**
 * Background process used to collect and display the procedure compilation
 * results
 */
class ProcedureCompileTask implements Runnable
{
	final ProcCompileThread editor;

	/**
	 * @param thread
	 *            owning compile thread
	 */
	ProcedureCompileTask(ProcCompileThread thread)
	{
		editor = thread;
	}

	@Override
	public void run()
	{
		QueryResultModel queryModel;

		ArrayList qrModels = new ArrayList();
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();

		// The columns are icon, line, position and message, matching the four cells added to each
		// row below.
		SizedColumnDef defColumn = new SizedColumnDef(" ", -666, "VARCHAR", true, true, 50, 1, 50);
		defColumn.defaultValue = "20";
		headers.add(defColumn);

		defColumn = new SizedColumnDef(Messages.get("ProcCompileThread.columnLine", "Line"), Types.INTEGER, "VARCHAR",
				true, true, 50, 5, 50);
		defColumn.defaultValue = "30";
		headers.add(defColumn);

		defColumn = new SizedColumnDef(Messages.get("ProcCompileThread.columnPosition", "Position"), Types.INTEGER,
				"VARCHAR", true, true, 50, 7, 50);
		defColumn.defaultValue = "30";
		headers.add(defColumn);

		defColumn = new SizedColumnDef(Messages.get("ProcCompileThread.columnMessage", "Message"), Types.VARCHAR,
				"VARCHAR", true, true, 50, 50, 50);
		defColumn.defaultValue = "500";
		defColumn.displaySize = 65;
		headers.add(defColumn);

		// For Oracle with no results yet, startOffset 1 applies the requested schema and object
		// names, converts the text and clears the modified flag, then moves startOffset to 2 so a
		// later run skips this step. endOffset picks the reload query: 1 procedure errors, 2
		// routines, 3 package objects, 4 package body objects. Any other value leaves results
		// unchanged.
		if (editor.server.isOracle() && editor.results.size() == 0)
		{
			if (editor.startOffset == 1)
			{
				editor.startOffset = 2;
				editor.sqlSource.setSchemaName(editor.request.text);
				editor.sqlSource.setObjectName(editor.request.parentName);
				editor.panel.convertText();
				editor.panel.setModified(false);
			}

			if (editor.endOffset == 1)
			{
				editor.results = ProcedureQueries.listProcedureErrors(editor.server, editor._conn, editor.sqlSource
						.getCatalogName(), editor.sqlSource.getSchemaName(), editor.sqlSource.getObjectName());
			}
			else if (editor.endOffset == 2)
			{
				editor.results = RoutineFinder.listRoutines(editor.server, editor._conn, editor.sqlSource
						.getCatalogName(), editor.sqlSource.getSchemaName(), editor.sqlSource.getObjectName());
			}
			else if (editor.endOffset == 3)
			{
				editor.results = PackageQueries.listPackageObjects(editor.server, editor._conn, editor.sqlSource
						.getCatalogName(), editor.sqlSource.getSchemaName(), editor.sqlSource.getObjectName());
			}
			else if (editor.endOffset == 4)
			{
				editor.results = PackageBodyQueries.listPackageBodyObjects(editor.server, editor._conn,
						editor.sqlSource.getCatalogName(), editor.sqlSource.getSchemaName(), editor.sqlSource
								.getObjectName());
			}
		}

		ErrorListEntry item = null;
		if ((editor.results == null) || (editor.results.size() == 0))
		{
			ArrayList rowData = new ArrayList();
			data.add(rowData);

			rowData.add(EditorResources.getIcon("GEN_SUCCESS"));
			rowData.add(Long.valueOf(1));
			rowData.add(Long.valueOf(1));
			rowData.add(Messages.get("ProcCompileThread.rowCompiledSuccess", "Compiled successfully"));

			// On the first pass the requested names are applied and the text is converted.
			// startOffset then moves to 2 so this is done only once.
			if (editor.startOffset == 1)
			{
				editor.startOffset = 2;

				// The schema name is applied only when isPostgresVersion(VERSION_LESS_OR_EQUAL, VERSION_7_2_B) is
				// false. The object name is always applied.
				if (!editor.server.isPostgresVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_2_B))
					editor.sqlSource.setSchemaName(editor.request.text);
				editor.sqlSource.setObjectName(editor.request.parentName);
				editor.panel.convertText();

				if (!editor.panel.resolveObject())
				{
				}
			}
			editor.panel.setModified(false);
		}
		else
		{
			// Each entry becomes one error row, with extraA as the line and extraB as the
			// position, both as Long like the success row.
			for (int i = 0; i < editor.results.size(); i++)
			{
				item = (ErrorListEntry) editor.results.get(i);

				ArrayList rowData = new ArrayList();
				data.add(rowData);

				rowData.add(EditorResources.getIcon("GEN_ERROR"));
				rowData.add(Long.valueOf(item.extraA));
				rowData.add(Long.valueOf(item.extraB));
				rowData.add(item._text);
			}
		}

		// Build the result model
		queryModel = new QueryResultModel();
		queryModel.setRows(data);
		queryModel.initColumns(headers);
		qrModels.add(queryModel);

		// Show the results in the compile messages tab
		editor.panel.planPane = new ResultsetTabs(editor.panel.getOwnerFrame(), null, editor.listener, qrModels, false,
				"SAVE_RESULTS", false);
		editor.panel.planPane.setCellSelectionEnabled(false);
		editor.panel.planPane.setRowSelectionEnabled(false);
		editor.panel.planPane.applyHeaderVisibility(Boolean.valueOf(false));

		// A double click on a row goes to TableRowDoubleClickListener, which gets the panel in
		// both roles.
		JTable table = editor.panel.planPane.getMainTable();
		table.addMouseListener(new TableRowDoubleClickListener(editor.panel, editor.panel));

		// All earlier tabs are removed first, leaving only the compile messages tab.
		editor.panel.resultTabs.removeAll();
		editor.panel.resultTabs.addTab(ResourceStrings.qAnalyzerTabCompileMessages, EditorResources
				.getIcon("MENU_SHOWTEXT"), editor.panel.planPane);

		// Null results count as 0 and give "Compiled - No Errors". Three entries give "Compilation
		// failed - (3) Error(s)".
		int numErrors = (editor.results == null) ? 0 : editor.results.size();
		String currentTime = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG).format(new Date());

		if (numErrors > 0)
		{
			editor.setResult(Messages.getFormatted("ProcCompileThread.msgCompilationFailed",
					" [{0}] Compilation failed - ({1}) Error(s)", currentTime, Integer.valueOf(numErrors)), false);
		}
		else
		{
			editor.setResult(Messages.getFormatted("ProcCompileThread.msgCompiledNoErrors",
					" [{0}] Compiled - No Errors", currentTime), false);
		}
	}
}
