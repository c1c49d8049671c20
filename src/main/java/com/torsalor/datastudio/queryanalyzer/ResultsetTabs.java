/*
 * Builds a vertical collapsible split pane holding one ResultsetTablePane per query result model,
 * and shares one context popup menu among them. Menu items send action commands back to
 * actionPerformed. It acts through ResultsetTableActions on the active table, which is set by
 * customizeDialog or is the only grid when there is exactly one result, and forwards commands it
 * does not finish to the delegate listener. The menu's contents depend on flags (save key, script,
 * editor, header toggle) and are rebuilt in place when a flag setter runs. Header visibility is
 * applied to every pane and can be saved in product settings under the property key.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.mainframe.MainFrame;
import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import app.ui.AcceleratedMenuItem;
import app.ui.ActionMenu;
import app.ui.BooleanConsumer;
import app.ui.ButtonToolBar;
import app.ui.CPanelView;
import app.ui.ChartModel;
import app.ui.CollapsibleSplitPane;
import app.ui.ConnectionProfile;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.ExecutionContext;
import app.ui.ExecutionResult3;
import app.ui.FileEditorPanel;
import app.ui.KeyStrokes;
import app.ui.Messages;
import app.ui.PlatformUtils;
import app.ui.WorkspacePrintAction;
import app.ui.ProductSettings;
import app.ui.ResourceStrings;
import app.ui.ResultSettingsCommand;
import app.ui.ScriptCommandParser;
import app.ui.DataTablePanel;
import app.ui.WorkspaceFrame;
import app.ui.WrappingPopupMenu;

public class ResultsetTabs extends CPanelView implements DialogCreationListener, ActionListener,
		BooleanConsumer {

	/**
	 * Action command strings; each menu item built in rebuildMenu carries one, and actionPerformed
	 * compares against them with equals.
	 */
	private static String saveCellValueToFileCommand = "SAVE_CELL_VALUE_TO_FILE";
	private static String copyCellsCommand = "COPY_CELLS";
	private static String copyCellsHeaderCommand = "COPY_CELLS_HEADER";
	private static String copyCellsRowCountCommand = "COPY_CELLS_ROWCOUNT";
	private static String copyCellsHeaderRowCountCommand = "COPY_CELLS_HEADER_ROWCOUNT";
	private static String copyHeaderCommand = "COPY_HEADER";
	private static String selectAllCommand = "SELECT_ALL";
	private static String copyAsCommand = "COPY_AS";
	private static String scriptToWindowCommand = "SCRIPT_TO_WINDOW";
	private static String scriptFullToNewWindowCommand = "SCRIPT_FULL_TO_NEW_WINDOW";

	private static String viewAsTextCommand = "VIEW_AS_TEXT";
	private static String viewInTextCommand = "VIEW_IN_TEXT";
	private static String viewInHtmlCommand = "VIEW_IN_HTML";
	private static String viewInXmlCommand = "VIEW_IN_XML";

	private static String viewInExcelCommand = "VIEW_IN_EXCEL";
	private static String viewInImageCommand = "VIEW_IN_IMAGE";
	private static String showHideHeaderCommand = "SHOW_HIDE_HEADER";
	/**
	 * These three commands get no menu item in rebuildMenu, and actionPerformed returns on them
	 * without doing anything or reaching the delegate.
	 */
	private static String splitHorizontalCommand = "SPLIT_HORIZONTAL";
	private static String splitVerticalCommand = "SPLIT_VERTICAL";
	private static String collapseSplitCommand = "COLLAPSE_SPLIT";

	/**
	 * Table that the copy, select, view and export commands act on. It is set from the single pane
	 * in the constructor or by setTables, and is null when there are several results and none has
	 * been chosen yet.
	 */
	private JTable mainTable = null;
	private JTable rowHeaderTable = null;

	/**
	 * View state of the pane whose scroll pane was last passed to customizeDialog; handed to the
	 * Excel export.
	 */
	private ChartModel currentSettings = null;

	/**
	 * These four point at the only pane when there is exactly one result model and stay null
	 * otherwise.
	 */
	private DataTablePanel resultPane = null;
	private JTable resultTable = null;
	private QueryResultModel resultModel = null;
	private WrappingPopupMenu popupMenu = null;

	private CollapsibleSplitPane splitPane = null;

	/**
	 * One entry per result model, in the same order as the models and the split pane's panes.
	 */
	private List<ResultsetTablePane> panels = new ArrayList<ResultsetTablePane>();
	/**
	 * Optional per-result view settings, matched to panes by index; may be shorter than the result
	 * list.
	 */
	private List<ChartModel> settingsList = null;

	private ActionListener delegateListener;
	private JFrame ownerFrame;
	private FileEditorPanel host;
	/**
	 * Frame and listener used by the View In commands. They start as the owner frame and delegate
	 * listener and can be redirected with the setters.
	 */
	private JFrame viewFrame;
	private ActionListener viewListener;
	/**
	 * Both flags must be true for the show/hide header item to appear in the menu.
	 */
	private boolean headerToggleable = false;
	private boolean headerToggleVisible = true;
	/**
	 * Property name under which a toggled header visibility is saved.
	 */
	private String propertyKey = "";
	private boolean scriptMenuEnabled = true;
	private String saveResultsKey = null;
	private boolean editorMenuEnabled = false;

	/**
	 * One copy action shared by every instance and every pane.
	 */
	static final Action copyAction = new CopyTableAction("copy");

	/**
	 * The shorter constructors fill in defaults for the main one: no chart, row header shown
	 * unless given, and no settings list; the first two also pass no header toggle and an empty
	 * property key.
	 */
	public ResultsetTabs(JFrame frame, FileEditorPanel host,
			ActionListener listener, ArrayList resultModels,
			boolean editorMenuEnabled, String saveResultsKey) {
		this(frame, host, listener, resultModels, editorMenuEnabled, false, saveResultsKey, "");
	}

	public ResultsetTabs(JFrame frame, FileEditorPanel host,
			ActionListener listener, ArrayList resultModels,
			boolean editorMenuEnabled, String saveResultsKey, boolean showRowHeader) {
		this(frame, host, listener, resultModels, editorMenuEnabled, false, false,
				saveResultsKey, "", showRowHeader, null);
	}

	public ResultsetTabs(JFrame frame, FileEditorPanel host,
			ActionListener listener, ArrayList resultModels,
			boolean editorMenuEnabled, boolean headerToggleable,
			String saveResultsKey, String propertyKey) {

		this(frame, host, listener, resultModels, editorMenuEnabled, headerToggleable, 
				false, saveResultsKey, propertyKey, true, null);
	}

	public ResultsetTabs(JFrame frame, FileEditorPanel host,
			ActionListener listener, ArrayList resultModels,
			boolean editorMenuEnabled, boolean headerToggleable,
			String saveResultsKey, String propertyKey,
			List<ChartModel> settingsList) {
		this(frame, host, listener, resultModels, editorMenuEnabled, headerToggleable, 
				false, saveResultsKey, propertyKey, true, settingsList);
	}
	
	public ResultsetTabs(JFrame frame, FileEditorPanel host,
			ActionListener listener, ArrayList resultModels,
			boolean editorMenuEnabled, boolean headerToggleable, boolean useChart,
			String saveResultsKey, String propertyKey, boolean showRowHeader,
			List<ChartModel> settingsList) {

		this.ownerFrame = frame;
		this.host = host;
		this.delegateListener = listener;
		this.viewFrame = frame;
		this.viewListener = listener;
		this.headerToggleable = headerToggleable;
		this.propertyKey = propertyKey;
		this.saveResultsKey = saveResultsKey;
		this.editorMenuEnabled = editorMenuEnabled;

		// Stored before the panes are built because the loop below reads this.settingsList.
		setSettingsList(settingsList);

		Properties props = ProductSettings.getInstance2().readProperties();
		String fontName = "";
		String fontSize = "";
		// Only the default font name differs by platform; a stored appearance setting wins on
		// either.
		if (!PlatformUtils.isMacOs()) {
			fontName = props.getProperty("appearance.gridresultsfont",
					"Courier New");
			fontSize = props.getProperty("appearance.gridresultsfontsize", "12");
		} else {
			fontName = props.getProperty("appearance.gridresultsfont",
					"Helvetica");
			fontSize = props.getProperty("appearance.gridresultsfontsize", "12");
		}
		int size;
		try {
			size = Integer.parseInt(fontSize);
		} catch (Exception e) {
			size = 12;		// default to 12 if property missing or malformed
		}

		Font font = new Font(fontName, Font.PLAIN, size);

		int size1 = resultModels.size();

		splitPane = new CollapsibleSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setInitiallyEven(true);
		splitPane.setProportionalLayout(true);

		// Created before the loop so every pane and every PopupClickAdapter receives the same menu
		// instance.
		popupMenu = createMenu();

		for (int y = 0; y < size1; y++) {
			
			// Example: three results with a two-entry settings list give panes 0 and 1 their
			// settings and pane 2 null.
			ChartModel sett = null;
			if (this.settingsList != null
					&& y < this.settingsList.size()) {
				sett = this.settingsList.get(y);
			}
			
			QueryResultModel result = (QueryResultModel) resultModels.get(y);

			ResultsetTablePane panel = new ResultsetTablePane(this,
					result, sett, y, popupMenu, font, propertyKey,
					this.headerToggleable, useChart, showRowHeader, getCopyAction(),
					this, this);
			panels.add(panel);

			splitPane.addPane(panel.getPanel());
			// Each pass adds another adapter to the split pane, one per result, each tied to that
			// result's scroll pane.
			splitPane.addMouseListener(new PopupClickAdapter(this, 
					panel.getTableScrollPane(), null, popupMenu, splitPane));

			// With three or more results each pane asks for a height of 150, and the split pane is
			// then wrapped in a scroll pane below so the stack can scroll.
			if (size1 > 2) {
				panel.getPanel().setPreferredSize(new Dimension(-1, 150));
			}
		}
		// The first settings entry's sorted flag sets the initial header visibility of every pane
		// through accept.
		if (this.settingsList != null && this.settingsList.size() > 0) {
			accept(this.settingsList.get(0).isSorted());
		}
		
		setLayout(new BorderLayout());

		// Only a single result gets a default active table; with two or more, mainTable stays null
		// until customizeDialog or setTables picks one.
		if (size1 == 1) {
			ResultsetTablePane pane0 = panels
					.get(0);
			mainTable = pane0.getTable();
			resultPane = pane0.getTableScrollPane();
			resultTable = pane0.getTable();
			resultModel = pane0.getResultSet();
		}

		if (size1 > 2) {
			add(new JScrollPane(splitPane), BorderLayout.CENTER);
		} else {
			add(splitPane, BorderLayout.CENTER);
		}

		JTable temp = null;
		if (resultPane != null) {
			resultPane.getRowHeaderTable();
		}

		// resultPane is null here unless there was exactly one result.
		PopupClickAdapter popupListener = new PopupClickAdapter(this, resultPane,
				null, popupMenu, this);
		// the overridden addMouseListener only forwards to the panels
		super.addMouseListener(popupListener);
	}

	
	public JFrame getOwnerFrame() {
		return ownerFrame;
	}
	
	public FileEditorPanel getHost() {
		return host;
	}
	

	public void setViewFrame(JFrame frame) {
		viewFrame = frame;
	}

	public void setViewListener(ActionListener listener) {
		viewListener = listener;
	}

	/**
	 * Counts as focused when this view or any pane's table holds focus.
	 */
	public boolean hasFocus() {

		if (super.hasFocus()) {
			return true;
		}

		int size = panels.size();
		for (int i = 0; i < size; i++) {
			if (panels.get(i).getTable().hasFocus()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Drops the active-table references and the menu but keeps the panels list; a later flag
	 * setter then creates a fresh menu because popupMenu is null.
	 */
	public void releaseComponents() {
		mainTable = null;
		resultPane = null;
		resultTable = null;
		resultModel = null;
		popupMenu = null;
	}

	public boolean isModified() {
		return false;
	}

	/**
	 * Prefers the active table, else the first pane's table; with no panes nothing happens.
	 */
	public void requestFocus() {
		if (mainTable != null) {
			mainTable.requestFocus();
		} else if (panels.size() > 0) {
			JTable table = panels.get(0).getTable();
			table.requestFocus();
		}
	}

	/**
	 * Only DataTablePanel instances are handled: their tables become the target of menu commands,
	 * and the matching pane is found by identity to pick up its view state. If no pane matches,
	 * currentSettings keeps its earlier value.
	 */
	public void customizeDialog(Component dialog) {
		if (dialog instanceof DataTablePanel) {
			DataTablePanel pane = (DataTablePanel) dialog;

			setTables(pane.getMainTable(), pane.getRowHeaderTable());

			Iterator iter = panels.iterator();

			while (iter.hasNext()) {
				ResultsetTablePane tablePane = (ResultsetTablePane) iter
						.next();
				if (tablePane.getTableScrollPane() == pane) {
					currentSettings = tablePane.getViewState();
					break;
				}
			}
		}
	}

	public void setTables(JTable table, JTable rowHeader) {
		mainTable = table;
		rowHeaderTable = rowHeader;
	}

	public JTable getMainTable() {
		return mainTable;
	}

	public JTable getRowHeaderTable() {
		return rowHeaderTable;
	}

	public String getDisplayName() {
		return "";
	}

	public String getTitle() {
		return "Resultset";
	}

	public Icon getIcon() {
		return null;
	}

	/**
	 * Requires the single-result case, where resultTable is set.
	 */
	public void addListSelectionListener(ListSelectionListener listener) {
		resultTable.getSelectionModel().addListSelectionListener(listener);
	}

	/**
	 * With no panes the listener is discarded, since none is registered on this panel itself.
	 */
	public void addMouseListener(MouseListener listener) {
		if (panels != null && panels.size() > 0) {
			Iterator iter = panels.iterator();
			while (iter.hasNext()) {
				ResultsetTablePane tablePane = (ResultsetTablePane) iter
						.next();
				tablePane.setMouseListener(listener);
			}
		}
	}

	public void refresh() {
	}

	public void setDividerLocation(int location) {
	}

	private WrappingPopupMenu createMenu() {
		WrappingPopupMenu menu = new WrappingPopupMenu();
		return rebuildMenu(menu);
	}

	/**
	 * Clears and refills the given menu so the same object can be reused after a flag changes.
	 * Save items need a non-empty save key; script items need scriptMenuEnabled and a query panel
	 * for the owner frame. The View In submenu needs editorMenuEnabled, printing needs that query
	 * panel, and show/hide header needs both header flags.
	 */
	private WrappingPopupMenu rebuildMenu(WrappingPopupMenu menu) {
		menu.removeAll();

		AcceleratedMenuItem item;

		int shortcutKeyMask = PlatformUtils.getMenuShortcutKeyMask();

		// The save-results item uses saveResultsKey itself as its command, which actionPerformed
		// does not match, so the delegate listener handles it.
		if (saveResultsKey != null && !saveResultsKey.equals("")) {
			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuSaveResults, EditorResources
							.getIcon("MENU_SAVERESULTS"), this,
					saveResultsKey, KeyStroke.getKeyStroke(KeyEvent.VK_R,
							shortcutKeyMask, false));
			menu.add(item);
			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuSaveResultToFile, EditorResources
							.getIcon("MENU_EMPTY"), this,
					saveCellValueToFileCommand);
			menu.add(item);

		}

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuSelectAll,
				EditorResources.getIcon("MENU_SELECTALL"), this,
				selectAllCommand, KeyStroke.getKeyStroke(KeyEvent.VK_A,
						shortcutKeyMask, false));
		menu.add(item);
		
	      // Its command is not matched in actionPerformed either, so it also goes on to the
	      // delegate listener.
	      item = new AcceleratedMenuItem(ResourceStrings.menuToolsResultsDiff, EditorResources.getIcon("MENU_RESULTS_DIFF"), this, "TOOLS_RESULTS_DIFF", KeyStrokes.getKeyStroke("TOOLS_RESULTS_DIFF"));
	      menu.add(item);

		menu.addSeparator();

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopy,
				EditorResources.getIcon("MENU_COPY"), this,
				copyCellsCommand, KeyStroke.getKeyStroke(KeyEvent.VK_C,
						shortcutKeyMask, false));
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeader,
				EditorResources.getIcon("MENU_COPY_HEADER"), this,
				copyCellsHeaderCommand);
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopyRowCount,
				EditorResources.getIcon("MENU_COPY_ROWCOUNT"), this,
				copyCellsRowCountCommand);
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeaderRowCount,
				EditorResources.getIcon("MENU_COPY_HEADROW"), this,
				copyCellsHeaderRowCountCommand);
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeaderOnly,
				this, copyHeaderCommand);
		menu.add(item);

		// This item reports to a TableActionListener rather than to this view, so actionPerformed
		// never sees it.
		item = new AcceleratedMenuItem(
				Messages.get(
						"ResultsetTableView.menu-CopyAllwSQL",
						"Copy &All w/SQL"),
				EditorResources.getIcon("MENU_EMPTY"), new TableActionListener(this));
		menu.add(item);

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuCopyAs,
				EditorResources.getIcon("MENU_EMPTY"), this,
				copyAsCommand);
		menu.add(item);

		// Looked up once and reused for both the script section and the print section.
		QueryPanel thisPanel = ResultsetTableActions
				.getResultsModel(ownerFrame);
		if (scriptMenuEnabled && thisPanel != null) {
			menu.addSeparator();

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuScriptToWindow, this,
					scriptToWindowCommand);
			menu.add(item);

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuScriptFullToNewWindow,
					this, scriptFullToNewWindowCommand);
			menu.add(item);
		}

		menu.addSeparator();

		item = new AcceleratedMenuItem(ResourceStrings.gridMenuViewAsText,
				EditorResources.getIcon("MENU_EMPTY"), this,
				viewAsTextCommand);
		menu.add(item);


		if (editorMenuEnabled) {
			ActionMenu menu2 = new ActionMenu(
					ResourceStrings.gridMenuViewIn);
			menu.add(menu2);


			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuViewInText,
					EditorResources.getIcon("MENU_TEXTEDITOR"), this,
					viewInTextCommand);
			menu2.add(item);

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuViewInHtml,
					EditorResources.getIcon("MENU_HTMLEDITOR"), this,
					viewInHtmlCommand);
			menu2.add(item);

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuViewInXml,
					EditorResources.getIcon("MENU_XMLEDITOR"), this,
					viewInXmlCommand);
			menu2.add(item);

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuViewInExcel,
					EditorResources.getIcon("MENU_VIEW_EXCEL"), this,
					viewInExcelCommand);
			menu2.add(item);

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuViewInImage,
					EditorResources.getIcon("MENU_IMAGEEDITOR"), this,
					viewInImageCommand);
			menu2.add(item);

		}

		if (thisPanel != null) {
			menu.addSeparator();
			item = new AcceleratedMenuItem(new PrintAction(this,
					WorkspacePrintAction.MENU, WorkspacePrintAction.printIcon, thisPanel));
			menu.add(item);
		}

		if (headerToggleable && headerToggleVisible) {
			menu.addSeparator();

			item = new AcceleratedMenuItem(
					ResourceStrings.gridMenuShowHideHeader,
					EditorResources.getIcon("MENU_EMPTY"), this,
					showHideHeaderCommand);
			menu.add(item);
		}

		return menu;
	}

	/**
	 * Returns null when there is no single-result table or no selected row. Otherwise the view row
	 * is converted through the result pane before the model is read, because the two indexes can
	 * differ.
	 */
	public Object getSelectedRowValue(int columnIndex) {
		if (resultTable == null) {
			return null;
		}
		TableModel model = resultModel;
		int selectedRow = resultTable.getSelectedRow();
		if (selectedRow >= 0) {
			int modelRow = resultPane.getActualRowAt(selectedRow);
			return model.getValueAt(modelRow, columnIndex);
		}
		return null;
	}

	/**
	 * Rebuilding in place keeps the menu object already handed to every pane and adapter; a new
	 * one is created only after releaseComponents cleared it.
	 */
	public void setScriptMenuEnabled(boolean scriptMenuEnabled) {
		this.scriptMenuEnabled = scriptMenuEnabled;
		if (popupMenu == null) {
			popupMenu = createMenu();
		} else {
			rebuildMenu(popupMenu);
		}
	}

	public void setHeaderToggleVisible(boolean headerToggleVisible) {
		this.headerToggleVisible = headerToggleVisible;
		if (popupMenu == null) {
			popupMenu = createMenu();
		} else {
			rebuildMenu(popupMenu);
		}
	}

	/**
	 * The first pane's chart panel stands for all panes; with no panes the answer is true.
	 */
	public boolean isHeaderVisible() {
		boolean visible = true;
		if (panels != null && panels.size() > 0) {
			ResultsetTablePane panel = panels
					.get(0);
			visible = panel.getChartPanel().isVisible();
		}
		return visible;
	}

	/**
	 * Sets both the chart panel and the chart view's toolbar on every pane.
	 */
	public void applyHeaderVisibility(Boolean visible) {
		Iterator iter = panels.iterator();
		while (iter.hasNext()) {
			ResultsetTablePane panel = (ResultsetTablePane) iter.next();
			panel.setChartVisible(visible);
			panel.getChartView().setToolbarVisible(visible);
		}
	}

	/**
	 * BooleanConsumer entry point; the constructor also calls it with the first settings entry's
	 * sorted flag.
	 */
	public void accept(boolean visible) {
		applyHeaderVisibility(visible ? Boolean.TRUE : Boolean.FALSE);
	}

	
	/**
	 * Sets the key on the properties object returned by readProperties, then writes settings
	 * through the static saveSettings.
	 */
	private void saveHeaderVisibility(Boolean visible) {
		Properties props = ProductSettings.getInstance2().readProperties();
		props.setProperty(propertyKey, visible.toString());
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
	
	/**
	 * Commands are tested in order, and each handled one returns. The save-cell command runs and
	 * is still forwarded, and any unmatched command reaches the delegate listener when there is
	 * one. table may be null when no active table was chosen.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		QueryPanel thisPanel = null;
		JTable table = getMainTable();
		if (command.equals(copyCellsCommand)) {
			ResultsetTableActions.copySelection(table, false, false, false);
			return;
		}
		if (command.equals(copyCellsHeaderRowCountCommand)) {
			ResultsetTableActions.copySelection(table, false, true, true);
			return;
		}
		if (command.equals(copyCellsHeaderCommand)) {
			ResultsetTableActions.copySelection(table, false, true, false);
			return;
		}
		if (command.equals(copyCellsRowCountCommand)) {
			ResultsetTableActions.copySelection(table, false, false, true);
			return;
		}
		if (command.equals(copyHeaderCommand)) {
			ResultsetTableActions.copyColumnNames(table);
			return;
		}
		if (command.equals(copyAsCommand)) {
			FancyCopyDialog.show(table);
			return;
		}

		if (command.equals(selectAllCommand)) {
			ResultsetTableActions.selectAll(table);
			return;
		}
		// Writes the settings list, not the panes' current view states, as a script into the owner
		// frame's query panel.
		if (command.equals(scriptToWindowCommand)) {
			thisPanel = ResultsetTableActions
					.getResultsModel(ownerFrame);
			if (thisPanel != null) {
				String settingsScript = new ResultSettingsCommand().toCommandString(settingsList);
				thisPanel.insertText(settingsScript);
			}
			return;
		}
		// Opens a new query window holding the text from buildScriptText. When the host is a
		// QueryPanel, its connection details, database, schema and layout are reused.
		if (command.equals(scriptFullToNewWindowCommand)) {
			if (ownerFrame == null || !(ownerFrame instanceof MainFrame)) {
				return;
			}
			String command2 = buildScriptText();
			// Default used only when the host is not a QueryPanel; otherwise the host's own mode
			// replaces it.
			boolean detached = OptionSettings.getPropertyBool("querywindow.multitabquerywindow", false);
			int dividerPos = -1;
			ConnectionProfile connectionInfo = null;
			Connection con = null;
			boolean share = false;
			String db = "";
			String schema = "";
			if (host instanceof QueryPanel) {
				connectionInfo = ((QueryPanel) host).getConnectionInfo();
				db = ((QueryPanel) host).getCurrentDatabase();
				schema = ((QueryPanel) host).getCurrentSchema();
				detached = ((QueryPanel) host).isDetached();
				dividerPos = ((QueryPanel) host).getDividerLocation();
				share = ((QueryPanel) host).isSharedConnection();
				// A shared connection is reused directly; otherwise a new one is opened from the
				// profile below.
				if (share) {
					con = ((QueryPanel) host).getConnection();
				}
				
                                // Without a profile no connection can be opened, so the user is
                                // warned and no window is created.
                                if(connectionInfo == null)
		                {
		                    DialogUtils.showMessageWithTitle(ownerFrame, Messages.get("ResultsetTableView.msgFailedGetConnSettingsFromQA", "Failed to get connection settings from current Query Analyzer."), Messages.get("ResultsetTableView.titleConnectionSettings", "Connection Settings"), JOptionPane.WARNING_MESSAGE);
		                    return;
		                }
		                if(con == null)
		                    try
		                    {
		                        // Any failure to connect is shown to the user and ends the
		                        // command.
		                        con = connectionInfo.getConnection("QA");
		                    }
		                    catch(Exception ex)
		                    {
		                        DialogUtils.showConnectionError(ownerFrame, ex);
		                        return;
		                    }
			} 

// The query toolbar is shown only when the setting is exactly true, which is also its default.
Properties props = ProductSettings.getInstance2().readProperties();
boolean showtoolbar = false;
String showtoolbarProp = props.getProperty("show.querytoolbar", "true");
if (showtoolbarProp.equals("true")) {
	showtoolbar = true;
}
			QueryPanel panel = null;  
			// Sharing selects the constructor that takes the share flag.
			if (share) {
				panel = new QueryPanel(connectionInfo, con, dividerPos, ((MainFrame) ownerFrame).getConnection(), 
						showtoolbar, detached, share);
			} else {			
				panel = new QueryPanel(connectionInfo, con, dividerPos, ((MainFrame) ownerFrame).getConnection(), 
					showtoolbar, detached);
			}
			if (panel != null) {
				panel.insertText(command2);
				
				// Database and schema are empty strings when the host is not a QueryPanel.
				panel.switchDatabase(db, true, false);
				panel.changeSchema(schema, true);
				panel
						.setToolbarItems(new ButtonToolBar[] { ((WorkspaceFrame) ownerFrame)
								.getToolBar(1) });
				((WorkspaceFrame) ownerFrame).addDocument(panel);
				// Focus moves to the new panel on a later event-dispatch turn, after addDocument
				// has run.
				SwingUtilities.invokeLater(new ResultsetTabsFocusRequestTask(this, panel));
			}
			return;
		}

		if (command.equals(viewAsTextCommand)) {
			ResultsetTableActions.editCell(ownerFrame,
					table);
			return;
		}
		if (command.equals(viewInTextCommand)) {
			ResultsetTableActions.viewAsText(viewFrame,
					viewListener, table);
			return;
		}
		if (command.equals(viewInHtmlCommand)) {
			ResultsetTableActions.viewAsHtml(viewFrame,
					viewListener, table);
			return;
		}
		if (command.equals(viewInXmlCommand)) {
			ResultsetTableActions.viewAsXml(viewFrame, viewListener,
					table);
			return;
		}
		
		if (command.equals(viewInExcelCommand)) {
			// Exports with the view state picked up by customizeDialog, which may be null.
			ResultsetTableActions.exportSelection(viewFrame, table, currentSettings);
			return;
		}
		
		if (command.equals(viewInImageCommand)) {
			ResultsetTableActions.viewAsImage(viewFrame,
					viewListener, table);
			return;
		}
		
		// Inverts the first pane's state, applies it to all panes and saves it. Example: a visible
		// chart panel hides every pane's chart and toolbar and stores false under propertyKey.
		if (command.equals(showHideHeaderCommand)) {
			boolean visible = isHeaderVisible();
			applyHeaderVisibility(!visible ? Boolean.TRUE : Boolean.FALSE);
			saveHeaderVisibility(!visible ? Boolean.TRUE : Boolean.FALSE);
			return;
		}

		if (command.equals(splitHorizontalCommand)) {

			return;
		}
		if (command.equals(splitVerticalCommand)) {

			return;
		}
		if (command.equals(collapseSplitCommand)) {

			return;
		}
		// There is no return here, so the delegate call below still runs after the cell is saved.
		if (command.equals(saveCellValueToFileCommand)) {
			ResultsetTableActions.saveCellToFile(ownerFrame, table);
		}
		if (delegateListener != null) {
			delegateListener.actionPerformed(e);
		}
	}

	public void setProperties(Properties properties) {
	}

	/**
	 * Resets each pane's model, disposes the pane, clears the single-result model and drops both
	 * settings references. The panels list itself stays, so getPanelCount is unchanged.
	 */
	public void clearResults() {
		Iterator iter = panels.iterator();
		while (iter.hasNext()) {
			ResultsetTablePane panel = (ResultsetTablePane) iter.next();
			QueryResultModel model = panel.getResultSet();

			if (model != null) {
				model.reset();
			}
			panel.dispose();
		}
		if (resultModel != null) {
			resultModel.clear();
		}

		this.currentSettings =  null;
		this.settingsList = null;
	}

	public int getPanelCount() {
		return panels.size();
	}

	public DataTablePanel getResultPane() {
		return resultPane;
	}

	public List<ChartModel> getSettingsList() {
		return settingsList;
	}

	public void setSettingsList(List<ChartModel> settingsList) {
		this.settingsList = settingsList;
	}

	public List<ResultsetTablePane> getPanels() {
		return panels;
	}

	/**
	 * The same static action is passed to every pane in the constructor.
	 */
	public static final Action getCopyAction() {
		return copyAction;
	}

	
	/**
	 * Applies the flag to each pane's chart button visibility.
	 */
	public void setCellSelectionEnabled(boolean enable) {
		Iterator<ResultsetTablePane> iter = panels.iterator();
		while (iter.hasNext()) {
			ResultsetTablePane tablePane = iter.next();
			tablePane.setChartButtonVisible(enable);
		}
	}
		
	/**
	 * Appends each executed statement's status text, skipping dot commands, followed by CRLF, the
	 * statement separator and CRLF, then one settings command per pane numbered from 0. Example:
	 * SELECT 1 plus a dot command, two panes and the default separator give SELECT 1, CRLF, GO,
	 * CRLF, then settings commands 0 and 1.
	 */
	public String buildScriptText() {
		StringBuilder buffer = new StringBuilder();
		Properties properties = ProductSettings.getInstance2()
				.readProperties();
		String resultsetSeparator = OptionSettings.getProperty(
				"scripts.statementseparator", "GO");
		QueryPanel thisPanel = ResultsetTableActions
				.getResultsModel(ownerFrame);
		if (thisPanel != null) {
			ExecutionContext context = thisPanel.getResultsQuery();
			if (context != null) {
				ArrayList commands = context.getRows();
				Iterator commandIter = commands.iterator();
				while (commandIter.hasNext()) {
					ExecutionResult3 command = (ExecutionResult3) commandIter.next();
					if (!ScriptCommandParser.isDotCommand(command.statusText)) {
						buffer.append(command.statusText);

						buffer.append("\r\n");
						buffer.append(resultsetSeparator);

						buffer.append("\r\n");
					}
				}
			}
		}
		int num = 0;
		Iterator iter = getPanels().iterator();
		while (iter.hasNext()) {
			ResultsetTablePane panel = (ResultsetTablePane) iter.next();
			ChartModel settings = panel.getViewState();
			buffer.append(new ResultSettingsCommand().toCommand(num++, settings));
		}

		return buffer.toString();
	}

	/**
	 * Applies the flag to each pane's right panel visibility.
	 */
	public void setRowSelectionEnabled(boolean enable) {
		Iterator<ResultsetTablePane> iter = panels.iterator();
		while (iter.hasNext()) {
			ResultsetTablePane tablePane = iter.next();
			tablePane.setRightPanelVisible(enable);
		}
	}

}
