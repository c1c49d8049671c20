/*
 * Top-level window for Subversion history, with a SvnHistoryPanel in the centre and a single close
 * button below it. Callers use open(File) for a working-copy file or openForPath for a repository
 * URL plus path. Each of these sets the title, starts the panel's load and then shows the window.
 * Closing, whether from the button or the window, always interrupts the panel's history thread
 * before closeFrame runs.
 */
package app.ui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.border.EmptyBorder;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * This dialog displays the Subversion history of a working-copy file or of a
 * repository path.
 * 
 * @see SvnHistoryPanel
 */
public class SvnHistoryFrame extends PersistentFrame
{
	private SvnHistoryPanel historyPanel; // The central panel of these components

	/**
	 * Constructor for the history dialog. This sets up the history panel and the
	 * button panel with the close action.
	 * 
	 * @param dialogHost the host of the dialog
	 * @param client the log client (not used)
	 * @param readOnly passed to the history panel
	 */
	public SvnHistoryFrame(FileDialogHost dialogHost, SVNLogClient client, boolean readOnly)
	{
		// The close action calls closeWindow, so the button and the window's own close both take
		// the same path.
		SvnHistoryFrameCloseAction closeAction = new SvnHistoryFrameCloseAction(this, ButtonStrings.CLOSE);

		historyPanel = new SvnHistoryPanel(dialogHost, readOnly);

		// The close button sits 10 pixels in from the bottom and right edges.
		ButtonPanel buttonPanel = new ButtonPanel(new EmptyBorder(0, 0, 10, 10), closeAction);

		// Add the panels to frame
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(historyPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		setIconImage(AppLauncher.mainIcon);

		// Sized at 765 by 700, placed relative to the host's frame.
		BaseDialog2.reSize(this, dialogHost.getFrame(), 765, 700);
	}

	@Override
	public String getName()
	{
		// A fixed name that is returned whatever title the window currently shows.
		return "SVNHistoryDialog";
	}

	@Override
	public boolean closeWindow()
	{
		// The returned true means the window always closes.
		historyPanel.interruptThread(); // Make sure the history thread stops
		// The history thread is interrupted before the frame closes, so loading does not continue
		// after the window is gone.
		closeFrame();

		return true;
	}
	
	public void open(File file)
	{
		// The title is set before the history starts loading, and the window is shown last.
		setTitle(Messages.getFormatted("SVNHistoryDialog.DialogTitle-HistoryFile",
				"History - {0}", file.getAbsolutePath()));

		historyPanel.loadWorkingCopyHistory(file);
		open();
	}
	
	public void openForPath(SVNURL url, String path, SVNRevision currentRevision)
	{
		// url and path are joined with no separator between them.
		setTitle(Messages.getFormatted("SVNHistoryDialog.DialogTitle-HistoryPath",
				"History - {0}{1}", url, path));

		// The revision is passed to the panel unchanged along with the URL and path.
		historyPanel.loadHistory(url, path, currentRevision);
		open();
	}
}
