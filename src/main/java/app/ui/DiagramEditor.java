/*
 * Holds one DiagramModel and shows each of its sheets as a DiagramPanel tab in documentPane,
 * keeping the sheets list, the tabs and the model's sheet list in step. activeSheet is changed
 * only by onSheetActivated and by loadDiagram, which clears it before building the new tabs. It is
 * the target of the zoom, layout, print, grid, image and selection methods, most of which assume
 * it is not null. Model edits come in through applyChange, addObject and setObjectsSelected, which
 * update the sheets and the tree, then mark the document modified through documentManager.
 * Diagrams are read and written with DiagramXml, and closeWindow asks documentManager to confirm
 * saving first.
 */
package app.ui;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.JGraphLayout;
import com.jidesoft.document.DocumentComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The ER diagram designer window: the model tree, the palette and the overview on the left, one
 * tab per diagram sheet on the right. It routes the model changes of the dialogs and actions to
 * the sheets and the tree, and keeps the document's file and modified state.
 */
public class DiagramEditor extends PersistentFrame implements ImageSaveHandler {
	/**
	 * zoomIn multiplies the scale by this and zoomOut divides by it. From 1.0, two zoom-ins give
	 * 1.25 and then 1.5625, and one zoom-out goes back to 1.25.
	 */
	private static final double ZOOM_STEP = 1.25;

	/**
	 * Replaced as a whole by loadDiagram. The other methods read and change it in place.
	 */
	private DiagramModel diagram;
	/**
	 * One panel per model sheet, each open as a tab. loadDiagram, addSheet and deleteSheet change
	 * this list, the tabs and the model together.
	 */
	private final ArrayList<DiagramPanel> sheets = new ArrayList<DiagramPanel>();
	private DiagramPanel activeSheet;
	final FileDialogAdapter documentManager;
	final ActiveDocumentPane documentPane;
	final PalettePanel _palette;
	private final ERModelPanel modelPanel;
	/**
	 * Filled by refreshOverview with the active sheet's graph view.
	 */
	private final JPanel overview = new JPanel(new BorderLayout());
	private final ShowHideAction showHideAction;
	private final PropertiesAction propertiesAction;
	private final ErViewControl viewControl;
	private final DiagramDeleteAction deleteAction;
	private final ERRenameAction renameAction;
	private final DiagramCopyAction copyAction = new DiagramCopyAction();
	/**
	 * The sheet actions of the Sheet menu, also offered by a sheet tab's popup menu.
	 */
	final DiagramEditorAddSheetAction addSheetAction = new DiagramEditorAddSheetAction(this, Messages.get("ERFrame.menu.sheet.add", "Add"));
	final ActionCommand renameSheetAction = new ActionCommand(this, Messages.get("ERFrame.menu.sheet.rename", "Rename"));
	final DiagramEditorDeleteSheetAction deleteSheetAction = new DiagramEditorDeleteSheetAction(this, Messages.get("ERFrame.menu.sheet.delete", "Delete"));

	/**
	 * Escape stops the palette's current tool.
	 */
	final AbstractAction escapeAction = new ToolbarAction(this);

	/**
	 * @param file the file the diagram was read from, or null for a diagram not saved yet
	 * @param layout whether the sheets get the simple layout first, as a generated diagram's cells
	 *        have no place yet
	 */
	public DiagramEditor(DiagramModel diagram, File file, boolean layout) {
		// The panels and actions are built before createToolBar and createMenuBar, because those
		// add viewControl's buttons and the delete, rename, show/hide and properties actions.
		documentManager = new FileDialogAdapter(this, this, FileTypes.XED_EXTENSION, "ERDiagram.directory",
				new ErdFileFilter());
		documentPane = new ActiveDocumentPane(this);
		documentPane.setPopupMenuCustomizer(new DocumentPopupCustomizer(this));
		_palette = new PalettePanel(this);
		modelPanel = new ERModelPanel(this);
		showHideAction = new ShowHideAction(this);
		propertiesAction = new PropertiesAction(this);
		viewControl = new ErViewControl(this);
		deleteAction = new DiagramDeleteAction(this);
		renameAction = new ERRenameAction(this);

		JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, modelPanel, _palette);
		left.setResizeWeight(0.6);
		JSplitPane side = new JSplitPane(JSplitPane.VERTICAL_SPLIT, left, overview);
		side.setResizeWeight(0.7);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, side, documentPane);
		// The left column starts 220 px wide.
		split.setDividerLocation(220);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(createToolBar(), BorderLayout.NORTH);
		setJMenuBar(createMenuBar());
		setIconImage(EditorResources.getIcon("MENU_ERDIAGRAM_NEW").getImage());

		// loadDiagram needs documentPane and modelPanel to exist, and setFile must come before
		// updateTitle so the title names the file.
		loadDiagram(diagram, layout);
		documentManager.setFile(file);
		updateTitle(file);
	}

	protected JToolBar createToolBar() {
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		// Toolbar actions get a null name and only an icon. The same classes appear in the menus
		// with a label: ProxyAction is Zoom In and ActionWrapper is Zoom Out.
		toolbar.add(new DiagramEditorSaveAction(this, null, EditorResources.getIcon("MENU_SAVE")));
		toolbar.addSeparator();
		toolbar.add(new ProxyAction(this, null, EditorResources.getIcon("TOOLBAR_ZOOMIN")));
		toolbar.add(new ActionWrapper(this, null, EditorResources.getIcon("TOOLBAR_ZOOMOUT")));
		toolbar.addSeparator();
		toolbar.add(viewControl.entityLevelButton);
		toolbar.add(viewControl.primaryKeyLevelButton);
		toolbar.add(viewControl.attributeLevelButton);
		toolbar.add(viewControl.physicalSchemaButton);
		toolbar.add(viewControl.commentsButton);
		toolbar.add(viewControl.relationshipNamesButton);
		return toolbar;
	}

	protected JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();
		ActionMenu file = new ActionMenu(Messages.get("ERFrame.menu.file", "File"));
		// Each menu item pairs an action with its DiagramKeyBindings2 key.
		file.add(new AcceleratedMenuItem(new DiagramEditorNewFileAction(this, Messages.get("ERFrame.menu.new", "New")), DiagramKeyBindings2.NEW));
		file.add(new AcceleratedMenuItem(new DiagramEditorOpenAction(this, Messages.get("ERFrame.menu.open", "Open...")), DiagramKeyBindings2.OPEN));
		file.add(new AcceleratedMenuItem(new DiagramEditorSaveAction(this, Messages.get("ERFrame.menu.save", "Save"), null), DiagramKeyBindings2.SAVE));
		file.add(new AcceleratedMenuItem(new DiagramEditorSaveAsAction(this, Messages.get("ERFrame.menu.save.as", "Save As...")), DiagramKeyBindings2.SAVE_AS));
		file.addSeparator();
		file.add(new AcceleratedMenuItem(new PrintDiagramAction(this, Messages.get("ERFrame.menu.print", "Print...")), DiagramKeyBindings2.PRINT));
		bar.add(file);

		ActionMenu edit = new ActionMenu(Messages.get("ERFrame.menu.edit", "Edit"));
		edit.add(new AcceleratedMenuItem(new NewTableAction(this, null), DiagramKeyBindings2.NEW_TABLE));
		edit.add(new AcceleratedMenuItem(new NewViewAction(this, null), DiagramKeyBindings2.NEW_VIEW));
		edit.add(new AcceleratedMenuItem(new NewNoteAction(this, null), DiagramKeyBindings2.NEW_NOTE));
		edit.add(new AcceleratedMenuItem(new NewRelationshipAction(this), DiagramKeyBindings2.NEW_RELATION));
		edit.add(new AcceleratedMenuItem(new NewSubcategoryAction(this), DiagramKeyBindings2.NEW_SUBCATEGORY));
		edit.add(new AcceleratedMenuItem(new NewRegionAction(this, null), DiagramKeyBindings2.NEW_REGION));
		edit.addSeparator();
		edit.add(new AcceleratedMenuItem(copyAction, DiagramKeyBindings2.COPY));
		edit.add(new AcceleratedMenuItem(new PasteAction(this), DiagramKeyBindings2.PASTE));
		edit.add(new AcceleratedMenuItem(new RefreshAction(this, Messages.get("GraphSheet.menu.select.all", "Select All")), DiagramKeyBindings2.SELECT_ALL));
		edit.addSeparator();
		edit.add(new AcceleratedMenuItem(deleteAction, DiagramKeyBindings2.DELETE));
		edit.add(new AcceleratedMenuItem(renameAction, DiagramKeyBindings2.RENAME));
		edit.add(new AcceleratedMenuItem(showHideAction, DiagramKeyBindings2.SHOW_HIDE));
		edit.add(new AcceleratedMenuItem(propertiesAction, DiagramKeyBindings2.PROPERTIES));
		bar.add(edit);

		ActionMenu view = new ActionMenu(Messages.get("ERFrame.menu.view", "View"));
		view.add(new AcceleratedMenuItem(new DiagramEditorZoomOneToOneAction(this, Messages.get("ERFrame.menu.zoom.one", "1:1 Scale"), null), DiagramKeyBindings2.ZOOM_ONE_TO_ONE));
		view.add(new AcceleratedMenuItem(new ProxyAction(this, Messages.get("ERFrame.menu.zoom.in", "Zoom In"), null), DiagramKeyBindings2.ZOOM_IN));
		view.add(new AcceleratedMenuItem(new ActionWrapper(this, Messages.get("ERFrame.menu.zoom.out", "Zoom Out"), null), DiagramKeyBindings2.ZOOM_OUT));
		view.add(new AcceleratedMenuItem(new DiagramEditorZoomFitAction(this, Messages.get("ERFrame.menu.zoom.fit", "Fit to Width"), null), DiagramKeyBindings2.ZOOM_ALL));
		view.addSeparator();
		view.add(new AcceleratedMenuItem(new OwnerActionAlt(this, Messages.get("ERFrame.menu.print.grid", "Printing Grid"), null), DiagramKeyBindings2.PRINT_GRID));
		// addLayoutItems fills the Layout submenu and returns it, so it can be added directly.
		view.add(LayoutMenuBuilder.addLayoutItems(this, new ActionMenu(Messages.get("ERFrame.menu.layout", "Layout"))));
		bar.add(view);

		ActionMenu display = new ActionMenu(Messages.get("ERFrame.menu.display", "Display"));
		display.add(viewControl.entityLevelItem);
		display.add(viewControl.primaryKeyLevelItem);
		display.add(viewControl.attributeLevelItem);
		display.add(viewControl.physicalSchemaItem);
		display.addSeparator();
		display.add(viewControl.commentsItem);
		display.add(viewControl.relationshipNamesItem);
		bar.add(display);

		ActionMenu sheet = new ActionMenu(Messages.get("ERFrame.menu.sheet", "Sheet"));
		sheet.add(new AcceleratedMenuItem(addSheetAction, DiagramKeyBindings2.ADD_SHEET));
		sheet.add(new AcceleratedMenuItem(renameSheetAction, DiagramKeyBindings2.RENAME_SHEET));
		sheet.add(new AcceleratedMenuItem(deleteSheetAction, DiagramKeyBindings2.DELETE_SHEET));
		bar.add(sheet);

		ActionMenu tools = new ActionMenu(Messages.get("ERFrame.menu.tools", "Tools"));
		tools.add(new AcceleratedMenuItem(new OpenWorkspaceAction(this, Messages.get("ERFrame.menu.generate.script", "Generate DDL Script...")), DiagramKeyBindings2.GENERATE_SCRIPT));
		tools.add(new AcceleratedMenuItem(new DiagramEditorConvertModelAction(this, Messages.get("ERFrame.menu.convert", "Convert Model...")), DiagramKeyBindings2.CONVERT));
		tools.add(new AcceleratedMenuItem(new DiagramEditorSaveImageAction(this, Messages.get("ERFrame.menu.save.image", "Save As Image...")), DiagramKeyBindings2.SAVE_AS_IMAGE));
		bar.add(tools);
		return bar;
	}

	public DiagramModel getDiagram() {
		return diagram;
	}

	public DiagramPanel getActiveSheet() {
		return activeSheet;
	}

	public PalettePanel getPalette() {
		return _palette;
	}

	/**
	 * The display settings of the active sheet's cells.
	 */
	public DisplayFlags getSettings() {
		return activeSheet.getGraph().getLayoutOptions();
	}

	/**
	 * Replaces the window's diagram: one tab per sheet of the model, the model's active sheet in
	 * front. A model without sheets gets one.
	 */
	public void loadDiagram(DiagramModel model, boolean layout) {
		// The old tabs are closed by name before the list is cleared, so no tab of the previous
		// model stays open.
		for (DiagramPanel panel : sheets) {
			documentPane.closeDocument(panel.getDocumentComponent().getName());
		}
		sheets.clear();
		activeSheet = null;
		this.diagram = model;
		if (model.getSheets().isEmpty()) {
			model.createSheet(model.nextSheetName());
		}
		GraphCellManager active = model.getActiveSheet();
		for (GraphCellManager sheet : model.getSheets()) {
			DiagramPanel panel = new DiagramPanel(this, sheet, false);
			sheets.add(panel);
			documentPane.openDocument(panel.getDocumentComponent());
			// The panel is activated first because applyLayout works on activeSheet, and
			// GridGraphLayout then gives this sheet's cells their places.
			if (layout) {
				onSheetActivated(panel);
				applyLayout(new GridGraphLayout(panel.getGraph().sizer, panel.getGraph().getLayoutOptions()));
			}
			// Without layout, the first panel is made active as a fallback and is replaced when
			// the model's active sheet comes up. Example: for sheets A, B and C with B active, A
			// is activated first, then B, and C is skipped.
			if (sheet == active || activeSheet == null) {
				onSheetActivated(panel);
			}
		}
		documentPane.setActiveDocument(activeSheet.getDocumentComponent().getName());
		modelPanel.setModel(model);
	}

	/**
	 * New document: an empty diagram of the same database platform.
	 */
	public boolean loadFromConnection() {
		// Keeps the current platform by passing the old model's context to the new empty model,
		// and always returns true.
		loadDiagram(new DiagramModel(diagram.getContext()), false);
		return true;
	}

	public static DiagramModel readDiagram(File file) {
		// Any failure, including one from DiagramXml, is rethrown wrapped in a RuntimeException.
		// The stream is closed in the finally block even when reading fails.
		try {
			InputStream in = new FileInputStream(file);
			try {
				return DiagramXml.read(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void writeDiagram(File file) {
		// As with reading, failures come back as RuntimeException and the stream is closed in
		// every case.
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				DiagramXml.write(diagram, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Opens a saved diagram in a window of its own, placed 75 px inside the owner window on each
	 * side, as a new diagram is.
	 */
	public static void openFile(File file, Component owner) {
		DiagramEditor editor = new DiagramEditor(readDiagram(file), file, false);
		// Example: an owner at (100, 50) that is 1000 x 800 gives a window at (175, 125) that is
		// 850 x 650.
		editor.setBounds(owner.getX() + 75, owner.getY() + 75, owner.getWidth() - 150, owner.getHeight() - 150);
		editor.open();
	}

	public static void showOpenError(JFrame owner, File file, Throwable t) {
		// The message names the file by its absolute path, and the error details come from the
		// throwable.
		DialogUtils.showErrorDetails(owner,
				Messages.getFormatted("OpenFileLogic.error.FailedOpen", "Failed to open '{0}'.", file.getAbsolutePath()),
				Messages.get("OpenFileLogic.error.rirle.OpenFile", "Open"), t);
	}

	/**
	 * The title names the file, or the first sheet for a diagram not saved yet, and marks unsaved
	 * changes with a star.
	 */
	public void updateTitle(File file) {
		// Example with the default text: a modified diagram saved as orders.xed gets the title "ER
		// Diagram - orders.xed *". With no file and no active sheet, the name part is empty.
		String name = file != null ? file.getName() : activeSheet == null ? "" : activeSheet.getTitle();
		setTitle(Messages.getFormatted("ERFrame.title", "ER Diagram - {0}", name)
				+ (documentManager.isModified() ? " *" : ""));
	}

	public void modified() {
		documentManager.modified();
	}

	/**
	 * Changes the Dimension it is given in place, raising each side to at least the
	 * TableVertexView minimum.
	 */
	public static void enforceMinimumSize(Dimension size) {
		size.width = Math.max(size.width, TableVertexView.MIN_WIDTH);
		size.height = Math.max(size.height, TableVertexView.MIN_HEIGHT);
	}

	public Point snapToGrid(Point point) {
		// A null point passes through as null. Each coordinate is snapped on its own by
		// GridGraphLayout.snapToGrid.
		return point == null ? null : new Point(GridGraphLayout.snapToGrid(point.x), GridGraphLayout.snapToGrid(point.y));
	}

	public Point getViewOrigin() {
		return activeSheet.computeOrigin();
	}

	/**
	 * Called by the document pane when a tab comes to the front.
	 */
	public void onSheetActivated(DiagramPanel sheet) {
		// The palette tool is stopped before the switch, so a tool picked on one sheet does not
		// stay active on another.
		_palette.deactivateTool();
		activeSheet = sheet;
		// A null sheet leaves the model's active sheet and the view settings as they were, and
		// only clears activeSheet.
		if (sheet != null) {
			diagram.setActiveSheet(sheet.cellManager);
			// The Display menu and toolbar are set to the settings stored with the sheet being
			// activated.
			viewControl.applyState(sheet.cellManager.getSettings());
		}
		// InitTask runs later on the event thread, after the current event has been handled.
		SwingUtilities.invokeLater(new InitTask(this));
	}

	/**
	 * The display level chosen in the Display menu or toolbar, for the active sheet.
	 */
	public void applySettings(DisplayFlags settings, boolean bLayout, boolean bApply) {
		// Only the active sheet changes, and the document counts as modified only when bLayout is
		// set.
		if (activeSheet != null) {
			activeSheet.applySettings(settings, bLayout, bApply);
			if (bLayout)
				modified();
		}
	}

	public void refreshOverview() {
		// The old view is removed first, and revalidate and repaint are needed after the panel's
		// children change.
		overview.removeAll();
		if (activeSheet != null) {
			overview.add(activeSheet.getGraphView(), BorderLayout.CENTER);
		}
		overview.revalidate();
		overview.repaint();
	}

	/**
	 * Puts the model's sheets in the order of the tabs.
	 */
	public void syncSheetOrder() {
		// Example: after the tabs are dragged into the order C, A, B, the model's sheets become C,
		// A, B. Every document in the pane must be a DocumentPanel, or the cast fails.
		GraphCellManager[] order = new GraphCellManager[documentPane.getDocumentCount()];
		for (int i = 0; i < order.length; i++) {
			DocumentComponent doc = documentPane.getDocument(documentPane.getDocumentNameAt(i));
			order[i] = ((DocumentPanel) doc).getDocumentModel();
		}
		diagram.setSheets(order);
		modified();
	}

	public void addSheet() {
		// The model makes the new sheet under its next sheet name, and its tab is opened and
		// brought to the front.
		DiagramPanel panel = new DiagramPanel(this, diagram.createSheet(diagram.nextSheetName()), false);
		sheets.add(panel);
		documentPane.openDocument(panel.getDocumentComponent());
		documentPane.setActiveDocument(panel.getDocumentComponent().getName());
		modified();
	}

	public void renameSheet() {
		String name = DialogUtils.showInputDialogWithDefault(this,
				Messages.get("ERFrame.sheet.rename.prompt", "Sheet name:"),
				Messages.get("ERFrame.sheet.rename.title", "Rename Sheet"), JOptionPane.QUESTION_MESSAGE,
				activeSheet.getTitle());
		// A cancelled dialog (null) or a blank name changes nothing. Otherwise the trimmed name is
		// used, so "  Orders " becomes "Orders".
		if (name != null && name.trim().length() > 0) {
			activeSheet.setTitle(name.trim());
			modified();
		}
	}

	/**
	 * The last sheet stays.
	 */
	public void deleteSheet() {
		// Deletes the active sheet from the list, the model and the tabs, and does nothing when it
		// is the only sheet.
		if (sheets.size() > 1) {
			DiagramPanel sheet = activeSheet;
			sheets.remove(sheet);
			diagram.removeSheet(sheet.cellManager);
			documentPane.closeDocument(sheet.getDocumentComponent().getName());
			modified();
		}
	}

	/**
	 * Shows in the tree the items selected in a sheet, and in the actions what they apply to.
	 */
	public void onSelectionChanged(Object source, Object[] cells, NodeItem[] items) {
		showHideAction.updateFor(items);
		propertiesAction.setSelection(items);
		deleteAction.setSelectedItems(items);
		renameAction.setSelection(items);
		// The copy action gets the graph cells rather than the items, together with the model's
		// dialect.
		copyAction.setSelection(diagram.getContext(), cells);
		// When the selection came from the tree itself, it is not sent back to the tree, which
		// would feed the selection around in a loop.
		if (source != modelPanel) {
			modelPanel.selectItems(items);
		}
	}

	/**
	 * Whether the item is shown on the active sheet.
	 */
	public boolean isSelected(NodeItem item) {
		// Answers false when there is no active sheet.
		return activeSheet != null && activeSheet.cellManager.isCellVisible(item);
	}

	/**
	 * Hides the items from the active sheet, or shows them there.
	 */
	public void setObjectsSelected(NodeItem[] items, boolean hide) {
		// hide set to true removes the items' cells from the active sheet, and false inserts them.
		// The tree is then repainted so it shows the new state.
		if (hide) {
			activeSheet.removeCells(items);
		} else {
			activeSheet.insertCells(items);
		}
		modelPanel.repaint();
		modified();
	}

	/**
	 * Applies the changes that a dialog or action made to the model to every sheet and the tree.
	 */
	public void applyChange(ItemCollection<? extends NodeItem, NodeItem> changes) {
		// Every sheet gets the changes, not only the active one, because one item can appear on
		// several sheets.
		for (DiagramPanel sheet : sheets) {
			sheet.applyChanges(changes);
		}
		modelPanel.refreshItems(changes);
		modified();
	}

	/**
	 * A relation made by a dialog joins the model and the active sheet.
	 */
	public void onObjectEdited(ERelation relation) {
		// Only a relation that is not yet in the model's relations is added, to the active sheet
		// with the flag false. An existing relation is left alone here.
		if (!diagram.getRelations().contains(relation)) {
			activeSheet.addRelation(relation, false);
		}
	}

	/**
	 * An index or constraint was added, edited or deleted: its table is redrawn.
	 */
	public void addObject(NodeItem node) {
		// The changed node starts the collection. For an IndexNode its getConnection result is
		// flagged too, and for a ConstraintBase its owner, before the node itself is flagged.
		ItemCollection<NodeItem, NodeItem> changes = new ItemCollection<NodeItem, NodeItem>(node);
		if (node instanceof IndexNode) {
			changes.addFlagged(((IndexNode) node).getConnection());
		} else if (node instanceof ConstraintBase) {
			changes.addFlagged(((ConstraintBase) node).getOwner());
		}
		changes.addFlagged(node);
		applyChange(changes);
	}

	public void applyLayout(JGraphLayout layout) {
		QueryGraph graph = activeSheet.getGraph();
		JGraphFacade facade = new JGraphFacade(graph);
		// The layout runs on a facade. The positions it computes are applied to the graph as one
		// nested attribute map through the layout cache.
		layout.run(facade);
		Map nested = facade.createNestedMap(true, true);
		graph.getGraphLayoutCache().edit(nested);
		modified();
	}

	public void selectAll2() {
		QueryGraph graph = activeSheet.getGraph();
		// Selects the graph's root cells on the active sheet.
		graph.setSelectionCells(graph.getRoots());
	}

	public void zoomIn() {
		setScale(activeSheet.getGraph().getScale() * ZOOM_STEP);
	}

	public void zoomOut() {
		setScale(activeSheet.getGraph().getScale() / ZOOM_STEP);
	}

	public void zoomOneToOne() {
		setScale(1);
	}

	public void zoomToFit() {
		setScale(activeSheet.computeFitScale());
	}

	protected void setScale(double scale) {
		// The scale goes to both the graph and the model, so the model keeps it as well.
		activeSheet.getGraph().setScale(scale);
		diagram.setScale(scale);
	}

	/**
	 * Shows or hides the grid of every sheet.
	 */
	public void togglePrintGrid() {
		// The new state is the opposite of the active sheet's grid, and it is applied to every
		// sheet. Example: a visible grid on the active sheet hides the grid on all sheets.
		boolean visible = !activeSheet.getGraph().isGridVisible();
		for (DiagramPanel sheet : sheets) {
			sheet.getGraph().setGridVisible(visible);
		}
	}

	/**
	 * Prints the active sheet through the print dialog.
	 */
	public void print() {
		new PrintDiagramDialog(this, "ER Diagram", activeSheet.getGraph()).setVisible(true);
	}

	/**
	 * Saves the active sheet as a PNG or JPEG image, the format taken from the name or the filter.
	 */
	public void saveAsImage() {
		new ImageFileChooser(this, this, null, "ERDiagram.image.directory", new PngFileFilter(), new JpegFileFilter()).saveAs();
	}

	/**
	 * Copies the diagram for another database platform into a new window.
	 */
	public void convertModel() {
		DatabaseDialect target = chooseDialect(this, diagram.getContext(),
				Messages.get("ERFrame.convert.title", "Convert Model"));
		if (target != null) {
			// The copy has no file and is marked modified, so it counts as unsaved. Its window is
			// offset 30 px right and down from this one, with the same size.
			DiagramEditor copy = new DiagramEditor(diagram.copyFor(target), null, false);
			copy.setBounds(getX() + 30, getY() + 30, getWidth(), getHeight());
			copy.modified();
			copy.open();
		}
	}

	/**
	 * Asks for a database platform and version in NewDiagramPanel, leaving out the current
	 * dialect's own version; null when the user cancels.
	 */
	public static DatabaseDialect chooseDialect(Component parent, DatabaseDialect current, String title) {
		VersionInfo version = NewDiagramPanel.chooseVersion(parent, current, title);
		return version == null ? null : DatabaseDialect.createDialect(version);
	}

	@Override
	public boolean closeWindow() {
		// Cancelling the save prompt keeps the window open and returns false. Any other answer
		// closes the frame.
		if (documentManager.confirmSave() == FileDocument.CANCEL)
			return false;
		closeFrame();
		return true;
	}

	@Override
	public String getName() {
		return "ERDiagramFrame";
	}
}
