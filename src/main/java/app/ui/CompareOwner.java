/*
 * Builds a frame that shows a file's revision history in a table, with a read-only comment area
 * below it and a status label and OK/Cancel buttons at the bottom. The table comes from a
 * DataTablePanel over a RevisionTableModel, and the count panel of its filter toolbar sits above
 * the table. Listeners created in the constructor each get this frame: a selection listener and a
 * double-click adapter on the table, and one listener on each button. compareSelected opens a
 * comparison dialog for the chosen revision. startCompare runs a CompareRevisionTask in the
 * background.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

public class CompareOwner extends PersistentFrame {
	/**
	 * File whose revisions are listed; its name is filled into the comparison dialog's title.
	 */
	File file;
	/**
	 * Source of the owner frame, used to size this frame and to own the comparison dialog.
	 */
	protected CvsManager parent;
	DataTablePanel tablePane;
	JTable revisionTable;
	FilterableTableField historyToolbar;
	JTextArea commentArea;
	/**
	 * Its text and icon are changed only through setStatus.
	 */
	AnimatedLabel statusLabel = new AnimatedLabel();
	JButton okButton = new AutoSizeButton(ButtonStrings.OK);
	JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
	protected RevisionTableModel revisionTableModel;
	protected LogInformation logInfo;

	protected BufferedLog historyModel;

	/**
	 * Constructor for the CompareOwner object
	 * @param parent Parent context of this dialog.
	 * @param file File for which we are requesting comparisons.
	 */
	public CompareOwner(CvsManager parent, File file) {
		super(Messages.get("CVSCompareDialog.DialogTitle", "File Revisions"));
		this.parent = parent;
		this.file = file;
		
		super.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
		BaseDialog2.reSize(this, parent.getFrame(), 750, 700);
		// Closing only hides the frame, so its table and other state stay in place and it can be
		// shown again.
		this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

		revisionTableModel = new RevisionTableModel();
		historyModel = new BufferedLog();
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(5, 5, 0, 5));

		tablePane = DataTablePanel.create(revisionTableModel, true);
		tablePane.getViewport().setBackground(Color.white);
		revisionTable = tablePane.getMainTable();
		historyToolbar = tablePane.getModelBundle();
		// Points the toolbar's filtering at the revision table, so its count panel reflects that
		// table.
		historyToolbar.setDisplayComponent(revisionTable);
		
		
		JPanel toolbarPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		toolbarPanel.add(historyToolbar.createCountPanel());
		
		JPanel historyPanel = new JPanel(new BorderLayout());
		historyPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledPaddedBorder(Messages.get("CVSCompareDialog.BorderTitle-History", "History"))));
		historyPanel.add(toolbarPanel, BorderLayout.NORTH);
		historyPanel.add(tablePane, BorderLayout.CENTER);

		// Right-align the table's cell renderer
		TableCellRenderer renderer = revisionTable.getCellRenderer(0, 0);
		// JTable.getCellRenderer(0, 0) returns column 0's own renderer, or the default for its
		// class, without reading any row, so this also works while the table is empty. A shared
		// default renderer changes alignment for every column that uses it.
		if (renderer instanceof ColoredTableCellRenderer) {
			ColoredTableCellRenderer ctcr = (ColoredTableCellRenderer) renderer;
			ctcr.setHorizontalAlignment(SwingConstants.RIGHT);
		} else if (renderer instanceof JLabel) {
			((JLabel) renderer).setHorizontalAlignment(SwingConstants.RIGHT);
		}

		// Single selection is set further down, so at most one row is selected when these
		// listeners run.
		revisionTable.getSelectionModel().addListSelectionListener(new CompareOwnerRevisionSelectionListener(this));
		revisionTable.addMouseListener(new TableDoubleClickAdapter(this));

		revisionTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		TableColumnModel modifiedModel = revisionTableModel.getColumnModel();
		// Widths are copied index by index from the model's own column model, so that model must
		// have at least as many columns as the table.
		for (int i = 0; i < revisionTable.getColumnModel().getColumnCount(); i++) {
			TableColumn column = revisionTable.getColumnModel().getColumn(i);
			column.setPreferredWidth(modifiedModel.getColumn(i).getPreferredWidth());
			column.setMaxWidth(modifiedModel.getColumn(i).getMaxWidth());
		}

		// With one row at most, getSelectedRow in compareSelected names the only chosen revision.
		revisionTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Each of the four date and time classes gets its own DateTimeCellRenderer instance.
		revisionTable.setDefaultRenderer(java.sql.Timestamp.class, new DateTimeCellRenderer());
		revisionTable.setDefaultRenderer(java.util.Date.class, new DateTimeCellRenderer());
		revisionTable.setDefaultRenderer(java.sql.Date.class, new DateTimeCellRenderer());
		revisionTable.setDefaultRenderer(java.sql.Time.class, new DateTimeCellRenderer());
		commentArea = new JTextArea();
		commentArea.setEditable(false);
		JScrollPane spcommentsText = new JScrollPane(commentArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JPanel commentPanel = new JPanel(new BorderLayout());
		commentPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledPaddedBorder(Messages.get("CVSCompareDialog.BorderTitle-Comments", "Comments"))));
		commentPanel.add(spcommentsText, BorderLayout.CENTER);

		CollapsibleSplitPane csp = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		csp.addPane(historyPanel);
		csp.addPane(commentPanel);
		csp.setProportionalLayout(true);
		// The two panes share one divider, so a single proportion, 0.7, is given.
		csp.setProportions(new double[] { 0.7 });
		mainPanel.add(csp, BorderLayout.CENTER);

		cancelButton.addActionListener(new CompareOwnerCompareListener(this));
		okButton.addActionListener(new CloseDialogListener(this));
		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(new EmptyBorder(0, 10, 5, 5));
		// The status label takes the centre and widens with the frame, while the buttons stay at
		// the east edge.
		buttonPanel.add(statusLabel, BorderLayout.CENTER);
		buttonPanel.add(new ButtonPanel(new EmptyBorder(0, 5, 5, 5), okButton, cancelButton), BorderLayout.EAST);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Shows a status message in the status label.
	 * @param icon New icon of status message.
	 * @param status New status message to display.
	 */
	protected void setStatus(Icon icon, String status) {
		statusLabel.setText(status);
		statusLabel.setIcon(icon);
	}

	final void compareSelected() {
		// -1 means no row is selected, and then no dialog is opened.
		if (revisionTable.getSelectedRow() == -1) {
			return;
		}
		// The selected row's revision number is handed to the dialog, and the file name is
		// formatted into its title.
		String newRev = revisionTableModel.getRevision(revisionTable.getSelectedRow()).getNumber();
		RevisionCompareFiles rf = new RevisionCompareFiles(this, parent.getFrame(), Messages.getFormatted("CVSCompareDialog.DialogTitle-Compare", "Compare {0}", file.getName()), newRev);
		rf.open();
	}

	/**
	 * Closes the frame.
	 * @return always true
	 */
	@Override
	public boolean closeWindow() {
		closeFrame();
		return true;
	}

	/**
	 * Gets the name attribute of the CompareOwner object
	 * @return The name value
	 */
	@Override
	public String getName() {
		// A fixed name, the same for every instance whatever file is shown.
		return "CVSCompare";
	}

	/**
	 * Starts the compare operation in the background.
	 */
	public void startCompare() {
		// Each call creates and starts a new task, and the task is given this frame.
		CompareRevisionTask task = new CompareRevisionTask(this, "cvs compare");
		task.start();
	}

}
