/*
 * Orders storage tree nodes alphabetically by database name, ignoring case.
 */
package app.ui;

import java.util.Comparator;

///////////////////////////////////////
// Inner Class used for sorting
///////////////////////////////////////

class DatabaseNameComparator3 implements Comparator {
  final MssqlStorageManagerPanel owner;

  DatabaseNameComparator3( MssqlStorageManagerPanel owner ) {
    this.owner = owner;
  }

  public int compare( Object o1, Object o2 ) {
    StorageTreeNode q = (StorageTreeNode)o1;
    StorageTreeNode qq = (StorageTreeNode)o2;
    // A node with no database compares as an empty name, so it sorts ahead of any node whose name
    // is non-empty.
    String qName = q.getDatabase() != null ? q.getDatabase()._database : "";
    String qqName = qq.getDatabase() != null ? qq.getDatabase()._database : "";
    return qName.compareToIgnoreCase( qqName );
  }
}
