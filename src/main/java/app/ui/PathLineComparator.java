/*
 * Orders breakpoints by source path name, ignoring case, and then by line number within the same
 * path.
 */
package app.ui;

import java.util.Comparator;

class PathLineComparator implements Comparator<Breakpoint2> {
	final BreakpointTableModel tableModel;
	PathLineComparator(BreakpointTableModel tableModel) {
            super();
            this.tableModel = tableModel;
        }

    @Override
    public int compare(Breakpoint2 o1, Breakpoint2 o2) {
        Breakpoint2 lb1, lb2;
        lb1 = o1;
        lb2 = o2;
        int retVal = lb1.getSourceFile().getPathName().compareToIgnoreCase(lb2.getSourceFile().getPathName());
        if (retVal == 0) {
            // Same names
            retVal = lb1.getLineNumber() - lb2.getLineNumber();
        }
        return retVal;
        }
}
