/*
 * Adapts the FileDocument open/save flow to a DiagramEditor. create returns loadFromConnection's
 * result, load reads the file and passes the diagram with false, save writes it, fileChanged
 * updates the title and open errors go to the editor.
 */
package app.ui;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.filechooser.FileFilter;

class FileDialogAdapter extends FileDocument {
	final DiagramEditor owner;

	FileDialogAdapter(DiagramEditor editor, JFrame frame, String extension, String directoryKey, FileFilter... filters) {
		super(frame, extension, directoryKey, filters);
		this.owner = editor;
	}

	@Override
	public boolean create() {
		return this.owner.loadFromConnection();
	}

	@Override
	public void load(File file) {
		this.owner.loadDiagram(DiagramEditor.readDiagram(file), false);
	}

	@Override
	public void save(File file) {
		this.owner.writeDiagram(file);
	}

	@Override
	public void fileChanged(File file) {
		this.owner.updateTitle(file);
	}

	@Override
	public void showOpenError(File file, Throwable error) {
		DiagramEditor.showOpenError(this.owner, file, error);
	}
}
