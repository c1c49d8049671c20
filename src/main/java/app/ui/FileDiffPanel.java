/*
 * Hosts a side-by-side text comparison of two files: a toolbar on top, optionally a row of two
 * read-only path fields with browse buttons and drop targets, and a DiffHost in the center that
 * renders the result. The toolbar buttons that appear depend on mode and callback, so constructors
 * must set both before building the toolbar. compare reads the two path fields, remembers them,
 * and hands a plain-text stream source with a provider to the DiffPanel callback, while diff feeds
 * a source and provider straight to the DiffHost. showDialog exports the shown texts and
 * differences as HTML and records the file that openInEditor later previews.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import org.netbeans.api.diff.Difference;
import org.netbeans.spi.diff.DiffProvider;

public class FileDiffPanel extends JPanel {

	public static final int SOURCE_FILE = 0;

	public static final int TARGET_FILE = 1;

	/**
	 * Neither constant until a constructor sets it; only TARGET_FILE counts as file mode, and
	 * showDialog picks its title from this value.
	 */
	private int mode = -1;

	private File leftFile = null;

	private File rightFile = null;

	/**
	 * Created in init, after the toolbar, so it is still null while createToolbar runs; every
	 * editor accessor below delegates to it.
	 */
	DiffHost editorPane;

	/**
	 * Path labels passed to the HTML export; setPath, setPaths and createPathPanel update them,
	 * while compare reads the text fields instead.
	 */
	String leftPath = "";

	String rightPath = "";

	JTextField leftField = new JTextField();

	JTextField rightField = new JTextField();

	private ShortcutButton refreshButton;

	private ShortcutButton saveButton;

	private ShortcutButton previewButton;

	private ShortcutButton prevDiffButton;

	private ShortcutButton nextDiffButton;

	/**
	 * Set by showDialog and read by openInEditor, so a preview requested before any export passes
	 * null.
	 */
	private File diffFile;

	DiffPanel callback;

	protected static ServiceLogger log = ServiceLogger.getCallerLogger();

	/**
	 * With no callback and mode left at -1, the toolbar built here has no refresh, save or preview
	 * button, and there is no path row or drop target.
	 */
	public FileDiffPanel() {

//		Set the layout manager
		setLayout(new BorderLayout());

//		Add the toolbar into the panel
		add(createToolbar(), BorderLayout.NORTH);
		init();
	}

	/**
	 * mode and callback are assigned before createToolbar because it reads both to decide which
	 * buttons to add; no path row is created here.
	 */
	public FileDiffPanel(DiffPanel callback, int mode) {
		this.callback = callback;
		this.mode = mode;

//		Set the layout manager
		setLayout(new BorderLayout());
		add(createToolbar(), BorderLayout.NORTH);
		init();
	}

	/**
	 * The only constructor that builds the path row, so drop targets exist only on panels made
	 * this way; toolbar and path row share one north panel.
	 */
	public FileDiffPanel(DiffPanel callback, File leftFile, File rightFile) {
//		Set the layout manager
		setLayout(new BorderLayout());
		this.callback = callback;
		this.mode = FileDiffPanel.TARGET_FILE;
		this.leftFile = leftFile;
		this.rightFile = rightFile;
		JPanel toolPanel = new JPanel(new BorderLayout());

//		Add the toolbar into the panel
		toolPanel.add(createToolbar(), BorderLayout.NORTH);
		toolPanel.add(createPathPanel(callback, leftFile, rightFile), BorderLayout.SOUTH);
		add(toolPanel, BorderLayout.NORTH);
		init();
	}

	/**
	 * The diff host goes in the center, so it fills whatever space the north components leave.
	 */
	private void init() {
		editorPane = new DiffHost();
		add(editorPane, BorderLayout.CENTER);
		putClientProperty("PersistenceType", "Never");
	}

	private void showDiff(StreamSource2 source, DiffPanel callback) {
		OptionedDiffProvider provider = new OptionedDiffProvider();
		if (source != null) {
			callback.showDiff(source, provider);
		}
	}

	/**
	 * A type other than the two constants is ignored; for either constant path must not be null,
	 * since its absolute path is read.
	 */
	public void setPath(File path, int type) {
		if (type == SOURCE_FILE) {
			if (leftField != null) {
				leftField.setText(path.getAbsolutePath());
			}
			this.leftPath = path.getAbsolutePath();
		} else if (type == TARGET_FILE) {
			if (rightField != null) {
				rightField.setText(path.getAbsolutePath());
			}
			this.rightPath = path.getAbsolutePath();
		}
	}

	/**
	 * Does nothing when the panel was built without a callback.
	 */
	public void compareCurrent() {
		if (callback != null) {
			compare(callback);
		}
	}

	/**
	 * Rebuilds both File objects from the field texts, so values set only through setPaths have no
	 * effect here; any exception from saving the paths, building the source or showing the diff is
	 * logged rather than thrown.
	 */
	public void compare(DiffPanel callback) {
		try {
			leftFile = new File(leftField.getText());
			rightFile = new File(rightField.getText());
			// The pair is stored before comparing, so the paths are remembered even if building or
			// showing the diff fails afterwards.
			DirDiffPanel.saveLastFilePaths(leftFile.getAbsolutePath(), rightFile.getAbsolutePath());
			OptionedDiffProvider provider = new OptionedDiffProvider();
			// Each side is labelled with its file name only, and the content is compared as plain
			// text.
			StreamSource2 source = new StreamSource2(leftFile.getName(), rightFile.getName(), "text/plain", leftFile, rightFile);
			callback.showDiff(source, provider);
		} catch (Exception exc) {
			log.logError(exc);
		}
	}

	private JComponent createPathPanel(DiffPanel callback, File leftFile, File rightFile) {

		// Read-only fields mean users change paths through the browse buttons or drops rather than
		// by typing.
		rightField.setEditable(false);
		leftField.setEditable(false);

		String commandBrowse = Messages.get("AFDiffPanelManager.buttonBrowse", "Browse");

		JButton button1 = new AutoSizeButton(commandBrowse);
		button1.setActionCommand("BROWSE");
		button1.addActionListener(new FileDiffPanelBrowseFileListener(this, callback));

		JButton button2 = new AutoSizeButton(commandBrowse);
		button2.setActionCommand("BROWSE");
		button2.addActionListener(new BrowseFileListener(this, callback));

		// A null file leaves the field and the stored path as they were.
		if (leftFile != null) {
			leftField.setText(leftFile.getAbsolutePath());
			leftPath = leftFile.getAbsolutePath();
		}

		if (rightFile != null) {
			rightField.setText(rightFile.getAbsolutePath());
			rightPath = rightFile.getAbsolutePath();
		}

		int hgap = 5;

		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		leftPanel.add(leftField, BorderLayout.CENTER);
		// The left panel gets button2 with BrowseFileListener, and the right gets button1 with
		// FileDiffPanelBrowseFileListener.
		leftPanel.add(button2, BorderLayout.EAST);

		JPanel rightPanel = new JPanel(new BorderLayout());
		rightPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		rightPanel.add(rightField, BorderLayout.CENTER);
		rightPanel.add(button1, BorderLayout.EAST);

		// One row of two equal columns with a 5-pixel gap, left path first.
		JPanel panel = new JPanel(new GridLayout(1, 2, hgap, hgap));
		panel.add(leftPanel);
		panel.add(rightPanel);
		// Drop targets are attached here, so panels without a path row get none.
		installDropTargets();
		return panel;
	}

	/**
	 * Changes only the stored labels used by the HTML export; the text fields, and so what compare
	 * reads, stay as they were.
	 */
	public void setPaths(String left, String right) {
		leftPath = left;
		rightPath = right;
	}

	/**
	 * Save and preview are enabled only when both path fields hold text; one empty field disables
	 * both.
	 */
	public void updateButtons() {
		if (!leftField.getText().equals("") && !rightField.getText().equals("")) {
			setButtonsEnabled(true);
		} else {
			setButtonsEnabled(false);
		}
	}

	/**
	 * Both buttons are created in createToolbar even when not added to it, so neither is null once
	 * construction has finished.
	 */
	public void setButtonsEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
		previewButton.setEnabled(enabled);
	}

	/**
	 * Refresh appears only in file mode, and save and preview only with a callback, both starting
	 * disabled until updateButtons or setButtonsEnabled turns them on; find, options, the colour
	 * legend and the difference navigation are always added.
	 */
	private JComponent createToolbar() {
		ButtonToolBar toolBar = new ButtonToolBar();
		FileDiffPanelRefreshListener refresh = new FileDiffPanelRefreshListener(this);

		refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), "TREE_REFRESH", refresh, ResourceStrings.toolbarRefresh);
		if (isFileMode()) {
			toolBar.add(refreshButton);
			toolBar.addSeparator();
		}

		saveButton = new ShortcutButton("", EditorResources.getIcon("MENU_SAVE"), "SAVE_QUERY", new SaveHtmlAction(this), ResourceStrings.toolbarSaveHtml);
		if (callback != null) {
			toolBar.add(saveButton);
			saveButton.setEnabled(false);
		}

		previewButton = new ShortcutButton("", EditorResources.getIcon("MENU_PREVIEWINBROWSER"), "PREVIEW_IN_BROWSER", new FileDiffPanelOpenInEditorListener(this),
				ResourceStrings.toolbarPreviewInBrowser);
		if (callback != null) {
			toolBar.add(previewButton);
			previewButton.setEnabled(false);
		}

		FileDiffPanelFindListener find = new FileDiffPanelFindListener(this);
		toolBar.add(new ShortcutButton("", EditorResources.getIcon("MENU_FIND"), "FIND", find, ResourceStrings.toolbarFind));

		UnindentAction prevDiff = new UnindentAction(this, "prevdiff");
		UnindentAction nextDiff = new UnindentAction(this, "nextdiff");

		prevDiffButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_PREV"), "prevdiff", prevDiff,
				Messages.get("AFDiffPanelManager.Btn-ViewPrevDiff", "View previous difference (Alt+Up)"));

		nextDiffButton = new ShortcutButton(EditorResources.getIcon("TOOLBAR_DIFF_NEXT"), "nextdiff", nextDiff,
				Messages.get("AFDiffPanelManager.Btn-ViewNextDiff", "View next difference (Alt+Down)"));

		JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		String caption = Messages.get("AFDiffPanelManager.buttonOptions", "Options...");
		optionsPanel.add(new ShortcutButton(new PageDifferenceAction(this, caption, IconLoader.loadElegantIcon("component/options.gif"))));

		// The legend labels get right padding of 16, 16 and 32 pixels, so the widest gap separates
		// the legend from the navigation buttons.
		Component deletedPart = createColorLabel(Messages.get("AFDiffPanelManager.colorDeleted", "Deleted"), 16,
				new DeletedColorStyle(FileDiffPanel.this));

		Component changedPart = createColorLabel(Messages.get("AFDiffPanelManager.colorChanged", "Changed"), 16,
				new ChangedColorSource(FileDiffPanel.this));

		Component addedPart = createColorLabel(Messages.get("AFDiffPanelManager.colorAdded", "Added"), 32, new AddedColorIcon(FileDiffPanel.this));

		optionsPanel.add(deletedPart);
		optionsPanel.add(changedPart);
		optionsPanel.add(addedPart);
		optionsPanel.add(prevDiffButton);
		optionsPanel.add(nextDiffButton);
		optionsPanel.setOpaque(false);
		// Alt+Up and Alt+Down run the same action objects as the two navigation buttons.
		GuiUtils.bindAncestorKey(this, KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_MASK), prevDiff);
		GuiUtils.bindAncestorKey(this, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.ALT_MASK), nextDiff);
		toolBar.addExpansion();
		toolBar.add(optionsPanel);
		return toolBar;
	}

	public void setLineNumbers(boolean visible) {
		editorPane.setLineNumbers(visible);
	}

	public void clear() {
		editorPane.clear();
	}

	public void cancel() {
		editorPane.cancel();
	}

	/**
	 * The swatch is the label's icon, shown before the caption; spacing becomes an empty right
	 * border.
	 */
	protected Component createColorLabel(String caption, int spacing, ColorSwatchIcon style) {
		JLabel label = new JLabel(caption, style, JLabel.LEADING);
		label.setBorder(new EmptyBorder(0, 0, 0, spacing));
		return label;
	}

	/**
	 * Starts the comparison in the diff host with the given source and provider.
	 */
	public void diff(StreamSource2 ss1, DiffProvider ss2) {
		editorPane.startDiff(ss1, ss2);
	}

	/**
	 * Mode 0 gives the copy-compare title, 2 the tab-compare title, and every other value,
	 * including TARGET_FILE and -1, the file-compare title; the export runs asynchronously with
	 * both editor texts, the differences and the stored path labels.
	 */
	public void showDialog(File path, SaveHtmlDialog dialog) {
		this.diffFile = path;
		String title;
		switch (mode) {
		case SOURCE_FILE:
			title = Messages.get("AFDiffPanelManager.title-CopyCompare", "Copy Compare");
			break;
		case 2:
			title = Messages.get("AFDiffPanelManager.title-TabCompare", "Tab Compare");
			break;
		default:
			title = Messages.get("AFDiffPanelManager.title-FileCompare", "File Compare");
			break;
		}

		DiffHtmlExport.saveHtmlAsync(this, path, getDocumentText1(), getDocumentText2(), getDifferences(), title, leftPath, rightPath, dialog, new RefreshRunnable(
				this));
	}

	public boolean isFileMode() {
		return mode == TARGET_FILE;
	}

	/**
	 * Returns what the left editor currently shows, which is what the HTML export saves.
	 */
	public String getDocumentText1() {
		return (editorPane.getLeftEditor().getText());
	}

	public String getDocumentText2() {
		return (editorPane.getRightEditor().getText());
	}

	public void openInEditor() {
		PreviewAction.openPreview(this, diffFile);
	}

	/**
	 * Each handler is told which side it serves, SOURCE_FILE for the left field and TARGET_FILE
	 * for the right; ACTION_LINK is the drop action both targets accept.
	 */
	protected void installDropTargets() {
		FileDiffPanelFileDropHandler handler1 = new FileDiffPanelFileDropHandler(this, FileDiffPanel.SOURCE_FILE);
		FileDiffPanelFileDropHandler handler2 = new FileDiffPanelFileDropHandler(this, FileDiffPanel.TARGET_FILE);

		new DropTarget(leftField, DnDConstants.ACTION_LINK, handler1);
		new DropTarget(rightField, DnDConstants.ACTION_LINK, handler2);
	}

	protected void focusEditor() {
		JEditorPane pane = editorPane.getFocusedEditor();

		// Focus is requested only when it is missing; the focus gain makes the pane the editor
		// registry's active one, and find opens on it.
		if (!pane.hasFocus()) {
			pane.requestFocusInWindow();
		}

		FindAction2.showFind(pane);
	}

	public JEditorPane getLeftEditor() {
		return editorPane.getLeftEditor();
	}

	public JEditorPane getRightEditor() {
		return editorPane.getRightEditor();
	}

	/**
	 * Comes from the diff host; the HTML export uses this array together with both editor texts.
	 */
	public Difference[] getDifferences() {
		return editorPane.getDifferences();
	}
}
