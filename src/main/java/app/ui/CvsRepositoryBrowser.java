/*
 * Shows a CVS repository in a window split between a browsable tree on the left and revision
 * details on the right. The constructor builds both panels around the given manager and root
 * string, then has the tree browse from that root. selectRepository passes a chosen node's path to
 * the detail panel. open2 reads the root from the manager and opens the window, and reports any
 * failure as an offline repository. browseRepository and browseInto open a separate dialog and
 * copy the chosen folder's URL back into a text field.
 */
package app.ui;

import com.torsalor.datastudio.schematree.RefreshMultipleAction;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class CvsRepositoryBrowser extends PersistentFrame {
	protected CvsManager repository;
	protected FrameListenerBase tree;
	protected CvsHistoryPanel detailPanel;
	protected CvsFileNode selected;
	static ServiceLogger log;

	static {
		CvsRepositoryBrowser.log = ServiceLogger.getCallerLogger();
	}

	/**
	 * The constructor is private, so windows are created only through open2.
	 */
	private CvsRepositoryBrowser(final CvsManager repository, final String url) {
		this.repository = repository;
		this.setTitle(dialogTitle(url));
		final EmptyBorder b = new EmptyBorder(5, 5, 5, 5);
		this.detailPanel = new RevisionMenuHandler(this, this.repository, url);
		this.detailPanel.setBorder(b);
		this.tree = new TreeMenuHandler(this, this);
		this.tree.setBorder(b);
		// true turns on continuous layout. The tree sits in a scroll pane on the left.
		final JSplitPane splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, new JScrollPane(this.tree), this.detailPanel);
		((JComponent) splitter.getLeftComponent()).setBorder(null);
		((JComponent) splitter.getRightComponent()).setBorder(null);
		splitter.setDividerLocation(300);
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(splitter, "Center");
		this.setIconImage(AppLauncher.mainIcon);
		BaseDialog2.reSize(this, this.repository.getFrame(), 765, 700);
		// Loading the tree comes last, once both panels, the splitter and the frame size are set.
		this.tree.browse(this.repository, url);
	}

	/**
	 * Records the node as the current selection and shows revisions for its repository path; d
	 * must not be null.
	 */
	protected void selectRepository(final CvsFileNode d) {
		this.selected = d;
		this.detailPanel.showRevision(d.getRepositoryPath());
	}

	@Override
	public boolean closeWindow() {
		this.closeFrame();
		return true;
	}

	@Override
	public String getName() {
		return "CvsRepositoryBrowser";
	}

	/**
	 * Example: with "x" the result is the localized title followed by " - x"; a null argument
	 * gives the bare title.
	 */
	protected static String dialogTitle(final Object o) {
		String t = Messages.get("CvsRepositoryBrowser.DialogTitle-Repository", "CVS Repository");
		if (o != null) {
			t = t + " - " + o;
		}
		return t;
	}

	/**
	 * Any exception, whether from reading the root string or from building or opening the frame,
	 * is logged and shown as an offline message instead of being propagated.
	 */
	public static void open2(final CvsManager repository) {
		try {
			final String cvsRootPath = repository.getCvsRootString();
			new CvsRepositoryBrowser(repository, cvsRootPath).open();
		} catch (Exception e) {
			CvsRepositoryBrowser.log.logError(e);
			GuiUtils.showErrorMessage(repository.getFrame(), Messages.get("CvsRepositoryBrowser.Msg-Offline", "Repository may be offline"));
		}
	}

	public static RepositoryFolder browseRepository(final CvsManager repository, final String url, final boolean canEdit) {
		return new DetailDialog(repository.getFrame(), dialogTitle(url), canEdit, repository, url).showDialog();
	}

	/**
	 * Uses the field's current text as the starting URL and its editable flag as canEdit; a null
	 * result leaves the text unchanged.
	 */
	protected static void browseInto(final CvsManager repository, final JTextField text) {
		try {
			final RepositoryFolder folder = browseRepository(repository, text.getText(), text.isEditable());
			if (folder != null) {
				text.setText(folder.getUrl());
			}
		} catch (Exception e) {
			showError(text, e);
		}
	}

	public static void showError(final Component parent, final Exception e) {
		CvsRepositoryBrowser.log.logError(e);
		DialogUtils.showMessageWithTitle(parent, e.getMessage(),
				Messages.get("CvsRepositoryBrowser.Msg-ErrorTitleBrowse", "Browse"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Adds compare and refresh entries, both acting on the tree, to the supplied menu and returns
	 * that same menu.
	 */
	protected JPopupMenu buildPopupMenu(final WrappingPopupMenu menu) {
		menu.add(new CvsCompareAction(this, this.tree));
		menu.add(new RefreshMultipleAction(this.tree));
		return menu;
	}
}
