/*
 * One row of an editable grid, holding named column values, the names of its key columns, inserted
 * and deleted flags, and a list of pending column names. Two rows count as equal when they agree
 * on key columns listed in both. compareColumns uses that equality to pair a row with an older
 * copy and record which named columns differ. mergeMissingValues fills null values from a newer
 * row. Lookup by name never returns null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class RowBuffer {
   private ArrayList<NamedValueNode> columns;
   private ArrayList<String> keyColumns;
   private boolean inserted;
   private boolean deleted;
   private ArrayList<String> pendingColumns;

   /**
    * The given lists are stored as they are, replacing the empty lists created just before.
    */
   public RowBuffer(ArrayList<NamedValueNode> cols, ArrayList<String> keys) {
      this.columns = new ArrayList();
      this.keyColumns = new ArrayList();
      this.pendingColumns = new ArrayList();
      this.columns = cols;
      this.keyColumns = keys;
   }

   /**
    * Pairs each original value with the column name at the same index, so columns needs at least
    * origVals.size() entries.
    */
   public RowBuffer(ArrayList<FormattedValue4> origVals, ArrayList<SizedColumnDef> columns, ArrayList keys) {
      this.columns = new ArrayList();
      this.keyColumns = new ArrayList();
      this.pendingColumns = new ArrayList();
      ArrayList<NamedValueNode> copycols = new ArrayList();
      int ncols = origVals.size();

      for(int i = 0; i < ncols; ++i) {
         SizedColumnDef cdef = columns.get(i);
         copycols.add(new NamedValueNode(origVals.get(i), cdef.columnName));
      }

      this.setColumns(copycols);
      this.keyColumns = keys;
   }

   /**
    * Each node is rebuilt through NamedValueNode's copy constructor, but keyColumns is shared with
    * the other row. The flags and pending list start fresh.
    */
   public RowBuffer(RowBuffer other) {
      this.columns = new ArrayList();
      this.keyColumns = new ArrayList();
      this.pendingColumns = new ArrayList();
      ArrayList<NamedValueNode> origCols = other.columns;
      ArrayList<NamedValueNode> copycols = new ArrayList();
      int ncols = other.columns.size();

      for(int i = 0; i < ncols; ++i) {
         NamedValueNode nvn = origCols.get(i);
         copycols.add(new NamedValueNode(nvn));
      }

      this.setColumns(copycols);
      this.keyColumns = other.keyColumns;
   }

   public void setColumns(ArrayList<NamedValueNode> cols) {
      this.columns = cols;
   }

   /**
    * Linear scan by exact name that skips null entries; the first match wins. With no match, it
    * returns a new node with that name built from copyWrapper(null).
    */
   public NamedValueNode getColumn(String name) {
      Iterator iterator = this.columns.iterator();

      NamedValueNode v;
      do {
         if (!iterator.hasNext()) {
            return new NamedValueNode(ValueWrapperFactory.copyWrapper(null), name);
         }

         v = (NamedValueNode)iterator.next();
      } while(v == null || !v.getColumnName().equals(name));

      return v;
   }

   public NamedValueNode getColumnAt(int index) {
      return this.columns.get(index);
   }

   /**
    * Returns an empty list without touching anything when the rows differ on keys. Otherwise, each
    * column named in names is shown, given a copy of the old row's node as its base, and listed if
    * its value differs; other columns are hidden. For example, names [A, B] with only B changed
    * yields [B].
    */
   public ArrayList compareColumns(RowBuffer oldWm, ArrayList<String> names) {
      ArrayList<String> differences = new ArrayList();
      if (!this.equals(oldWm)) {
         return differences;
      } else {
         int ncol = this.columns.size();

         for(int i = 0; i < ncol; ++i) {
            NamedValueNode myv = this.columns.get(i);
            String myvname = myv.getColumnName();
            if (names.contains(myvname)) {
               myv.setShowValue(true);
               NamedValueNode oldv = oldWm.getColumn(myvname);
               if (oldv != null) {
                  myv.setBaseNode(ValueWrapperFactory.copyWrapper(oldv));
                  if (!GuiUtils.equals(myv.getValue(), oldv.getValue())) {
                     differences.add(myvname);
                  }
               } else {
                  myv.setBaseNode(null);
                  differences.add(myvname);
               }
            } else {
               myv.setShowValue(false);
            }
         }

         return differences;
      }
   }

   /**
    * Does nothing when the column counts differ. For each listed column whose value is null here,
    * the new row's node object itself replaces the entry.
    */
   public void mergeMissingValues(RowBuffer newRow, ArrayList<String> names) {
      int ncols = this.columns.size();
      if (ncols != newRow.size()) {
         return;
      }

      for(int i = 0; i < ncols; ++i) {
         NamedValueNode myOldV = this.columns.get(i);
         String mOldname = myOldV.getColumnName();
         if (names.contains(mOldname)) {
            NamedValueNode myNewV = newRow.getColumn(mOldname);
            if (myOldV.getValue() == null && myNewV != null) {
               this.columns.set(i, myNewV);
            }
         }
      }

   }

   /**
    * True when every column here whose name is in cols equals the other row's node of that name.
    * Columns that exist only in the other row are not checked, and a non-RowBuffer gives false.
    */
   public boolean matchesColumns(Object obj, ArrayList<String> cols) {
      if (!(obj instanceof RowBuffer)) {
         return false;
      } else {
         RowBuffer otherRow = (RowBuffer)obj;
         int nmycols = this.columns.size();

         for(int i = 0; i < nmycols; ++i) {
            NamedValueNode myv = this.columns.get(i);
            String myvname = myv.getColumnName();
            if (cols.contains(myvname)) {
               if (myv == null && otherRow.getColumn(myvname) != null) {
                  return false;
               }

               if (myv != null && otherRow.getColumn(myvname) == null) {
                  return false;
               }

               if (!otherRow.getColumn(myvname).equals(myv)) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Only columns that are keys in both rows are compared, walking this row's columns. Two rows
    * with no shared key column count as equal.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof RowBuffer)) {
         return false;
      } else {
         RowBuffer other = (RowBuffer)obj;
         int nmycols = this.columns.size();

         for(int i = 0; i < nmycols; ++i) {
            NamedValueNode v = this.columns.get(i);
            String vname = v.getColumnName();
            if (this.keyColumns.contains(vname) && other.keyColumns.contains(vname) && other.getColumn(vname) != null && !other.getColumn(vname).equals(v)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Calls reset on each entry that is a NamedValueNode or a FormattedValue4 and skips any other
    * entry.
    */
   public void clearChanges() {
      for(int i = 0; i < this.columns.size(); ++i) {
         Object ov = this.columns.get(i);
         if (ov instanceof NamedValueNode) {
            ((NamedValueNode)ov).reset();
         } else if (ov instanceof FormattedValue4) {
            ((FormattedValue4)ov).reset();
         }
      }

   }

   public int size() {
      return this.columns.size();
   }

   public boolean isInserted() {
      return this.inserted;
   }

   /**
    * The inserted and deleted flags only go from false to true in this class.
    */
   public void markInserted() {
      this.inserted = true;
   }

   public boolean isDeleted() {
      return this.deleted;
   }

   public void markDeleted() {
      this.deleted = true;
   }

   /**
    * Names are appended with duplicates kept, and getPendingColumns returns this same live list.
    */
   public void addPendingColumns(ArrayList<String> list) {
      this.pendingColumns.addAll(list);
   }

   public ArrayList<String> getPendingColumns() {
      return this.pendingColumns;
   }
}
