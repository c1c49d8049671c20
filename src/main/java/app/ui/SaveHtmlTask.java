/*
 * Background thread that writes a diff as HTML. The constructor only stores the texts,
 * differences, titles and callbacks, so the caller must start the thread. run wraps both texts in
 * readers for DiffHtmlExport.writeDiffHtml.
 */
package app.ui;

import java.io.File;
import java.io.StringReader;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.netbeans.api.diff.Difference;

/**
 * Writes a compare result as an HTML file off the event thread, then runs the done task on the
 * event thread; a failure is shown over the parent panel instead.
 */
class SaveHtmlTask extends Thread {
	final File outFile;
	final String textL;
	final String textR;
	final Difference[] differences;
	final String title;
	final String nameL;
	final String nameR;
	final SaveHtmlDialog dialog;
	final Runnable done;
	final JPanel parent;

	SaveHtmlTask(String name, File outFile, String textL, String textR, Difference[] differences, String title,
			String nameL, String nameR, SaveHtmlDialog dialog, Runnable done, JPanel parent) {
		super(name);
		this.outFile = outFile;
		this.textL = textL;
		this.textR = textR;
		this.differences = differences;
		this.title = title;
		this.nameL = nameL;
		this.nameR = nameR;
		this.dialog = dialog;
		this.done = done;
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			DiffHtmlExport.writeDiffHtml(outFile, new StringReader(textL), new StringReader(textR), differences,
					title, nameL, nameR, dialog);
			// done may be null. When it is given, it runs on the event thread only after the file
			// was written without error.
			if (done != null)
				SwingUtilities.invokeLater(done);
		} catch (Exception e) {
			// Any exception from writing skips done and reports the error over parent.
			GuiUtils.showError(parent, e);
		}
	}
}
