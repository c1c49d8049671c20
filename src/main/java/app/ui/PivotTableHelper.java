/*
 * Holds what the save results dialog needs in one object.
 */
package app.ui;

import java.util.List;

import com.torsalor.datastudio.queryanalyzer.ResultsetPanel;
import com.torsalor.datastudio.queryanalyzer.ResultsetTabs;

/**
 * What the save results dialog exports from: the result rows, the result tabs that show them and
 * the pivot panel, which is null where the view has none.
 */
public class PivotTableHelper {
    private final List rows;
    private final ResultsetTabs resultTabs;
    private final ResultsetPanel pivotPanel;

    /**
     * Stores the three references as given, without copying the list. A null pivotPanel means the
     * view has no pivot.
     */
    public PivotTableHelper(List rows, ResultsetTabs resultTabs, ResultsetPanel pivotPanel) {
        this.rows = rows;
        this.resultTabs = resultTabs;
        this.pivotPanel = pivotPanel;
    }
}
