/*
 * Single-tab dialog that lists objects of one kind in a table. The constructor picks a loader by
 * the kind string in name, wraps the returned list in an ErrorListTableModel and then calls
 * initComponents, which fills the panel before the base dialog's own setup runs. The tab methods
 * all read the same parallel arrays of titles, panels and icons, indexed from zero.
 */
package app.ui;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;

public class ErrorsDialog
    extends CommonSchemaDialog
{
    /**
     * Only one tab, so any tab index other than 0 is out of range for titles, panels and icons.
     */
    private static final String[] titles = new String[] {
        Messages.get("ErrorDialog.TabTitle-General", "General") };

    private JPanel[] panels = null;
    private Icon[] icons = null;
    private ErrorListTableModel tableModel = null;
    DataTablePanel table = null;

    public ErrorsDialog(CommonSchemaDialog diag, ConnectionProfile connProps, Connection conn,
                        String type, String database, String schema,
                        int mode, String name)
    {
        super(diag, Messages.get("ErrorDialog.DialogTitle", "Errors"), 595, 280,
              connProps, conn, mode);

        // The arrays must exist before initComponents below, because initPanels writes into
        // panels[0].
        panels = new JPanel[titles.length];

        panels[0] = new JPanel();
        icons = new Icon[titles.length];
        icons[0] = EditorResources.getIcon("TAB_GENERAL");


        // list stays null when name matches none of the kinds below; name itself must be non-null
        // or equals throws.
        ArrayList list = null;

        if (name.equals("PROCEDURE")) {
            list = ProcedureQueries.listProcedureErrors(connProps, conn, type,
                                                         database,
                                                         schema);
        }
        else if (name.equals("FUNCTION")) {
            list = RoutineFinder.listRoutines(connProps, conn, type, database,
                                                  schema);
        }
        else if (name.equals("PACKAGE")) {
            list = PackageQueries.listPackageObjects(connProps, conn, type, database,
                                                     schema);
        }
        else if (name.equals("PACKAGE BODY")) {
            list = PackageBodyQueries.listPackageBodyObjects(connProps, conn, type,
                                                             database, schema);
        }
        else if (name.equals("TRIGGER")) {
            list = TriggerLoader.listTableTriggers(connProps, conn, type,
                                                            database, schema);
        }
        else if (name.equals("VIEW")) {
            list = MetadataLoader.getViews(connProps, conn, type, database,
                                                            schema);
        }
        else if (name.equals("TYPE")) {
            list = TypeCatalogQueries.listTypesAndBodies(connProps, conn, type,
                                                                 database,
                                                                 schema);
        }

        tableModel = new ErrorListTableModel(list);

        // Called last, after tableModel is set, because initPanels builds the table from it.
        initComponents();
    }

    @Override
    public void initComponents() {
        // The tab panel is filled first, so it is ready when the base class's initComponents runs.
        initPanels();
        super.initComponents();
    }

    public void initPanels() {
        JPanel tablePanel = new JPanel();

        tablePanel.setLayout(new BorderLayout());
        table = DataTablePanel.create(tableModel, false,
                                                        tableModel.getColumnModel());
        tablePanel.add(table, BorderLayout.CENTER);

        // A new FocusOnOpen listener is added each time initPanels runs.
        this.addWindowListener(new FocusOnOpen(this));

        panels[0].setLayout(new BorderLayout());
        panels[0].add(tablePanel, BorderLayout.CENTER);
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int idx) {
        return titles[idx];
    }

    @Override
    public JPanel getTabPanel(int idx) {
        return panels[idx];
    }

    @Override
    public Icon getTabIcon(int idx) {
        return icons[idx];
    }
}
