/*
 * Version-history task whose perform reopens, in the CvsManager, the file that manager currently
 * holds.
 */
package app.ui;

class OpenFileTask extends VersionHistoryAction {
	final CvsManager editor;
	
	OpenFileTask(CvsManager editor, FileTreeController controller) {
		super(controller);
		this.editor = editor;
	}

	public void perform() {
		editor.openFile(editor.getFile());
	}

}
