/*
 * Builds a Swing chart pane with a toolbar row above one of three centers: the OpenGL chart, a red
 * notice when charts are disabled, or a too-many-points link. The toolbar holds chart type and
 * view menus, an options button, optional field menus and a maximize button. Menu, drop and
 * toolbar actions route through actionPerformed and helper listeners into setChartType,
 * setViewRotation and setFieldSelection, which write into the shared ChartModel. refreshChart then
 * re-syncs the GL view and menu check marks from that model when charts are enabled. setModel
 * wraps a TableModel in ChartTableModel for the GL view and applies the point limit. Owners
 * register update, toolbar-toggle, selection and maximize callbacks, and dispose must be the last
 * call.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

public class ChartPanel extends JPanel implements ActionListener {

   /**
    * Limit applied separately to the row count and the column count in setModel, not to their
    * product: a 1500 x 1500 model stays under it, while 2001 rows exceed it.
    */
   public static final int MAX_CHART_POINTS = 2000;

   /**
    * HTML text with a line break, shown through tooManyPointsLabel when useChart is false at
    * layout time.
    */
   public static final String TOO_MANY_POINTS_MESSAGE = Messages.get("ChartPanel.Msg-TooManyPoints", "Too many data points may affect chart performance.<br>Click Here to Enable Chart");

   public static final String ACTION_REFRESH = "REFRESH";

   // Field menu labels.
   private static final String categoryLabel = Messages.get("ChartPanel.Label-Category", "Category");
   private static final String seriesLabel = Messages.get("ChartPanel.Label-Series", "Series");
   /**
    * Tooltips start with <HTML> so that getFieldTooltip can append a <br> line listing the current
    * selection.
    */
   private static final String dataFieldTooltip = "<HTML>" + Messages.getFormatted("ChartPanel.Tooltip-SelectMoreOne", "Select one or more {0} fields.", seriesLabel);
   private static final String rowFieldTooltip = "<HTML>" + Messages.getFormatted("ChartPanel.Tooltip-SelectField", "Select a field containing the {0} values.", categoryLabel);
   /**
    * Placeholders are both the first item of each field menu and the button text when nothing is
    * selected; setFieldSelection compares against them to clear a side.
    */
   static final String dataPlaceholder = Messages.getFormatted("ChartPanel.Label-SelectData", "[Select {0}]", seriesLabel);
   static final String rowPlaceholder = Messages.getFormatted("ChartPanel.Label-SelectRow", "[Select {0}]", categoryLabel);
   private static final String groupLabel = Messages.get("ChartPanel.Label-Group", "Group");
   private static final String groupTooltip = Messages.get("ChartPanel.Tooltip-Group", "Group Data Values by Row & Column");

   // View labels.
   public static final String categoryViewLabel = Messages.get("ChartPanel.Label-CategoryView", "Category View");
   public static final String seriesViewLabel = Messages.get("ChartPanel.Label-SeriesView", "Series View");
   public static final String isometricViewLabel = Messages.get("ChartPanel.Label-IsometricView", "Isometric View");

   private static final String maximizeCommand = "MAXIMIZE";
   private static final String toggleToolbarCommand = "SHOW_HIDE_TOOLBAR";
   private static final String clearFieldsLabel = Messages.get("ChartPanel.Label-ClearFields", "Clear Fields");

   /**
    * Set only from outside through setPointLimitExceeded; setModel enforces MAX_CHART_POINTS only
    * while this is true.
    */
   private boolean pointLimitExceeded = false;

   /**
    * Starts true, so the layout built at construction takes the toolbar branch; setModel may later
    * change it through setUseChart.
    */
   boolean useChart = true;

   /**
    * Only the second constructor can set this; when false, rebuildFieldToolbar leaves the field
    * toolbar empty.
    */
   private boolean showFieldMenus = false;

   /**
    * Keyed by column name in the order the fields were passed, which is the order the field menus
    * list them. A repeated name replaces the earlier definition but keeps its first position.
    */
   private Map<String, ColumnDefinition> fieldsByName = new LinkedHashMap<String, ColumnDefinition>();

   TableModel _model;

   private ChartTableModel chartModel;

   /**
    * Filled only when setModel wraps the table in a SubsetTableModel; the ObjectFilterState branch
    * leaves it as it was.
    */
   TableData chartData;
   HtmlLabel tooManyPointsLabel;

   JPanel toolbarPanel;
   private ButtonToolBar chartTypeToolbar;
   private ButtonToolBar fieldToolbar;
   private JPanel viewToolbarPanel;

   /**
    * Starts checked; isGroupSelected reports its state.
    */
   JCheckBox groupCheckBox;
   private ShortcutButton clearFieldsItem;
   private MenuSplitButton chartTypeMenu;
   private MenuSplitButton rowFieldMenu;
   private MenuSplitButton dataFieldMenu;

   ChartModel chartSettings;
   private ActionListener updateListener;
   private BooleanConsumer toolbarToggleListener = null;
   IntPairListener selectionListener = null;

   private Refreshable2 maximizeListener;
   private WrappingPopupMenu toolbarPopup;
   private AcceleratedMenuItem toggleToolbarItem;

   Frame owner;
   int initialChartType = 0;

   /**
    * Starts from the chart.enabled option, then refreshChart overwrites it from the model's
    * disabled flag and GL availability; isChartReady and scheduleRefresh both read it.
    */
   private boolean chartEnabled;
   ChartComponent chartComponent;
   JPanel disabledPanel;

   private DataSelection pendingSelection = null;

   /**
    * Leaves fieldsByName empty and showFieldMenus false, so each field menu holds only its
    * placeholder item and the field toolbar stays empty.
    */
   public ChartPanel(Frame owner, int initialChartType, ChartModel chartSettings) {
      // See if charts are enabled.
      chartEnabled = OptionSettings.getPropertyBool("chart.enabled", true);
      this.owner = owner;

      // Created before initComponents, which calls isChartReady and may add this component to the
      // layout.
      chartComponent = new ChartComponent(chartEnabled);

      this.initialChartType = initialChartType;
      this.chartSettings = chartSettings;
      initComponents();
   }

   public ChartPanel(Frame owner, boolean showFieldMenus, List<ColumnDefinition> fields, int initialChartType, ChartModel chartSettings) {

      // See if charts are enabled.
      chartEnabled = OptionSettings.getPropertyBool("chart.enabled", true);
      this.owner = owner;

      chartComponent = new ChartComponent(chartEnabled);

      this.initialChartType = initialChartType;
      this.showFieldMenus = showFieldMenus;
      this.chartSettings = chartSettings;

      // A null list is accepted and gives field menus with only their placeholders.
      if (fields != null) {
         for (ColumnDefinition field : fields) {
            fieldsByName.put(field.getName(), field);
         }
      }

      initComponents();
   }

   /**
    * Empties the menus and children and resets the chart component before dropping references.
    * Afterwards, any method that reaches chartComponent, such as isChartReady, can no longer be
    * called.
    */
   public void dispose() {
      toolbarPopup.removeAll();
      chartTypeMenu.removeAll();
      rowFieldMenu.removeAll();
      dataFieldMenu.removeAll();
      removeAll();
      chartComponent.reset();

      _model = null;
      chartComponent = null;
      chartModel = null;
      chartSettings = null;
   }

   /**
    * Both the stored enabled flag and the component's GL support must hold; most writes to the
    * live chart below are guarded by this.
    */
   public boolean isChartReady() {
      return chartEnabled && chartComponent.isGlEnabled();
   }

   /**
    * Queues a LayoutRefreshTask on the event thread only when this panel's enabled flag disagrees
    * with the model's disabled flag, e.g. chartEnabled true while isChartDisabled() returns true.
    * When they agree, or there are no settings, nothing is queued.
    */
   private void scheduleRefresh() {
      if ((chartSettings != null) && ((chartEnabled && chartSettings.isChartDisabled()) || ((!chartEnabled) && (!chartSettings.isChartDisabled())))) {
         SwingUtilities.invokeLater(new LayoutRefreshTask(this));
      }
   }

   /**
    * Requires createFieldMenus to have run, since it adds the clear button and both field menus;
    * it removes everything first, so repeated calls don't duplicate controls.
    */
   final void rebuildFieldToolbar() {
      fieldToolbar.removeAll();
      if (showFieldMenus) {
         fieldToolbar.add(clearFieldsItem);
         fieldToolbar.addSeparator();
         fieldToolbar.add(rowFieldMenu);
         fieldToolbar.add(dataFieldMenu);
      }
   }

   /**
    * Builds every child once; the branches at the end pick which of the prepared views goes in the
    * center.
    */
   private void initComponents() {
      setLayout(new BorderLayout());

      JPanel disabledPanelContent;

      disabledPanel = new JPanel(new BorderLayout());
      disabledPanelContent = new JPanel(new BorderLayout());
      String OPENGL_WARNING_TITLE = Messages.get("ChartPanel.ChartsDisabled", "Chart support is currently disabled.");
      String OPENGL_WARNING_ACTION = Messages.get("ChartPanel.OpenGL.Warning.Action",
                                                  "To view Charts, please verify that the OpenGL drivers are properly installed, and the Charts Enabled option is selected.");
      String disabledText = "<HTML><div style=\" #position: absolute;  #top: 50%;"
                            + "display: table-cell; vertical-align: middle;\"><CENTER>"
                            + "<B>" + OPENGL_WARNING_TITLE + "</B>" + "</CENTER>" + "<BR>"
                            + "<CENTER>" + OPENGL_WARNING_ACTION + "</CENTER>" + "</div>";
      JLabel disabledLabel = new JLabel(disabledText);
      disabledLabel.setBackground(Color.white);
      disabledLabel.setOpaque(true);
      disabledLabel.setForeground(Color.red);
      disabledPanelContent.add(disabledLabel, BorderLayout.CENTER);

      disabledPanel.add(disabledPanelContent, BorderLayout.CENTER);

      // Clicking the link in this label is handled by ToggleHyperlinkListener.
      tooManyPointsLabel = new HtmlLabel(TOO_MANY_POINTS_MESSAGE);
      tooManyPointsLabel.setCentered(true);
      tooManyPointsLabel.addHyperlinkListener(new ToggleHyperlinkListener(this));

      // Each chart type item carries a short lowercase command; actionPerformed passes any command
      // it does not recognize to ChartPropertyCodec.typeCode and applies the type when the result
      // is non-null.
      ArrayList<JMenuItem> chartTypes = new ArrayList<JMenuItem>();
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.COLUMN_LABEL, EditorResources.getIcon("TOOLBAR_CHART_COLUMN"), this, "column", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.COLUMN_CLUSTER_LABEL, EditorResources.getIcon("TOOLBAR_CHART_COLUMN_CLUSTER"), this, "columncluster", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.STACKED_COLUMN_LABEL, EditorResources.getIcon("TOOLBAR_CHART_STACKED"), this, "stacked", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.AREA_LABEL, EditorResources.getIcon("TOOLBAR_CHART_AREA"), this, "area", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.STACKED_AREA_LABEL, EditorResources.getIcon("TOOLBAR_CHART_STACKED_AREA"), this, "stackedarea", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.BAR_LABEL, EditorResources.getIcon("TOOLBAR_CHART_BAR"), this, "bar", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.BAR_CLUSTER_LABEL, EditorResources.getIcon("TOOLBAR_CHART_BAR_CLUSTER"), this, "barcluster", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.STACKED_BAR_LABEL, EditorResources.getIcon("TOOLBAR_CHART_STACKED_BAR"), this, "stackedbar", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.LINE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_LINE"), this, "line", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.STACKED_LINE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_STACKED_LINE"), this, "stackedline", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.PIE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_PIE"), this, "pie", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.SURFACE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_SURFACE"), this, "surface", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.SCATTER_LABEL, EditorResources.getIcon("TOOLBAR_CHART_SCATTER"), this, "scatter", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.BUBBLE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_BUBBLE"), this, "bubble", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.HIGH_LOW_CLOSE_LABEL, EditorResources.getIcon("TOOLBAR_CHART_HIGHLOWCLOSE"), this, "highlowclose", true));
      chartTypes.add(new AcceleratedMenuItem(ChartRenderer.CANDLESTICK_LABEL, EditorResources.getIcon("TOOLBAR_CHART_CANDLESTICK"), this, "candlestick", true));
      chartTypeMenu = new MenuSplitButton(chartTypes);

      // View items carry the view labels as commands so actionPerformed can map them to fixed
      // rotations.
      ArrayList<JMenuItem> views = new ArrayList<JMenuItem>();
      views.add(new AcceleratedMenuItem(ResourceStrings.toolbarChartViewIsometric, EditorResources.getIcon("TOOLBAR_CHART_VIEW_ISOMETRIC"), this, isometricViewLabel, true));
      views.add(new AcceleratedMenuItem(ResourceStrings.toolbarChartViewCategory, EditorResources.getIcon("TOOLBAR_CHART_VIEW_ROW"), this, categoryViewLabel, true));
      views.add(new AcceleratedMenuItem(ResourceStrings.toolbarChartViewSeries, EditorResources.getIcon("TOOLBAR_CHART_VIEW_COLUMN"), this, seriesViewLabel, true));
      MenuSplitButton viewMenu = new MenuSplitButton(views);

      ShortcutButton optionsButton = new ShortcutButton("", EditorResources.getIcon("MENU_CHART_OPTIONS"), null, null, Messages.get("ChartPanel.Btn-ChartOptions", "Chart Options"));
      optionsButton.addActionListener(createOptionsListener());

      // Must run before rebuildFieldToolbar below, which adds the controls this creates.
      createFieldMenus();

      chartTypeToolbar = new ButtonToolBar();
      chartTypeToolbar.add(chartTypeMenu);
      chartTypeToolbar.add(viewMenu);
      chartTypeToolbar.addSeparator();
      chartTypeToolbar.add(optionsButton);

      fieldToolbar = new ButtonToolBar();
      rebuildFieldToolbar();

      viewToolbarPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      ButtonToolBar tb = new ButtonToolBar();
      ShortcutButton btn = new ShortcutButton(EditorResources.getIcon("TOOLBAR_CHART_MAXIMIZE"), maximizeCommand, this, Messages.get("ChartPanel.Btn-MaxChart", "Maximize Chart"));
      tb.add(btn);
      viewToolbarPanel.add(tb);

      toolbarPanel = new JPanel(new BorderLayout());
      toolbarPanel.setOpaque(false);

      toolbarPopup = new WrappingPopupMenu();
      // The show/hide item lives in a popup that PopupMouseListener opens from the maximize button
      // and from the field toolbar.
      toggleToolbarItem = new AcceleratedMenuItem(ResourceStrings.gridMenuShowHideHeader, EditorResources.getIcon("MENU_EMPTY"), this, toggleToolbarCommand);
      toolbarPopup.add(toggleToolbarItem);

      // Pick events from the GL view reach CellSelectionListener only when a chart can render and
      // has GL content.
      if (isChartReady()) {
         if (chartComponent.getGlContent() != null) {
            chartComponent.getGlContent().addPickListener(new CellSelectionListener(this));
         }
      }

      btn.addMouseListener(new PopupMouseListener(this, btn, toolbarPopup));
      fieldToolbar.addMouseListener(new PopupMouseListener(this, fieldToolbar, toolbarPopup));

      // useChart still holds its initial true here, so construction takes this branch; inside it,
      // the center is either the GL chart or the disabled notice.
      if (useChart) {
         add(toolbarPanel, BorderLayout.NORTH);

         if (isChartReady()) {
            add(chartComponent, BorderLayout.CENTER);
         } else {
            add(disabledPanel, BorderLayout.CENTER);
         }

         toolbarPanel.add(chartTypeToolbar, BorderLayout.WEST);
         toolbarPanel.add(fieldToolbar, BorderLayout.CENTER);
         toolbarPanel.add(viewToolbarPanel, BorderLayout.EAST);
      } else {
         add(tooManyPointsLabel, BorderLayout.CENTER);
      }

      // The chart type and view menus follow a shared flag for lightweight popups, while
      // createFieldMenu always sets heavyweight popups for the field menus.
      chartTypeMenu.getPopupMenu().setLightWeightPopupEnabled(AbstractChartView.verbose);
      viewMenu.getPopupMenu().setLightWeightPopupEnabled(AbstractChartView.verbose);
   }

   /**
    * Creates the group check box, the clear button and the two field menus that
    * rebuildFieldToolbar and isGroupSelected rely on.
    */
   private void createFieldMenus() {
      groupCheckBox = new JCheckBox(groupLabel, true);
      groupCheckBox.setToolTipText(groupTooltip);
      groupCheckBox.setOpaque(false);
      groupCheckBox.addActionListener(new ToggleOptionListener(this));

      clearFieldsItem = new ShortcutButton("", EditorResources.getIcon("MENU_CLEARCELL"), null, null, clearFieldsLabel);
      clearFieldsItem.addActionListener(new ClearFieldsActionListener(this));

      rowFieldMenu = createFieldMenu(DataSelection.Row);
      dataFieldMenu = createFieldMenu(DataSelection.Data);
   }

   /**
    * Builds a split button whose first item is the placeholder, followed by one check box item per
    * field with the field name as its action command; all items share one MenuItemActionListener
    * for the target. The Row menu lists every field, but the Data menu lists only fields whose
    * isNumber is true, so a text column never appears under Data. The button also accepts string
    * drops through StringDropTarget with the link action.
    */
   private MenuSplitButton createFieldMenu(DataSelection targetType) {
      String itemLabel = getFieldLabel(targetType);
      String itemTooltip = getFieldTooltip(targetType);
      ArrayList<JMenuItem> menuItems = new ArrayList<JMenuItem>();

      // Add the placeholder menu item.
      ActionListener listener = new MenuItemActionListener(this, targetType);
      JMenuItem item = new AcceleratedMenuItem(itemLabel);
      item.addActionListener(listener);
      menuItems.add(item);

      // Add fields to the menu.
      if (fieldsByName != null) {
         for (ColumnDefinition field : fieldsByName.values()) {
            if ((targetType == DataSelection.Row) || ((targetType == DataSelection.Data) && field.isNumber())) {
               String fieldName = field.getName();

               item = new ActionCheckBoxMenuItem(fieldName);
               item.setActionCommand(fieldName);
               item.addActionListener(listener);
               menuItems.add(item);
            }
         }
      }

      MenuSplitButton menu = new MenuSplitButton(menuItems);
      menu.setText(itemLabel);
      menu.setToolTipText(itemTooltip);
      StringDropTarget dropListener = new StringDropTarget(this, targetType);
      new DropTarget(menu, DnDConstants.ACTION_LINK, dropListener);
      menu.getPopupMenu().setLightWeightPopupEnabled(false);
      return menu;
   }

   /**
    * Needs non-null chartSettings because the default series type is written directly; listeners
    * receive one UPDATE after both sides are reset.
    */
   final void clearFields() {
      resetFieldMenu(DataSelection.Row);
      resetFieldMenu(DataSelection.Data);

      chartSettings.getChartSettings().setDefaultSeriesType(ChartRenderer.COLUMN);

      fireUpdate();
   }

   /**
    * Clears the model side first so the tooltip computed next carries no Selected line, then
    * restores the placeholder text and unchecks every check box item. Callers pass Row or Data;
    * any other value gets null from the lookups.
    */
   final void resetFieldMenu(DataSelection targetType) {
      clearFieldValues(targetType);
      MenuSplitButton splitMenu = getFieldMenu(targetType);
      String itemLabel = getFieldLabel(targetType);
      String itemTooltip = getFieldTooltip(targetType);
      splitMenu.setText(itemLabel);
      splitMenu.setToolTipText(itemTooltip);

      for (Component item : splitMenu.getMenuComponents()) {
         if (item instanceof JCheckBoxMenuItem) {
            ((JCheckBoxMenuItem) item).setSelected(false);
         }
      }
   }

   private MenuSplitButton getFieldMenu(DataSelection targetType) {
      if (targetType == DataSelection.Row) {
         return rowFieldMenu;
      } else if (targetType == DataSelection.Data) {
         return dataFieldMenu;
      } else {
         return null;
      }
   }

   private String getFieldLabel(DataSelection targetType) {
      if (targetType == DataSelection.Row) {
         return rowPlaceholder;
      } else if (targetType == DataSelection.Data) {
         return dataPlaceholder;
      } else {
         return null;
      }
   }

   /**
    * Returns the base tooltip plus, when fields are chosen, a second line; e.g. with primary
    * series Region and Year, the Row tooltip ends in <br>Selected: Region, Year. Any other target
    * starts from an empty string.
    */
   private String getFieldTooltip(DataSelection targetType) {
      String itemTooltip = "";
      if (targetType == DataSelection.Row) {
         itemTooltip = rowFieldTooltip;
      } else if (targetType == DataSelection.Data) {
         itemTooltip = dataFieldTooltip;
      }

      String selection = getSelectedFieldNames(targetType);
      if ((selection != null) && (selection.length() > 0)) {
         itemTooltip = itemTooltip + "<br>";
         itemTooltip = itemTooltip + Messages.get("ChartPanel.Label-Selected", "Selected: ") + selection;
      }

      return itemTooltip;
   }

   /**
    * Row maps to the primary series and Data to the category series, the same pairing that
    * setFieldSelection uses.
    */
   private void clearFieldValues(DataSelection targetType) {
      if (chartSettings != null) {
         if (targetType == DataSelection.Row) {
            chartSettings.clearPrimarySeries();
         } else if (targetType == DataSelection.Data) {
            chartSettings.clearCategorySeries();
         }
      }
   }

   public void setToolbarVisible(Boolean aFlag) {
      toolbarPanel.setVisible(aFlag);
   }

   public boolean isToolbarVisible() {
      return toolbarPanel.isVisible();
   }

   public void setToolbarToggleListener(BooleanConsumer theListener) {
      toolbarToggleListener = theListener;
   }

   public void setSelectionListener(IntPairListener theListener) {
      selectionListener = theListener;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      String cmd = ev.getActionCommand();

      if (cmd != null) {
         if (cmd.equals(maximizeCommand)) {
            if (maximizeListener != null) {
               maximizeListener.refresh();
            }
         } else if (cmd.equals(toggleToolbarCommand)) {
            // With a toggle listener set, the panel only reports the wanted visibility and leaves
            // the hiding to that listener.
            if (toolbarToggleListener != null) {
               toolbarToggleListener.accept(!toolbarPanel.isVisible());
            } else {
               setToolbarVisible(!toolbarPanel.isVisible());
            }
         } else if (cmd.equals(isometricViewLabel)) {
            // Fixed x, y, z rotations for the three preset views.
            setViewRotation(320, 0, 0);
         } else if (cmd.equals(categoryViewLabel)) {
            setViewRotation(0, 90, 0);
         } else if (cmd.equals(seriesViewLabel)) {
            setViewRotation(0, 0, 0);
         } else {
            Integer chartType = ChartPropertyCodec.typeCode(cmd);

            if (chartType != null) {
               setChartType(chartType);
            }
         }
      }
   }

   /**
    * The GL view is rotated only when ready, but the values are written into the chart settings in
    * every case, so chartSettings must be non-null here.
    */
   private void setViewRotation(int x, int y, int z) {
      if (isChartReady()) {
         GlChartView glChart = chartComponent.getGlContent();
         glChart.setXRotation(x);
         glChart.setYRotation(y);
         glChart.setZRotation(z);
      }

      chartSettings.getChartSettings().setPixelWidth(x);
      chartSettings.getChartSettings().setOffsetX(y);
      chartSettings.getChartSettings().setOffsetY(z);
   }

   /**
    * Applies the type to the live GL view when ready and stores it in the settings when present;
    * either can happen without the other.
    */
   public void setChartType(int aType) {
      if (isChartReady()) {
         chartComponent.getGlContent().setChartType(aType);
      }

      if (chartSettings != null) {
         chartSettings.getChartSettings().setChartType(aType);
      }
   }

   /**
    * Does nothing unless a chart can render, not even storing the model. Settings that are an
    * ObjectFilterState feed the table straight into ChartTableModel; other settings go through a
    * SubsetTableModel built from the table and the settings.
    */
   public void setModel(TableModel aModel) {
      if (isChartReady()) {
         this._model = aModel;

         ChartModel model = getChartSettings();

         if (model != null) {
            if (model instanceof ObjectFilterState) {
               // Use the model directly.
               chartModel = new ChartTableModel(model.getChartSettings(), aModel, true);
               chartComponent.getGlContent().setModel(chartModel);
            } else {
               SubsetTableModel subset = new SubsetTableModel(aModel, model);
               chartData = subset.getDataSet();
               chartModel = new ChartTableModel(model.getChartSettings(), subset, true);
               chartComponent.getGlContent().setModel(chartModel);
            }
         }

         // The size check applies only while the point-limit flag is set: with the flag set, 2500
         // rows turn the chart off; without it, the chart is switched on whatever the size.
         if (isPointLimitExceeded() && ((_model.getRowCount() > MAX_CHART_POINTS) || _model.getColumnCount() > MAX_CHART_POINTS)) {
            setUseChart(false);
         } else {
            setUseChart(true);
         }

         refreshChart();
      }
   }

   /**
    * Toggles one field on a side. A name already present is removed; otherwise a new
    * ColumnDefinition is added, copied from the known field or built from the bare name when
    * unknown (such as a dropped string), and the button shows that name. Afterwards refreshChart
    * re-syncs the check marks and listeners get an UPDATE; without settings nothing happens.
    */
   void setFieldSelection(DataSelection targetType, String selection) {
      if (chartSettings != null) {
         if (targetType == DataSelection.Row) {
            if (chartSettings.hasPrimarySeries(selection)) {
               chartSettings.removePrimarySeries(selection);
            } else {
               ColumnDefinition primarySeries;
               ColumnDefinition field = fieldsByName.get(selection);
               if (field != null) {
                  primarySeries = new ColumnDefinition(field);
               } else {
                  primarySeries = new ColumnDefinition(selection);
               }
               chartSettings.addPrimarySeries(primarySeries);
               rowFieldMenu.setText(selection);
            }

            // Checked after the toggle, so removing the only selected field, or passing the
            // placeholder text, clears the side and restores the placeholder.
            if (chartSettings.getPrimarySeriesCollection().size() == 0 || selection.equals(rowPlaceholder)) {
               chartSettings.clearPrimarySeries();
               rowFieldMenu.setText(rowPlaceholder);
            }

            rowFieldMenu.setToolTipText(getFieldTooltip(targetType));
         } else if (targetType == DataSelection.Data) {
            if (chartSettings.hasCategorySeries(selection)) {
               chartSettings.removeCategorySeries(selection);
            } else {
               ColumnDefinition categorySeries;
               ColumnDefinition field = fieldsByName.get(selection);
               if (field != null) {
                  categorySeries = new ColumnDefinition(field);
               } else {
                  categorySeries = new ColumnDefinition(selection);
               }
               chartSettings.addCategorySeries(categorySeries);
               dataFieldMenu.setText(selection);
            }

            if (chartSettings.getCategorySeriesCollection().size() == 0 || selection.equals(dataPlaceholder)) {
               chartSettings.clearCategorySeries();
               dataFieldMenu.setText(dataPlaceholder);
            }

            dataFieldMenu.setToolTipText(getFieldTooltip(targetType));
         }

         refreshChart();
         fireUpdate();
      }
   }

   /**
    * Returns the column's data type.
    */
   private DataType getFieldKey(ColumnDefinition fd) {
      return fd.getDataType();
   }

   /**
    * Sends an event whose source is the current ChartModel and whose command is UPDATE; with no
    * listener set, it is dropped.
    */
   final void fireUpdate() {
      if (updateListener != null) {
         updateListener.actionPerformed(new ActionEvent(chartSettings, 0, "UPDATE"));
      }
   }

   public void setUpdateListener(ActionListener listener) {
      updateListener = listener;
   }

   public void setMaximizeListener(Refreshable2 listener) {
      maximizeListener = listener;
   }

   /**
    * Stores the flag and queues a layout refresh when the enabled state disagrees with the
    * settings. When ready, it also re-applies the current chartModel to the GL view.
    */
   public void setUseChart(boolean useChart) {
      setUseChartFlag(useChart);
      scheduleRefresh();

      if (isChartReady()) {
         chartComponent.getGlContent().setModel(chartModel);
      }
   }

   private void setUseChartFlag(boolean useChart) {
      this.useChart = useChart;
   }

   final boolean isUseChart() {
      return useChart;
   }

   public boolean isPointLimitExceeded() {
      return pointLimitExceeded;
   }

   public void setPointLimitExceeded(boolean pointLimitExceeded) {
      this.pointLimitExceeded = pointLimitExceeded;
   }

   public boolean isGroupSelected() {
      return groupCheckBox.isSelected();
   }

   public ChartComponent getChartComponent() {
      return chartComponent;
   }

   public ChartModel getChartSettings() {
      return chartSettings;
   }

   public void setChartSettings(ChartModel chartSettings) {
      this.chartSettings = chartSettings;
      refreshChart();
   }

   /**
    * Recomputes chartEnabled from the settings and GL support, which also changes what
    * isChartReady returns. Only when enabled are the data model pushed and the field menus
    * re-synced, so a disabled chart leaves the menu check marks as they were.
    */
   final void refreshChart() {
      if (chartSettings != null) {
         chartEnabled = (!chartSettings.isChartDisabled()) && chartComponent.isGlEnabled();

         if (chartEnabled) {
            chartComponent.getGlContent().setDataModel(chartSettings.getChartSettings());
            updateFieldMenus();
         }
      }
   }

   private void updateFieldMenus() {
      updateMenuSelection(rowFieldMenu, chartSettings.getPrimarySeriesCollection());
      rowFieldMenu.setToolTipText(getFieldTooltip(DataSelection.Row));
      updateMenuSelection(dataFieldMenu, chartSettings.getCategorySeriesCollection());
      dataFieldMenu.setToolTipText(getFieldTooltip(DataSelection.Data));
   }

   /**
    * Unchecks every check box item, then checks those whose command equals a selected field name.
    * The button text ends as the last checked item in menu order: with A, B and C in the menu and
    * A and C selected, it reads C. With nothing selected, the text is left unchanged.
    */
   private void updateMenuSelection(MenuSplitButton splitMenu, Collection<ColumnDefinition> fields) {
      for (Component item : splitMenu.getMenuComponents()) {
         if (item instanceof JCheckBoxMenuItem) {
            JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem) item;
            menuItem.setSelected(false);

            for (ColumnDefinition field : fields) {
               String menuCmd = menuItem.getActionCommand();
               if (menuCmd.equals(field.getName())) {
                  menuItem.setSelected(true);
                  splitMenu.setText(menuCmd);
               }
            }
         }
      }
   }

   /**
    * Marks the first chart type item whose command decodes to the given code, copies its text and
    * icon onto the split button and applies the type; if no item matches, nothing changes.
    */
   private void selectChartType(int type) {
      for (Component item : chartTypeMenu.getMenuComponents()) {
         if (item instanceof JMenuItem) {
            JMenuItem menuItem = (JMenuItem) item;
            if (ChartPropertyCodec.typeCodeOrDefault(menuItem.getActionCommand()) == type) {
               menuItem.setSelected(true);
               chartTypeMenu.setToolTipText(menuItem.getText());
               chartTypeMenu.setIcon(menuItem.getIcon());
               setChartType(type);
               break;
            }
         }
      }
   }

   /**
    * Joins the selected names with a comma and a space. Returns an empty string when there are no
    * settings, no selection, or any other target.
    */
   private String getSelectedFieldNames(DataSelection targetType) {
      StringBuilder selection = new StringBuilder();

      if (chartSettings != null) {
         if (targetType == DataSelection.Row) {
            for (ColumnDefinition field : chartSettings.getPrimarySeriesCollection()) {
               if (selection.length() > 0) {
                  selection.append(", ");
               }
               selection.append(field.getName());
            }
         } else if (targetType == DataSelection.Data) {
            for (ColumnDefinition field : chartSettings.getCategorySeriesCollection()) {
               if (selection.length() > 0) {
                  selection.append(", ");
               }
               selection.append(field.getName());
            }
         }
      }

      return selection.toString();
   }

   private ActionListener createOptionsListener() {
      return new ChartPanelOptionsListener(this);
   }

   /**
    * Eight fixed integer-to-integer pairs, filled once by the static block when the class loads.
    */
   private static Map<Integer, Integer> chartTypeIds = new HashMap<Integer, Integer>();

   static {
      chartTypeIds.put(6, 10);
      chartTypeIds.put(5, 8);
      chartTypeIds.put(8, 5);
      chartTypeIds.put(1, 9);
      chartTypeIds.put(3, 11);
      chartTypeIds.put(4, 13);
      chartTypeIds.put(12, 12);
      chartTypeIds.put(2, 17);
   }

}
