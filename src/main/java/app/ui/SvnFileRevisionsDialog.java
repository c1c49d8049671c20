/*
 * Frame that lists the revision history of one Subversion file in a filterable table, next to a
 * read-only comments area, with OK and Cancel buttons. History rows come in through runTask, which
 * points a log task at this frame and the shared revisionModel before starting it. With a row
 * selected, OK opens a RevisionCompareDialog for that row's revision, and Cancel closes the frame.
 * The frame is hidden rather than disposed when closed, so the same instance keeps its state.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.tmatesoft.svn.core.wc.SVNInfo;

public class SvnFileRevisionsDialog extends PersistentFrame {

	SVNInfo svnInfo;
	FileTreeController session;
	DataTablePanel scrollPane;
	JTable mainTable;
	FilterableTableField toolbar;
	JTextArea commentsArea;

	/**
	 * Shows progress and result text beside the buttons; setStatus updates it.
	 */
	AnimatedLabel statusLabel = new AnimatedLabel();

	JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
	LogEntryTableModel revisionModel;
	Frame ownerFrame;

	public SvnFileRevisionsDialog(Frame ownerFrame, FileTreeController session, SVNInfo svnInfo) {
		super(Messages.get("SVNCompareDialog.DialogTitle", "File Revisions"));

		super.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
		BaseDialog2.reSize(this, ownerFrame, 765, 700);

		// Closing only hides the frame, so the same instance and its loaded history stay
		// available.
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		this.ownerFrame = ownerFrame;
		this.session = session;
		this.svnInfo = svnInfo;
		revisionModel = new LogEntryTableModel();

		// Table Panel

		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.setBorder(new EmptyBorder(5, 5, 0, 5));

		scrollPane = DataTablePanel.create(revisionModel, true);
		scrollPane.getViewport().setBackground(Color.white);

		// Data table
	
		mainTable = scrollPane.getMainTable();
		toolbar = scrollPane.getModelBundle();
		toolbar.setDisplayComponent(mainTable);

		JPanel tablePanelControlPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		tablePanelControlPanel.add(toolbar.createCountPanel());

		JPanel tablePanelContentPanel = new JPanel(new BorderLayout());
		tablePanelContentPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5),
				new TitledPaddedBorder(Messages.get("SVNCompareDialog.BorderTitle-BorderHistory", "History"))));
		tablePanelContentPanel.add(tablePanelControlPanel, BorderLayout.NORTH);
		tablePanelContentPanel.add(scrollPane, BorderLayout.CENTER);

		// Selection

		mainTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// history Cell Renderers

		mainTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());
		// Every date and time class the model may report gets its own DateTimeCellRenderer.
		mainTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
		mainTable.setDefaultRenderer(java.sql.Date.class, new DateTimeCellRenderer());
		mainTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());

		// History textarea
		commentsArea = new JTextArea();
		commentsArea.setEditable(false);

		JScrollPane commentsPane = new JScrollPane(commentsArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel commentsPanel = new JPanel(new BorderLayout());
		commentsPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5),
				new TitledPaddedBorder(Messages.get("SVNCompareDialog.BorderTitle-Comments", "Comments"))));
		commentsPanel.add(commentsPane);

		// Cell renderers
		TableCellRenderer rend = mainTable.getCellRenderer(0, 0);
		if (rend instanceof PermissionCellRenderer) {
			((PermissionCellRenderer) rend).setHorizontalAlignment(SwingConstants.RIGHT);
		} else if (rend instanceof JLabel) {
			((JLabel) rend).setHorizontalAlignment(SwingConstants.RIGHT);
		}

		// Listeners

		mainTable.getSelectionModel().addListSelectionListener(
				new ErrorSelectionListener(this));
		mainTable.addMouseListener(new DoubleClickCloseListener(this));

		// Default column widths
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		TableColumnModel tcm = revisionModel.getColumnModel();

		// Copies each preferred width from the model's column model onto the table column with the
		// same index; the model must have at least as many columns as the table shows.
		for (int i = 0; i < mainTable.getColumnModel().getColumnCount(); i++) {
			mainTable.getColumnModel().getColumn(i).setPreferredWidth(tcm.getColumn(i).getPreferredWidth());
		}

		// Splitpane

		CollapsibleSplitPane splitPane = new CollapsibleSplitPane(SwingConstants.HORIZONTAL);
		splitPane.addPane(tablePanelContentPanel);
		splitPane.addPane(commentsPanel);
		splitPane.setProportionalLayout(true);
		// One proportion splits two panes: the history table gets 80 percent of the space and the
		// comments area the rest.
		splitPane.setProportions(new double[] { 0.80 });

		tablePanel.add(splitPane, BorderLayout.CENTER);

		// Button listeners ---------------
		okButton.addActionListener(new OpenCompareListener(this));
		cancelButton.addActionListener(new CloseWindowListener(this));

		// Button panel
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(new EmptyBorder(0, 10, 5, 5));

		buttonPanel.add(statusLabel, BorderLayout.CENTER);
		buttonPanel.add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton,
				cancelButton), BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tablePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Returns a fixed name, whatever name has been set on the component.
	 */
	public String getName() {
		return "SVNCompare";
	}

	/**
	 * A failure clears the icon and leaves only the message text; a success keeps the current
	 * icon.
	 */
	public void setStatus(boolean success, String message) {
		statusLabel.setText(message);
		if (!success) {
			statusLabel.setIcon(null);
		}
	}

	final void openCompare() {
		// Does nothing without a selection. The selected table row index goes straight to the
		// model.
		int row = mainTable.getSelectedRow();
		if (row == -1) {
			return;
		}

		// The revision number becomes its decimal text, e.g. 1234 becomes "1234".
		String revision = String.valueOf(revisionModel.getEntry(row).getRevision());

		// The title is formatted from the file's name, e.g. "Compare Main.java".
		String title = Messages.getFormatted("SVNCompareDialog.DialogTitle-Compare", "Compare {0}", svnInfo.getFile()
						.getName());
		RevisionCompareDialog dialog = new RevisionCompareDialog(this, ownerFrame, title, revision);
		dialog.open();
	}

	/**
	 * Always reports true after closing, so callers treat the close as done.
	 */
	public boolean closeWindow() {
		closeFrame();
		return true;
	}

	public void runTask(SvnLogThread task) {
		// Targets are set before the task starts, so results go to this frame and into
		// revisionModel, the model the table shows.
		task.setResultTargets(this, revisionModel);
		task.start();
	}
}
