/*
 * Builds the Swing view of one query result: a DataTablePanel grid under a toolbar row (chart
 * button, optional status line, selection status label, quick-filter count), placed beside a
 * ChartPanel in a CollapsibleSplitPane. The constructor wires sort, filter, chart, divider, popup
 * and double-click listeners as small helper objects that each receive this pane. The ChartModel
 * viewState is the shared state: restoreViewState pushes its chart flag, sorted columns and
 * divider position onto the table and split pane, and saveSortState copies the table's current
 * sorts back into its series. Build everything through the constructor before calling other
 * methods, and after dispose the split pane, main panel and chart are gone.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import app.ui.BooleanConsumer;
import app.ui.ButtonToolBar;
import app.ui.ChartModel;
import app.ui.ChartPanel;
import app.ui.CollapsibleSplitPane;
import app.ui.ColumnDefinition;
import app.ui.EditorResources;
import app.ui.FilterableTableField;
import app.ui.Messages;
import app.ui.DataTablePanel;
import app.ui.ShortcutButton;
import app.ui.GuiUtils;
import app.ui.TableCellAggregator;
import app.ui.TableModelHelper;
import app.ui.WrappingPopupMenu;

public class ResultsetTablePane {
    /**
     * Action command names; SHOW_CHART_ACTION_NAME is the one handed to showChartButton.
     */
    private static final String GRID_PRINT_ACTION_NAME = "GRID_PRINT";
    private static final String SHOW_CHART_ACTION_NAME = "SHOW_CHART";
    private static final String HIDE_CHART_ACTION_NAME = "HIDE_CHART";
    /**
     * Grid component that owns the main table, the row header table and the sortable and
     * filterable models used throughout.
     */
    DataTablePanel tableScrollPane;
    private QueryResultModel resultSet;
    private JPanel chartPanel;
    ChartPanel chartView;
    /**
     * Saved chart and sort settings; may be null, in which case restore and save skip their sort
     * and divider work.
     */
    ChartModel viewState;
    private ResultsetTabs owner;
    JFrame ownerFrame; 
    CollapsibleSplitPane splitPane;
    private JPanel mainPanel;
    /**
     * Still null when the constructor passes it to every PopupClickAdapter; setMouseListener later
     * changes only this field, not the value those adapters already received.
     */
    private MouseListener _mouseListener;
    ShortcutButton showChartButton;
    /**
     * While true, saveSortState returns without changes, so sorts applied during a restore are not
     * written back into viewState.
     */
    private boolean restoringSort = false;
    /**
     * Both flags start true because the constructor always adds the west and east toolbars.
     */
    private boolean rightPanelVisible = true;
    private boolean chartButtonVisible = true;
    
    private FilterableTableField quickFilter = null;
    
    /**
     * Receives the initial chart-visible choice once and is also installed as the chart's toolbar
     * toggle listener.
     */
    private BooleanConsumer chartConfig = null;
    
    private static final String COPY_ACTION_NAME = "copy";

    private ButtonToolBar westToolbar;

    private JPanel quickFilterPanel;

    private JPanel toolbarPanel;

    private ButtonToolBar eastToolbar;

    private JPanel tablePanel;

    /**
     * Requires a non-null owner, whose frame is read first, and a non-null chartConfig, which is
     * called during construction. property2UseForChartState names the option that gives the
     * initial chart visibility.
     */
    public ResultsetTablePane(ResultsetTabs owner,
                              QueryResultModel rs,
                              ChartModel viewState, 
                              int chartSize, 
                              WrappingPopupMenu popupMenuProvider,
                              Font renderFont,
                              String property2UseForChartState, 
                              boolean showStatusLine,
                              boolean compactMode, 
                              boolean sizeColumnsToFit,
                              Action copyAction,
                              DialogCreationListener dialogCreationListener, BooleanConsumer chartConfig) {
        this.owner = owner;
		ownerFrame = owner.getOwnerFrame();
        resultSet = rs;
        this.viewState = viewState;
        this.chartConfig = chartConfig;

        // A missing option counts as true; the value is handed to chartConfig after the toolbar is
        // built.
        boolean useChart = OptionSettings.getPropertyBool(property2UseForChartState, Boolean.TRUE);
        
        this.tableScrollPane = DataTablePanel.create(resultSet, true, null, true, new FontTableCustomizer(this, renderFont));
        this.quickFilter = this.tableScrollPane.getModelBundle();

        // Both models are put in paused mode before listeners are attached and saved sorts are
        // replayed.
        this.tableScrollPane.getSortableTableModel().setSortingPaused(true);
        this.tableScrollPane.getFilterableModel().setFilteringPaused(true);

        this.tableScrollPane.getViewport().setBackground(Color.WHITE);

        JTable resultsTable = this.tableScrollPane.getMainTable();
        JTable rowHeaderTable = this.tableScrollPane.getRowHeaderTable();

        // Alt+Q moves the focus to the quick filter
        resultsTable.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.ALT_MASK, false), "GENERAL_FOCUS_QUICK_FILTER");
        // Bound in the WHEN_FOCUSED map, so the keystroke reaches the quick filter's filterHelper
        // action only while the results table itself has focus.
        resultsTable.getActionMap().put("GENERAL_FOCUS_QUICK_FILTER", quickFilter.filterHelper);
        this.quickFilter.setDisplayComponent(resultsTable);
        
        ResultsetTableActions.applyCellRenderers(resultsTable, this.resultSet);

        // The chart gets one ColumnDefinition per result column, typed from the numeric and
        // floating flags, plus the saved viewState, which may be null.
        this.chartView = new ChartPanel(this.ownerFrame, true, getColumnDescriptors(), chartSize, viewState);
        this.chartView.setToolbarToggleListener(this.chartConfig);

        chartView.setSelectionListener(new ResultsetTablePaneChartSelectionListener(this));
        chartView.setUpdateListener(new DelegatingActionListener(this));
        
        tableScrollPane.getSortableTableModel().addSortListener(new SortChangeListener(this));

        tableScrollPane.getFilterableModel().addTableModelListener(new TableModelChangeListener(this));
        ResultsetTableActions.sizeColumns(resultsTable, resultSet, sizeColumnsToFit);

        // The copy entry is replaced in place in the table's own map with the caller's action;
        // setActionMap then stores that same map back.
        ActionMap map = resultsTable.getActionMap();
        map.put(COPY_ACTION_NAME, copyAction);
        resultsTable.setActionMap(map);

        JPanel statusLine = null;
        // Without a status line statusLine stays null and the toolbar skips it below.
        if (showStatusLine && !compactMode) {
            statusLine = new JPanel(new BorderLayout());
            statusLine.setOpaque(false);
            
            StringBuilder statusLineText = new StringBuilder();
            // The row count comes from the built table; with the pattern shown, 250 rows and an
            // end time of 40 give " 250 record(s) [Fetch Data: 40/ms] ".
            statusLineText.append(Messages.getFormatted("ResultsetTablePaneView.statusNumRecords",
                                                        " {0} record(s) [Fetch Data: {1}/ms] ",
                                                        resultsTable.getRowCount(),
                                                        resultSet.getEndTime()));
            
            boolean warningNeedsPainted = false;
            
            // getTruncated is read as a code: 0 adds nothing, 1 and 2 each append their own notice
            // and request the warning colors, and any other value adds no text.
            if (resultSet.getTruncated() != 0) {
                if (resultSet.getTruncated() == 1) {
                    statusLineText.append(
                        Messages.get("ResultsetTablePaneView.statusTruncatedMaxResults",
                                     " [Truncated by Max Results]"));
                    warningNeedsPainted = true;
                }
                else if (resultSet.getTruncated() == 2) {
                    statusLineText.append( 
                        Messages.get("ResultsetTablePaneView.statusTruncatedGlobalMaxResults",
                                     " [Truncated by Global Max Results]"));
                    warningNeedsPainted = true;
                }
            }
            
            JLabel lblStatus = new JLabel(statusLineText.toString());
            lblStatus.setOpaque(false);
            // The tooltip carries the same text as the label.
            lblStatus.setToolTipText(statusLineText.toString()); 
            lblStatus.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, lblStatus));            
            statusLine.add(lblStatus, BorderLayout.WEST);
            
            // Highlight the status line with the warning colors if rows were truncated
            if (warningNeedsPainted) {
                // Coloring applies only when the option is on, default false; the panel is made
                // opaque because Swing paints a background only for opaque components.
                if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
                    Color bgr = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr",
                                                                OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
                    Color fgr = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr",
                                                                OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
                    
                    statusLine.setOpaque(true);
                    statusLine.setBackground(bgr);
                    lblStatus.setForeground(fgr);
                }
            }
        }

        showChartButton = new ShortcutButton("", 
                                             EditorResources.getIcon("TOOLBAR_SHOW_CHART"), 
                                             ResultsetTablePane.SHOW_CHART_ACTION_NAME, 
                                             null,
                                             Messages.get("ResultsetTablePaneView.btnShowChart", "Show Chart"));
                                             
        // Right-aligned with zero gaps so the quick filter's count panel sits flush at the
        // toolbar's right edge.
        quickFilterPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        quickFilterPanel.setBorder(new EmptyBorder(2, 0, 0, 3));        
        quickFilterPanel.add(this.quickFilter.createCountPanel());
        quickFilterPanel.setOpaque(false);
        
       eastToolbar = new ButtonToolBar();

        eastToolbar.add(quickFilterPanel);

        westToolbar = new ButtonToolBar();
        westToolbar.add(showChartButton);
        westToolbar.addSeparator();

        // Holds the status line, when there is one, followed by the selection status label.
        ButtonToolBar tableToolbar = new ButtonToolBar();

        if (statusLine != null) {
            tableToolbar.add(statusLine);
            tableToolbar.addSeparator();
        }

        final JLabel status = new JLabel();
        status.setOpaque(false);
        // The aggregator is bound to the status label and the results table.
        TableCellAggregator customListener = new TableCellAggregator(status);
        customListener.setTable(resultsTable);

        JPanel statusPane = new JPanel(new BorderLayout());
        statusPane.add(status, BorderLayout.CENTER);
        statusPane.setBorder(new EmptyBorder(0, 3, 0, 0));
        statusPane.setOpaque(false);

        tableToolbar.add(statusPane);
        
        this.toolbarPanel = new JPanel(new BorderLayout());
        // Only the height 24 matters at BorderLayout.NORTH, where the panel is stretched to the
        // full width.
        this.toolbarPanel.setPreferredSize(new Dimension(100, 24));
        this.toolbarPanel.setOpaque(false);
        
        toolbarPanel.add(westToolbar, BorderLayout.WEST);
        toolbarPanel.add(tableToolbar, BorderLayout.CENTER);
        toolbarPanel.add(eastToolbar, BorderLayout.EAST);
        
        // The toolbar panel is registered as the chart panel, so setChartVisible shows or hides
        // this whole toolbar row together with the chart's own toolbar.
        setChartPanel(this.toolbarPanel);
        this.chartConfig.accept(useChart);

        tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(this.toolbarPanel, BorderLayout.NORTH);
        tablePanel.add(tableScrollPane, BorderLayout.CENTER);
        
        // Popup adapters go on every visible surface (table, row header and its header, panel,
        // toolbar, chart button), all sharing the same provider and the null _mouseListener.
        resultsTable.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, resultsTable));
        rowHeaderTable.getTableHeader().addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, rowHeaderTable.getTableHeader()));
        rowHeaderTable.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, rowHeaderTable));
        
        tablePanel.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, tablePanel));
        tableToolbar.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, tableToolbar));
        showChartButton.addMouseListener(new PopupClickAdapter(dialogCreationListener, tableScrollPane, _mouseListener, popupMenuProvider, showChartButton));

        // Constructed only for their effect on the given table; no reference to them is kept here.
        new ResultsetTablePaneResultsPopupMenuProvider(this, resultsTable, popupMenuProvider);
        new ResultsetTablePaneRowHeaderPopupMenuProvider(this, rowHeaderTable, popupMenuProvider);

        mainPanel = new JPanel(new BorderLayout());

        // The table panel takes the left pane and the chart the right.
        splitPane = new CollapsibleSplitPane(JSplitPane.HORIZONTAL_SPLIT, tablePanel, chartView);

        mainPanel.add(splitPane, BorderLayout.CENTER);

        showChartButton.addActionListener(new ResultsetTablePaneChartToggleListener(this));

        // getRowLimit is used as the remembered divider location; without a view state it falls
        // back to 300.
        if (this.viewState != null) {
            splitPane.setLastDividerLocation(this.viewState.getRowLimit());
        }
        else {
            splitPane.setLastDividerLocation(300);
        }

        splitPane.setProportionalLayout(true);
        splitPane.setProportions(new double[] {1.0}); 
        splitPane.addPropertyChangeListener(new DividerLocationListener(this));

        linkChartAndSplit(chartView, splitPane);

        // Added after the popup adapter, so the results table has both listeners.
        resultsTable.addMouseListener(new DoubleClickListener(this));

        // Runs last because it needs chartView and the split pane to exist and ends by queueing a
        // refresh.
        restoreViewState();
    }

    /**
     * Empties and releases mainPanel and splitPane, disposes the chart and drops viewState. A
     * second call finds these fields null and only assigns null again; methods that use them, such
     * as setChartButtonVisible, fail afterwards.
     */
    public void dispose() {
        if (mainPanel != null) {
            mainPanel.removeAll();
        }

        mainPanel = null;

        if (splitPane != null) {
            splitPane.removeAll();
        }

        splitPane = null;

        if (this.chartView != null)
            this.chartView.dispose();

        this.chartView = null;

        viewState = null;
    }

    /**
     * Queues a RefreshTask through GuiUtils.runOnEdt.
     */
    final void scheduleUpdate() {
        GuiUtils.runOnEdt(new RefreshTask(this));
    }

    /**
     * invokeLater queues the task even when already on the event thread, so it runs only after the
     * current event finishes.
     */
    final void setDividerLocationLater(boolean showChartPanel, Integer newLocation) {
        SwingUtilities.invokeLater(new ChartVisibilityTask(this, newLocation, showChartPanel));
    }

    /**
     * Returns the sortable model wrapper rather than resultSet itself.
     */
    final TableModel getTableModel() {
        return tableScrollPane.getSortableTableModel();
    }

    /**
     * With a view state: set the chart visibility from isSorted, replay each sorted primary,
     * secondary and category column in that order, and queue the divider move. In every case the
     * chart then gets viewState, possibly null, and a refresh is queued.
     */
    private void restoreViewState() {
        if (viewState != null) {
            setChartVisible(viewState.isSorted());

            restoringSort = true;

            for (ColumnDefinition series : viewState.getPrimarySeriesCollection()) {
                if (series.isSorted()) {
                    // The column is found by name; for example a primary series "amount" saved as
                    // ascending becomes sortColumn(index of "amount", false, true).
                    tableScrollPane.getSortableTableModel().sortColumn(TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), series.getName()), false, series.isAscending());
                }
            }

            for (ColumnDefinition series : viewState.getSecondarySeriesCollection()) {
                if (series.isSorted()) {
                    tableScrollPane.getSortableTableModel().sortColumn(TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), series.getName()), false, series.isAscending());
                }
            }

            for (ColumnDefinition category : viewState.getCategorySeriesCollection()) {
                if (category.isSorted()) {
                    tableScrollPane.getSortableTableModel().sortColumn(TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), category.getName()), false, category.isAscending());
                }
            }
            // isStacked is passed as the show-chart flag and getRowLimit as the divider location
            // for the deferred task.
            setDividerLocationLater(viewState.isStacked(), viewState.getRowLimit());

            // Cleared right away, before the deferred divider task runs.
            restoringSort = false;
        }

        chartView.setChartSettings(viewState);

        scheduleUpdate();
    }

    /**
     * For each series and category column, copies the table's current direction into it, or clears
     * its order with setSortOrder(null) when unsorted. For example, a table sorted descending on
     * "region" gives that column setSortAscending(false).
     */
    final void saveSortState() {
        if (viewState != null && !restoringSort) {
            for (ColumnDefinition series : viewState.getPrimarySeriesCollection()) {
                int columnIndex = TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), series.getName());
                if (tableScrollPane.getSortableTableModel().isColumnSorted(columnIndex)) {
                    series.setSortAscending(tableScrollPane.getSortableTableModel().isColumnAscending(columnIndex));
                }
                else {
                    series.setSortOrder(null);
                }
            }

            for (ColumnDefinition series : viewState.getSecondarySeriesCollection()) {
                int columnIndex = TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), series.getName());
                if (tableScrollPane.getSortableTableModel().isColumnSorted(columnIndex)) {
                    series.setSortAscending(tableScrollPane.getSortableTableModel().isColumnAscending(columnIndex));
                }
                else {
                    series.setSortOrder(null);
                }
            }

            for (ColumnDefinition category : viewState.getCategorySeriesCollection()) {
                int columnIndex = TableModelHelper.indexOfColumn(tableScrollPane.getSortableTableModel(), category.getName());
                if (tableScrollPane.getSortableTableModel().isColumnSorted(columnIndex)) {
                    // The conditional yields the same value as isColumnAscending.
                    category.setSortAscending(tableScrollPane.getSortableTableModel().isColumnAscending(columnIndex)?true:false);
                }
                else {
                    category.setSortOrder(null);
                }
            }
        }
    }

    /**
     * One descriptor per result column in index order; an empty list when resultSet is null.
     */
    private List<ColumnDefinition> getColumnDescriptors() {
        List<ColumnDefinition> descriptors = new ArrayList<ColumnDefinition>();
        if (resultSet != null) {
            for (int index = 0, count = resultSet.getColumnCount(); index < count; index++) {
                ColumnDefinition column = new ColumnDefinition(resultSet.getColumnName(index));
                column.setDataTypeFromFlags(resultSet.isColumnNumeric(index), resultSet.isColumnFloating(index));

                descriptors.add(column);
            }
        }

        return descriptors;
    }

    public ChartPanel getChartView() {
        return chartView;
    }

    public void setChartView(ChartPanel chartView) {
        this.chartView = chartView;
    }

    public QueryResultModel getResultSet() {
        return resultSet;
    }

    public void setResultSet(QueryResultModel resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Stores the flag through setSorted, which restoreViewState reads back through isSorted, then
     * toggles the chart panel (the toolbar row) and the chart's toolbar.
     */
    public void setChartVisible(boolean visible) {
        if (viewState != null) {
            viewState.setSorted(visible);
        }

        getChartPanel().setVisible(visible);
        getChartView().setToolbarVisible(visible);
    }

    public JPanel getChartPanel() {
        return chartPanel;
    }

    /**
     * Replacing the panel changes what setChartVisible shows and hides.
     */
    public void setChartPanel(JPanel chartPanel) {
        this.chartPanel = chartPanel;
    }

    public JTable getTable() {
        return tableScrollPane.getMainTable();
    }

    public JTable getRowHeaderTable() {
        return tableScrollPane.getRowHeaderTable();
    }

    public ChartModel getViewState() {
        return viewState;
    }

    /**
     * The new state is applied at once, including its sorts and a queued divider move.
     */
    public void setViewState(ChartModel viewState) {
        this.viewState = viewState;

        restoreViewState();
    }

    public DataTablePanel getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Only changes the field read by getTable, getRowHeaderTable and getTableModel; tablePanel
     * keeps the grid added at construction.
     */
    public void setTableScrollPane(DataTablePanel tableScrollPane) {
        this.tableScrollPane = tableScrollPane;
    }

    public MouseListener getMouseListener() {
        return _mouseListener;
    }

    public void setMouseListener(MouseListener mouseListener) {
        this._mouseListener = mouseListener;
    }

    /**
     * Returns null after dispose.
     */
    public JPanel getPanel() {
        return mainPanel;
    }

    private void linkChartAndSplit(ChartPanel chartView, CollapsibleSplitPane splitPane) {
        // The chart's maximize listener gets the split pane so the chart can expand or collapse
        // it.
        chartView.setMaximizeListener(new ExpandCollapseListener(this, splitPane));
    }

    public boolean isChartButtonVisible() {
        return chartButtonVisible;
    }

    /**
     * Showing restores the west toolbar and, if the table sits directly in mainPanel, moves it
     * back into the split pane's first slot and reinstalls the split pane. Hiding removes the west
     * toolbar and swaps the split pane for the bare table panel, so the chart leaves the layout.
     * The parent checks make a repeated call with the same value change nothing.
     */
    public void setChartButtonVisible(boolean chartButtonVisible) {
        this.chartButtonVisible = chartButtonVisible;
        
        if (this.chartButtonVisible) {
            if (westToolbar.getParent() != this.toolbarPanel) {
                this.toolbarPanel.add(westToolbar, BorderLayout.WEST);
            }
        
            if (tablePanel.getParent() == mainPanel) {
                mainPanel.remove(tablePanel);
                splitPane.setPaneAt(tablePanel, 0);

                mainPanel.add(splitPane, BorderLayout.CENTER);                
            }
        }
        else {
            this.toolbarPanel.remove(westToolbar);
            
            if (splitPane.getParent() == mainPanel) {
                mainPanel.remove(splitPane);
                // Detaches the table from the split pane before it is placed directly in
                // mainPanel.
                splitPane.remove(tablePanel);
                
                mainPanel.add(tablePanel, BorderLayout.CENTER);                
            }
        }
    }

    public boolean isRightPanelVisible() {
        return rightPanelVisible;
    }

    /**
     * Adds or removes the east toolbar holding the quick-filter count; the parent check avoids a
     * second add.
     */
    public void setRightPanelVisible(boolean rightPanelVisible) {
        this.rightPanelVisible = rightPanelVisible;
        
        if (this.rightPanelVisible) {
            if (eastToolbar.getParent() != this.toolbarPanel) {
                this.toolbarPanel.add(eastToolbar, BorderLayout.EAST);
            }
        }
        else {
            this.toolbarPanel.remove(eastToolbar);
        }
    }
    

}
