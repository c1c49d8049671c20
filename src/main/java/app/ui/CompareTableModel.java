/*
 * Table model for a two-sided result comparison: compareColumns merges the two column lists and
 * records which names are common, added or removed, and each RowBuffer row reports whether it is
 * inserted, deleted or carries pending changed columns. An optional filter plus the filtered flag
 * narrow the view to a subset, with updateVisibleRows mapping view indexes to model indexes in
 * visibleRows. The Visible methods, getRowCount, getValueAt, getCell and the count methods go
 * through that map, while the plain Row methods and getRawValue take model indexes. The dirty flag
 * makes the map rebuild lazily after changes.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryResultModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompareTableModel extends QueryResultModel {
   /**
    * Names present in both column lists; this list and the added and removed lists are filled only
    * by compareColumns and emptied only by reset.
    */
   private ArrayList<String> commonColumns = new ArrayList<String>();
   private ArrayList<String> addedColumns = new ArrayList<String>();
   private ArrayList<String> removedColumns = new ArrayList<String>();
   /**
    * When true and a filter is set, the view shows only visibleRows; with no filter every row
    * shows even while this is true.
    */
   private boolean filtered;
   /**
    * Ascending model row indexes that pass the filter, rebuilt by updateVisibleRows; null when
    * there is no filter.
    */
   private int[] visibleRows;
   private DiffFilterSettings filter;
   /**
    * Set whenever the filter, the flag or the data changes, so the next updateVisibleRows call
    * rebuilds visibleRows.
    */
   private boolean dirty;
   /**
    * Panel that supplies the key columns for getPrimaryKeyColumns.
    */
   private ResultsDiffPanel rowSource;

   public CompareTableModel(ResultsDiffPanel rowSource) {
      this.rowSource = rowSource;
   }

   /**
    * allColumns keeps every current column in order and appends each new-only column, while the
    * name lists record the split. For current ID, NAME and new ID, EMAIL the result is common ID,
    * added EMAIL, removed NAME and model columns ID, NAME, EMAIL. The lists are appended to and
    * not cleared, so call reset before comparing again.
    */
   public void compareColumns(ArrayList<SizedColumnDef> currentColumns, ArrayList<SizedColumnDef> newColumns) {
      ArrayList<SizedColumnDef> allColumns = new ArrayList<SizedColumnDef>();
      ArrayList<String> currentColumnNames = new ArrayList<String>();
      ArrayList<String> newColumnNames = new ArrayList<String>();
      allColumns.addAll(currentColumns);
      Iterator<SizedColumnDef> it = currentColumns.iterator();

      SizedColumnDef item;
      while(it.hasNext()) {
         item = it.next();
         currentColumnNames.add(item.columnName);
      }

      it = newColumns.iterator();

      while(true) {
         while(it.hasNext()) {
            item = it.next();
            newColumnNames.add(item.columnName);
            if (!currentColumnNames.contains(item.columnName)) {
               allColumns.add(item);
               this.addedColumns.add(item.columnName);
            } else {
               this.commonColumns.add(item.columnName);
            }
         }

         // Second pass: a current name absent from the new list counts as removed.
         it = currentColumns.iterator();

         while(it.hasNext()) {
            item = it.next();
            if (!newColumnNames.contains(item.columnName)) {
               this.removedColumns.add(item.columnName);
            }
         }

         // initColumns gets the merged list, so a removed column keeps its position and added ones
         // follow at the end.
         this.initColumns(allColumns);
         return;
      }
   }

   public boolean isFiltered() {
      return this.filtered;
   }

   /**
    * Only a real change marks the map stale and tells listeners, so repeated calls with the same
    * value fire no event.
    */
   public void setFiltered(boolean filtered) {
      if (this.filtered != filtered) {
         this.dirty = true;
         this.filtered = filtered;
         this.fireTableDataChanged();
      }
   }

   /**
    * Returns a copy, so callers can't change the stored filter without going through setFilter.
    */
   public DiffFilterSettings getFilter() {
      return this.filter == null ? null : this.filter.copy();
   }

   /**
    * The map is rebuilt at once; listeners are told only when filtering is on, since otherwise the
    * shown rows stay the same.
    */
   public void setFilter(DiffFilterSettings filter) {
      this.filter = filter;
      this.dirty = true;
      this.updateVisibleRows();
      if (this.filtered) {
         this.fireTableDataChanged();
      }

   }

   /**
    * Does nothing unless dirty. It scans every model row and keeps those whose category is enabled
    * in the filter, collecting them in a scratch array sized to the full count. It then copies the
    * first cnt entries into an exact-sized array. Example: five rows where rows 1 and 3 are
    * inserted and only rowAdded is set give visibleRows {1, 3}.
    */
   private void updateVisibleRows() {
      if (this.dirty) {
         this.dirty = false;
         if (this.filter == null) {
            this.visibleRows = null;
            return;
         }

         int cnt = 0;
         int total = this.getUnfilteredRowCount();
         int[] rows = new int[total];

         for(int r = 0; r < total; ++r) {
            // The clauses are ORed, so a row is kept once if any enabled category fits it;
            // unchanged means not inserted, deleted or modified.
            if (this.isInsertedRow(r) && this.filter.rowAdded || this.isDeletedRow(r) && this.filter.rowDeleted || this.isModifiedRow(r) && this.filter.rowModified || this.isUnchangedRow(r) && this.filter.equal) {
               rows[cnt++] = r;
            }
         }

         this.visibleRows = new int[cnt];
         System.arraycopy(rows, 0, this.visibleRows, 0, cnt);
      }

   }

   /**
    * Tells whether any model row would show under the given filter, without storing that filter. A
    * null filter matches, and an empty table with a filter gives false. The stored map is brought
    * up to date first.
    */
   public boolean matchesFilter(DiffFilterSettings filter) {
      this.updateVisibleRows();
      if (filter == null) {
         return true;
      } else {
         int total = this.getUnfilteredRowCount();

         for(int r = 0; r < total; ++r) {
            if (this.isInsertedRow(r) && filter.rowAdded || this.isDeletedRow(r) && filter.rowDeleted || this.isModifiedRow(r) && filter.rowModified || this.isUnchangedRow(r) && filter.equal) {
               return true;
            }
         }

         return false;
      }
   }

   public boolean isAddedColumn(int col) {
      // Looks the column up by its header name, so the answer follows the name, not the column's
      // position.
      return this.addedColumns.contains(this.getColumnName(col));
   }

   public ArrayList<String> getAddedColumns() {
      // Copies, so callers can't alter the stored lists.
      return new ArrayList(this.addedColumns);
   }

   public boolean isRemovedColumn(int col) {
      return this.removedColumns.contains(this.getColumnName(col));
   }

   public ArrayList<String> getRemovedColumns() {
      return new ArrayList(this.removedColumns);
   }

   public ArrayList<String> getCommonColumns() {
      return new ArrayList(this.commonColumns);
   }

   /** The key columns checked in the panel's key table. */
   public ArrayList<String> getPrimaryKeyColumns() {
      return this.rowSource.getKeyColumns();
   }

   /** Columns that stand on one side only, so their values are not compared. */
   public ArrayList<String> getIgnoredColumns() {
      ArrayList<String> ignored = new ArrayList<String>(this.addedColumns);
      ignored.addAll(this.removedColumns);
      return ignored;
   }

   /**
    * Only columns present on both sides are compared, so this is a copy of the common list.
    */
   public ArrayList<String> getCompareColumns() {
      return getCommonColumns();
   }

   /**
    * The Visible methods take a view index. With filtering on and a filter set, it is mapped
    * through visibleRows, and an index past its end gives false; otherwise it is used as a model
    * index. A row that is not a RowBuffer is neither inserted, deleted nor modified.
    */
   public boolean isInsertedVisibleRow(int row) {
      if (this.filtered && this.filter != null && row >= this.visibleRows.length) {
         return false;
      } else {
         row = this.filtered && this.filter != null ? this.visibleRows[row] : row;
         Object rowBuffer = this.getRowAt(row);
         return rowBuffer instanceof RowBuffer ? ((RowBuffer)rowBuffer).isInserted() : false;
      }
   }

   /**
    * Model-index version, used by the filter scans, which must see every row.
    */
   public boolean isInsertedRow(int row) {
      Object rowBuffer = this.getRowAt(row);
      return rowBuffer instanceof RowBuffer ? ((RowBuffer)rowBuffer).isInserted() : false;
   }

   public boolean isDeletedVisibleRow(int row) {
      if (this.filtered && this.filter != null && row >= this.visibleRows.length) {
         return false;
      } else {
         row = this.filtered && this.filter != null ? this.visibleRows[row] : row;
         Object rowBuffer = this.getRowAt(row);
         return rowBuffer instanceof RowBuffer ? ((RowBuffer)rowBuffer).isDeleted() : false;
      }
   }

   public boolean isDeletedRow(int row) {
      Object rowBuffer = this.getRowAt(row);
      return rowBuffer instanceof RowBuffer ? ((RowBuffer)rowBuffer).isDeleted() : false;
   }

   public boolean isModifiedVisibleRow(int row) {
      if (this.filtered && this.filter != null && row >= this.visibleRows.length) {
         return false;
      } else {
         row = this.filtered && this.filter != null ? this.visibleRows[row] : row;
         Object rowBuffer = this.getRowAt(row);
         if (rowBuffer instanceof RowBuffer) {
            // A row counts as modified when its pending column list is non-null and non-empty.
            ArrayList columns = ((RowBuffer)rowBuffer).getPendingColumns();
            return columns == null ? false : !columns.isEmpty();
         } else {
            return false;
         }
      }
   }

   public boolean isModifiedRow(int row) {
      Object rowBuffer = this.getRowAt(row);
      if (rowBuffer instanceof RowBuffer) {
         ArrayList columns = ((RowBuffer)rowBuffer).getPendingColumns();
         return columns == null ? false : !columns.isEmpty();
      } else {
         return false;
      }
   }

   public boolean isUnchangedVisibleRow(int row) {
      // Unchanged is the absence of all three states, so a row object that is not a RowBuffer
      // counts as unchanged.
      return !this.isInsertedVisibleRow(row) && !this.isDeletedVisibleRow(row) && !this.isModifiedVisibleRow(row);
   }

   public boolean isUnchangedRow(int row) {
      return !this.isInsertedRow(row) && !this.isDeletedRow(row) && !this.isModifiedRow(row);
   }

   /**
    * True when the name of column col is in the row's pending columns; pending {SALARY} marks only
    * the SALARY cell.
    */
   public boolean isCellModifiedVisible(int row, int col) {
      if (this.filtered && this.filter != null && row >= this.visibleRows.length) {
         return false;
      } else {
         row = this.filtered && this.filter != null ? this.visibleRows[row] : row;
         Object rowBuffer = this.getRowAt(row);
         String column = this.getColumnName(col);
         if (rowBuffer instanceof RowBuffer) {
            ArrayList columns = ((RowBuffer)rowBuffer).getPendingColumns();
            return columns == null ? false : columns.contains(column);
         } else {
            return false;
         }
      }
   }

   public boolean isCellModified(int row, int col) {
      Object rowBuffer = this.getRowAt(row);
      String column = this.getColumnName(col);
      if (rowBuffer instanceof RowBuffer) {
         ArrayList columns = ((RowBuffer)rowBuffer).getPendingColumns();
         return columns == null ? false : columns.contains(column);
      } else {
         return false;
      }
   }

   public int getRemovedColumnCount() {
      return this.removedColumns.size();
   }

   public int getAddedColumnCount() {
      return this.addedColumns.size();
   }

   /**
    * The count methods walk only the rows the view shows, mapping each through visibleRows when
    * filtering, so the totals follow the filter.
    */
   public int countDeletedRows() {
      int rc = this.getRowCount();
      int deleted = 0;

      for(int i = 0; i < rc; ++i) {
         Object buffer = this.getRowAt(this.filtered && this.filter != null ? this.visibleRows[i] : i);
         if (buffer instanceof RowBuffer && ((RowBuffer)buffer).isDeleted()) {
            ++deleted;
         }
      }

      return deleted;
   }

   public int countInsertedRows() {
      int rc = this.getRowCount();
      int inserted = 0;

      for(int i = 0; i < rc; ++i) {
         Object buffer = this.getRowAt(this.filtered && this.filter != null ? this.visibleRows[i] : i);
         if (buffer instanceof RowBuffer && ((RowBuffer)buffer).isInserted()) {
            ++inserted;
         }
      }

      return inserted;
   }

   /**
    * Sums the sizes of the pending column lists; rows with pending {A, B} and {C} give 3.
    */
   public int countModifiedCells() {
      int rc = this.getRowCount();
      int ccount = 0;

      for(int i = 0; i < rc; ++i) {
         Object buffer = this.getRowAt(this.filtered && this.filter != null ? this.visibleRows[i] : i);
         if (buffer instanceof RowBuffer) {
            ArrayList cols = ((RowBuffer)buffer).getPendingColumns();
            ccount += cols == null ? 0 : cols.size();
         }
      }

      return ccount;
   }

   public int getRowCount() {
      // With filtering on but no filter set, all rows show.
      return this.filtered && this.filter != null ? this.visibleRows.length : super.getRowCount();
   }

   public int getUnfilteredRowCount() {
      return super.getRowCount();
   }

   /**
    * Takes a view index, mapped like the Visible methods. Past the visible end, past the data or
    * with no rows the result is null. A column past the row's width gives a fresh placeholder
    * Object instead of null.
    */
   public Object getValueAt(int row, int col) {
      Object cell = null;
      if (!this.filtered || this.filter == null || row < this.visibleRows.length) {
         if (this.filtered && this.filter != null) {
            row = this.visibleRows[row];
         }

         if (this.rows != null && row < this.rows.size()) {
            RowBuffer buf = (RowBuffer)this.rows.get(row);
            if (col < buf.size()) {
               cell = buf.getColumnAt(col);
               if (cell instanceof NamedValueNode) {
                  cell = (NamedValueNode)cell;
               }
            } else {
               cell = new Object();
            }
         }

         return cell;
      } else {
         return null;
      }
   }

   /**
    * Takes a model index with no filter mapping, and gives null rather than a placeholder when the
    * row or column is out of range.
    */
   @Override
   public Object getRawValue(int row, int col) {
      NamedValueNode cell = null;
      if (this.rows != null && row < this.rows.size()) {
         RowBuffer buf = (RowBuffer)this.rows.get(row);
         if (col < buf.size()) {
            cell = buf.getColumnAt(col);
         }
      }

      return cell;
   }

   /**
    * Same mapping as getValueAt, but a missing value becomes the text "(null)", including a row
    * past the data; only an index past the visible end returns null.
    */
   @Override
   public Object getCell(int row, int col) {
      if (this.filtered && this.filter != null && row >= this.visibleRows.length) {
         return null;
      } else {
         Object cell = null;
         row = this.filtered && this.filter != null ? this.visibleRows[row] : row;
         if (this.rows != null && row < this.rows.size()) {
            RowBuffer buf = (RowBuffer)this.rows.get(row);
            if (col < buf.size()) {
               cell = buf.getColumnAt(col);
            } else {
               cell = new Object();
            }
         }

         if (cell == null) {
            return "(null)";
         } else {
            return cell;
         }
      }
   }

   /**
    * Clears each buffer's pending changes before dropping the rows, empties the column lists and
    * shrinks the row list's capacity. It then marks the map stale and rebuilds it so it matches
    * the emptied data.
    */
   @Override
   public void reset() {
      for(int r = 0; r < this.rows.size(); ++r) {
         RowBuffer buf = (RowBuffer)this.rows.get(r);
         buf.clearChanges();
      }

      this.addedColumns.clear();
      this.removedColumns.clear();
      this.commonColumns.clear();
      this.rows.clear();
      this.rows.trimToSize();
      this.dirty = true;
      this.updateVisibleRows();
   }
}
