/*
 * Abstract chart panel that owns the chart options, series data, plot area, per-series renderers
 * and change listeners, and leaves drawing, export, rotation, margins and value lookups to
 * subclasses. fixChartType, setChartType and setSeriesChartType keep the series types consistent.
 * Every per-series change is announced through notifyListeners with the index of that series. The
 * static predicates sort the ChartRenderer type constants into per-series, stacked, clustered and
 * special groups. reset releases the renderers and drops the listeners but keeps the options.
 */
package app.ui;

import java.awt.Color;
import java.awt.Panel;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base chart panel. It holds the series list, the renderers for each series and the change
 * listeners, and leaves drawing and axis settings to subclasses.
 */
public abstract class AbstractChartView extends Panel {
   public static boolean verbose;
   private SeriesDataset seriesModel;
   private FloatHolder plotArea;
   /**
    * Renderers keyed by series index and filled by putSeriesRenderer. A second put for the same
    * index replaces the entry in the map.
    */
   private Map<Integer, ChartRenderer> seriesRenderers = new HashMap();
   /**
    * Listeners called by notifyListeners in the order they were added. addChangeListener keeps the
    * list free of duplicates.
    */
   private List<ListChangeListener> changeListeners = new ArrayList();
   /**
    * Starts at -1, before any series is chosen. setSelectedSeries stores any value without a range
    * check.
    */
   private int selectedSeries = -1;
   /**
    * Starts as a fresh ChartOptions, so getDataModel returns non-null until setDataModel replaces
    * it.
    */
   private ChartOptions dataModel = new ChartOptions();

   /**
    * initContext runs inside this constructor, before any subclass field initializers have run, so
    * an override must not rely on its own fields being set yet.
    */
   public AbstractChartView() {
      this.initContext();
   }

   public abstract void render();

   public abstract void updateLayout();

   public abstract void initContext();

   public abstract void exportTo(OutputStream out);

   public abstract void setTitle(String title);

   public abstract void setXRotation(int rotation);

   public abstract void setYRotation(int rotation);

   public abstract void setZRotation(int rotation);

   public abstract void setZoom(float zoom);

   public abstract void setShowLegend(boolean show);

   public abstract void setShowGrid2(boolean show);

   public abstract void setLeftMargin(float margin);

   public abstract float getLeftMargin();

   public abstract void setRightMargin(float margin);

   public abstract float getRightMargin();

   public abstract void setTopMargin(float margin);

   public abstract float getTopMargin();

   public abstract void setBottomMargin(float margin);

   public abstract float getBottomMargin();

   public abstract float getMinValue();

   public abstract float getMaxValue();

   public abstract float getValueAt(Integer index);

   public abstract float getStep();

   public abstract int getDataSize();

   public abstract boolean isShowValues();

   public abstract void setShowLabels(boolean show);

   public abstract void setShowAxis(boolean show);

   public abstract float getScale();

   public abstract float getSeriesValue(Integer index);

   public abstract float getAverage();

   public abstract String formatObject(Object value);

   public abstract String formatNumber(Number value);

   public abstract boolean isStacked();

   public abstract void setStacked(boolean stacked);

   public abstract int getDecimals();

   public abstract void setDecimals(int decimals);

   public abstract boolean isAnimated();

   public abstract Color getColorAt(int index);

   /** The GL of the drawable the chart is drawn on, and the drawable's size. */
   public abstract javax.media.opengl.GL getGraphicsGL();

   public abstract int getViewWidth();

   public abstract int getViewHeight();

   /**
    * Drops the listeners and models, then releases every renderer before emptying the map so that
    * none is left unreleased. The data model and the selected series are kept.
    */
   public void reset() {
      this.changeListeners.clear();
      this.plotArea = null;
      this.seriesModel = null;
      Iterator iterator = this.seriesRenderers.values().iterator();

      while(iterator.hasNext()) {
         ChartRenderer renderer = (ChartRenderer)iterator.next();
         renderer.release();
      }

      this.seriesRenderers.clear();
   }

   public FloatHolder getPlotArea() {
      return this.plotArea;
   }

   public void setPlotArea(FloatHolder plotArea) {
      this.plotArea = plotArea;
   }

   public SeriesDataset getSeriesModel() {
      return this.seriesModel;
   }

   public void setSeriesModel(SeriesDataset seriesModel) {
      this.seriesModel = seriesModel;
   }

   public void putSeriesRenderer(int index, ChartRenderer renderer) {
      this.seriesRenderers.put(index, renderer);
   }

   public Map<Integer, ChartRenderer> getSeriesRenderers() {
      return this.seriesRenderers;
   }

   /**
    * Returns null for an index that has no renderer.
    */
   public ChartRenderer getSeriesRenderer(int index) {
      return this.seriesRenderers.get(index);
   }

   // Bar types cannot be mixed with other types; if both are present, all series take the other type.
   public synchronized void fixChartType() {
      // hasBarType is set for the per-series types (AREA, COLUMN, LINE, SCATTER) and hasOtherType
      // for any other type.
      boolean hasBarType = false;
      boolean hasOtherType = false;
      int otherType = 0;
      if (this.getSeriesModel() != null && this.getDataModel().getSeries().size() != this.getSeriesModel().getSeriesNames().size()) {
         ;
      }

      // Remembers the last whole-chart type seen. For types [1, 4, 6] the series mix per-series and
      // whole-chart types, so every series becomes 4.
      Iterator iterator = this.dataModel.getSeries().iterator();

      while(iterator.hasNext()) {
         ChartColumnSettings item = (ChartColumnSettings)iterator.next();
         if (!isPerSeriesType(item.getChartType())) {
            otherType = item.getChartType();
            hasOtherType = true;
         } else {
            hasBarType = true;
         }
      }

      // An empty list, or a list of only per-series or only whole-chart types, is left unchanged.
      if (hasBarType && hasOtherType) {
         // Example: series typed AREA, LINE, STACKED_AREA set both flags, so otherType is
         // STACKED_AREA and all three series become STACKED_AREA, with one notification each.
         this.setChartType(otherType);
      }

   }

   /**
    * Falls back to the default series type when index is past the end of the series list.
    */
   public int getChartTypeAt(int index) {
      // Example: with three series, index 5 returns getDefaultSeriesType and index 2 returns the
      // third series' type. A negative index passes the size test and reaches get.
      int chartType = this.getDataModel().getDefaultSeriesType();
      if (this.getDataModel().getSeries().size() > index) {
         chartType = this.getDataModel().getSeries().get(index).getChartType();
      }

      return chartType;
   }

   public synchronized List<ChartColumnSettings> getSeriesList() {
      return this.dataModel.getSeries();
   }

   /**
    * Sets every series, then notifies listeners once for each series with its index, after that
    * series has changed. An empty list sends no notifications.
    */
   public synchronized void setChartType(int chartType) {
      int index = 0;

      ChartColumnSettings item;
      // The increment sits in the for update, so notifyListeners receives the position of the
      // series that was just changed.
      for(Iterator iterator = this.getSeriesList().iterator(); iterator.hasNext(); this.notifyListeners(index++)) {
         item = (ChartColumnSettings)iterator.next();
         item.setChartType(chartType);
      }

   }

   /**
    * A whole-chart type is applied to every series. A per-series type is applied only to the given index, and
    * is ignored when the index is past the end.
    */
   public void setSeriesChartType(int index, int chartType) {
      // A whole-chart type goes through setChartType, so every series is changed and notified even
      // when index is out of range.
      if (!isPerSeriesType(chartType)) {
         this.setChartType(chartType);
      } else {
         // For an index past the end, nothing changes and no listener is called.
         if (this.getSeriesList().size() > index) {
            this.getSeriesList().get(index).setChartType(chartType);
            this.notifyListeners(index);
         }

      }
   }

   /**
    * STACKED_BAR and BAR_CLUSTER are rejected here, although they also count as stacked and clustered types
    * below.
    */
   public static boolean isSupportedType(int chartType) {
      // BAR, STACKED_BAR and BAR_CLUSTER are the only types refused. Every other value, including
      // ones not listed here, counts as supported.
      return chartType != ChartRenderer.BAR && chartType != ChartRenderer.STACKED_BAR && chartType != ChartRenderer.BAR_CLUSTER;
   }

   public static boolean isPerSeriesType(int chartType) {
      // These four types may differ from series to series. fixChartType treats them as the group
      // that cannot coexist with any other type.
      return chartType == ChartRenderer.AREA || chartType == ChartRenderer.COLUMN || chartType == ChartRenderer.LINE || chartType == ChartRenderer.SCATTER;
   }

   public static boolean isStackedType(int chartType) {
      return chartType == ChartRenderer.STACKED_COLUMN || chartType == ChartRenderer.STACKED_AREA || chartType == ChartRenderer.STACKED_LINE || chartType == ChartRenderer.STACKED_BAR;
   }

   public static boolean isPieOrRadarType(int chartType) {
      // True for all four stacked types plus BUBBLE, HIGH_LOW_CLOSE and CANDLESTICK.
      return isStackedType(chartType) || chartType == ChartRenderer.BUBBLE || chartType == ChartRenderer.HIGH_LOW_CLOSE || chartType == ChartRenderer.CANDLESTICK;
   }

   public static boolean isClusteredType(int chartType) {
      return chartType == ChartRenderer.COLUMN_CLUSTER || chartType == ChartRenderer.BAR_CLUSTER;
   }

   /**
    * This is exactly the union of isPieOrRadarType and isClusteredType, so keep the three in step.
    */
   public static boolean isSpecialType(int chartType) {
      return chartType == ChartRenderer.STACKED_COLUMN || chartType == ChartRenderer.STACKED_AREA || chartType == ChartRenderer.STACKED_LINE || chartType == ChartRenderer.STACKED_BAR || chartType == ChartRenderer.BUBBLE || chartType == ChartRenderer.HIGH_LOW_CLOSE || chartType == ChartRenderer.CANDLESTICK || chartType == ChartRenderer.COLUMN_CLUSTER || chartType == ChartRenderer.BAR_CLUSTER;
   }

   public void notifyListeners(int index) {
      ListChangeListener listener;
      // Each listener receives the whole series list together with the changed index.
      for(Iterator iterator = this.changeListeners.iterator(); iterator.hasNext(); listener.addItems(this.getDataModel().getSeries(), index)) {
         // The listener is fetched in the loop body and called in the for update, so each one is
         // called right after it is read, in insertion order.
         listener = (ListChangeListener)iterator.next();
      }

   }

   /**
    * A listener that is already present (by equals) is not added twice, so it is notified once per
    * change.
    */
   public void addChangeListener(ListChangeListener listener) {
      if (!this.changeListeners.contains(listener)) {
         this.changeListeners.add(listener);
      }

   }

   /**
    * remove drops the first equal entry, and that is the only one because duplicates are refused.
    */
   public void removeChangeListener(ListChangeListener listener) {
      this.changeListeners.remove(listener);
   }

   public ChartOptions getDataModel() {
      return this.dataModel;
   }

   /**
    * Normalizes mixed per-series and whole-chart types at once, which may notify listeners for every series.
    */
   public void setDataModel(ChartOptions dataModel) {
      this.dataModel = dataModel;
      // fixChartType reads the new model's series list at once, so the model passed in must not be
      // null.
      this.fixChartType();
   }

   public int getSelectedSeries() {
      return this.selectedSeries;
   }

   public void setSelectedSeries(int selectedSeries) {
      this.selectedSeries = selectedSeries;
   }

}
