// Stand-in for JIDE's TdiGroup (the tabbed group that shows documents), written from this project's callers.
package com.jidesoft.document;

import com.jidesoft.swing.JideTabbedPane;

public class TdiGroup extends JideTabbedPane implements IDocumentGroup {
    public TdiGroup() {
        super(TOP);
    }
}
