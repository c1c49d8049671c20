/*
 * Comparator that orders IndexColumn objects by their numeric sortDirection, smallest first.
 */
package app.ui;

import java.util.Comparator;

class SortKeyComparator implements Comparator {
      final IndexColumnTableModel owner;
      SortKeyComparator(IndexColumnTableModel owner) {
        this.owner = owner;
      }

      @Override
      public int compare(Object obj1,Object obj2) {
        IndexColumn column1 = (IndexColumn)obj1;
        IndexColumn column2 = (IndexColumn)obj2;

        // Example: directions 1 and 2 give -1, and equal directions give 0, so a stable sort keeps
        // those columns in their original order. Arguments that are not IndexColumn objects throw
        // ClassCastException.
        if (column1.sortDirection == column2.sortDirection)
          return 0;
        else if (column1.sortDirection < column2.sortDirection)
          return -1;
        else if (column1.sortDirection > column2.sortDirection)
          return 1;
        else return 0;
      }
    }
