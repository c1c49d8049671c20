// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.util.EventListener;

public interface TableSelectionListener extends EventListener {
    void valueChanged(TableSelectionEvent event);
}
