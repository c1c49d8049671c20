/*
 * Builds a search form above a results table and runs each search on a FileSearchThread. The
 * search thread calls exportTo to queue each found file in a list guarded by its own lock. A
 * half-second Swing timer, firing on the event thread, calls sync to drain that list into the
 * table. Only the thread held in the volatile searchTask may add files, so starting a new search
 * or closing the dialog cuts off an older thread. export queues a SearchFilesResultUpdater on the
 * event thread for a finished thread.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

/**
 * Searches the files under a folder for a text. A FileSearchThread walks the folder and hands
 * each match to exportTo; a timer moves the matches into the results table while it runs, and a
 * double click opens a found file.
 */
public class SearchFilesDialog extends PersistentFrame implements Exporter
{
	/**
	 * The window passed to BaseDialog2.reSize together with the 700 by 500 size.
	 */
	final Window frame;
	/**
	 * The folder of the current search; it may be null when the dialog opens without one, and is
	 * replaced by the field's trimmed text each time a search starts.
	 */
	File folder;
	final ObjectTableModel4<FileInfo> resultsTable;
	final DataTablePanel resultsPanel;
	/**
	 * A single space keeps the label's height while it has nothing to show.
	 */
	final JLabel progressLabel = new JLabel(" ");
	/** The running search, or null. */
	volatile FileSearchThread searchTask;

	private final JTextField folderField = new JTextField();
	private final JTextField textField = new JTextField();
	/**
	 * Starts as *, so a new dialog includes every file name; several patterns are separated with a
	 * semicolon, as the label shows.
	 */
	private final JTextField includesField = new JTextField("*");
	private final JTextField excludesField = new JTextField();
	private final JCheckBox matchCase = new JCheckBox(Messages.get("SearchFilesDialog.matchCase", "Match case"));
	private final JCheckBox regex = new JCheckBox(Messages.get("SearchFilesDialog.regex", "Regular expression"));
	/**
	 * Searching subfolders and skipping version control files are both on by default.
	 */
	private final JCheckBox recursive = new JCheckBox(Messages.get("SearchFilesDialog.recursive", "Search subfolders"), true);
	private final JCheckBox skipVcs = new JCheckBox(Messages.get("SearchFilesDialog.skipVcs", "Skip version control files"), true);
	private final JButton searchButton = new JButton(new SearchFilesDialogSearchAction(this, Messages.get("SearchFilesDialog.search", "Search")));
	/**
	 * javax.swing.Timer fires on the event thread every 500 ms, so sync touches the table model
	 * only from that thread.
	 */
	private final Timer syncTimer = new Timer(500, new SearchFilesSyncListener(this));
	/** Files that the search thread found and sync has not yet moved into the table. */
	private final List<FileInfo> found = new ArrayList<FileInfo>();

	/**
	 * folder may be null, which leaves the folder field empty; nothing is searched until
	 * startSearch runs.
	 */
	public SearchFilesDialog(Window frame, File folder)
	{
		super(Messages.get("SearchFilesDialog.title", "Search in Files"));
		this.frame = frame;
		this.folder = folder;
		BaseDialog2.reSize(this, frame, 700, 500);
		folderField.setText(folder == null ? "" : folder.getPath());

		// The table shows each FileInfo through a path column and a Date column, both built with
		// this dialog.
		resultsTable = new ObjectTableModel4<FileInfo>(new ColumnDescriptor3[] {
			new RelativePathColumn(this, Messages.get("SearchFilesDialog.column.file", "File")),
			new DateColumn(this, Messages.get("SearchFilesDialog.column.date", "Modified"), Date.class)
		});
		resultsPanel = DataTablePanel.create(resultsTable, true, resultsTable.buildColumnModel(), false);
		resultsPanel.getMainTable().addMouseListener(new SearchResultMouseAdapter(this));

		JPanel folderPanel = new JPanel(new BorderLayout(4, 0));
		folderPanel.add(folderField, BorderLayout.CENTER);
		folderPanel.add(new JButton(new SearchFilesDialogBrowseFolderAction(this, Messages.get("SearchFilesDialog.browse", "Browse..."))), BorderLayout.EAST);

		// Labels and fields go into two one-column grids with the same gaps, so each label lines
		// up with the field added in the same step.
		JPanel labels = new JPanel(new GridLayout(0, 1, 0, 4));
		JPanel fields = new JPanel(new GridLayout(0, 1, 0, 4));
		labels.add(new JLabel(Messages.get("SearchFilesDialog.folder", "Folder:")));
		fields.add(folderPanel);
		labels.add(new JLabel(Messages.get("SearchFilesDialog.text", "Containing text:")));
		fields.add(textField);
		labels.add(new JLabel(Messages.get("SearchFilesDialog.includes", "File names (a;b):")));
		fields.add(includesField);
		labels.add(new JLabel(Messages.get("SearchFilesDialog.excludes", "Excluded names:")));
		fields.add(excludesField);

		JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		options.add(matchCase);
		options.add(regex);
		options.add(recursive);
		options.add(skipVcs);
		options.add(searchButton);

		JPanel top = new JPanel(new BorderLayout(6, 4));
		top.setBorder(new EmptyBorder(6, 6, 6, 6));
		top.add(labels, BorderLayout.WEST);
		top.add(fields, BorderLayout.CENTER);
		top.add(options, BorderLayout.SOUTH);

		progressLabel.setBorder(new EmptyBorder(2, 6, 2, 6));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(resultsPanel, BorderLayout.CENTER);
		getContentPane().add(progressLabel, BorderLayout.SOUTH);
		// Pressing Enter in any field presses Search.
		getRootPane().setDefaultButton(searchButton);
	}

	/** The menu action of the file trees that opens this dialog on the selected folder. */
	public static Action createSearchAction(FrameActionListener listener)
	{
		return new FilesystemSearchAction(Messages.get("SearchFilesDialog.action", "Search in Files..."), EditorResources.getIcon("MENU_FIND"), listener);
	}

	@Override
	public String getName()
	{
		return "SearchFilesDialog";
	}

	/**
	 * Interrupts a running search and clears searchTask before closing, so any later exportTo from
	 * that thread adds nothing; the timer stops as well. Always returns true.
	 */
	@Override
	public boolean closeWindow()
	{
		if (searchTask != null)
			searchTask.interrupt();
		searchTask = null;
		setSearching(false);
		closeFrame();
		return true;
	}

	void browseFolder()
	{
		// The chooser opens at whatever path the folder field currently holds.
		JFileChooser chooser = new JFileChooser(folderField.getText());
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancelling the chooser leaves the field unchanged.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			folderField.setText(chooser.getSelectedFile().getPath());
	}

	/** Stops a running search and starts one with the settings of the dialog. */
	void startSearch()
	{
		// The old thread is only interrupted, not waited for; once searchTask points at the new
		// thread, the identity check in exportTo keeps the old thread's later finds out.
		if (searchTask != null)
			searchTask.interrupt();
		// Whitespace around the typed path is dropped.
		folder = new File(folderField.getText().trim());
		// The queued finds and table rows of the last search are discarded before the new thread
		// is created.
		synchronized (found)
		{
			found.clear();
		}
		resultsTable.clear();
		searchTask = new FileSearchThread(this, folder, recursive.isSelected(),
			new WildcardPathFilter(includesField.getText(), excludesField.getText(), skipVcs.isSelected()),
			textField.getText(), matchCase.isSelected(), regex.isSelected());
		setSearching(true);
		searchTask.start();
	}

	/**
	 * true shows the searching text and starts the sync timer; false only stops the timer and
	 * leaves the label text as it is.
	 */
	void setSearching(boolean searching)
	{
		if (searching)
		{
			progressLabel.setText(Messages.get("SearchFilesDialog.searching", "Searching..."));
			syncTimer.start();
		}
		else
			syncTimer.stop();
	}

	/** Moves the files found since the last call into the results table. */
	void sync()
	{
		// Holds the lock while adding rows, so the search thread waits in exportTo and no find
		// slips in between the copy and the clear. Example: three files queued since the last tick
		// become three table rows, and the list is left empty.
		synchronized (found)
		{
			for (FileInfo file : found)
				resultsTable.add(file);
			found.clear();
		}
	}

	/**
	 * Called with the thread that found the file. A find from any thread other than the current
	 * searchTask, including one that arrives after close, is dropped. Takes the same lock as sync.
	 */
	@Override
	public void exportTo(FileSearchThread searchThread, File file)
	{
		synchronized (found)
		{
			if (searchThread == searchTask)
				found.add(new FileInfo(file));
		}
	}

	/**
	 * Hands the finished thread to a SearchFilesResultUpdater that runs later on the event thread.
	 */
	@Override
	public void export(FileSearchThread searchThread)
	{
		SwingUtilities.invokeLater(new SearchFilesResultUpdater(this, searchThread));
	}
}
