/*
 * Builds a panel that shows one or more explain plans, each as an expanded tree table inside a
 * result scroll pane, with popup listeners and one diagram options menu per plan. The constructor
 * reads the plans from the map in key order and applies any column order saved for the
 * connection's database type. It then lays the plans out alone, in a vertical split, or in a
 * scrolling one-column grid. actionPerformed handles diagram, whiteboard, column-order saving and
 * critical-highlight toggles against the table held by setGridTable. It then forwards every
 * command except the diagram one to the action handler.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.TableModelWrapper;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.PlatformUtils;
import app.ui.WorkspaceFrame;
import app.ui.SingleRowTableModel;
import app.ui.ResultScrollPane;
import app.ui.PlanTree;
import app.ui.ProductSettings;
import app.ui.ExplainWhiteBoardFrame;
import app.ui.CPanelView;
import app.ui.PopEditorDialog;
import app.ui.ExplainDiagramFrame;
import app.ui.DiagramOptionsMenu;
import app.ui.ExplainPlanTreeTable;

public class ExplainResultsetPanel extends CPanelView implements
        ActionListener {

    /**
     * Set by the constructor only when there is exactly one plan; while null, actionPerformed only
     * forwards commands to the action handler.
     */
    private JTable gridTable;
    private ResultScrollPane detailPanel;
    private ActionHandler actionHandler;
    /**
     * Created only in the two-plan layout, so setDividerLocation has an effect only there.
     */
    private JSplitPane splitPane;
    /**
     * Becomes true once at least one plan has been laid out; stays false for a null or empty map.
     */
    public boolean built;
    private ConnectionProfile dbType;
    private WorkspaceFrame parentWindow;

    public ExplainResultsetPanel(ConnectionProfile dbType, ActionHandler actionHandler,
            TreeMap explainPlanTreeNodes, WorkspaceFrame parentWindow) {
        super();
        ToolTipManager.sharedInstance().registerComponent(this);
        this.actionHandler = actionHandler;
        this.dbType = dbType;
        this.parentWindow = parentWindow;
        setLayout(new BorderLayout());
        JPanel mainPanel;

        
        // Grid font family and size come from the product settings, with Courier New or Helvetica
        // as the family default depending on the platform.
        Properties properties = ProductSettings.getInstance2().getProperties();
        
        String fontFamily = "";
        String fontString = "";
        if (!PlatformUtils.isMacOs()) {
            fontFamily = properties.getProperty(
                    "appearance.gridresultsfont", "Courier New");
            fontString = properties.getProperty(
                    "appearance.gridresultsfontsize", "12");
        } else { 
            fontFamily = properties.getProperty(
                    "appearance.gridresultsfont", "Helvetica");
            fontString = properties.getProperty(
                    "appearance.gridresultsfontsize", "12");
        }

        // Falls back to 12 when the stored size is not an integer, e.g. "12pt" makes parseInt
        // throw and the exception is swallowed.
        int fontSize = 12;
        try {
            fontSize = Integer.parseInt(fontString);
        } catch(Exception ex1) {}
        Font resultsFont = new Font(fontFamily, Font.PLAIN, fontSize);

        // A null or empty map adds no component, leaving the panel blank.
        if (explainPlanTreeNodes != null && explainPlanTreeNodes.size() > 0) {
            int i = 0;

            int len = explainPlanTreeNodes.size();

            PlanTree planTree[] = new PlanTree[len];
            SingleRowTableModel tableModel[] = new SingleRowTableModel[len];
            ExplainPlanTreeTable gridTables[] = new ExplainPlanTreeTable[len];
            ResultScrollPane detailPanel[] = new ResultScrollPane[len];

            // TreeMap values iterate in ascending key order; i indexes the same plan in all four
            // arrays.
            for (Iterator it = explainPlanTreeNodes.values().iterator(); it
                    .hasNext();) {
                planTree[i] = (PlanTree) it.next();
                tableModel[i] = new SingleRowTableModel(planTree[i]);

                // The column order is read from the same database-specific key that
                // SAVE_GRID_RESULTS writes; other database types, or no saved value, keep the
                // tree's own order.
                String fieldOrder[] = null;
                if (this.dbType.isOracle()) {
                    fieldOrder = OptionSettings.getPropertyList(
                            "explain.columnorder.oracle", null);
                } else if (this.dbType.isDb2Luw()) {
                    fieldOrder = OptionSettings.getPropertyList(
                            "explain.columnorder.db2", null);
                } else if (this.dbType.isSqlServer()) {
                    fieldOrder = OptionSettings.getPropertyList(
                            "explain.columnorder.mssql", null);
                } else if (this.dbType.isSybaseAse()) {
                    fieldOrder = OptionSettings.getPropertyList("explain.columnorder.sybase", null);
                }
                if (fieldOrder != null) {
                    planTree[i].applyFilter(fieldOrder);
                }
                if (PlatformUtils.isMacOs()) {
                    gridTables[i] = new ExplainPlanTreeTable(this.dbType,
                            planTree[i], tableModel[i], false);
                } else {
                    gridTables[i] = new ExplainPlanTreeTable(this.dbType,
                            planTree[i], tableModel[i], true);
                }
                gridTables[i].setFont(resultsFont);
                gridTables[i].expandAll();
               
                ExplainPlanTreeTable jtable = gridTables[i];
                // The tree table and the pane's data table each get their own popup listener,
                // editor mouse listener and popup handler, all sharing one options menu.
                detailPanel[i] = new MultiTableSourceModel(this, tableModel[i],
                        jtable);
                // The menu is seeded with this table's current critical-highlight flags and its
                // three availability flags, and this panel is its action listener.
                DiagramOptionsMenu optionsPanel = createExplainOptions(this,
                        gridTables[i].criticalPathOption, gridTables[i].criticalNodeOption, gridTables[i].criticalOperOption,
                        gridTables[i].hasCriticalPath, gridTables[i].hasCriticalNode, gridTables[i].hasCriticalOper);
                ResultsetPopupListener tableHandlerListener = new ResultsetPopupListener(
                        this, this, gridTables[i], null, optionsPanel, gridTables[i], detailPanel[i]);
                ResultsetPopupListener detailHandlerListener = new ResultsetPopupListener(
                        this, this, gridTables[i], null, optionsPanel, detailPanel[i].getDataTable(), detailPanel[i]);
                PopEditorDialog.installMouseListener(gridTables[i]);
                PopEditorDialog.installMouseListener(detailPanel[i].getDataTable());
                new DiagramPopupListener(this, gridTables[i], optionsPanel);
                new FixedPopupHandler(this, detailPanel[i].getDataTable(), optionsPanel);
                gridTables[i].addMouseListener(tableHandlerListener);
                detailPanel[i].getDataTable().addMouseListener(detailHandlerListener);
                gridTables[i].applyCellRenderer();
                i++;
            }

           
            // Row height is the font's line height plus 2 pixels, e.g. a 15-pixel line gives
            // 17-pixel rows; each layout branch applies it to every table.
            if (planTree.length == 1) {
                // Only this branch stores the table and pane, so the commands in actionPerformed
                // act on a table only when the panel holds a single plan.
                setGridTable(gridTables[0]);
                setDetailPanel(detailPanel[0]);
                gridTables[0].setRowHeight(gridTables[0].getFontMetrics(
                        gridTables[0].getFont()).getHeight() + 2);
                add(detailPanel[0]);
                built = true;
            } else if (planTree.length == 2) {
                gridTables[0].setRowHeight(gridTables[0].getFontMetrics(
                        gridTables[0].getFont()).getHeight() + 2);
                gridTables[1].setRowHeight(gridTables[1].getFontMetrics(
                        gridTables[1].getFont()).getHeight() + 2);
                splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                        detailPanel[0], detailPanel[1]);
                splitPane.setDividerSize(6);
                add(splitPane);
                built = true;
            } else { 
                // Three or more plans stack in a one-column grid, each pane asking for 150 pixels
                // of height, and the whole grid scrolls.
                mainPanel = new JPanel();
                mainPanel.setLayout(new GridLayout(len, 1));
                for (int j = 0; j < len; j++) {
                    detailPanel[j].setPreferredSize(new Dimension(-1, 150));
                    mainPanel.add(detailPanel[j]);
                    gridTables[j].setRowHeight(gridTables[j].getFontMetrics(
                            gridTables[j].getFont()).getHeight() + 2);
                }
                add(new JScrollPane(mainPanel));
                built = true;
            }
        }
    }

    /**
     * Resolves the plan model behind the stored table and runs the matching command; afterwards
     * every command except DIAGRAM_EXPLAIN reaches the action handler.
     */
    public void actionPerformed(ActionEvent ev) {
        String command = ev.getActionCommand();
        ResultScrollPane detailPanel;
        TableModel model;
        SingleRowTableModel tableModel = null;

        JTable gridPanel = getGridTable();
        // With no stored table there is nothing to act on, so the command is only forwarded,
        // except the diagram command, which is dropped.
        if (gridPanel == null) {
            if (!command.equals("DIAGRAM_EXPLAIN") && actionHandler != null) {
                actionHandler.actionPerformed(ev);
            }
            return;
        }
        detailPanel = getDetailPanel();
        model = gridPanel.getModel();
        // A TableModelWrapper is unwrapped with getActualModel to reach the SingleRowTableModel
        // beneath; any other model type leaves tableModel null, so diagram and whiteboard do
        // nothing.
        if (model instanceof TableModelWrapper) {
            tableModel = (SingleRowTableModel) ((TableModelWrapper) gridPanel
                    .getModel()).getActualModel();
        } else if (model instanceof SingleRowTableModel) {
            tableModel = (SingleRowTableModel) model;
        }
       
        if (command.equals("DIAGRAM_EXPLAIN")) {
            if (gridPanel == null) {
                return;
            }

            ExplainDiagramFrame tree = null;
            if (tableModel != null) {
                tree = new ExplainDiagramFrame(tableModel.model, dbType);
            }
           
            if (tree != null) {
                // The diagram window is inset 75 pixels on each side of the owning frame, e.g. a
                // frame at (100,50) sized 1200x800 gives a window at (175,125) sized 1050x650;
                // with no frame the 1000x1000 default gives 850x850 at (75,75).
                Point loc = new Point(0, 0);
                Dimension size = new Dimension(1000, 1000);
                if (parentWindow != null) {
                    loc = parentWindow.getLocation();
                    size = parentWindow.getSize();
                } else if (actionHandler != null) {
                    loc = actionHandler.getFrame().getLocation();
                    size = actionHandler.getFrame().getSize();
                }
                tree.setLocation((int) (loc.getX() + 75.0),
                        (int) (loc.getY() + 75.0));
                tree.setSize((int) (size.getWidth() - 150.0), (int) (size
                        .getHeight() - 150.0));
                // The divider starts at a quarter of the window width, e.g. 262 for a 1050-pixel
                // window.
                tree.setDividerLocation(tree.getWidth() * 1 / 4);
                tree.setVisible(true);
            }
            // Returning here keeps the diagram command from reaching the action handler.
            return;
        } else if (command.equals("ADD_TO_WHITEBOARD")) {
           
            if (tableModel != null) {
                ExplainPlanTreeTable tempGridPanel = (ExplainPlanTreeTable) gridPanel;
                ExplainWhiteBoardFrame.addExplainPane(this.dbType,
                        tableModel.model, gridPanel.getFont(),
                        tempGridPanel.criticalPathOption, tempGridPanel.criticalNodeOption, tempGridPanel.criticalOperOption,
                        tempGridPanel.hasCriticalPath, tempGridPanel.hasCriticalNode, tempGridPanel.hasCriticalOper);
            }
        } else if (command.equals("SAVE_GRID_RESULTS")) {

            ExplainPlanTreeTable tempGridPanel = (ExplainPlanTreeTable) gridPanel;
            JTable dataTable = detailPanel.getDataTable();

            StringBuilder columnNames = new StringBuilder();

            TableColumnModel cm = tempGridPanel.getColumnModel();
            // Headers are read in column-model order, tree table first and then the detail table,
            // each quoted and followed by a comma, e.g. Id and Cost give 'Id','Cost', with a
            // trailing comma.
            for (int i = 0; i < cm.getColumnCount(); i++) {
                TableColumn tc = cm.getColumn(i);
                columnNames.append("'");
                columnNames.append(tc.getHeaderValue().toString());
                columnNames.append("',");
            }
            cm = dataTable.getColumnModel();
            for (int i = 0; i < cm.getColumnCount(); i++) {
                TableColumn tc = cm.getColumn(i);
                columnNames.append("'");
                columnNames.append(tc.getHeaderValue().toString());
                columnNames.append("',");
            }

            String columns = columnNames.toString();
            Properties properties = ProductSettings.getInstance2().getProperties();
            // Written under the same per-database key the constructor reads; for other database
            // types nothing is stored, but settings are still saved.
            if (dbType.isOracle()) {
                properties.setProperty("explain.columnorder.oracle", columns);
            } else if (dbType.isDb2Luw()) {
                properties.setProperty("explain.columnorder.db2", columns);
            } else if (dbType.isSqlServer()) {
                properties.setProperty("explain.columnorder.mssql", columns);
            } else if (dbType.isSybaseAse()) {
                properties.setProperty("explain.columnorder.sybase", columns);
            }
            ProductSettings.getInstance2().saveSettings();

        } else if (command.equals("COLOR_CRITICAL_PATH")) {
            ExplainPlanTreeTable truffTableGrid = (ExplainPlanTreeTable) gridPanel;
           
            // Each COLOR_CRITICAL command flips one highlight flag on the table and repaints so
            // the cell renderer picks up the new value.
            truffTableGrid.criticalPathOption = !truffTableGrid.criticalPathOption;
            truffTableGrid.repaint();
        } else if (command.equals("COLOR_CRITICAL_NODE")) {
            ExplainPlanTreeTable truffTableGrid = (ExplainPlanTreeTable) gridPanel;
            
            truffTableGrid.criticalNodeOption = !truffTableGrid.criticalNodeOption;
            truffTableGrid.repaint();
        } else if (command.equals("COLOR_CRITICAL_OPER")) {
            ExplainPlanTreeTable truffTableGrid = (ExplainPlanTreeTable) gridPanel;
            truffTableGrid.criticalOperOption = !truffTableGrid.criticalOperOption;
            truffTableGrid.repaint();
        }

        // Every command that reaches this point, handled here or not, is also passed to the
        // application's action handler.
        if (actionHandler != null) {
            actionHandler.actionPerformed(ev);
        }

    }

    public void setDividerLocation(int loc) {
        if (splitPane != null) {
            splitPane.setDividerLocation(loc);
        }
    }

    public void setGridTable(JTable gridTable) {
        this.gridTable = gridTable;
    }

    public JTable getGridTable() {
        return gridTable;
    }

    public ResultScrollPane getDetailPanel() {
        return detailPanel;
    }

    public void setDetailPanel(ResultScrollPane detailPanel) {
        this.detailPanel = detailPanel;
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public String getTitle() {
        return "ExplainResultset";
    }

    @Override
    public void setProperties(Properties properties) {
    }

    @Override
    public void refresh() {
    }

    @Override
    public Icon getIcon() {
        return null;
    }

    /**
     * Passes the three current highlight flags, then the three availability flags, straight to the
     * menu in that order.
     */
    public static DiagramOptionsMenu createExplainOptions(
            ActionListener gpil, boolean criticalPathOption, boolean criticalNodeOption, boolean criticalOperOption,
            boolean pathOption, boolean nodeOption, boolean operOption) {
        return new DiagramOptionsMenu(gpil, criticalPathOption, criticalNodeOption, criticalOperOption,
                pathOption, nodeOption, operOption);
    }

}
