/*
 * Window that lists the CVS revisions of a file and shows the comment of the selected revision.
 * The constructor puts a table over RevisionTableModel above a read-only comment area in a
 * vertical split. showHistoryFor retitles and opens the frame, then fetches the log through
 * CvsManager.getLog on a BackgroundTask and fills the table or comment area from its callbacks.
 * Closing hides the frame instead of disposing it, so one instance can be reused.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

/**
 * Frame showing the CVS revision history of one file: its revisions in a table, and the comment of
 * the selected one below it.
 */
public class CvsHistoryFrame extends PersistentFrame {
	final CvsManager manager;
	final RevisionTableModel revisionTableModel = new RevisionTableModel();
	final JTextArea commentArea = new JTextArea();
	final JTable revisionTable;

	public CvsHistoryFrame(CvsManager manager) {
		super(Messages.get("CVSHistoryFrame.DialogTitle", "File History"));
		this.manager = manager;
		super.setIconImage(EditorResources.getIcon("MAIN_FRAME").getImage());
		BaseDialog2.reSize(this, manager.getFrame(), 750, 600);
		this.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

		DataTablePanel tablePane = DataTablePanel.create(revisionTableModel, true);
		tablePane.getViewport().setBackground(Color.white);
		revisionTable = tablePane.getMainTable();
		// Single selection keeps the comment area tied to exactly one row, which the listener
		// below reads with getSelectedRow.
		revisionTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		revisionTable.setDefaultRenderer(java.util.Date.class, new DateTimeCellRenderer());
		// The comment area follows the selected revision.
		revisionTable.getSelectionModel().addListSelectionListener(e -> {
			int row = revisionTable.getSelectedRow();
			// A cleared selection gives row -1, which blanks the comment area.
			commentArea.setText(row < 0 ? "" : revisionTableModel.getRevision(row).getMessage());
		});
		commentArea.setEditable(false);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tablePane, new JScrollPane(commentArea));
		// A weight of 0.7 gives the table 70% of any extra height when the split pane grows.
		split.setResizeWeight(0.7);
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new EmptyBorder(5, 5, 0, 5));
		mainPanel.add(split, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(new JButton(new CvsHistoryFrameCloseAction(this, ButtonStrings.CLOSE)));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Opens the frame and loads the file's log in the background. When no log comes back, the
	 * client's output is shown instead.
	 */
	public void showHistoryFor(File file) {
		setTitle(Messages.getFormatted("CVSHistoryFrame.DialogTitle-File", "History of {0}", file.getName()));
		open();
		// Created before the task starts, so getLog in process and the success callback share one
		// buffer.
		BufferedLog output = new BufferedLog();
		new BackgroundTask("cvs log") {
			LogInformation logInfo;

			@Override
			public void process() throws IOException {
				// Any exception from getLog is wrapped in an IOException, the only checked type
				// process declares. Because the wrapper is built from its cause, its message is
				// the cause's toString, which error then displays.
				try {
					logInfo = manager.getLog(file, output);
				} catch (Exception e) {
					throw new IOException(e);
				}
			}

			@Override
			public void success() {
				if (logInfo == null)
					commentArea.setText(output.getContent());
				else
					revisionTableModel.setList(logInfo.getRevisionList());
			}

			@Override
			public void error(Throwable t) {
				commentArea.setText(t.getMessage());
			}
		}.start();
	}

	@Override
	public boolean closeWindow() {
		// Always reports the close as handled once closeFrame has run.
		closeFrame();
		return true;
	}

	@Override
	public String getName() {
		// Fixed, unlike the title, which changes with each file shown.
		return "CVSHistory";
	}
}
