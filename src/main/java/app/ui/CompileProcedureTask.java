/*
 * Switches the editor panel of a ProcCompileThread into a compiling state and starts a
 * QueryStatusThread for it. The new thread is stored in editor.queryAnalyzer, state this task
 * shares with the ProcCompileThread, and the status text is set to the compiling message.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryStatusThread;

class CompileProcedureTask implements Runnable {
	final ProcCompileThread editor;

	CompileProcedureTask (ProcCompileThread editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		editor.panel.setFlag(-1, false);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_EDIT, false);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_EXECUTE, false);
		// Of the flags set here, only cancel is enabled, so cancelling is the one listed action
		// left on while compiling.
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_CANCEL, true);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_CONNECT, false);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE, false);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_AUTOCOMPLETE_ALL_SCHEMAS, false);
		editor.panel.setFlag(ProcedureEditorPanel.FLAG_COMPILE, false);
		editor.panel.removeAllTabs();

		editor.queryAnalyzer = new QueryStatusThread(editor, System.currentTimeMillis(),
				editor.panel.getActiveTabTitle(),
				Messages.get("ProcCompileThread.Title-ProcedureEditor", "Procedure Editor"), editor.server);
		editor.queryAnalyzer.start();
		editor.setResult(Messages.get("ProcCompileThread.statusCompiling", " Compiling ..."), false);
	}
}
