/*
 * Edits a chart's ChartOptions through two JIDE property grids: general rows built once by
 * buildGeneralOptions, and per-series rows rebuilt by populateFrom, plus a read-only script
 * preview tab filled later on the event thread. populateFrom copies each settings value into its
 * row, and applyTo writes the rows back through the same pairing, so the two methods must stay in
 * step. The constructor snapshots the settings into backupChart before building the UI. OK
 * validates the titles and applies to the live chart, while Cancel repopulates from the snapshot
 * and applies it back.
 */
package app.ui;

import com.torsalor.aquaeditor.SQLStdKit;
import com.torsalor.aquaeditor.bridge.PaneFactory;
import com.torsalor.datastudio.options.OptionSettings;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.netbeans.editor.Utilities;

/**
 * Dialog for simple chart options
 */
public class ChartOptionDialog extends BaseDialog2 {
    /**
     * Tab titles are static, so they are resolved once when the class loads; changing the message
     * locale later does not relabel an open dialog.
     */
    private static final String tabGeneralTitle = Messages.get("ChartOptionDialog.Tab.General", "General");
    private static final String tabAdvancedTitle = Messages.get("ChartOptionDialog.Tab.Advanced", "Advanced");
    private static final String tabScriptTitle = Messages.get("ChartOptionDialog.Tab.Script", "Script");
    /**
     * Rows shown on the General tab. They are created once in buildGeneralOptions and refilled in
     * place by populateFrom, so the grid built over this list keeps seeing the same row objects.
     */
    ArrayList<TypedProperty2> generalOptions;
    /**
     * Rows shown on the Advanced tab: the two merged-axis rows followed by eleven rows per series.
     * populateFrom replaces this list with a new one each time it runs.
     */
    ArrayList<TypedProperty2> seriesOptions;
    PropertyGrid generalTable;
    PropertyGrid seriesTable;
    private StringField chartTitleOption;
    private StringField valueAxisTitleOption;
    private StringField categoryAxisTitleOption;
    private BooleanColumnDefinition mergeAxisOption;
    private BooleanColumnDefinition scaleDataRangeOption;
    private BooleanColumnDefinition showFixedCategoryCount;
    private TypedProperty2 fixedCategoryCount;
    private BooleanColumnDefinition groupPieSmallValues;
    private TypedProperty2 pieSmallValuesThreshold;
    private TypedProperty2 pieExplode;
    private TypedProperty2 pieLabelDistance;
    private BooleanColumnDefinition showPieLines;
    private TypedProperty2 categorySpacing;
    private TypedProperty2 seriesSpacing;
    private TypedProperty2 chartWidth;
    private TypedProperty2 chartHeight;
    private TypedProperty2 chartDepth;
    private BooleanColumnDefinition stackedPercent;
    private BooleanColumnDefinition showValueAxis;
    private BooleanColumnDefinition showCategoryAxis;
    private BooleanColumnDefinition showSeriesAxis;
    private StringListField valueAxisNumberFormat;
    private StringListField categoryAxisNumberFormat;
    private StringListField categoryAxisDateTimeFormat;
    private BooleanColumnDefinition numericCategoryAxis;
    private TypedProperty2 chartFont;
    private TypedProperty2 backgroundTopColor;
    private TypedProperty2 backgroundBottomColor;
    private BooleanColumnDefinition showGrid;
    private BooleanColumnDefinition use2DView;
    private TypedProperty2 lineWidth;
    private BooleanColumnDefinition showMarkers;
    private BooleanColumnDefinition showLegend;
    private TypedProperty2 legendWidth;
    private StringOption legendWidthType;
    private TypedProperty2 legendHeight;
    private StringOption legendHeightType;
    private StringOption legendPosition;
    private StringOption lighting;
    private TypedProperty2 mergedMinimum;
    private TypedProperty2 mergedMaximum;
    /**
     * One inner list per chart series, in the same order as ChartOptions.getSeries(), so applyTo
     * can pair list i with series i. Each inner list holds eleven rows in a fixed order (alias,
     * min, max, color, HLC, bubble, candlestick, column shape, function, parameters, metadata
     * flag), and applyTo reads them back by these positions.
     */
    private ArrayList<ArrayList<TypedProperty2>> seriesPropertyLists;
    /**
     * Candidate operations, fetched once per dialog instance; functionNames is derived from this
     * list and becomes the choice list of every series' Function row.
     */
    private List<RoutineBase> functionList = OperationUtil.allOperations();
    private String[] functionNames = OperationUtil.toNamesWithBlank(functionList, true);

    SqlEditorPane2 previewEditor;

    private JButton okButton;
    private JButton cancelButton;
    /**
     * Set only by onOk after validation succeeds; cancelEdit and closing by other means leave it
     * false, which is what isOk reports to the caller.
     */
    private boolean confirmed = false;
    /**
     * Live chart being edited; applyTo writes straight into its settings, so changes reach it
     * before the dialog closes.
     */
    ChartModel chart;
    /**
     * Snapshot of the settings taken in the constructor before any row is edited; cancelEdit
     * repopulates from it to undo changes already applied to the live chart.
     */
    private ChartModel backupChart;
    int seriesIndex = 0;
    ChartResultHandler callback;
    private PaddedTabbedPane tabbedPane;

    /**
     * Chart view whose series labels are refreshed during applyTo; it may be null, and applyTo
     * checks for that before using it.
     */
    GlChartView chartRefresher;

    /**
     * Order matters here: the settings snapshot is copied before initComponents, because
     * initComponents populates the rows from chart and listeners may apply edits to it while the
     * dialog is open.
     */
    public ChartOptionDialog(Frame parent, ChartModel chartModel, int seriesIndex, GlChartView chartView) {
        super(parent, "", 400, 630, true);
        // Placed before the components exist, so this uses the width and height set by the
        // superclass constructor, not a packed size.
        this.centerOnParent();
        this.chartRefresher = chartView;
        this.seriesIndex = seriesIndex;
        this.chart = chartModel;
        backupChart = new ChartModel();
        // Only the settings object is copied into a fresh ChartModel; the snapshot has none of the
        // live chart's other state, which is why populateFrom takes series labels from chart.
        backupChart.getChartSettings().copyFrom(chart.getChartSettings());

        setTitle(Messages.get("ChartOptionDialog.DialogTitle", "Chart Options"));
        initComponents();
        // Queues the script preview fill to run after the constructor returns, once the editor
        // pane is in place.
        deferInitialization();
    }

    /**
     * Offsets the dialog 30 pixels right and down from the parent's top-left corner, then pulls it
     * down if that would put its top above the parent's screen. Example: a parent at y = -50 on a
     * screen starting at y = 0 gives y = -20, which is reset to 0. Only the top edge is checked; a
     * dialog running off the bottom or sides is left as is. With no parent nothing is moved.
     */
    private void centerOnParent() {
        Container c = getParent();
        if (c != null) {
            Rectangle b = getParent().getBounds();
            setBounds(b.x + 30, b.y + 30, getWidth(), getHeight());

            GraphicsConfiguration gc = getParent().getGraphicsConfiguration();
            Rectangle screenRect = gc.getBounds();
            if (getY() < screenRect.getY()) {
                setLocation(getX(), screenRect.y);
            }
        }
    }

    /**
     * The JIDE renderer and editor managers are global registries, so the boolean checkbox cell
     * support is installed only while this dialog is visible and the defaults are put back on
     * hide. Installing happens before super.setVisible so the grids paint with it from the first
     * frame; if the dialog is modal, that call does not return until it is hidden again.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            installEditors();
        } else {
            restoreDefaultEditors();
        }

        super.setVisible(visible);
    }

    /**
     * Marks every general row read-only; the series rows are not touched.
     */
    private void disableGeneralEditing() {
        for (TypedProperty2 option : generalOptions) {
            option.setEditable(false);
        }
    }

    /**
     * Ends any edit still open in either grid so the value being typed is committed to its row;
     * without this, validation and applyTo would read the value from before the edit.
     */
    private void stopEditing() {
        if (generalTable.getCellEditor() != null) {
            generalTable.getCellEditor().stopCellEditing();
        }
        if (seriesTable.getCellEditor() != null) {
            seriesTable.getCellEditor().stopCellEditing();
        }
    }

    public void setCallback(ChartResultHandler callback) {
        this.callback = callback;
    }

    /**
     * Steps depend on each other: buildGeneralOptions must run before populateFrom so the row
     * fields exist, and populateFrom must run before seriesTable is built because it creates
     * seriesOptions.
     */
    private void initComponents() {
        okButton = new AutoSizeButton(ButtonStrings.OK);
        okButton.addActionListener(new ChartOptionDialogOkListener(this));

        cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
        cancelButton.addActionListener(new InvokeActionListener(this));

        buildGeneralOptions();

        populateFrom(chart);

        // One listener instance watches both grid models, so an edit in either tab goes through
        // the same handler.
        EditTableListener tableListener = new EditTableListener(this);

        generalTable = new PropertyGrid(generalOptions);
        generalTable.getModel().addTableModelListener(tableListener);

        //Panel for Toolbar plus General PropertyPane
        CompactPropertyPane generalPane = new CompactPropertyPane(generalTable);
        generalPane.setShowDescription(true);

        seriesTable = new PropertyGrid(seriesOptions);
        seriesTable.getModel().addTableModelListener(tableListener);

        // Only the series grid gets the property refresh listener; the general grid reacts solely
        // through the shared table model listener.
        seriesTable.addPropertyChangeListener(new PropertyRefreshListener(this));

        //Panel for Toolbar plus Series PropertyPane
        CompactPropertyPane seriesPane = new CompactPropertyPane(seriesTable);
        seriesPane.setShowDescription(true);

        // The series toolbar's add and remove buttons act on the dialog through these listeners;
        // the remove listener is handed the whole dialog, not a single row.
        AddSeriesListener addSeriesListener = new AddSeriesListener(this);
        RemoveLastItemListener removeSeriesListener = new RemoveLastItemListener(this);

        // Handlers for the General toolbar: one stores the current settings as the default and one
        // resets the stored default (see applyAndSave and resetDefaults).
        ChartOptionDialogSaveDefaultsListener saveDefaultsHandler = new ChartOptionDialogSaveDefaultsListener(this);
        ChartOptionDialogResetListener resetHandler = new ChartOptionDialogResetListener(this);

        //General Options Toolbar
        ShortcutButton saveButton = new ShortcutButton(EditorResources.getIcon("MENU_SAVE"), "SaveDefaults",
                saveDefaultsHandler, Messages.get("ChartOptionDialog.SaveDefaults", "Save Defaults"));
        ShortcutButton resetButton = new ShortcutButton(EditorResources.getIcon("MENU_VCONTROL_REVERT"), "ResetDefaults",
                resetHandler, Messages.get("ChartOptionDialog.ResetDefaults", "Reset Defaults"));
        // Separator keeps the two default buttons apart from whatever the pane already has on its
        // toolbar.
        JToolBar.Separator separator = new JToolBar.Separator();

        generalPane.getToolBar().add(separator);
        generalPane.getToolBar().add(saveButton);
        generalPane.getToolBar().add(resetButton);
        //End Options Toolbar

        //Series Options Toolbar
        ShortcutButton addSeriesButton = new ShortcutButton(EditorResources.getIcon("MENU_ADDDIR"), "AddSeriesFunction",
                addSeriesListener, Messages.get("ChartOptionDialog.AddSeriesFunction", "Add Function Series"));
        ShortcutButton removeSeriesButton = new ShortcutButton(EditorResources.getIcon("MENU_REMOVEDIR"), "RemoveSeriesFunction",
                removeSeriesListener, Messages.get("ChartOptionDialog.RemoveSeriesFunction", "Remove Function Series"));

        seriesPane.getToolBar().add(addSeriesButton);
        seriesPane.getToolBar().add(removeSeriesButton);
        //End Series Options Toolbar

        generalTable.expandFirstLevel();
        seriesTable.expandFirstLevel();

        //Create NB Editor for the script preview
        previewEditor = new SqlEditorPane2("text/plain");
        previewEditor.setEditable(false);
        previewEditor.setEditorKit(new SQLStdKit());
        previewEditor.buildContextMenu();
        Utilities.getEditorUI(previewEditor).setLineNumberEnabled(false);
        JComponent previewComponent2 = PaneFactory.getNBEditorWrapComponent(previewEditor);

        tabbedPane = new PaddedTabbedPane();

        // Tab order is General, Advanced (the series grid) and Script; the Advanced tab reuses the
        // General icon.
        tabbedPane.addTab(tabGeneralTitle, EditorResources.getIcon("TAB_GENERAL"), generalPane);
        tabbedPane.addTab(tabAdvancedTitle, EditorResources.getIcon("TAB_GENERAL"), seriesPane);
        tabbedPane.addTab(tabScriptTitle, EditorResources.getIcon("TAB_PREVIEWSQL"), previewComponent2);

        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(tabbedPane, BorderLayout.CENTER);
        // OK and Cancel sit in the bottom strip, below the tabs, with a 10 pixel left and top
        // margin.
        contentPanel.add(new ButtonPanel(new EmptyBorder(10, 10, 0, 0), okButton, cancelButton), BorderLayout.SOUTH);
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Runs SqlTextRefresher later on the event dispatch thread, after the current event (usually
     * construction) has finished.
     */
    final void deferInitialization() {
        SwingUtilities.invokeLater(new SqlTextRefresher(this));
    }

    /**
     * Commits any open cell edit first, then checks the chart title, category axis title and value
     * axis title in that order. It stops at the first title that fails, so the user sees one
     * warning at a time; null titles pass.
     */
    private boolean validateInput() {
        stopEditing();
        if (!validateChartTitle(chartTitleOption.getStringValue())) {
            return false;
        }
        if (!validateChartTitle(categoryAxisTitleOption.getStringValue())) {
            return false;
        }
        if (!validateChartTitle(valueAxisTitleOption.getStringValue())) {
            return false;
        }

        return true;
    }

    /**
     * Stores a freshly constructed ChartOptions as the saved default and writes the settings to
     * disk. The rows in the dialog and the live chart are left unchanged.
     */
    final void resetDefaults() {
        OptionSettings.setProperty("results.chartProperties.default", ChartPropertyCodec.toPropertyString(new ChartOptions(), true));
        SettingsStore.getInstance().save();
    }

    /**
     * Saves the current rows as the default chart options. Validation runs first; if a title
     * contains a single quote, nothing is applied or saved. Otherwise the rows are applied to the
     * live chart and its settings are serialized under the same key resetDefaults uses, then
     * written to disk.
     */
    final void applyAndSave() {
        if (validateInput()) {
            applyTo(chart);

            OptionSettings.setProperty("results.chartProperties.default", ChartPropertyCodec.toPropertyString(chart.getChartSettings(), true));
            SettingsStore.getInstance().save();
        }
    }

    /**
     * resetInit is called before each initDefault call so the managers drop the checkbox
     * registrations made by installEditors and rebuild their defaults.
     */
    private void restoreDefaultEditors() {
        CellRendererManager.resetInit();
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.resetInit();
        CellEditorManager.initDefaultEditor();
    }

    /**
     * Defaults are initialized first, and the boolean registrations then replace the default
     * boolean renderer and editor; the editor factory gets the dialog so edits can reach it.
     */
    private void installEditors() {
        CellRendererManager.initDefaultRenderer();
        CellEditorManager.initDefaultEditor();

        CellRendererManager.registerRenderer(boolean.class, new BooleanCheckBoxCellRenderer());
        CellEditorManager.registerEditor(boolean.class, new CheckBoxEditorFactory(this));
    }

    /**
     * A title is rejected when it contains a single quote; null and empty titles are accepted.
     * Example: "Sales Q1" passes, while "Q1's sales" shows the warning and returns false. The same
     * message and caption are used whichever of the three titles fails.
     */
    private boolean validateChartTitle(String title) {
        boolean valid = true;

        if ((title != null) && title.contains("'")) {
            DialogUtils.showMessageWithTitle(this,
                    Messages.get("ChartOptionDialog.Msg-ChartTitleNoSingleQuote", "The chart title may not contain a single quote."),
                    Messages.get("ChartOptionDialog.OptionPaneTitle-ChartTitle", "Chart Title"), JOptionPane.WARNING_MESSAGE);
            valid = false;
        }

        return valid;
    }

    /**
     * The confirmed flag is set before applying, and the dialog hides only when validation passes;
     * a rejected title leaves the dialog open with its edits intact.
     */
    final void onOk() {
        if (validateInput()) {
            confirmed = true;
            applyTo(chart);

            setVisible(false);
        }
    }

    /**
     * Loading the snapshot back into the rows and then applying the rows to the live chart
     * restores its settings, undoing any changes already applied while the dialog was open.
     * confirmed is left false, so isOk reports a cancel.
     */
    final void cancelEdit() {
        // Revert to original options
        populateFrom(backupChart);
        applyTo(chart);

        setVisible(false);
    }

    /**
     * Build General ArrayList of Chart Options
     */
    private void buildGeneralOptions() {
        // Rows appear in the grid grouped by category, in the order they are added here.
        generalOptions = new ArrayList<>();
        String groupGeneral = Messages.get("ChartOptionDialog.Group.General", "General");
        String groupFormat = Messages.get("ChartOptionDialog.Group.Format", "Format");
        String groupTitle = Messages.get("ChartOptionDialog.Group.Title", "Title");
        String groupData = Messages.get("ChartOptionDialog.Group.Data", "Data");
        String groupLegend = Messages.get("ChartOptionDialog.Group.Legend", "Legend");
        String groupAxes = Messages.get("ChartOptionDialog.Group.Axes", "Axes");
        String groupPie = Messages.get("ChartOptionDialog.Group.Pie", "Pie");
        String groupStacked = Messages.get("ChartOptionDialog.Group.Stacked", "Stacked");
        String groupLine = Messages.get("ChartOptionDialog.Group.Line", "Line");

        String view2DName = Messages.get("ChartOptionDialog.View2D.Name", "Use 2D View");
        String view2DDesc = Messages.get("ChartOptionDialog.View2D.Description", "Display Charts in 2D");
        String lightingName = Messages.get("ChartOptionDialog.Lighting.Name", "Lighting");
        String lightingDesc = Messages.get("ChartOptionDialog.Lighting.Description", "Lighting technique (Default, Bright, Dark, Ambient)");
        use2DView = new BooleanColumnDefinition(groupGeneral, view2DName, view2DDesc);
        // The option strings are passed through unlocalized; applyTo converts the chosen string
        // back with ChartOptions.parseLighting, so these labels must match what that parser
        // expects.
        String[] lightingOptionList = new String[]{"Default", "Bright", "Dark", "Ambient"};
        lighting = new StringOption(groupGeneral, lightingName, lightingDesc, lightingOptionList, true);

        generalOptions.add(use2DView);
        generalOptions.add(lighting);

        String chartFontName = Messages.get("ChartOptionDialog.ChartFont.Name", "Chart Font");
        String chartFontDesc = Messages.get("ChartOptionDialog.ChartFont.Description", "Chart Font");
        String colorTopName = Messages.get("ChartOptionDialog.ColorTop.Name", "Background Top Color");
        String colorTopDesc = Messages.get("ChartOptionDialog.ColorTop.Description", "Background Gradient Top Color");
        String colorBottomName = Messages.get("ChartOptionDialog.ColorBottom.Name", "Background Bottom Color");
        String colorBottomDesc = Messages.get("ChartOptionDialog.ColorBottom.Description", "Background Gradient Bottom Color");
        chartFont = new TypedProperty2(groupFormat, chartFontName, chartFontDesc, Font.class);
        backgroundTopColor = new TypedProperty2(groupFormat, colorTopName, colorTopDesc, Color.class);
        backgroundBottomColor = new TypedProperty2(groupFormat, colorBottomName, colorBottomDesc, Color.class);

        generalOptions.add(chartFont);
        generalOptions.add(backgroundTopColor);
        generalOptions.add(backgroundBottomColor);

        String chartTitleName = Messages.get("ChartOptionDialog.TitleChart.Name", "Chart Title");
        String chartTitleDesc = Messages.get("ChartOptionDialog.TitleChart.Description", "Chart Title");
        String valueTitleName = Messages.get("ChartOptionDialog.TitleValue.Name", "Value Axis Title");
        String valueTitleDesc = Messages.get("ChartOptionDialog.TitleValue.Description", "Value Axis Title");
        String categoryTitleName = Messages.get("ChartOptionDialog.TitleCategory.Name", "Category Axis Title");
        String categoryTitleDesc = Messages.get("ChartOptionDialog.TitleCategory.Description", "Category Axis Title");
        chartTitleOption = new StringField(groupTitle, chartTitleName, chartTitleDesc);
        valueAxisTitleOption = new StringField(groupTitle, valueTitleName, valueTitleDesc);
        categoryAxisTitleOption = new StringField(groupTitle, categoryTitleName, categoryTitleDesc);

        generalOptions.add(chartTitleOption);
        generalOptions.add(valueAxisTitleOption);
        generalOptions.add(categoryAxisTitleOption);

        String showGridName = Messages.get("ChartOptionDialog.ShowGrid.Name", "Show Grid");
        String showGridDesc = Messages.get("ChartOptionDialog.ShowGrid.Description", "Show / Hide Chart Grid");
        String mergeAxisName = Messages.get("ChartOptionDialog.MergeAxis.Name", "Merge Series Axes");
        String mergeAxisDesc = Messages.get("ChartOptionDialog.MergeAxis.Description", "Merge all series axes into a single axis");
        String scaleRangeName = Messages.get("ChartOptionDialog.ScaleDataRange.Name", "Scale Data Range to Zero");
        String scaleRangeDesc = Messages.get("ChartOptionDialog.ScaleDataRange.Description", "Scale Data Range to Zero");
        String showValueAxisName = Messages.get("ChartOptionDialog.ShowValueAxis.Name", "Show Value Axis");
        String showValueAxisDesc = Messages.get("ChartOptionDialog.ShowValueAxis.Description", "Show / Hide Value Axis");
        String valueFormatName = Messages.get("ChartOptionDialog.ValueAxisNumberFormat.Name", "Value Axis Number Format");
        String valueFormatDesc = Messages.get("ChartOptionDialog.ValueAxisNumberFormat.Description", "Specify the format for numbers displayed on the Value Axis");
        String showCategoryName = Messages.get("ChartOptionDialog.ShowCategoryAxis.Name", "Show Category Axis");
        String showCategoryDesc = Messages.get("ChartOptionDialog.ShowCategoryAxis.Description", "Show / Hide Category Axis");
        String categoryFormatName = Messages.get("ChartOptionDialog.CategoryAxisNumberFormat.Name", "Category Axis Number Format");
        String categoryFormatDesc = Messages.get("ChartOptionDialog.CategoryAxisNumberFormat.Description", "Specify the format for numbers displayed on the Category Axis");
        String dateFormatName = Messages.get("ChartOptionDialog.CategoryAxisDateTimeFormat.Name", "Category Axis Date & Time Format");
        String dateFormatDesc = Messages.get("ChartOptionDialog.CategoryAxisDateTimeFormat.Description", "Specify the format for dates & times displayed on the Category Axis");
        String numericCategoryName = Messages.get("ChartOptionDialog.NumericCategoryAxis.Name", "Numeric Category Axis");
        String numericCategoryDesc = Messages.get("ChartOptionDialog.NumericCategoryAxis.Description",
                "Plot data along the Category Axis using a numeric or datetime range");

        String showSeriesAxisName = Messages.get("ChartOptionDialog.ShowSeriesAxis.Name", "Show Series Axis");
        String showSeriesAxisDesc = Messages.get("ChartOptionDialog.ShowSeriesAxis.Description", "Show / Hide Series Axis");

        showGrid = new BooleanColumnDefinition(groupAxes, showGridName, showGridDesc);
        mergeAxisOption = new BooleanColumnDefinition(groupAxes, mergeAxisName, mergeAxisDesc);
        scaleDataRangeOption = new BooleanColumnDefinition(groupAxes, scaleRangeName, scaleRangeDesc);
        showValueAxis = new BooleanColumnDefinition(groupAxes, showValueAxisName, showValueAxisDesc);
        // Both number-format rows take their choices from the same ChartOptions.NUMBER_FORMATS
        // list; the date-time row uses DATE_FORMATS.
        valueAxisNumberFormat = new StringListField(groupAxes, valueFormatName, valueFormatDesc, ChartOptions.NUMBER_FORMATS);
        showCategoryAxis = new BooleanColumnDefinition(groupAxes, showCategoryName, showCategoryDesc);
        categoryAxisNumberFormat = new StringListField(groupAxes, categoryFormatName, categoryFormatDesc, ChartOptions.NUMBER_FORMATS);
        categoryAxisDateTimeFormat = new StringListField(groupAxes, dateFormatName, dateFormatDesc, ChartOptions.DATE_FORMATS);
        numericCategoryAxis = new BooleanColumnDefinition(groupAxes, numericCategoryName, numericCategoryDesc);

        // Only the date-time format row is marked editable here; the two number-format rows are
        // left at their construction default.
        categoryAxisDateTimeFormat.setEditable(true);

        showSeriesAxis = new BooleanColumnDefinition(groupAxes, showSeriesAxisName, showSeriesAxisDesc);

        generalOptions.add(showGrid);
        generalOptions.add(mergeAxisOption);
        generalOptions.add(scaleDataRangeOption);
        generalOptions.add(showValueAxis);
        generalOptions.add(valueAxisNumberFormat);
        generalOptions.add(showCategoryAxis);
        generalOptions.add(categoryAxisNumberFormat);
        generalOptions.add(categoryAxisDateTimeFormat);
        generalOptions.add(numericCategoryAxis);
        generalOptions.add(showSeriesAxis);

        String lineWidthName = Messages.get("ChartOptionDialog.LineWidth.Name", "Line Width");
        String lineWidthDesc = Messages.get("ChartOptionDialog.LineWidth.Description", "Width of lines in Line Chart");
        String showMarkersName = Messages.get("ChartOptionDialog.ShowMarkers.Name", "Show Markers");
        String showMarkersDesc = Messages.get("ChartOptionDialog.ShowMarkers.Description", "Show markers at the location of the data point");

        // The numeric rows declare Float or Integer as their type, and applyTo casts each value
        // back to that type, so the declared class must match the cast there.
        lineWidth = new TypedProperty2(groupLine, lineWidthName, lineWidthDesc, Float.class);
        showMarkers = new BooleanColumnDefinition(groupLine, showMarkersName, showMarkersDesc);
        generalOptions.add(lineWidth);
        generalOptions.add(showMarkers);

        String stackedPercentName = Messages.get("ChartOptionDialog.Stacked.Percent", "Display Stack as Percent");
        String stackedPercentDesc = Messages.get("ChartOptionDialog.Stacked.Percent.Description", "Display Stacked values as percentage of total");
        stackedPercent = new BooleanColumnDefinition(groupStacked, stackedPercentName, stackedPercentDesc);
        generalOptions.add(stackedPercent);

        String groupPieName = Messages.get("ChartOptionDialog.GroupPieSmallValues.Name", "Group Pie Small Values");
        String groupPieDesc = Messages.get("ChartOptionDialog.GroupPieSmallValues.Description", "Group small Pie Chart values into a single slice");
        String pieThresholdName = Messages.get("ChartOptionDialog.GroupPieSmallValuesThreshold.Name", "Group Pie Small Values Threshold");
        String pieThresholdDesc = Messages.get("ChartOptionDialog.GroupPieSmallValuesThreshold.Description", "Group small Pie Chart values using the specified threshold");
        String pieExplodeName = Messages.get("ChartOptionDialog.PieExplode.Name", "Explode Pie Chart");
        String pieExplodeDesc = Messages.get("ChartOptionDialog.PieExplode.Description", "Separates the Pie Chart by the specified amount of space.");
        String pieLinesName = Messages.get("ChartOptionDialog.PieShowLines.Name", "Show Pie Lines");
        String pieLinesDesc = Messages.get("ChartOptionDialog.PieShowLines.Description", "Show lines connecting the pie pieces and labels");
        String pieDistanceName = Messages.get("ChartOptionDialog.PieLabelDistance.Name", "Pie Label Distance");
        String pieDistanceDesc = Messages.get("ChartOptionDialog.PieLabelDistance.Description", "Specify the distance between the Pie Chart pieces and their labels.");
        groupPieSmallValues = new BooleanColumnDefinition(groupPie, groupPieName, groupPieDesc);
        pieSmallValuesThreshold = new TypedProperty2(groupPie, pieThresholdName, pieThresholdDesc, Float.class);
        pieExplode = new TypedProperty2(groupPie, pieExplodeName, pieExplodeDesc, Float.class);
        showPieLines = new BooleanColumnDefinition(groupPie, pieLinesName, pieLinesDesc);
        pieLabelDistance = new TypedProperty2(groupPie, pieDistanceName, pieDistanceDesc, Float.class);
        generalOptions.add(groupPieSmallValues);
        generalOptions.add(pieSmallValuesThreshold);
        generalOptions.add(pieExplode);
        generalOptions.add(showPieLines);
        generalOptions.add(pieLabelDistance);

        String widthName = Messages.get("ChartOptionDialog.Width.Name", "Width");
        String widthDesc = Messages.get("ChartOptionDialog.Width.Description", "Maximum width of chart");
        String heightName = Messages.get("ChartOptionDialog.Height.Name", "Height");
        String heightDesc = Messages.get("ChartOptionDialog.Height.Description", "Maximum height of chart");
        String depthName = Messages.get("ChartOptionDialog.Depth.Name", "Depth");
        String depthDesc = Messages.get("ChartOptionDialog.Depth.Description", "Maximum depth of chart");
        String categorySpacingName = Messages.get("ChartOptionDialog.SpacingCategory.Name", "Category Spacing");
        String categorySpacingDesc = Messages.get("ChartOptionDialog.SpacingCategory.Description", "Category Spacing");
        String seriesSpacingName = Messages.get("ChartOptionDialog.SpacingSeries.Name", "Series Spacing");
        String seriesSpacingDesc = Messages.get("ChartOptionDialog.SpacingSeries.Description", "Series Spacing");
        String showFixedCountName = Messages.get("ChartOptionDialog.ShowFixedCategoryCount.Name", "Show Fixed Category Count");
        String showFixedCountDesc = Messages.get("ChartOptionDialog.ShowFixedCategoryCount.Description", "Show the top <N> categories of data in the Chart");
        String fixedCountName = Messages.get("ChartOptionDialog.FixedCategoryCount.Name", "Fixed Category Count");
        String fixedCountDesc = Messages.get("ChartOptionDialog.FixedCategoryCount.Description", "Specify the number of categories to display in the Chart");

        showFixedCategoryCount = new BooleanColumnDefinition(groupData, showFixedCountName, showFixedCountDesc);
        fixedCategoryCount = new TypedProperty2(groupData, fixedCountName, fixedCountDesc, Integer.class);

        chartWidth = new TypedProperty2(groupData, widthName, widthDesc, Float.class);
        chartHeight = new TypedProperty2(groupData, heightName, heightDesc, Float.class);
        chartDepth = new TypedProperty2(groupData, depthName, depthDesc, Float.class);
        categorySpacing = new TypedProperty2(groupData, categorySpacingName, categorySpacingDesc, Float.class);
        seriesSpacing = new TypedProperty2(groupData, seriesSpacingName, seriesSpacingDesc, Float.class);
        generalOptions.add(showFixedCategoryCount);
        generalOptions.add(fixedCategoryCount);
        generalOptions.add(chartWidth);
        generalOptions.add(chartHeight);
        generalOptions.add(chartDepth);
        generalOptions.add(categorySpacing);
        generalOptions.add(seriesSpacing);

        String showLegendName = Messages.get("ChartOptionDialog.Legend.ShowLegend.Name", "Show Legend");
        String showLegendDesc = Messages.get("ChartOptionDialog.ShowLegend.Description", "Show / Hide Chart Legend");
        String legendWidthName = Messages.get("ChartOptionDialog.Legend.Width.Name", "Legend Width");
        String legendWidthDesc = Messages.get("ChartOptionDialog.Legend.Width.Description", "Specify Exact Width of Legend panel");
        String legendHeightName = Messages.get("ChartOptionDialog.Legend.Height.Name", "Legend Height");
        String legendHeightDesc = Messages.get("ChartOptionDialog.Legend.Height.Description", "Specify Exact Height of Legend panel");
        String legendHeightTypeName = Messages.get("ChartOptionDialog.Legend.HeightType.Name", "Legend Height Type");
        String legendHeightTypeDesc = Messages.get("ChartOptionDialog.Legend.HeightType.Description", "Specify if Legend is Stretched Vertically, Fits the items, or uses the Exact Height");
        String legendWidthTypeName = Messages.get("ChartOptionDialog.Legend.WidthType.Name", "Legend Width Type");
        String legendWidthTypeDesc = Messages.get("ChartOptionDialog.Legend.WidthType.Description", "Specify if Legend is Stretched Horizontally, Fits the items, or uses the Exact Width");
        String legendPositionName = Messages.get("ChartOptionDialog.Legend.Position.Name", "Legend Position");
        String legendPositionDesc = Messages.get("ChartOptionDialog.Legend.Position.Description", "Position of Legend on Chart panel");
        // Position and size-mode labels are not localized; populateFrom fills them through
        // ChartOptions.formatPosition and formatSizeMode, and applyTo reads them back through the
        // matching parse methods.
        String[] positionList = new String[]{"Top Right", "Top Left", "Bottom Right", "Bottom Left"};
        showLegend = new BooleanColumnDefinition(groupLegend, showLegendName, showLegendDesc);
        legendPosition = new StringOption(groupLegend, legendPositionName, legendPositionDesc, positionList, false);
        // The width and height type rows share the same three choices, and each is followed by its
        // numeric size row.
        legendHeightType = new StringOption(groupLegend, legendHeightTypeName, legendHeightTypeDesc, new String[]{"Fit", "Stretch", "Exact"}, false);
        legendHeight = new TypedProperty2(groupLegend, legendHeightName, legendHeightDesc, Integer.class);
        legendWidthType = new StringOption(groupLegend, legendWidthTypeName, legendWidthTypeDesc, new String[]{"Fit", "Stretch", "Exact"}, false);
        legendWidth = new TypedProperty2(groupLegend, legendWidthName, legendWidthDesc, Integer.class);

        generalOptions.add(showLegend);
        generalOptions.add(legendPosition);
        generalOptions.add(legendHeightType);
        generalOptions.add(legendHeight);
        generalOptions.add(legendWidthType);
        generalOptions.add(legendWidth);
    }

    /**
     * Fills every row from the given model's settings. The general rows are updated in place,
     * while the series rows are rebuilt as new objects each call. Each row is paired with one
     * ChartOptions accessor, and applyTo uses the same pairings in reverse, so add or change a row
     * in both methods together. Called with the live chart at start-up and with backupChart on
     * cancel.
     */
    final void populateFrom(ChartModel chartModel) {
        ChartOptions d = chartModel.getChartSettings();

        chartTitleOption.setValue(d.getTitle());
        valueAxisTitleOption.setValue(d.getCaption());
        categoryAxisTitleOption.setValue(d.getSubtitle());
        mergeAxisOption.setValue(d.isShowLabels());
        scaleDataRangeOption.setValue(d.isAutoScale());
        showFixedCategoryCount.setValue(d.isExploded());
        fixedCategoryCount.setValue(d.getExplodeIndex());
        groupPieSmallValues.setValue(d.isShowMinorGrid());
        pieSmallValuesThreshold.setValue(d.getLineSpacing());
        pieExplode.setValue(d.getTopOffset());
        pieLabelDistance.setValue(d.getBarGap());
        showPieLines.setValue(d.isFillArea());
        categorySpacing.setValue(d.getScaleX());
        seriesSpacing.setValue(d.getScaleY());
        chartFont.setValue(d.getFont());
        backgroundTopColor.setValue(d.getAxisColor());
        backgroundBottomColor.setValue(d.getGridColor());
        showGrid.setValue(d.isShowGrid());
        showLegend.setValue(d.isShowTooltips());
        // A few rows are filled with set rather than setValue; applyTo reads them back with
        // booleanValue or getValue like the others.
        use2DView.set(d.isUseGradient());
        stackedPercent.setValue(d.isSmoothLines());
        showValueAxis.setValue(d.isShowXAxis());
        showCategoryAxis.setValue(d.isShowYAxis());
        showSeriesAxis.setValue(d.isShowTitle());
        valueAxisNumberFormat.setValue(d.getXAxisTitle());
        categoryAxisNumberFormat.setValue(d.getY2AxisTitle());
        categoryAxisDateTimeFormat.setValue(d.getYAxisTitle());
        numericCategoryAxis.setValue(d.isShowDataLabels());
        chartDepth.set(d.getMargin());
        chartHeight.set(d.getHeight());
        chartWidth.set(d.getWidth());
        lineWidth.set(d.getLineWidth());
        showMarkers.set(d.isShowSeriesNames());
        lighting.setValue(ChartOptions.formatLighting(d.getTitleAlignment()));

        // Stored settings hold the legend size modes and position as integers; these helpers turn
        // them into the labels offered by the matching rows.
        String widthType = ChartOptions.formatSizeMode(d.getLegendPosition());
        String heightType = ChartOptions.formatSizeMode(d.getLegendAlignment());
        String position = ChartOptions.formatPosition(d.getLabelFrequency());

        legendWidthType.setValue(widthType);
        legendHeightType.setValue(heightType);
        legendPosition.setValue(position);

        legendWidth.setValue(d.getSampleCount());
        legendHeight.setValue(d.getPageLimit());

        String seriesAllName = Messages.get("ChartOptionDialog.SeriesOption.AllSeries", "Merge Series");
        String minAllName = Messages.get("ChartOptionDialog.SeriesOption.MinimumAll", "Minimum Value Of Merged Series");
        String minAllDesc = Messages.get("ChartOptionDialog.SeriesOption.MinimumAll.Description",
                "Minimum value displayed on the merged data axis of all series");
        String maxAllName = Messages.get("ChartOptionDialog.SeriesOption.MaximumAll", "Maximum Value Of Merged Series");
        String maxAllDesc = Messages.get("ChartOptionDialog.SeriesOption.MaximumAll.Description",
                "Maximum value displayed on the merged data axis of all series");
        String minName = Messages.get("ChartOptionDialog.SeriesOption.Minimum", "Minimum Value");
        String minDesc = Messages.get("ChartOptionDialog.SeriesOption.Minimum.Description",
                "Minimum value displayed on the data axis of a single series");
        String maxName = Messages.get("ChartOptionDialog.SeriesOption.Maximum", "Maximum Value");
        String maxDesc = Messages.get("ChartOptionDialog.SeriesOption.Maximum.Description",
                "Maximum value displayed on the data axis of a single series");
        String aliasName = Messages.get("ChartOptionDialog.SeriesOption.SeriesNameAlias", "Series Name");
        String aliasDesc = Messages.get("ChartOptionDialog.SeriesOption.SeriesNameAlias.Description",
                "Series Name");
        String colorName = Messages.get("ChartOptionDialog.SeriesOption.Color", "Series Color");
        String colorDesc = Messages.get("ChartOptionDialog.SeriesOption.Color.Description",
                "Series Color");
        String hlcName = Messages.get("ChartOptionDialog.SeriesOption.SubType.HLC", "High Low Close Value Type");
        String hlcDesc = Messages.get("ChartOptionDialog.SeriesOption.SubType.HLC.Description",
                "Indicate whether this series contains the High, Low or Close values");
        String candlestickName = Messages.get("ChartOptionDialog.SeriesOption.SubType.Candlestick", "Candlestick Value Type");
        String candlestickDesc = Messages.get("ChartOptionDialog.SeriesOption.SubType.Candlestick.Description",
                "Indicate whether this series contains the High, Low, Open or Close values");
        String bubbleName = Messages.get("ChartOptionDialog.SeriesOption.SubType.Bubble", "Bubble Value Type");
        String bubbleDesc = Messages.get("ChartOptionDialog.SeriesOption.SubType.Bubble.Description",
                "Indicate whether this series contains the Position or Size values");
        String columnTypeName = Messages.get("ChartOptionDialog.SeriesOption.ColumnType", "Column Shape Type");
        String columnTypeDesc = Messages.get("ChartOptionDialog.SeriesOption.ColumnType.Description",
                "Indicate the shape used to render columns");
        String functionName = Messages.get("ChartOptionDialog.SeriesOption.Function", "Function");
        String functionDesc = Messages.get("ChartOptionDialog.SeriesOption.Function.Description",
                "Select the function used to generate data for this series");
        String paramsName = Messages.get("ChartOptionDialog.SeriesOption.FunctionParameters", "Function Parameters");
        String paramsDesc = Messages.get("ChartOptionDialog.SeriesOption.FunctionParameters.Description",
                "Specify the function parameters as a comma-separated list of values.  e.g. Add 1,2 will add the first and second series together");
        String metaName = Messages.get("ChartOptionDialog.SeriesOption.ShowFunctionMetaData", "Show Function MetaData");
        String metaDesc = Messages.get("ChartOptionDialog.SeriesOption.ShowFunctionMetaData.Description",
                "Show function meta data (e.g. linear regression slope and y-intercept)");

        // Starting with new lists means calling this again on cancel leaves no rows from the
        // previous fill; applyTo then reads the new row objects.
        seriesOptions = new ArrayList<>();
        seriesPropertyLists = new ArrayList<>();

        mergedMinimum = new TypedProperty2<Double>(seriesAllName, minAllName, minAllDesc, Double.class);
        mergedMaximum = new TypedProperty2<Double>(seriesAllName, maxAllName, maxAllDesc, Double.class);
        // mergedMinimum is loaded from getMaxValue and mergedMaximum from getMinValue; applyTo
        // writes them back the same way, so a populate and apply round trip leaves both stored
        // values where they were.
        mergedMinimum.setValue(d.getMaxValue());
        mergedMaximum.setValue(d.getMinValue());
        
        seriesOptions.add(mergedMinimum);
        seriesOptions.add(mergedMaximum);

        // Labels come from the dialog's own chart even when populating from backupChart. The
        // iterator is advanced once per series, so the i-th series is named after the i-th column
        // of the collection.
        Iterator iterator = chart.getCategorySeriesCollection().iterator();
        boolean isFilterState = chart instanceof ObjectFilterState;

        // One group of rows is built per entry in the given model's series list, headed by the
        // series label. Example: three series with a two-column collection are labelled with the
        // two column names and then "Series 3". When the chart is an ObjectFilterState, every
        // series keeps the numbered label.
        for (int i = 0; i < chartModel.getChartSettings().getSeries().size(); i++) {
            String seriesLabel = Messages.get("ChartOptionDialog.Pivot.Series", "Series") + " " + (i + 1);
            
            if (!isFilterState && iterator.hasNext()) {
                seriesLabel = ((ColumnDefinition) iterator.next()).getName();
            }

            ChartColumnSettings series = chartModel.getChartSettings().getSeries().get(i);
            TypedProperty2 minValue = new TypedProperty2<Double>(seriesLabel, minName, minDesc, Double.class);
            minValue.setValue(series.getMinValue());
            TypedProperty2 maxValue = new TypedProperty2<Double>(seriesLabel, maxName, maxDesc, Double.class);
            maxValue.setValue(series.getMaxValue());
            TypedProperty2 nameAlias = new TypedProperty2<String>(seriesLabel, aliasName, aliasDesc, String.class);
            nameAlias.setValue(series.getNameAlias());
            TypedProperty2 color = new TypedProperty2<Color>(seriesLabel, colorName, colorDesc, Color.class);
            color.setValue(series.getColor());

            // The HLC, bubble and candlestick rows are created for every series, but each gets a
            // value only when the series' chart type matches; the others stay at their initial
            // value.
            StringOption hlcOption = new StringOption(seriesLabel, hlcName, hlcDesc, new String[]{"", "High", "Low", "Close"}, true);

            // high-low-close chart
            if (series.getChartType() == ChartRenderer.HIGH_LOW_CLOSE) {
                hlcOption.setValue(ChartColumnSettings.ohlcLabel(series.getSeriesIndex()));
            }

            StringOption bubbleOption = new StringOption(seriesLabel, bubbleName, bubbleDesc, new String[]{"", "Position", "Size"}, true);

            // bubble chart
            if (series.getChartType() == ChartRenderer.BUBBLE) {
                bubbleOption.setValue(ChartColumnSettings.ohlcLabel(series.getSeriesIndex()));
            }

            StringOption candlestickOption = new StringOption(seriesLabel, candlestickName, candlestickDesc, new String[]{"", "High", "Low", "Open", "Close"}, true);

            // candlestick chart
            if (series.getChartType() == ChartRenderer.CANDLESTICK) {
                candlestickOption.setValue(ChartColumnSettings.ohlcLabel(series.getSeriesIndex()));
            }

            // The column shape is always filled, converting the stored shape index to one of these
            // four labels.
            StringOption columnTypeOption = new StringOption(seriesLabel, columnTypeName, columnTypeDesc, new String[]{"Cube", "Cone", "Cylinder", "Pyramid"}, true);
            columnTypeOption.setValue(ChartColumnSettings.shapeLabel(series.getColumnType()));

            // The function row offers functionNames; it is filled only when the series has a
            // function, using the function's signature names.
            StringOption functionOption = new StringOption(seriesLabel, functionName, functionDesc, functionNames, true);

            RoutineBase function = series.getFunction();

            if (function != null) {
                functionOption.setValue(function.getSignatureNames());
            }

            TypedProperty2 functionParams = new TypedProperty2<String>(seriesLabel, paramsName, paramsDesc, String.class);
            functionParams.setValue(series.getFunctionSignature());

            BooleanColumnDefinition visibleOption = new BooleanColumnDefinition(seriesLabel, metaName, metaDesc);
            visibleOption.setValue(series.isVisible());

            // The add order below is the fixed row order that applyTo reads back by position;
            // changing it here without changing the indexes there would mix up the casts.
            ArrayList seriesFields = new ArrayList();

            seriesFields.add(nameAlias);
            seriesFields.add(minValue);
            seriesFields.add(maxValue);
            seriesFields.add(color);
            seriesFields.add(hlcOption);
            seriesFields.add(bubbleOption);
            seriesFields.add(candlestickOption);
            seriesFields.add(columnTypeOption);
            seriesFields.add(functionOption);
            seriesFields.add(functionParams);
            seriesFields.add(visibleOption);
            
            // Kept in two places: grouped per series for applyTo, and flattened into seriesOptions
            // for the series grid.
            seriesPropertyLists.add(seriesFields);
            
            seriesOptions.addAll(seriesFields);
        }
    }

    /**
     * Writes every row back into the given model's settings through the pairings used by
     * populateFrom. For each series it updates bounds, alias, color, shape, visibility, the
     * type-specific index and the function, and for a series with a function it refreshes the
     * parameter row and the chart's series labels. Requires that the model has at least as many
     * series as seriesPropertyLists has entries, since series are looked up by the same index.
     */
    public void applyTo(ChartModel chartModel) {
        ChartOptions d = chartModel.getChartSettings();

        d.setTitle(chartTitleOption.getStringValue());
        d.setCaption(valueAxisTitleOption.getStringValue());
        d.setSubtitle(categoryAxisTitleOption.getStringValue());
        d.setShowLabels(mergeAxisOption.booleanValue());
        d.setAutoScale(scaleDataRangeOption.booleanValue());
        d.setExploded(showFixedCategoryCount.booleanValue());
        d.setExplodeIndex((Integer) fixedCategoryCount.getValue());
        d.setShowMinorGrid(groupPieSmallValues.booleanValue());
        d.setLineSpacing((Float) pieSmallValuesThreshold.getValue());
        d.setTopOffset((Float) pieExplode.getValue());
        d.setBarGap((Float) pieLabelDistance.getValue());
        d.setFillArea(showPieLines.booleanValue());
        d.setScaleX((Float) categorySpacing.getValue());
        d.setScaleY((Float) seriesSpacing.getValue());
        d.setFont((Font) chartFont.getValue());
        d.setAxisColor((Color) backgroundTopColor.getValue());
        d.setGridColor((Color) backgroundBottomColor.getValue());
        d.setShowGrid(showGrid.booleanValue());
        d.setShowTooltips(showLegend.booleanValue());
        d.setUseGradient(use2DView.booleanValue());
        d.setTitleAlignment(ChartOptions.parseLighting(lighting.get()));
        d.setSmoothLines(stackedPercent.booleanValue());
        d.setShowXAxis(showValueAxis.booleanValue());
        d.setShowYAxis(showCategoryAxis.booleanValue());
        d.setShowTitle(showSeriesAxis.booleanValue());
        d.setXAxisTitle(valueAxisNumberFormat.get());
        d.setY2AxisTitle(categoryAxisNumberFormat.get());
        d.setYAxisTitle(categoryAxisDateTimeFormat.get());
        d.setShowDataLabels(numericCategoryAxis.get().booleanValue());
        d.setMargin((Float) chartDepth.getValue());
        d.setHeight((Float) chartHeight.getValue());
        d.setWidth((Float) chartWidth.getValue());
        d.setLineWidth((Float) lineWidth.getValue());
        d.setShowSeriesNames(showMarkers.booleanValue());

        // Turns the chosen label strings back into the integer codes stored in the settings, the
        // reverse of the format calls in populateFrom.
        int widthTypeIndex = ChartOptions.parseSizeMode((String) legendWidthType.getValue());
        int heightTypeIndex = ChartOptions.parseSizeMode((String) legendHeightType.getValue());
        int positionIndex = ChartOptions.parsePosition((String) legendPosition.getValue());

        d.setLegendPosition(widthTypeIndex);
        d.setLegendAlignment(heightTypeIndex);
        d.setLabelFrequency(positionIndex);

        d.setSampleCount((Integer) legendWidth.getValue());
        d.setPageLimit((Integer) legendHeight.getValue());

        // The crossed pairing here matches populateFrom, so the merged minimum row ends up in the
        // same setting it was read from.
        d.setMaxValue((Double) mergedMinimum.getValue());
        d.setMinValue((Double) mergedMaximum.getValue());
        
         // Row lists and settings series are matched by index i, which holds as long as both came
         // from the same model via populateFrom.
         for (int i = 0; i < seriesPropertyLists.size(); i++) {
             
            ArrayList list = seriesPropertyLists.get(i);
            ChartColumnSettings series = chartModel.getChartSettings().getSeries().get(i);

            // The positions 0 to 10 must follow the add order in populateFrom; a wrong position
            // here would throw ClassCastException or store a value in the wrong setting.
            TypedProperty2 nameAlias = (TypedProperty2) list.get(0);
            TypedProperty2 minValue = (TypedProperty2) list.get(1);
            TypedProperty2 maxValue = (TypedProperty2) list.get(2);
            TypedProperty2 color = (TypedProperty2) list.get(3);
            StringOption hlcOption = (StringOption) list.get(4);
            StringOption bubbleOption = (StringOption) list.get(5);
            StringOption candlestickOption = (StringOption) list.get(6);
            StringOption columnTypeOption = (StringOption) list.get(7);
            StringOption functionOption = (StringOption) list.get(8);
            TypedProperty2 functionParams = (TypedProperty2) list.get(9);
            BooleanColumnDefinition visibleOption = (BooleanColumnDefinition) list.get(10);

            series.setMinValue((Double) minValue.get());
            series.setMaxValue((Double) maxValue.getValue());
            series.setNameAlias((String) nameAlias.getValue());
            series.setColor((Color) color.getValue());

            // high-low-close, bubble and candlestick charts
            if (series.getChartType() == ChartRenderer.HIGH_LOW_CLOSE) {
                series.setSeriesIndex(ChartColumnSettings.ohlcIndex(hlcOption.getValueString()));
            } else if (series.getChartType() == ChartRenderer.BUBBLE) {
                series.setSeriesIndex(ChartColumnSettings.positionSizeIndex(bubbleOption.getValueString()));
            } else if (series.getChartType() == ChartRenderer.CANDLESTICK) {
                series.setSeriesIndex(ChartColumnSettings.priceIndex(candlestickOption.getValueString()));
            }

            series.setColumnType(ChartColumnSettings.shapeIndex(columnTypeOption.getValueString()));

            series.setVisible(visibleOption.booleanValue());

            // The argument part of the selected name is stripped before the lookup; when the
            // lookup finds no function, setFunction receives null and the function block below is
            // skipped.
            RoutineBase function = OperationUtil.byName(OperationUtil.stripArguments(functionOption.getValueString()));
            series.setFunction(function);

            if (function != null) {
                
                String value = (String) functionParams.getValue();

                if (value != null && !function.matchesArgString(value)) {
                    functionParams.set(function.joinValues());
                } else {
                    functionParams.set(function.joinValues());
                }
                // Series labels are refreshed once for each series that has a function, on a chart
                // that is drawn; where chart support is disabled the dialog has no chart view.
                if (chartRefresher != null) {
                    chartRefresher.updateSeriesLabels();
                }
            }
        }

        // Repainted so the series grid shows the parameter values rewritten above without waiting
        // for another event.
        seriesTable.repaint();
    }

    /**
     * Returns the live chart, which holds any values applied while the dialog was open.
     */
    public ChartModel getChart() {
        return chart;
    }

    /**
     * Returns the settings snapshot taken when the dialog was constructed.
     */
    public ChartModel getBackupChart() {
        return backupChart;
    }

    /**
     * True only after a validated OK; a cancel or an escape close leaves it false.
     */
    public boolean isOk() {
        return confirmed;
    }

    /**
     * JDialog builds its root pane from inside its own constructor, so if the superclass does the
     * same, this runs before this class's fields are initialized; it only passes the dialog itself
     * to the two actions. Escape cancels and Enter confirms when focus is anywhere inside the
     * dialog, but a focused component with its own binding for the key handles it first.
     */
    @Override
    protected JRootPane createRootPane() {
        ChartOptionDialogCancelAction escape = new ChartOptionDialogCancelAction(this, "ESC_CANCEL");
        ChartOptionDialogOkAction enter = new ChartOptionDialogOkAction(this, "ENTER_OK");
        JRootPane rp = new JRootPane();

        rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ESC_CANCEL");
        rp.getActionMap().put("ESC_CANCEL", escape);

        rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER_OK");
        rp.getActionMap().put("ENTER_OK", enter);

        return rp;
    }
}
