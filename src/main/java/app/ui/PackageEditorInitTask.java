/*
 * Runnable that switches a QueryExecutionThread's editor session into its running state.
 * Everything it touches lives on the owner: the menu flags, _title, queryAnalyzer, the executor
 * and _props. Its steps depend on order: the title is captured before the tabs go, and the status
 * thread is given that title.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

/**
 * Prepares the package editor for a run: every action except cancel is switched off, the result
 * tabs are cleared, the status thread is started and the executor is created.
 */
class PackageEditorInitTask implements Runnable
{
	final QueryExecutionThread owner;

	PackageEditorInitTask(QueryExecutionThread thread)
	{
		this.owner = thread;
	}

	public void run()
	{
		owner.session.setMenuItemEnabled(-1, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EDIT, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EXECUTE, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CANCEL, true);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CONNECT, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, false);
		owner.session.setMenuItemEnabled(ProcedureEditorPanel.FLAG_COMPILE, false);

		// Read before removeAllTabs, since the selected tab is gone afterwards.
		owner._title = owner.session.getSelectedTabTitle();
		owner.session.removeAllTabs();

		// The start time is taken here, so the status thread measures from the moment the editor
		// was reset.
		owner.queryAnalyzer = new QueryStatusThread(owner, System.currentTimeMillis(), owner._title,
			Messages.get("PackageCompileThread.Title-PackageEditor", "Package Editor"), owner.connectionInfo);
		owner.queryAnalyzer.start();

		// The preparing message is shown before createExecutor runs. _props is read last, once the
		// executor exists.
		owner.setResult(Messages.get("PackageQueryThread.Msg-PreparingScript", " Preparing script ..."), false);
		owner.createExecutor();
		owner._props = owner.getProperties();
	}
}
