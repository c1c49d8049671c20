package app.ui;

import java.util.Comparator;

class ColumnComparator implements Comparator<FileReference> {

  final int col;                      // The column to sort by.
  final boolean ascending;            // Indicates if the sort is ascending.
  final ChangeTrackingModel owner;

  ColumnComparator(ChangeTrackingModel owner, int col, boolean ascending) {
    this.owner = owner;
    this.col = col;
    this.ascending = ascending;
  }

  @Override
  public int compare(FileReference ro1, FileReference ro2) {
    // Sort by source.
    if (col == 0) {
      // Column 0 sorts by source and column 1 by path. Descending order swaps the operands rather
      // than negating the result.
      return ((ascending) ? (ro1.source.compareTo(ro2.source)) : (ro2.source
        .compareTo(ro1.source)));

      // Sort by path.
    } else if (col == 1) {
      return ((ascending) ? (ro1.path.compareTo(ro2.path)) : (ro2.path
        .compareTo(ro1.path)));

      // Unknown column.
    } else {
      // Any other column index throws at the first comparison.
      throw new IllegalArgumentException("Unknown column"); //NO__NLS
    }
  }
}
