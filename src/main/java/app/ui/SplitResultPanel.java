package app.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
* Contains controls for displaying SQL statement results.
*/
public class SplitResultPanel
    extends JPanel
{
    JPanel headerPanel = null;
    DataTablePanel resultTable = null;
    CollapsibleSplitPane splitter = new CollapsibleSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    /**
    * Constructor that can manipulate header information to be displayed
    * in the form of a <code>JPanel</code> (e.g., a status panel).
    *
    * @param headerPanel  is the encapsulated header panel.
    * @param resultTable  is the table to display, others may be added with addSplitPane
    */
    public SplitResultPanel(JPanel headerPanel, DataTablePanel resultTable)
    {
        this.headerPanel = headerPanel;
        this.resultTable = resultTable;

        // The first table always goes into the splitter, even when no header panel is given.
        splitter.addPane(this.resultTable);
        
        setLayout(new BorderLayout());
        if (this.headerPanel != null)
            add(this.headerPanel, BorderLayout.NORTH);
        add(splitter, BorderLayout.CENTER);
    }

    /**
     * The orientation applies to the whole splitter. The new table shares the first table's model,
     * so both panes show the same rows, and it copies the sortable setting.
     */
    public DataTablePanel addSplitPane(int orientation)
    {
        splitter.setOrientation(orientation);
        DataTablePanel resultTable2 = new DataTablePanel(
                resultTable.getTableModel(),
                resultTable.isSortable());
        splitter.addPane(resultTable2);
        return resultTable2;
    }

}
