/*
 * Pivot table pane that shows the given model and adds nothing to its parent.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.jidesoft.pivot.PivotDataModel;
import com.jidesoft.pivot.PivotTablePane;

public class PivotDataPane extends PivotTablePane {
    public PivotDataPane(PivotDataModel model) {
        super(model);
    }
}
