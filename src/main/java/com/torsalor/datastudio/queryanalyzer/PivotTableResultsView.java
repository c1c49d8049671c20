/*
 * Wraps a Swing table model in a JIDE pivot table with a chart panel beside it in a collapsible
 * split pane, and keeps that layout in step with an ObjectFilterState settings object. The
 * constructor builds the pane and the chart and, for a QueryResultModel, adds a toolbar with a
 * status line and a shared popup menu. applySettings reads row, column, filter and data fields
 * from the settings into the pivot model, and persistState writes the current layout, a fresh
 * PivotTableModel and a layout XML document back. Popup commands arrive at actionPerformed, and
 * commands it does not handle go to the fallback listener. Until the constructor finishes, the
 * initializing flag makes persistState do nothing.
 */
package com.torsalor.datastudio.queryanalyzer;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;
import com.torsalor.datastudio.options.ResultsOptions;
import com.torsalor.datastudio.tools.querybuilder.QueryBuilderFrame;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.DateConverter;
import com.jidesoft.converter.DoubleConverter;
import com.jidesoft.converter.FloatConverter;
import com.jidesoft.converter.IntegerConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CalculatedTableModel;
import com.jidesoft.grid.GridResource;
import com.jidesoft.pivot.IPivotDataModel;
import com.jidesoft.pivot.PivotDataModel;
import com.jidesoft.pivot.PivotField;
import com.jidesoft.pivot.PivotTablePane;
import com.jidesoft.pivot.PivotTablePersistenceUtils;
import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.table.TableModel;
import javax.xml.parsers.ParserConfigurationException;

import app.ui.AcceleratedMenuItem;
import app.ui.ActionMenu;
import app.ui.BooleanConsumer;
import app.ui.ButtonToolBar;
import app.ui.ChartPanel;
import app.ui.CollapsibleSplitPane;
import app.ui.ColumnDefinition;
import app.ui.DialogUtils;
import app.ui.EditorResources;
import app.ui.ExcelExporter;
import app.ui.ExcelLauncher;
import app.ui.ExportSettings;
import app.ui.Messages;
import app.ui.ObjectFilterState;
import app.ui.PlatformUtils;
import app.ui.PivotTableModel;
import app.ui.ProductSettings;
import app.ui.ScriptEngine;
import app.ui.ResourceStrings;
import app.ui.ShortcutButton;
import app.ui.SortOrder;
import app.ui.TableCellAggregator;
import app.ui.WrappingPopupMenu;

import org.xml.sax.SAXException;

public class PivotTableResultsView implements ActionListener {
  /**
   * Action command strings that actionPerformed compares with equals, so each menu item built in
   * buildPopupMenu must carry exactly one of these values.
   */
  private static String saveXmlAction = "SAVE_XML";
  private static String loadXmlAction = "LOAD_XML";
  private static String showHideFieldChooserAction = "SHOW_HIDE_FIELDCHOOSER";
  private static String showHideHeaderAction = "SHOW_HIDE_HEADER";
  private static String viewInExcelAction = "VIEW_IN_EXCEL";

  public static String scriptToWindowAction = "SCRIPT_TO_WINDOW";
  public static String scriptFullToNewWindowAction = "SCRIPT_FULL_TO_NEW_WINDOW";
  private static final String showChartAction = "ACTION_SHOW_CHART";
  private static final String hideChartAction = "ACTION_HIDE_CHART";

  JFrame frame;
  private CollapsibleSplitPane splitPane;
  PivotTablePane _pivotTablePane;
  ChartPanel pivotController;
  ObjectFilterState pivotSettings;
  private boolean showHeader;
  private ButtonToolBar toolbar;
  private BooleanConsumer visibilityHandler;

  DialogCreationListener pivotStateListener;
  private ActionListener fallbackListener = null;
  private String saveResultsCommand = null;
  /**
   * Starting folder for the layout XML file choosers; it is replaced by the folder of each
   * approved save or load and then written back to the product settings.
   */
  private String xmlDirectory = ".";
  private static final String pivotChartOptionsAction = "PIVOT_CHART_OPTIONS";
  /**
   * Stays true until the constructor has applied the stored settings, so that persistState calls
   * made during setup cannot overwrite the settings with a half-built layout.
   */
  private boolean initializing = true;
  /**
   * Most recent snapshot built by createPivotState; writeLayoutToSettings reads its column names
   * and count, so it must be set before that method runs.
   */
  private PivotTableModel pivotState;

  ShortcutButton showChartButton;

  public PivotTableResultsView(JFrame frame, TableModel model, ObjectFilterState pivotSettings, int vmode, Font font,
      boolean showHeader, DialogCreationListener pivotStateListener, BooleanConsumer visibilityHandler,
      String saveResultsCommand, ActionListener fallbackListener) {
    this.frame = frame;
    this.showHeader = showHeader;
    this.visibilityHandler = visibilityHandler;
    this.pivotStateListener = pivotStateListener;
    this.fallbackListener = fallbackListener;
    this.saveResultsCommand = saveResultsCommand;

    // The "." default makes the choosers open in the process working directory until a folder has
    // been chosen once.
    xmlDirectory = OptionSettings.getProperty("pivottableresults.xmldirectory", ".");

    // Every column of the source model is added to the calculated model, so each source column
    // becomes one pivot field that the settings can place by name.
    CalculatedTableModel someModel = new CalculatedTableModel(model);
    someModel.addAllColumns();

    // Grand totals start on here; when settings are present, applyPivotSettings later sets both
    // flags from isShowHidden.
    PivotDataModel pivotDataModel = new PivotDataModelImpl(someModel);
    pivotDataModel.setShowGrandTotalForColumn(true);
    pivotDataModel.setShowGrandTotalForRow(true);

    // The chart panel gets the same settings object, and its update, selection and toolbar
    // listeners lead back into this view.
    pivotController = new ChartPanel(this.frame, vmode, pivotSettings);
    pivotController.setToolbarToggleListener(visibilityHandler);
    pivotController.setUpdateListener(new RunAsyncActionListener(this));

    pivotController.setSelectionListener(new CellSelectionListener(this));

    pivotDataModel.calculate();
    _pivotTablePane = new PivotTableSync(this, pivotDataModel);

    // Runs after calculate and before the tables are read, so every field already has its type and
    // gets a matching number or timestamp format.
    registerConverters(pivotDataModel);

    _pivotTablePane.repaint();
    _pivotTablePane.setFont(font);

    JTable dataTable = _pivotTablePane.getDataTable();
    JTable rowHeaderTable = _pivotTablePane.getRowHeaderTable();
    JTable columnHeaderTable = _pivotTablePane.getColumnHeaderTable();

    // This mouse handler is added in both layouts; the popup handlers below are added only when a
    // status bar exists.
    dataTable.addMouseListener(new PivotTableMouseHandler(this));

    _pivotTablePane.setPopupMenuCustomizer(new PivotPopupMenuCustomizer(this));

    // statusbarPanel stays null for any model that is not a QueryResultModel, and that null value
    // later selects the plain layout.
    JPanel statusbarPanel = null;
    StringBuilder text = new StringBuilder();
    boolean warn = false;
    if (model instanceof QueryResultModel) {
      statusbarPanel = new JPanel(new BorderLayout());
      statusbarPanel.setOpaque(false);
      // With the default patterns, 250 rows, a start time of 12 and an end time of 40 produce "
      // 250 record(s) [Fetch MetaData: 12/ms] [Fetch Data: 40/ms] ".
      text.append(Messages.getFormatted("PivotTablePaneView.Label-XRecords", " {0} record(s)", model.getRowCount()));
      text.append(Messages.getFormatted("PivotTablePaneView.Label-FetchMetaData", " [Fetch MetaData: {0}/ms]",
          ((QueryResultModel) model).getStartTime()));
      text.append(Messages.getFormatted("PivotTablePaneView.Label-FetchData", " [Fetch Data: {0}/ms]",
          ((QueryResultModel) model).getEndTime()));
      text.append(' ');
      // A truncation code of 0 adds nothing. Codes 1 and 2 add their own notice and set warn. Any
      // other value adds no notice and leaves warn false.
      if (((QueryResultModel) model).getTruncated() != 0) {
        if (((QueryResultModel) model).getTruncated() == 1) {
          text.append(Messages.get("PivotTablePaneView.Msg-TruncatedMaxResults", " [Truncated by Max Results]"));
          warn = true;
        } else if (((QueryResultModel) model).getTruncated() == 2) {
          text.append(Messages.get("PivotTablePaneView.Msg-TruncatedGlobalMaxR",
              " [Truncated by Global Max Results]"));
          warn = true;
        }
      }
      JLabel messageText = new JLabel(text.toString());
      messageText.setOpaque(false);
      messageText.setToolTipText(text.toString());
      // The status label gets its own popup instance, separate from the one the tables share
      // further down.
      messageText.addMouseListener(new PopupClickAdapter(pivotStateListener, _pivotTablePane, null, buildPopupMenu(
          new WrappingPopupMenu()), messageText));
      statusbarPanel.add(messageText, BorderLayout.WEST);

      // Warning colours need both a truncation notice and the coloring option. The panel is made
      // opaque so that its background colour is actually painted.
      if (warn && OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
        Color bg = OptionSettings.getPropertyColor("results.messagecoloring.warningbgr",
            OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_BACKGROUND);
        Color fg = OptionSettings.getPropertyColor("results.messagecoloring.warningfgr",
            OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_WARNING_FOREGROUND);
        statusbarPanel.setOpaque(true);
        statusbarPanel.setBackground(bg);
        messageText.setForeground(fg);
      }
      // When showHeader is false the status line is built but hidden.
      statusbarPanel.setVisible(showHeader);
    }

    // Without a status bar the pivot pane sits directly as the left side of the split, and no
    // toolbar is created.
    if (statusbarPanel == null) {
      splitPane = new CollapsibleSplitPane(JideSplitPane.HORIZONTAL_SPLIT, _pivotTablePane, pivotController);
      bindSplitPane(pivotController, splitPane);

    } else {
      // we need a header, so add custom panel
      ButtonToolBar bar = new ButtonToolBar();

      // Clicking this button toggles the chart through ChartToggleListener, which is registered
      // after the split pane exists.
      showChartButton = new ShortcutButton("", EditorResources.getIcon("TOOLBAR_SHOW_CHART"),
          showChartAction, null, Messages.get("PivotTablePaneView.Btn-ShowChart", "Show Chart"));
      ShortcutButton optionsButton = new ShortcutButton("", EditorResources.getIcon("MENU_CHART_OPTIONS"),
          pivotChartOptionsAction, null, Messages.get("PivotTablePaneView.Btn-PivotOptions", "Pivot Options"));
      optionsButton.addActionListener(createPivotListener(pivotController));
      bar.add(showChartButton);
      bar.addSeparator();
      bar.add(optionsButton);
      bar.addSeparator();
      bar.add(statusbarPanel);
      JLabel summaryLabel = new JLabel();
      summaryLabel.setOpaque(false);
      // The aggregator is attached to the data table and writes into summaryLabel, which sits at
      // the right end of the toolbar.
      new TableCellAggregator(summaryLabel).setTable(dataTable);
      JPanel p = new JPanel(new BorderLayout());
      p.add(summaryLabel, BorderLayout.CENTER);
      p.setBorder(new EmptyBorder(0, 3, 0, 0));
      p.setOpaque(false);
      bar.addSeparator();
      bar.add(p);

      // One popup instance is shared by the data table, both header tables and the chart button,
      // so every one of them shows the same items.
      JPopupMenu popup = buildPopupMenu(new WrappingPopupMenu());
      dataTable.addMouseListener(new PopupClickAdapter(pivotStateListener, _pivotTablePane, null, popup, dataTable));
      columnHeaderTable.addMouseListener(new PopupClickAdapter(pivotStateListener, _pivotTablePane, null, popup,
          columnHeaderTable));
      rowHeaderTable.addMouseListener(new PopupClickAdapter(pivotStateListener, _pivotTablePane, null, popup,
          rowHeaderTable));
      showChartButton
          .addMouseListener(new PopupClickAdapter(pivotStateListener, _pivotTablePane, null, popup, showChartButton));
      // These handlers are created only for the effect of their constructors; no reference to them
      // is kept.
      new FixedMenuPopupHandler(this, dataTable, popup);
      new PopupMenuProvider(this, columnHeaderTable, popup);
      new FixedPopupProvider(this, rowHeaderTable, popup);

      JPanel topPanel = new JPanel(new BorderLayout());
      topPanel.add(bar, BorderLayout.NORTH);
      topPanel.add(_pivotTablePane, BorderLayout.CENTER);
      // Kept so that isToolbarVisible and setToolbarVisible can show or hide the whole bar later.
      toolbar = bar;
      _pivotTablePane.setBorder(new CompoundBorder(new EmptyBorder(0, 1, 1, 1), new LineBorder(new Color(0xB8B8B8))));

      splitPane = new CollapsibleSplitPane(JideSplitPane.HORIZONTAL_SPLIT, topPanel, pivotController);
      bindSplitPane(pivotController, splitPane);

      showChartButton.addActionListener(new ChartToggleListener(this));
    }

    // The divider listener is added before the settings are applied, so divider moves made by
    // applySplitLayout also reach it.
    splitPane.addPropertyChangeListener(new PivotTableResultsViewDividerLocationListener(this));
    // initializing is still true here, so any persistState call triggered while the fields are
    // placed does nothing.
    applySettings(pivotController, pivotSettings);
    applySplitLayout(splitPane);
    // The row limit from the settings is reused as the divider location, and the stacked flag
    // decides whether the chart is shown; both are applied on a later event-queue turn.
    if (this.pivotSettings != null) {
      updateHeaderLater(this.pivotSettings.isStacked(), this.pivotSettings.getRowLimit());
    }
    // Once the flag is cleared, the persistState call below stores the first full snapshot of the
    // restored layout.
    initializing = false;

    persistState();
  }

  /**
   * Releases the split pane, chart panel, latest pivot state and toolbar, and clears the
   * references to them. pivotState and toolbar are disposed only if they were created.
   */
  public void dispose() {
    if (splitPane != null) {
      splitPane.removeAll();
    }
    splitPane = null;
    if (pivotController != null) {
      pivotController.dispose();
    }
    pivotController = null;
    _pivotTablePane = null;
    if (pivotState != null) {
      pivotState.dispose();
      pivotState = null;
    }
    if (toolbar != null) {
      toolbar.removeAll();
      toolbar = null;
    }
    pivotSettings = null;
  }
  
  
  /**
   * Synchronized, so overlapping callers cannot interleave the snapshot, the settings rewrite and
   * the XML save.
   */
  final synchronized void persistState() {
    if (!initializing && pivotSettings != null) {
      // The fresh state has to exist before writeLayoutToSettings, because that method reads
      // pivotState's columns for the row fallback and for resizing the chart series.
      PivotTableModel state = createPivotState();

      writeLayoutToSettings();

      pivotController.setModel(state);
      try {
        // The pane's layout is stored as an XML document inside the settings. If the parser cannot
        // be configured, the trace is printed and the document is not replaced.
        pivotSettings.setDocument(PivotTablePersistenceUtils.save(_pivotTablePane));
      } catch (ParserConfigurationException e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * invokeLater defers the chart toggle until events already on the queue have been handled, which
   * lets the constructor finish building and laying out the split pane first.
   */
  void updateHeaderLater(boolean useChart, Integer dividerLocation) {
    SwingUtilities.invokeLater(new ChartToggleTask(this, dividerLocation, useChart));
  }

  /**
   * Each call builds a new model from the current pivot data model and settings and keeps it as
   * the current pivotState.
   */
  final PivotTableModel createPivotState() {
    pivotState = new PivotTableModel(_pivotTablePane.getPivotDataModel(), getPivotSettings());
    return pivotState;
  }

  /**
   * The stored row limit doubles as the last divider location. A single proportion of 1 for the
   * two panes gives the table side the whole width.
   */
  private void applySplitLayout(CollapsibleSplitPane splitPane) {
    if (pivotSettings != null) {
      splitPane.setLastDividerLocation(pivotSettings.getRowLimit());
    }
    splitPane.setProportionalLayout(true);
    splitPane.setProportions(new double[] { 1d });
  }

  /**
   * Null settings leave the view as the constructor built it.
   */
  void applySettings(ChartPanel pivotController, ObjectFilterState pivotSettings) {
    if (pivotSettings != null) {
      // The fields are placed before the settings are stored and before the chart model is built,
      // so the chart's state reflects the restored layout.
      applyPivotSettings(pivotSettings);

      this.pivotSettings = pivotSettings;

      this.pivotController.setChartSettings(getPivotSettings());
      pivotController.setModel(createPivotState());
      setToolbarVisible(this.pivotSettings.isToolbarVisible());
      // The settings' showSystem flag holds field chooser visibility; syncFieldChooserVisibility
      // writes the same flag back from the pane.
      _pivotTablePane.setFieldChooserVisible(pivotSettings.isShowSystem());
    }
  }

  public void syncFieldChooserVisibility() {
    if (pivotSettings != null) {
      pivotSettings.setShowSystem(_pivotTablePane.isFieldChooserVisible());
    }
  }

  /**
   * Matches each stored column spec to an unassigned pivot field by exact name, then sets the
   * field's area, its index within that area, its function settings, its selected filter values
   * and, where given, its sort.
   */
  private void applyPivotSettings(ObjectFilterState pivotSettings) {
    if (pivotSettings != null) {
      IPivotDataModel model = _pivotTablePane.getPivotDataModel();
      // Row and column grand totals are both driven by the single isShowHidden flag.
      model.setShowGrandTotalForColumn(pivotSettings.isShowHidden());
      model.setShowGrandTotalForRow(pivotSettings.isShowHidden());

      // The read-only flag chooses between two subtotal types and sets the same type on every
      // field.
      PivotField[] fields = model.getFields();
      if (pivotSettings.isReadOnly()) {
        for (PivotField f : fields) {
          f.setSubtotalType(1);
        }
      } else {
        for (PivotField f : fields) {
          f.setSubtotalType(0);
        }
      }

      // area types: 0 row, 1 column, 2 data, 3 filter
      if (pivotSettings.getPrimarySeriesCollection() != null) {
        // ri grows only when a field matches, so specs without a field leave no gaps. For example,
        // the specs Region, Missing and Year give Region index 0 and Year index 1.
        int ri = 0;
        for (ColumnDefinition colSpec : pivotSettings.getPrimarySeriesCollection()) {
          for (PivotField field : _pivotTablePane.getPivotDataModel().getUnassignedFields()) {
            // The break after the first match means a spec places at most one field, even if
            // several fields share its name.
            if (field.getName().equals(colSpec.getName())) {
              field.setAreaType(0);
              field.setAreaIndex(ri++);
              PivotFunctionMapper.applyFieldSettings(field, colSpec, false);
              field.setSelectedPossibleValues(pivotSettings.getFilter(field.getName()));

              // An ascending order maps to 1 and a descending order to -1. Any other order leaves
              // the field's sort unchanged, even when the spec is marked sorted.
              if (colSpec.isSorted()) {
                if (colSpec.getSortOrder() == SortOrder.Ascending) {
                  field.setSortOrder(1);
                } else if (colSpec.getSortOrder() == SortOrder.Descending) {
                  field.setSortOrder(-1);
                }
              }
              break;
            }
          }
        }
      }
      // Column fields use the same name matching as row fields, but their sort is set from the
      // spec's ascending flag instead of the order value.
      if (pivotSettings.getSecondarySeriesCollection() != null) {
        // Declared outside the series loop, so column fields keep the order they appear in the settings.
        int ci = 0;
        for (ColumnDefinition colSpec : pivotSettings.getSecondarySeriesCollection()) {
          for (PivotField field : _pivotTablePane.getPivotDataModel().getUnassignedFields()) {
            if (field.getName().equals(colSpec.getName())) {
              field.setAreaType(1);
              field.setAreaIndex(ci++);
              PivotFunctionMapper.applyFieldSettings(field, colSpec, false);
              field.setSelectedPossibleValues(pivotSettings.getFilter(field.getName()));

              if (colSpec.isSorted()) {
                field.setSortByAscending(colSpec.isAscending());
              }
              break;
            }
          }
        }
      }
      // Filter fields go to area type 3 with their own running index.
      if (pivotSettings.getExtraSeriesCollection() != null) {
        int fi = 0;
        for (ColumnDefinition colSpec : pivotSettings.getExtraSeriesCollection()) {
          for (PivotField field : _pivotTablePane.getPivotDataModel().getUnassignedFields()) {
            if (field.getName().equals(colSpec.getName())) {
              field.setAreaType(3);
              field.setAreaIndex(fi++);
              // The false flag is the same one writeLayoutToSettings passes for filter fields.
              PivotFunctionMapper.applyFieldSettings(field, colSpec, false);
              field.setSelectedPossibleValues(pivotSettings.getFilter(field.getName()));
              if (colSpec.isSorted()) {
              }
              break;
            }
          }
        }
      }
      // Data fields pass true to applyFieldSettings, the same flag writeLayoutToSettings uses when
      // it builds data field specs, so summary settings survive a round trip.
      if (pivotSettings.getCategorySeriesCollection() != null) {
        int di = 0;
        for (ColumnDefinition colSpec : pivotSettings.getCategorySeriesCollection()) {
          for (PivotField field : _pivotTablePane.getPivotDataModel().getUnassignedFields()) {
            if (field.getName().equals(colSpec.getName())) {
              field.setAreaType(2);
              field.setAreaIndex(di++);
              PivotFunctionMapper.applyFieldSettings(field, colSpec, true);
              field.setSelectedPossibleValues(pivotSettings.getFilter(field.getName()));
              break;
            }
          }
        }
      }
    }

    // The pane is told about the changes once, after all four areas have been assigned.
    _pivotTablePane.fieldsUpdated();

    // The data table is sorted only when both the start row and the maximum row values are
    // present.
    if (pivotSettings.getStartRow() != null && pivotSettings.getMaxRows() != null) {
      _pivotTablePane.getDataTable().sortBy(pivotSettings.getStartRow(), pivotSettings.getMaxRows(),
          pivotSettings.isIncludeEmpty());
    }
  }

  /**
   * Copies each field's selected values into the settings, keyed by field name; this is the
   * counterpart of setSelectedPossibleValues in applyPivotSettings.
   */
  final void saveSelectedValues() {
    if (pivotSettings != null) {
      PivotField[] fields = _pivotTablePane.getPivotDataModel().getFields();
      if (fields != null && fields.length > 0) {
        for (PivotField f : fields) {
          pivotSettings.setFilter(f.getName(), f.getSelectedPossibleValues());
        }
      }
    }
  }

  /**
   * Each of the four series lists is cleared and rebuilt from the pane's current fields, so the
   * settings end up mirroring the layout on screen.
   */
  public void writeLayoutToSettings() {
    if (pivotSettings != null) {
      pivotSettings.clearPrimarySeries();
      PivotField[] rows = _pivotTablePane.getPivotDataModel().getRowFields();
      // When there are no row fields, the state's column names from index 1 onward become row
      // series. A state with columns A, B, C and D adds B, C and D.
      if (rows != null && rows.length > 0) {
        for (PivotField row : rows) {
          ColumnDefinition spec = PivotFunctionMapper.createFieldSpec(row, false);
          pivotSettings.addPrimarySeries(spec);
        }
      } else {
        // without row fields, the state's columns become the row series
        for (int i = 1; i < pivotState.getColumnCount(); i++) {
          pivotSettings.addPrimarySeries(new ColumnDefinition(pivotState.getColumnName(i)));
        }
      }

      pivotSettings.clearSecondarySeries();
      PivotField[] cols = _pivotTablePane.getPivotDataModel().getColumnFields();
      for (PivotField col : cols) {
        ColumnDefinition spec = PivotFunctionMapper.createFieldSpec(col, false);
        pivotSettings.addSecondarySeries(spec);
      }
      // The chart's series list is resized to the current state's columns so that it matches the
      // new layout.
      pivotSettings.getChartSettings().resizeSeries(pivotState.getColumns());

      pivotSettings.clearCategorySeries();
      PivotField[] categories = _pivotTablePane.getPivotDataModel().getDataFields();
      if (categories != null && categories.length > 0) {
        for (PivotField data : categories) {
          ColumnDefinition spec = PivotFunctionMapper.createFieldSpec(data, true);
          pivotSettings.addCategorySeries(spec);
          // The grand total function is set to the cell function, so totals summarise in the same
          // way as the cells above them.
          if (data.getGrandTotalSummaryType() != data.getSummaryType()) {
            data.setGrandTotalSummaryType(data.getSummaryType());
          }
        }
        pivotSettings.setDataTotals(false);
      } else {
        // no data fields: fall back to a count field
        final ColumnDefinition spec = new ColumnDefinition("PivotCount");
        // With no data fields, a "PivotCount" spec is stored and data totals are turned on instead
        // of off.
        pivotSettings.addCategorySeries(spec);
        pivotSettings.setDataTotals(true);
      }
      pivotSettings.clearExtraSeries();
      PivotField[] dataFields = _pivotTablePane.getPivotDataModel().getFilterFields();
      for (PivotField data : dataFields) {
        ColumnDefinition spec = PivotFunctionMapper.createFieldSpec(data, false);
        pivotSettings.addExtraSeries(spec);
      }
    }
  }  

  /**
   * Fills the given menu and returns it, so callers can pass a fresh WrappingPopupMenu. The
   * constructor calls it twice, which gives the status label and the tables separate instances.
   */
  JPopupMenu buildPopupMenu(JPopupMenu popupMenu) {
    PlatformUtils.getMenuShortcutKeyMask();

    // The save results item carries saveResultsCommand, which actionPerformed does not handle
    // itself, so it goes on to the fallback listener.
    popupMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuSaveResults, EditorResources
        .getIcon("MENU_SAVERESULTS"), this, saveResultsCommand));
    popupMenu.addSeparator();

    popupMenu.add(new AcceleratedMenuItem(ResourceStrings.pivotGridMenuSaveXml, EditorResources
        .getIcon("MENU_SAVEXML"), this, saveXmlAction));
    popupMenu.add(new AcceleratedMenuItem(ResourceStrings.pivotGridMenuLoadXml, EditorResources
        .getIcon("MENU_LOADXML"), this, loadXmlAction));
    popupMenu.add(new AcceleratedMenuItem(ResourceStrings.pivotGridMenuShowHideFieldChooser, EditorResources
        .getIcon("MENU_SHOWFIELDCHOOSER"), this, showHideFieldChooserAction));

     popupMenu.addSeparator();

    CollapseAllListener expandLevelListener = new CollapseAllListener(this);
    ExpandAllListener collapseLevelListener = new ExpandAllListener(this);

    popupMenu
        .add(new AcceleratedMenuItem(Messages.get("PivotTablePaneView.ExpandAll", "Expand All"), EditorResources
            .getIcon("MENU_TREE_EXPAND"), collapseLevelListener, null));
    popupMenu.add(new AcceleratedMenuItem(Messages.get("PivotTablePaneView.CollapseAll", "Collapse All"), EditorResources
        .getIcon("MENU_TREE_COLLAPSE"), expandLevelListener, null));
     popupMenu.addSeparator(); 
     
    // The sort labels come from the grid resource bundle for the pane's locale.
    popupMenu.add(new JMenuItem(new SortColumnAction(this, GridResource
        .getResourceBundle(_pivotTablePane.getLocale()).getString("Sort.ascending"))));
    popupMenu.add(new JMenuItem(new SortSelectionAction(this, GridResource.getResourceBundle(
        _pivotTablePane.getLocale()).getString("Sort.descending"))));
     
     // QueryPanel model
    if (ResultsetTableActions.getResultsModel(frame) != null) {
      // The script items appear only when the frame has a results model, and they send their
      // commands straight to fallbackListener.
      popupMenu.addSeparator();
      popupMenu.add(new AcceleratedMenuItem(ResourceStrings.pivotGridMenuScriptToWindow, fallbackListener,
          scriptToWindowAction));
      popupMenu.add(new AcceleratedMenuItem(ResourceStrings.pivotGridMenuScriptFullToNewWindow, fallbackListener,
          scriptFullToNewWindowAction));
    }

    ActionMenu viewInMenu = new ActionMenu(ResourceStrings.gridMenuViewIn);
    viewInMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuViewInExcel, EditorResources
        .getIcon("MENU_VIEW_EXCEL"), this, viewInExcelAction));
    popupMenu.add(viewInMenu);

    // The show/hide header item is offered only when the view was built with showHeader set.
    if (showHeader) {
      popupMenu.addSeparator();
      popupMenu.add(new AcceleratedMenuItem(ResourceStrings.gridMenuShowHideHeader, EditorResources
          .getIcon("MENU_EMPTY"), this, showHideHeaderAction));
    }

    return popupMenu;
  }

  /**
   * The returned action opens the pivot options dialog for the given chart panel.
   */
  private ActionListener createPivotListener(final ChartPanel pivotController) {
    return new ShowDialogAction(this, pivotController);
  }

  /**
   * The maximize listener receives the split pane, so it can change the divider when the chart
   * asks to expand.
   */
  private void bindSplitPane(final ChartPanel pivotController, final CollapsibleSplitPane splitPane) {
    pivotController.setMaximizeListener(new PivotExpandListener(this, splitPane));
  }

  /**
   * Registers number and timestamp converters under named contexts with the static
   * ObjectConverterManager, then gives each field the context for its exact value class.
   */
  private void registerConverters(PivotDataModel pivotDataModel) {
    PivotField[] fields = pivotDataModel.getFields();
    ConverterContext tsConverter = new ConverterContext("AQTimestamp");
    ConverterContext intConverter = new ConverterContext("AQInteger");
    ConverterContext floatConverter = new ConverterContext("AQFloat");
    ConverterContext doubleConverter = new ConverterContext("AQDouble");

    // "#0" shows integers without grouping, so 1234 appears as "1234". "#,##0.00" groups thousands
    // and keeps two decimals, so 1234.5 appears as "1,234.50".
    ObjectConverterManager.registerConverter(Integer.class, new IntegerConverter(new DecimalFormat("#0")),
        intConverter);
    ObjectConverterManager.registerConverter(Float.class, new FloatConverter(new DecimalFormat("#,##0.00")),
        floatConverter);
    ObjectConverterManager.registerConverter(Double.class, new DoubleConverter(new DecimalFormat("#,##0.00")),
        doubleConverter);
    // BigDecimal gets its own converter entry under the double context, so BigDecimal fields get
    // the same two-decimal format as doubles.
    ObjectConverterManager.registerConverter(BigDecimal.class, new DoubleConverter(new DecimalFormat("#,##0.00")),
        doubleConverter);

    // Timestamps use the default locale's medium date and medium time style.
    DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    DateConverter converter = new DateConverter();
    converter.setDefaultFormat(dateFormat);

    ObjectConverterManager.registerConverter(java.sql.Timestamp.class, converter, tsConverter);

    // Types are compared with ==, so only these exact classes get a context; Long, String and any
    // other type keep the default formatting.
    for (PivotField field : fields) {
      if (field.getType() == Integer.class) {
        field.setConverterContext(intConverter);
      } else if (field.getType() == Float.class) {
        field.setConverterContext(floatConverter);
      } else if (field.getType() == Double.class) {
        field.setConverterContext(doubleConverter);
      } else if (field.getType() == BigDecimal.class) {
        field.setConverterContext(doubleConverter);
      } else if (field.getType() == Timestamp.class) {
        field.setConverterContext(tsConverter);
      }

    }
  }

  /**
   * Stores the folder under the same key the constructor reads, so the next view opens the
   * choosers there.
   */
  private void saveXmlDirectory() {
    ProductSettings.getInstance2().readProperties().setProperty("pivottableresults.xmldirectory", xmlDirectory);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Commands are matched with equals, so a null command would throw here before any branch is
    // chosen.
    String cmd = e.getActionCommand();
    _pivotTablePane.getDataTable();
    if (cmd.equals(saveXmlAction)) {
      try {
        LayoutFileChooser fileDialog = new LayoutFileChooser(this);
        fileDialog.setCurrentDirectory(new File(xmlDirectory));
        // The source is cast to AcceleratedMenuItem to find the dialog's parent window, which
        // assumes the command came from one of the menu items built in buildPopupMenu.
        if (fileDialog.showDialog(((AcceleratedMenuItem) e.getSource()).getTopLevelAncestor(),
            Messages.get("PivotTablePaneView.Btn-Save", "Save")) == JFileChooser.APPROVE_OPTION) {
          xmlDirectory = fileDialog.getCurrentDirectory().getAbsolutePath();
          saveXmlDirectory();
          // The listener gets the pane before the file is written. Failures are only printed, with
          // no message to the user.
          pivotStateListener.customizeDialog(_pivotTablePane);
          PivotTablePersistenceUtils.save(_pivotTablePane, fileDialog.getSelectedFile().getAbsolutePath());
        }
      } catch (ParserConfigurationException e1) {
        e1.printStackTrace();
      } catch (IOException e2) {
        e2.printStackTrace();
      }
    } else if (cmd.equals(loadXmlAction)) {
      // Loading follows the same steps as saving, and afterwards fieldsUpdated refreshes the pane
      // from the loaded field layout.
      try {
        LoadFileChooser fileDialog = new LoadFileChooser(this);
        fileDialog.setCurrentDirectory(new File(xmlDirectory));
        if (fileDialog.showDialog(((AcceleratedMenuItem) e.getSource()).getTopLevelAncestor(),
            Messages.get("PivotTablePaneView.Btn-Open", "Open")) == JFileChooser.APPROVE_OPTION) {
          xmlDirectory = fileDialog.getCurrentDirectory().getAbsolutePath();
          saveXmlDirectory();
          pivotStateListener.customizeDialog(_pivotTablePane);
          PivotTablePersistenceUtils.load(_pivotTablePane, fileDialog.getSelectedFile().getAbsolutePath());
          if (_pivotTablePane != null) {
            _pivotTablePane.fieldsUpdated();
          }
        }
      } catch (SAXException e1) {
        e1.printStackTrace();
      } catch (ParserConfigurationException e1) {
        e1.printStackTrace();
      } catch (IOException e1) {
        e1.printStackTrace();
      }
    } else if (cmd.equals(showHideFieldChooserAction)) {
      // Only the pane is toggled here; the settings change only when syncFieldChooserVisibility is
      // called.
      boolean enabled = !_pivotTablePane.isFieldChooserVisible();
      _pivotTablePane.setFieldChooserVisible(enabled);
    } else if (cmd.equals(showHideHeaderAction)) {
      // The request goes through visibilityHandler instead of setToolbarVisible, so the owner
      // decides how the header is shown.
      visibilityHandler.accept(!isToolbarVisible());
    } else if (cmd.equals(viewInExcelAction)) {
      ScriptEngine res = null;
      // The script engine comes from the frame's query panel when there is one, and otherwise from
      // the query builder's results source.
      QueryPanel model = ResultsetTableActions.getResultsModel(frame);
      QueryBuilderFrame qb = ResultsetTableActions.asQueryBuilder(frame);
      if (model != null) {
        res = (ScriptEngine) model.getResultsQuery();
      } else if (qb != null) {
        res = qb.resultsSource;
      }
      File chartFile = null;
      try {
        List filters = res.getPivotSettings();
        // The grids are exported to a temporary workbook, which is then opened with the system's
        // spreadsheet application.
        chartFile = ExcelLauncher.createTempXls("ADS_PIVOT");
        ExportSettings settings = new ExportSettings();
        settings.setAlternateRowColor(ResultsOptions.isAlternateRowColor());
        settings.setFileName(chartFile.getPath());
        ExcelExporter.exportAllGrids(settings, filters, res.getRows());
        ExcelLauncher.openFile(chartFile.getPath());
      } catch (Exception ex) {
        ex.printStackTrace();
        // Any failure shows the exception message in a warning dialog, and the temporary file is
        // deleted if it was already created.
        DialogUtils.showMessageWithTitle(frame, ex.getMessage(), Messages.get("PivotTablePaneView.Msg-ExportPivotFailed",
            "Export Pivot Grid: Failed"), JOptionPane.WARNING_MESSAGE);
        if (chartFile != null) {
          chartFile.delete();
        }
      }
    } else {
      // Commands not handled above, including saveResultsCommand, are forwarded only when a
      // fallback listener was supplied.
      if (fallbackListener != null) {
        fallbackListener.actionPerformed(e);
      }
    }
  }

  public boolean isToolbarVisible() {
    return toolbar.isVisible();
  }

  public ChartPanel getPivotController() {
    return pivotController;
  }

  public void setPivotController(ChartPanel pivotController) {
    this.pivotController = pivotController;
  }

  public ObjectFilterState getPivotSettings() {
    return pivotSettings;
  }

  public void setPivotSettings(ObjectFilterState pivotSettings) {
    this.pivotSettings = pivotSettings;
  }

  public PivotTablePane getPivotTablePane() {
    return _pivotTablePane;
  }

  public void setPivotTablePane(PivotTablePane pivotTablePane) {
    this._pivotTablePane = pivotTablePane;
  }

  public CollapsibleSplitPane getSplitPane() {
    return splitPane;
  }

  public void setToolbarVisible(boolean visible) {
    // A view built without showHeader keeps the toolbar hidden whatever is requested; the
    // effective value is stored in the settings and applied to both the toolbar and the chart
    // panel.
    boolean v = showHeader && visible;
    if (pivotSettings != null) {
      pivotSettings.setToolbarVisible(v);
    }
    toolbar.setVisible(v);
    getPivotController().setToolbarVisible(v);
  }

  public ButtonToolBar getToolbar() {
    return toolbar;
  }
}
