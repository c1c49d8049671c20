/*
 * Prepares the package editor for a compile. It disables every listed menu item except cancel and
 * clears the result tabs. It then starts a QueryStatusThread bound to the editor and shows a
 * compiling status.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

class PackageCompileTask implements Runnable
{
	final PackageCompileThread editor;

	PackageCompileTask(PackageCompileThread thread)
	{
		this.editor = thread;
	}

	public void run()
	{
		this.editor.dbObject.setMenuItemEnabled(-1, false);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EDIT, false);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_EXECUTE, false);
		// Cancel is the only item enabled while compiling.
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CANCEL, true);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_CONNECT, false);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, false);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, false);
		this.editor.dbObject.setMenuItemEnabled(ProcedureEditorPanel.FLAG_COMPILE, false);

		this.editor.dbObject.removeAllTabs();
		// The thread gets the current time and the active tab title, which is read after
		// removeAllTabs.
		this.editor.queryHandle = new QueryStatusThread(this.editor, System.currentTimeMillis(), this.editor.dbObject.getActiveTabTitle() ,
				Messages.get("PackageCompileThread.Title-PackageEditor", "Package Editor"), this.editor.session);
		this.editor.queryHandle.start();
		this.editor.setResult(Messages.get("PackageCompileThread.statusCompiling", " Compiling ..."), false);
	}
}
