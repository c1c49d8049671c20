/*
 * Builds a panel that lists a file's version-control revisions in a filterable table above a
 * read-only comment area, stacked in a vertical split. showFile and showRevision first call reset,
 * then start a background task and keep it in the worker field. reset interrupts the previous
 * task. handleFailure ignores reports from any thread other than the current worker, so an
 * outdated task cannot overwrite the display. Each call to buildPopupMenu builds a new popup whose
 * Compare and Open actions are enabled from the selected-row count at that moment.
 */
package app.ui;

import com.jidesoft.swing.JideSplitPane;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

public class CvsHistoryPanel extends JPanel {

	protected CvsManager cvsRoot;

  /**
   * Set only by showFile; showDiff and openRevision read it, so both need an earlier showFile,
   * since showRevision leaves it unchanged.
   */
  File file;

	protected DataTablePanel scroller;
  JTable table;
	private FilterableTableField toolbar;
	protected JTextArea commentArea;

	/** Label with filename or revision */
  private AnimatedLabel titleLabel = new AnimatedLabel(" ", null);


	/** Table model */
  protected CvsLogEntryTableModel model;

	/**
	 * Holds the running load task; interruptThread and handleFailure read and swap it under this
	 * panel's monitor.
	 */
	private BackgroundTask worker;

	LogInformation logInfo;

	private static ServiceLogger log = ServiceLogger.getCallerLogger();

  
  /**
	 * Constructor
	 */
	public CvsHistoryPanel(CvsManager cvsRoot) {
 		this.cvsRoot = cvsRoot;

		model = new CvsLogEntryTableModel();
		scroller = DataTablePanel.create(model, true);
		scroller.getViewport().setBackground(Color.white);
		table = scroller.getMainTable();
		table.setColumnSelectionAllowed(false);
		toolbar = scroller.getModelBundle();
    // The filter field drives the history table, and its count panel is placed on the right of the
    // header.
    toolbar.setDisplayComponent(table);

		titleLabel.setPreferredSize(new Dimension(400, -1));

		JPanel headerPanel = new JPanel(new BorderLayout());
		headerPanel.add(titleLabel, BorderLayout.WEST);
		headerPanel.add(toolbar.createCountPanel(), BorderLayout.EAST);
		headerPanel.setBorder(new EmptyBorder(0, 5, 5, 0));

		JPanel historyPanel = new JPanel(new BorderLayout());
		historyPanel.setBorder(new CompoundBorder(
				new EmptyBorder(5, 5, 5, 5),
				new TitledPaddedBorder(
						Messages.get("CvsHistoryPanel.borderHistory", "History"))));
		historyPanel.add(headerPanel, BorderLayout.NORTH);
		historyPanel.add(scroller, BorderLayout.CENTER);

    // Right-aligns the renderer returned for cell (0,0) only when it is a PermissionCellRenderer
    // or a JLabel; any other renderer kind keeps its alignment.
    TableCellRenderer cellRenderer = table.getCellRenderer(0, 0);
    if (cellRenderer instanceof PermissionCellRenderer)
    	((PermissionCellRenderer)cellRenderer).setHorizontalAlignment(SwingConstants.RIGHT);
    else if (cellRenderer instanceof JLabel)
    	((JLabel) cellRenderer).setHorizontalAlignment(SwingConstants.RIGHT);
    table.getSelectionModel().addListSelectionListener(new RevisionSelectionListener(this));
    new PopupTableView(this, table);

    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    // Copies preferred and maximum widths by column index from the model's own column model, which
    // must have at least as many columns as the table.
    TableColumnModel columnModel = model.getColumnModel();
    for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
       TableColumn column = table.getColumnModel().getColumn(i);
       column.setPreferredWidth(columnModel.getColumn(i).getPreferredWidth());
       column.setMaxWidth(columnModel.getColumn(i).getMaxWidth());
    }

    // One renderer instance is shared by the four date and time classes, so they all display the
    // same way.
    DateTimeCellRenderer datetimeCellRenderer = new DateTimeCellRenderer();
    table.setDefaultRenderer(Timestamp.class, datetimeCellRenderer);
    table.setDefaultRenderer(Date.class, datetimeCellRenderer);
    table.setDefaultRenderer(java.sql.Date.class, datetimeCellRenderer);
    table.setDefaultRenderer(Time.class, datetimeCellRenderer);

		commentArea = new JTextArea();
		commentArea.setBorder(new EmptyBorder(4, 4, 4, 4));
		commentArea.setEditable(false);

		JScrollPane scrollPane = new JScrollPane(commentArea,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		JPanel commentPanel = new JPanel(new BorderLayout());
		commentPanel.setBorder(new CompoundBorder(
				new EmptyBorder(5, 5, 5, 5),
				new TitledPaddedBorder(
						Messages.get("CvsHistoryPanel.borderComments", "Comments"))));
		commentPanel.add(scrollPane, BorderLayout.CENTER);

		CollapsibleSplitPane splitter = new CollapsibleSplitPane(JideSplitPane.VERTICAL_SPLIT);
		splitter.addPane(historyPanel);
    splitter.addPane(commentPanel);
		splitter.setProportionalLayout(true);
		// With proportional layout, the history table gets 70 percent of the height and the
		// comments get the remaining 30 percent.
		splitter.setProportions(new double[] {0.7});

		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5, 5, 0, 5));

    add(splitter, BorderLayout.CENTER);
	}

	
  /**
	 * Creates actions performed with selected history entries
	 */
	protected JPopupMenu buildPopupMenu() {
		// A new popup and selection info are built on every call, so the enabled states below
		// reflect the current selection.
		JPopupMenu popup = new WrappingPopupMenu();
		SelectedRowsInfo selection = new SelectedRowsInfo(this);
		return addActions(popup, selection);
	}


	/**
	 * Adds compare and open actions for the history items
	 */
	protected JPopupMenu addActions(JPopupMenu popup, SelectedRowsInfo selection) {
		// Diff
		popup.add(createCompareAction(selection));
    // Open
    popup.add(createOpenAction(selection));
    return popup;
	}


	/**
	 * Sets the title
	 */
  protected void setTitle(Icon icon, String title) {
		titleLabel.setText(title);
		titleLabel.setIcon(icon);
  }


  /**
	 * Resets GUI and stops background job
	 */
	public void reset() {
		// Stops the old task before showing the processing title and clearing the comments.
		interruptThread();
    titleLabel.showProcessingIcon();
		titleLabel.setText(AnimatedLabel.PROCESSING_TEXT);
		commentArea.setText(null);
  }


  /**
	 * Terminates working thread
	 */
	public void interruptThread() {
		Thread oldWorker;
		// The field is swapped inside the lock and the old thread is interrupted outside it, so
		// the monitor is held only briefly.
		synchronized (this) {
			oldWorker = worker;
			worker = null;
		}
		if (oldWorker != null) {
			oldWorker.interrupt();
		}
	}

	
  /**
	 * Shows differences between selected revisions
	 */
	protected void showDiff(String oldVersion, String newVersion) {
    // Uses file.getName() for the dialog title, so it fails if showFile has not set file.
    new CvsHistoryPanelCompareDialog(this, cvsRoot.getFrame(),
			Messages.getFormatted("CvsHistoryPanel.diffTitle", "Compare {0}", file.getName()),
			oldVersion, newVersion).open();
	}


  /**
   * Creates diff action that shows difference between selected rows
   * @param selection selection info
   * @return diff action
   */
  protected Action createCompareAction(SelectedRowsInfo selection) {
    Action action = new RowSwapAction(this,
      Messages.get("CvsHistoryPanel.menuCompare", "Compare"),
			EditorResources.getIcon("MENU_FILE_DIFF"),
      selection);
    // Compare needs exactly two selected rows; with 1 or 3 rows the menu entry is shown disabled.
    action.setEnabled(selection.selectedRows.length == 2);
    return action;
  }


  /**
	 * Opens file editor for specified revision
	 */
	protected void openRevision(String version) {
		try {
			// Any failure while resolving or opening the revision is only logged, and no window
			// opens.
			File versionFile = cvsRoot.resolveFile(file, version);
			AbstractFileOpener.openFileInWindow(cvsRoot.getFrame(), versionFile);
		} catch (Exception e) {
			log.logError(e);
		}
	}


  /**
	 * Creates open action for revision
	 */
	protected Action createOpenAction(SelectedRowsInfo selection) {
		Action action = new SelectRowNumberAction(this,
      Messages.get("CvsHistoryPanel.menuOpen", "Open"),
			EditorResources.getIcon("MENU_OPEN"),
	      selection);
		// Open is enabled only when exactly one row is selected.
		action.setEnabled(selection.selectedRows.length == 1);
		return action;
	}


	/**
	 * Shows file revisions
	 */
  public void showFile(File file) {
		// reset runs before file is replaced, so the previous worker is interrupted first.
		reset();
		this.file = file;
    BufferedLog log = new BufferedLog();
		worker = new RevisionLoadTask(this, "cvs show history", log);
		worker.start();
	}


	/**
	 * Shows log for specified revision
	 */
	public void showRevision(String revision) {
		reset();
    BufferedLog log = new BufferedLog();
		// Loads the log of one revision while keeping the current file.
		worker = new RevisionLogTask(this, "cvs show history", revision, log);
		worker.start();
	}


  /**
	 * Shows error message in comments area
	 * @param thread handling thread
	 * @param e exception to log
	 */
	protected void handleFailure(Thread thread, Throwable e, String errorMessage) {
		// If thread is not the current worker, the report comes from a replaced or interrupted
		// task and is dropped.
		synchronized (this) {
			if (thread != worker) {
				return;
			}
		}
		// The error is logged, its message goes into the comment area, and the title switches to
		// the failed icon.
		log.logError(e);
		commentArea.setText(errorMessage);

		setTitle(IconLoader.loadElegantIcon("vc/failed.png"),
      Messages.get("CVSHistoryDialog.failed", "Operation failed"));
	}

}
