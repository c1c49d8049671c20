/*
 * Orders StorageTreeNode objects by database name, ignoring case. A node with no database counts
 * as an empty name and sorts first.
 */
package app.ui;

import java.util.Comparator;

class DatabaseNameComparator4 implements Comparator
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final MssqlStorageManagerPanel _storageManagerPanel;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    DatabaseNameComparator4(MssqlStorageManagerPanel storageManagerPanel)
    {
        _storageManagerPanel = storageManagerPanel;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Comparator implementation ">
    public int compare(Object o1, Object o2)
    {
		// This is a raw Comparator, so any element that is not a StorageTreeNode causes a
		// ClassCastException.
		StorageTreeNode node1 = (StorageTreeNode) o1;
		StorageTreeNode node2 = (StorageTreeNode) o2;

		String n1 = node1.getDatabase() != null
				? node1.getDatabase()._database : "";

		String n2 = node2.getDatabase() != null
				? node2.getDatabase()._database : "";

        // For example, "master" against "Model" compares 'a' with 'o' and returns a negative
        // value.
        return n1.compareToIgnoreCase(n2);
    }
//</editor-fold>
}
