/*
 * Scrolling grid on JIDE's TableScrollPane that layers row numbering, filtering and optional
 * sorting over a caller's TableModel, with a row-header table kept in step with the main table.
 * The static create methods wrap the model in a RowNumberTableModel inside a FilterableTableField,
 * add a SortedTableModel when a row header is shown, build the pane and then attach the field. The
 * constructor syncs the sort column, sets up cell selection, and installs listeners and key
 * actions in that order. Saved column widths are copied onto the main table by index, and row
 * indexes are translated between visual and actual through the sortable and filterable layers.
 */
package app.ui;

import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.MultiTableModel;
import com.jidesoft.grid.SortTableHeaderRenderer;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableCustomizer;
import com.jidesoft.grid.TableScrollPane;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TableSearchable;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.Action;
import javax.swing.CellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class DataTablePanel extends TableScrollPane
{
  /**
   * Static, so one comparator instance is shared by every panel.
   */
  protected static final MixedComparableComparator defaults = new MixedComparableComparator();
  



  /**
   * Cached from getRowHeaderTable() in the constructor and null before that, so any code reading
   * it, such as installListeners, must run after that assignment.
   */
  final JTable rowHeaderTable;
  



  /**
   * True only while syncRowSelection rebuilds the main table's selection; setting syncEnabled to
   * false turns that method into a no-op.
   */
  boolean syncing = false;
  boolean syncEnabled = true;
  
  /**
   * Column model whose widths applyColumnWidths copies onto the main table; while it is null,
   * widths are left alone.
   */
  private TableColumnModel savedColumnModel = null;
  private FilterableTableField modelBundle = null;
  /**
   * One search state shared by the find and replace dialogs and the find-next calls, so a later
   * call continues from the last search.
   */
  protected FindOptions selection = new FindOptions();
  public boolean autoFit = true;
  


  public DataTablePanel(MultiTableModel model, boolean showRowHeader)
  {
    this(model, showRowHeader, true);
  }
  
  /**
   * Widths are applied only after the chained constructor has built the main table, because
   * applyColumnWidths reads its column model.
   */
  public DataTablePanel(MultiTableModel model, boolean showRowHeader, TableColumnModel columnModel)
  {
    this(model, showRowHeader);
    savedColumnModel = columnModel;
    applyColumnWidths();
  }
  
  public DataTablePanel(MultiTableModel model, boolean showRowHeader, TableColumnModel columnModel, boolean searchable)
  {
    this(model, showRowHeader, searchable);
    savedColumnModel = columnModel;
    applyColumnWidths();
  }
  
  public DataTablePanel(MultiTableModel model, boolean showRowHeader, boolean searchable) {
    super(model, showRowHeader);
    // Runs after super has created the main table, so getMainTable() already returns the model
    // chosen in createTable.
    syncSortedModel(model);
    
    setRowSelectionAllowed(true);
    setCellSelectionEnabled(true);
    rowHeaderTable = getRowHeaderTable();
    
    _mainTable.setDragEnabled(true);
    // Columns keep their set widths and the table scrolls sideways.
    _mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    _mainTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    
    // The row header's first column is drawn with JIDE's SortTableHeaderRenderer instead of its
    // default renderer.
    rowHeaderTable.getColumnModel().getColumn(0).setCellRenderer(new SortTableHeaderRenderer());
    
    if (searchable)
    {
      TableSearchable tableSearchable = SearchableUtils.installSearchable(_mainTable);
      tableSearchable.setWildcardEnabled(true);
      // -1 makes the search cover every column rather than one main column; wildcards are accepted
      // in the search text.
      tableSearchable.setMainIndex(-1);
    }
    

    // Row selection is enabled at pane level above, but the main table itself is left in cell
    // selection. Whole rows are selected through the row header (syncRowSelection) or selectRow.
    _mainTable.setRowSelectionAllowed(false);
    _mainTable.setCellSelectionEnabled(true);
    // Dereferences rowHeaderTable, so it must stay after the assignment above.
    installListeners();
    registerKeyActions();
    getViewport().setBackground(Color.WHITE);
    
    // SIMPLE_SCROLL_MODE repaints the whole view on every scroll.
    getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
  }
  
  /**
   * Replaces the actions stored under Swing's standard table action names. Keystrokes already
   * bound to those names, such as Tab, Shift+Tab and the arrow keys, now run the panel's own
   * actions.
   */
  public void registerKeyActions() {
    bindAction(_mainTable, "selectNextColumnCell", new NextCellAction(this));
    bindAction(_mainTable, "selectNextColumn", new MoveRightAction(this));
    bindAction(_mainTable, "selectPreviousColumnCell", new PreviousCellAction(this));
    bindAction(_mainTable, "selectPreviousColumn", new MoveLeftAction(this));
    
    bindAction(_mainTable, "selectFirstColumn", new FirstColumnAction(this));
  }
  
  /**
   * Only the action map entry changes; the input map still routes the same keystrokes to this
   * name.
   */
  private static void bindAction(JComponent component, String key, Action action) {
    component.getActionMap().put(key, action);
  }
  
  public TableCustomizer getTableCustomizer() {
    return new FirstColumnWidthCustomizer();
  }
  
  public static DataTablePanel create(TableModel model, boolean showRowHeader) {
    return create(model, showRowHeader, null, false);
  }
  
  public static DataTablePanel create(TableModel model, boolean showRowHeader, TableColumnModel columnModel)
  {
    return create(model, showRowHeader, columnModel, false);
  }
  
  public static DataTablePanel create(TableModel model, boolean showRowHeader, TableColumnModel columnModel, boolean searchable)
  {
    return create(model, showRowHeader, columnModel, searchable, new FirstColumnWidthCustomizer());
  }
  


  /**
   * The caller's model becomes a RowNumberTableModel inside a FilterableTableField. Its display
   * model is shown directly or, with a row header, through a SortedTableModel. The field is
   * attached only after construction, so getModelBundle returns null while the constructor runs.
   */
  public static DataTablePanel create(TableModel model, boolean showRowHeader, TableColumnModel columnModel, boolean searchable, TableCustomizer customizer)
  {
    FilterableTableField bundle = createFilterableField(model);
    

    MultiTableModel tableModel = bundle.getDisplayTableModel();
    if (showRowHeader) {
      tableModel = createSortableModel(tableModel);
    }
    
    DataTablePanel panel = new CustomTablePane(tableModel, showRowHeader, columnModel, searchable, customizer);
    panel.setModelBundle(bundle);
    return panel;
  }
  
  /**
   * Does anything only when createTable wrapped the main model in a SortedFilteredTableModel. It
   * looks for the RowNumberTableModel first in the given model, then inside a filterable wrapper,
   * then inside sortable-over-filterable, and stops at the first match.
   */
  private void syncSortedModel(TableModel model)
  {
    TableModel currentModel = getMainTable().getModel();
    if ((currentModel instanceof SortedFilteredTableModel)) {
      if (!syncSortColumn(model, currentModel))
      {


        if ((model instanceof FilterableTableModel)) {
          syncSortColumn(((FilterableTableModel)model).getActualModel(), currentModel);
        }
        else if ((model instanceof SortableTableModel)) {
          TableModel actualModel = ((SortableTableModel)model).getActualModel();
          if ((actualModel instanceof FilterableTableModel)) {
            syncSortColumn(((FilterableTableModel)actualModel).getActualModel(), currentModel);
          }
        }
        
      }
    }
  }
  
  /**
   * Returns true only when model is a RowNumberTableModel, after setting the sort column to its
   * part count; currentModel must be a SortedFilteredTableModel or the cast throws.
   */
  private boolean syncSortColumn(TableModel model, TableModel currentModel)
  {
    boolean rc = false;
    if ((model instanceof RowNumberTableModel)) {
      int partCount = ((RowNumberTableModel)model).getPartCount();
      ((SortedFilteredTableModel)currentModel).setSortColumn(partCount);
      rc = true;
    }
    return rc;
  }
  
  public static FilterableTableField createFilterableField(TableModel model)
  {
    RowNumberTableModel rowNumberTableModel = new RowNumberTableModel(model);
    return new FilterableTableField(rowNumberTableModel);
  }
  
  protected static SortableTableModel createSortableModel(TableModel model)
  {
    SortableTableModel sortableModel = new SortedTableModel(model);
    

    // JIDE option that makes sorting go through comparators in every case.
    sortableModel.setAlwaysUseComparators(true);
    return sortableModel;
  }
  
  public FilterableTableField getModelBundle()
  {
    return modelBundle;
  }
  
  public void setModelBundle(FilterableTableField modelBundle)
  {
    this.modelBundle = modelBundle;
  }
  
  /**
   * Needs a model bundle, as attached by create; with none, this call fails on null.
   */
  public JPanel getDisplayPanel()
  {
    return getModelBundle().createCountPanel();
  }

  /**
   * Does nothing when no bundle is attached.
   */
  public void setFilterVisible(boolean visible)
  {
    if (modelBundle != null)
      modelBundle.setVisible(visible);
  }

  public void setSortable(boolean sortable)
  {
    // Has effect only when createTable produced a SortableTable.
    if (_mainTable instanceof SortableTable)
      ((SortableTable)_mainTable).setSortable(sortable);
  }
  
  /**
   * Removes every mouse listener already on the row header's table header, including any the look
   * and feel installed, so a header click reaches only SelectAllOnHeaderClick.
   */
  protected void installListeners() {
    MouseListener[] listeners = rowHeaderTable.getTableHeader().getMouseListeners();
    
    if (listeners != null) {
      for (int i = 0; i < listeners.length; i++) {
        rowHeaderTable.getTableHeader().removeMouseListener(listeners[i]);
      }
    }
    

    rowHeaderTable.getTableHeader().addMouseListener(new SelectAllOnHeaderClick(this));
    rowHeaderTable.addMouseMotionListener(new DragScrollListener(this));
    rowHeaderTable.addMouseListener(new ClickForwarder(this));
    _mainTable.getSelectionModel().addListSelectionListener(new DataTablePanelClearSelectionListener(this));
    _mainTable.addMouseMotionListener(new SelectionDragListener(this));
  }
  
  public boolean showReplace(Window parent) {
    return FindReplaceDialog.showReplace(parent, _mainTable, selection);
  }
  
  // Opens the find dialog on the table
  public boolean copySelected(Window parent) {
    return FindReplaceDialog.showFind(parent, _mainTable, selection);
  }
  
  /**
   * Searches downward (setUp(false)) with the last search; if no search has been entered yet, it
   * opens the find dialog instead.
   */
  public boolean copyWithHeader(Window parent) {
    selection.setUp(false);
    if (selection.isEmpty()) {
      return FindReplaceDialog.showFind(parent, _mainTable, selection);
    }
    return FindReplaceDialog.findNext(_mainTable, selection);
  }
  
  /**
   * Same as copyWithHeader, but searches upward.
   */
  public boolean copyAll(Window parent)
  {
    selection.setUp(true);
    if (selection.isEmpty()) {
      return FindReplaceDialog.showFind(parent, _mainTable, selection);
    }
    return FindReplaceDialog.findNext(_mainTable, selection);
  }
  
  /**
   * Copies the row header's selected rows onto the main table as full-width row selections.
   * Example: header rows {1, 4} on a 3-row main table select only row 1, across every column.
   */
  protected void syncRowSelection()
  {
    if ((_mainTable != null) && (syncEnabled)) {
      syncing = true;
      int[] rows = rowHeaderTable.getSelectedRows();
      _mainTable.getSelectionModel().clearSelection();
      

      // Scrolls the main table to the area shown in the row header, so the rows about to be
      // selected are in view.
      _mainTable.scrollRectToVisible(rowHeaderTable.getVisibleRect());
      
      // A running edit is stopped before the selection changes, so the pending value is committed
      // or refused rather than left open.
      CellEditor cellEditor = _mainTable.getCellEditor();
      if (cellEditor != null) {
        cellEditor.stopCellEditing();
      }
      for (int i = 0; (rows.length > 0) && (i < rows.length); i++) {
        // Header rows outside the main table's row range are skipped.
        if ((rows[i] >= 0) && (rows[i] < _mainTable.getRowCount())) {
          _mainTable.addRowSelectionInterval(rows[i], rows[i]);
          _mainTable.setColumnSelectionInterval(0, _mainTable.getColumnCount() - 1);
          _mainTable.requestFocusInWindow();
        }
      }
      syncing = false;
    }
  }
  

  /**
   * Mode 1 builds this class's own FilterableSortableTable over a SortedTableModelListener. Mode 0
   * wraps the model in a SortedFilteredTableModel before the super call, and any other mode passes
   * the model through unchanged.
   */
  @Override
  protected JTable createTable(TableModel model, boolean showRowHeader, int autoResizeMode, int selectionColumnNumber)
  {
    JTable mainTable = null;
    if (autoResizeMode == 1) {
      mainTable = createTable(new SortedTableModelListener(this, model, model), showRowHeader);
    } else if (autoResizeMode == 0) {
      mainTable = super.createTable(new SortedFilteredTableModel(model), showRowHeader, autoResizeMode, selectionColumnNumber);
    } else {
      mainTable = super.createTable(model, showRowHeader, autoResizeMode, selectionColumnNumber);
    }
    // Turns off JIDE's renderer and editor managers on the table, so cell renderers and editors
    // are not chosen through them.
    if ((mainTable instanceof ContextSensitiveTable)) {
      ((ContextSensitiveTable)mainTable).setCellRendererManagerEnabled(false);
      ((ContextSensitiveTable)mainTable).setCellEditorManagerEnabled(false);
    }
    return mainTable;
  }
  
  protected JTable createTable(TableModel model, boolean showRowHeader)
  {
    return new FilterableSortableTable(this, model);
  }
  
  public void addPopupMenu(JPopupMenu popupMenu)
  {
    addPopupMenuListeners(popupMenu, false);
  }
  
  /**
   * Main-table clicks always get the popup listener; row-header clicks get one only when
   * headerPopup is true.
   */
  public void addPopupMenuListeners(JPopupMenu popupMenu, boolean headerPopup) {
    _mainTable.addMouseListener(new DataTablePanelPopupMouseListener(this, popupMenu));
    if (headerPopup) {
      _rowHeaderTable.addMouseListener(new DataTablePanelRowHeaderPopupListener(this, popupMenu));
    }
    new DataTablePanelPopupMenuHandler(this, _mainTable, popupMenu);
  }
  
  public void addPopupMenuProviders(JPopupMenu popupMenu, boolean headerPopup)
  {
    new DataTablePanelPopupMenuProvider(this, _mainTable, popupMenu);
    if (headerPopup)
      new TablePopupMenuProvider(this, _rowHeaderTable, popupMenu);
  }
  
  /**
   * Copies widths from savedColumnModel onto the main table by column index and turns auto-resize
   * off so they hold. The main table needs at least as many columns as the saved model, because
   * getColumn(i) runs for each saved index. Example: saved column 0 with preferred 120, max 0 and
   * min 15 gives target preferred 120 and min 15, with max unchanged, since only positive max and
   * min values are applied and negative preferred widths are skipped.
   */
  public void applyColumnWidths() {
    TableColumnModel targetModel = _mainTable.getColumnModel();
    if ((savedColumnModel != null) && (targetModel.getColumnCount() > 0)) {
      _mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      for (int i = 0; i < savedColumnModel.getColumnCount(); i++) {
        TableColumn sourceColumn = savedColumnModel.getColumn(i);
        

        TableColumn targetColumn = targetModel.getColumn(i);
        int preferredWidth = sourceColumn.getPreferredWidth();
        if (preferredWidth >= 0) {
          targetColumn.setPreferredWidth(preferredWidth);
        }
        int maxWidth = sourceColumn.getMaxWidth();
        if (maxWidth > 0) {
          targetColumn.setMaxWidth(maxWidth);
        }
        int minWidth = sourceColumn.getMinWidth();
        if (minWidth > 0) {
          targetColumn.setMinWidth(minWidth);
        }
      }
    }
  }
  
  public void setColumnModel(TableColumnModel columnModel)
  {
    savedColumnModel = columnModel;
    applyColumnWidths();
  }
  
  /**
   * The loop does not break, so with duplicate headers the last match is returned, and null when
   * none match. Every column must have a non-null header value, since equals is called on it.
   */
  public static TableColumn findColumnByHeader(TableColumnModel columnModel, String header)
  {
    TableColumn column = null;
    Enumeration columns = columnModel.getColumns();
    while (columns.hasMoreElements()) {
      TableColumn other = (TableColumn)columns.nextElement();
      if (other.getHeaderValue().equals(header)) {
        column = other;
      }
    }
    return column;
  }
  
  public FilterableTableModel getFilterableModel() {
    TableModel model = getTableModel();
    if ((model instanceof SortableTableModel)) {
      model = ((SortableTableModel)model).getActualModel();
    }
    if ((model instanceof FilterableTableModel)) {
      return (FilterableTableModel)model;
    }
    return null;
  }
  
  public SortableTableModel getSortableModel()
  {
    MultiTableModel model = getTableModel();
    if ((model instanceof SortableTableModel)) {
      return (SortableTableModel)model;
    }
    return null;
  }
  
  /**
   * Maps through the sort layer first and then the filter layer. Example: if sorting maps visual
   * row 0 to 3 and filtering maps 3 to 7, the result is 7. With neither layer present, the row is
   * returned unchanged.
   */
  public int getActualRowAt(int visualRow) {
    int actualRow = visualRow;
    SortableTableModel sortableModel = getSortableModel();
    FilterableTableModel filterableModel = getFilterableModel();
    
    if (sortableModel != null) {
      actualRow = sortableModel.getActualRowAt(actualRow);
    }
    if (filterableModel != null) {
      actualRow = filterableModel.getActualRowAt(actualRow);
    }
    
    return actualRow;
  }
  
  /**
   * Inverse of getActualRowAt, so the layers are applied in reverse order: filter first, then
   * sort.
   */
  public int toVisualRow(int actualRow) {
    int visualRow = actualRow;
    SortableTableModel sortableModel = getSortableModel();
    FilterableTableModel filterableModel = getFilterableModel();
    if (filterableModel != null) {
      visualRow = filterableModel.getVisualRowAt(visualRow);
    }
    if (sortableModel != null) {
      visualRow = sortableModel.getVisualRowAt(visualRow);
    }
    return visualRow;
  }
  
  public int toVisualRowIndex(int actualRow)
  {
    return toVisualRow(actualRow);
  }
  
  /**
   * Selects one row across all columns; the row index is a main-table (visual) index.
   */
  public void selectRow(int row) {
    _mainTable.setRowSelectionInterval(row, row);
    _mainTable.setColumnSelectionInterval(0, _mainTable.getColumnCount() - 1);
  }
  
  public void setAutoFit(boolean auto) {
    autoFit = auto;
  }
  
  public void initExtras()
  {
    WrappingPopupMenu contextMenu = new WrappingPopupMenu();
    
    // Platform menu shortcut modifier, used for the Select All and Copy accelerators.
    int ctrlKey = PlatformUtils.getMenuShortcutKeyMask();
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuSelectAll, EditorResources.getIcon("MENU_SELECTALL"), KeyStroke.getKeyStroke(KeyEvent.VK_A, ctrlKey, false), new MainTableListener(this)));
    contextMenu.addSeparator();
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopy, EditorResources.getIcon("MENU_COPY"), KeyStroke.getKeyStroke(KeyEvent.VK_C, ctrlKey, false), new DataTablePanelCopyListener(this)));
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeader, EditorResources.getIcon("MENU_COPY_HEADER"), new QueryAnalyzerActionListener(this)));
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopyRowCount, EditorResources.getIcon("MENU_COPY_ROWCOUNT"), new OpenQueryAnalyzerListener(this)));
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeaderRowCount, EditorResources.getIcon("MENU_COPY_HEADROW"), new DataTablePanelCopyHeaderRowCountListener(this)));
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopyHeaderOnly, new ShowMainTableListener(this)));
    contextMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuCopyAs, EditorResources.getIcon("MENU_EMPTY"), new MainTableAction(this)));
    
    // The same menu is attached to the main table, the row header table and the row header's table
    // header.
    new TablePopupAdapter(this, _mainTable, contextMenu);
    new PopupTableHelper(this, _rowHeaderTable, contextMenu);
    getRowHeaderTable().getTableHeader().addMouseListener(new PopupMouseAdapter(this, contextMenu));
  }
}
