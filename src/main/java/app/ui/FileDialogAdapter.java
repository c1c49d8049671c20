package app.ui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

/**
 * Routes the file document's new, open, save, title and error callbacks to the diagram editor.
 */
class FileDialogAdapter extends FileDocument {
	final DiagramEditor owner;

	FileDialogAdapter(DiagramEditor paramDiagramEditor, JFrame paramJFrame, String paramString1, String paramString2, FileFilter... paramArrayOfFileFilter) {
		super(paramJFrame, paramString1, paramString2, paramArrayOfFileFilter);
		this.owner = paramDiagramEditor;
	}

	@Override
	public boolean create() {
		// A new document is built from the connection. The editor's result is returned as the
		// create outcome.
		return this.owner.loadFromConnection();
	}

	@Override
	public void load(File paramFile) {
		this.owner.loadDiagram(DiagramEditor.readDiagram(paramFile), false);
	}

	@Override
	public void save(File paramFile) {
		this.owner.writeDiagram(paramFile);
	}

	@Override
	public void fileChanged(File paramFile) {
		this.owner.updateTitle(paramFile);
	}

	@Override
	public void showOpenError(File paramFile, Throwable paramThrowable) {
		DiagramEditor.showOpenError(this.owner, paramFile, paramThrowable);
	}
}
