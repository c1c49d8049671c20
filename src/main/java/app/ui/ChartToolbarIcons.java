/*
 * Static lookups of the chart type icons by EditorResources key. Each getter asks EditorResources
 * again on every call, so any caching is left to it.
 */
package app.ui;

import javax.swing.Icon;

/**
 * The chart type icons of the chart menus, the same TOOLBAR_CHART_ icons that ChartPanel shows.
 */
final class ChartToolbarIcons {

  /**
   * Private, so the class is never instantiated; every member is static.
   */
  private ChartToolbarIcons() {
  }

  /**
   * Each key must be a name known to EditorResources; what a missing one returns is up to
   * EditorResources.
   */
  static Icon getAreaIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_AREA");
  }

  static Icon getBarIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_BAR");
  }

  static Icon getBubbleIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_BUBBLE");
  }

  static Icon getCandlestickIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_CANDLESTICK");
  }

  /**
   * The cluster keys put CLUSTER last, as in TOOLBAR_CHART_BAR_CLUSTER, the reverse of the method
   * names.
   */
  static Icon getClusterBarIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_BAR_CLUSTER");
  }

  static Icon getClusterColumnIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_COLUMN_CLUSTER");
  }

  static Icon getColumnIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_COLUMN");
  }

  static Icon getHighLowCloseIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_HIGHLOWCLOSE");
  }

  static Icon getLineIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_LINE");
  }

  static Icon getPieIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_PIE");
  }

  static Icon getScatterIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_SCATTER");
  }

  static Icon getStackedAreaIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_STACKED_AREA");
  }

  static Icon getStackedBarIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_STACKED_BAR");
  }

  /**
   * getStackedIcon has a key of its own, separate from the stacked area, bar and line keys.
   */
  static Icon getStackedIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_STACKED");
  }

  static Icon getStackedLineIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_STACKED_LINE");
  }

  static Icon getSurfaceIcon() {
    return EditorResources.getIcon("TOOLBAR_CHART_SURFACE");
  }
}
