package app.ui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Model for directory difference table.
 */
public class DirDiffTableModel extends AbstractTableModel {
   // Available filter options
   private static final ArrayList<FileNode> TYPE_OPTIONS =
      new ArrayList<FileNode>();

   // All rows in the table; used for building filtered lists
   private ArrayList<DirDiffRow> rows = new ArrayList<DirDiffRow>();

   // Filtering enabled?
   private boolean filtering = false;
   // Filter list
   private int[] filteredRows = null;
   // Current filter settings
   private DirDiffFilter filter = null;
   // Dirty filter?
   private boolean filterDirty = false;
   
   /**
    * Create a new directory diff table model.
    */
   public DirDiffTableModel() {
      // Static initialization
      if (TYPE_OPTIONS.isEmpty()) {
         // TYPE_OPTIONS is static and filled only by the first instance; every later instance and
         // filter shares the same two options.
         TYPE_OPTIONS.add(
            new FileNode(true, Messages.get("DirDiffModel.typeDirectories", "Directories"), FileKind.DIRECTORY));
         TYPE_OPTIONS.add(
            new FileNode(true, Messages.get("DirDiffModel.typeFiles", "Files"), FileKind.FILE));
      }

      // Construction
      setFilter(
         new DirDiffFilter(TYPE_OPTIONS));
   }

   /**
    * Builds a new column model on every call.
    */
   public static TableColumnModel getColumnModel() {
      return DirDiffRow.createColumnModel();
   }

   public static int[] getColumnOrder() {
      return DirDiffRow.getColumnOrder();
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Options
   ////////////////////////////////////////////////////////////////////////////////

   public ArrayList<FileNode> getTypeOptions() {
      // Return all possible types
      return TYPE_OPTIONS;
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Destruction
   ////////////////////////////////////////////////////////////////////////////////

   /**
    * Destroy this model and release resources.
    *
    */
   public void destroy() {
      // Only the row list is emptied; the filter and the filtering state stay as they are.
      this.rows.clear();
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Filtering
   ////////////////////////////////////////////////////////////////////////////////

   public boolean isFiltering() {
      return filtering;
   }

   /**
    * No event when the state is unchanged. Otherwise the index is only marked dirty and is rebuilt
    * on the next read.
    */
   public void setFiltering(boolean filtering) {
      // No change?
      if (this.filtering == filtering) {
         return;
      }

      // Otherwise, force a rebuild of the filter later
      this.filterDirty = true;
      this.filtering = filtering;

      fireTableDataChanged();
   }

   /**
    * Passes a new empty option list to copyWith; a null filter gives null.
    */
   public DirDiffFilter getFilterCopy() {
      // Return a copy of the current filter
      return ((filter == null) ? null : filter.copyWith(
         new ArrayList<FileNode>()));
   }

   /**
    * Fires an event only while filtering; otherwise the dirty flag alone makes the next read
    * rebuild.
    */
   public void setFilter(DirDiffFilter filter) {
      this.filter = filter;
      this.filterDirty = true;

      if (filtering) {
         fireTableDataChanged();
      }
   }
   
   /**
    * Lazily turns the filter into view-to-model indices in ascending order. Example: five rows,
    * rows 1 and 3 match, gives {1, 3}; the row count is then 2, and view row 1 maps to
    * rows.get(3).
    */
   private void rebuildFilter() {
      // Requires a rebuild?
      if (!filterDirty) {
         return;
      }

      // Clear the dirty state
      filterDirty = false;

      // No filter set?
      if (filter == null) {
         // Left null; every reader indexes filteredRows only when filter is non-null.
         filteredRows = null;
         return;
      }

      int passed = 0;
      // Sized for the case where every row matches, so filling it needs no bounds check.
      int scratchpad[] = new int[rows.size()];

      // Add rows that meet all filtered attributes. Walk through rows linearly.
      for (int i = 0; i < rows.size(); i++) {
         if (rows.get(i).matchesFilter(filter)) {
            scratchpad[passed++] = i;
         }
      }

      // Copy passing rows to array of exact size
      filteredRows = new int[passed];

      // Something to copy?
      if (passed > 0) {
         System.arraycopy(
            scratchpad, 0,
            filteredRows, 0,
            passed);
      }
   }

   /**
    * Tests the filter passed in, not the model's own: true if any row matches it, or if it is
    * null. The rebuild only refreshes the model's own index.
    */
   public boolean matchesFilter(DirDiffFilter filter) {
      // Just in case!
      rebuildFilter();

      // No filter -> show all
      if (filter == null) {
         return true;
      }

      // Otherwise, do a linear search
      for (DirDiffRow diffRow : rows) {
         if (diffRow.matchesFilter(filter)) {
            return true;
         }
      }

      return false;
   }

   /**
    * row is a view index while filtering with a non-null filter. Any row outside the current count
    * throws.
    */
   public DirDiffRow getFilteredRow(int row) {
      // Just in case!
      rebuildFilter();

      // Map filtered to actual row
      if (filtering && (filter != null)) {
         row = filteredRows[row];
      }

      return rows.get(row);
   }

   /**
    * index always refers to the unfiltered rows.
    */
   public DirDiffRow getRow(int index) {
      return rows.get(index);
   }

   /**
    * The assert is checked only with assertions enabled. The dirty flag makes the next read
    * include the new row, but no table event is fired here.
    */
   public void addRow(DirDiffRow row) {
      // Rows may only be added while no filter is applied
      assert (!filtering) : Messages.get("DirDiffModel.msgCannotAddRow",
         "Cannot add a row after a filter is applied!");

      // Adding a row requires a filter rebuild next time...
      rows.add(row);
      this.filterDirty = true;
   }

   ////////////////////////////////////////////////////////////////////////////////
   // Table Model
   ////////////////////////////////////////////////////////////////////////////////

   /**
    * Get the number of rows remaining (filtered or unfiltered).
    *
    * @return the number of rows remaining in the model
    */
   public int getRowCount() {
      // Just in case!
      rebuildFilter();

      // Filtered counts apply only when filtering is on and a filter is set.
      if (filtering && (filter != null)) {
         return filteredRows.length;
      } else {
         return rows.size();
      }
   }

   public int getUnfilteredRowCount() {
      return rows.size();
   }

   /** Returns the most specific superclass for all the cell values in the column. */
   public Class getColumnClass(int column) {
      return DirDiffRow.getColumnClass(column);
   }

   /** Returns the number of columns in the model. */
   public int getColumnCount() {
      return DirDiffRow.getColumnCount();
   }

   /** Returns the value for the cell at columnIndex and rowIndex. */
   public Object getValueAt(int row, int column) {
      // Just in case!
      rebuildFilter();

      if (filtering && (filter != null)) {
         row = filteredRows[row];
      }

      // Rebuilt indices are always below rows.size(), so null here comes only from a direct row
      // past the end; a negative row throws.
      if (row < rows.size()) {
         return rows.get(row).
            getValueAt(column);
      } else {
         return null;
      }
   }

   /** Returns the name of the column appearing in the view at column position column. */
   public String getColumnName(int column) {
      return DirDiffRow.getColumnName(column);
   }
}
