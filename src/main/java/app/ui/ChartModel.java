package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A data model for the output chart, with some helper functions for getting,
 * testing for, and adding the data series used by the chart.
 * <p>
 * Also includes the options that can be set for a chart. The default chart
 * properties are read from the option settings.
 */
public class ChartModel {

    public static final int DEFAULT_LIMIT = 300;
    private static final int defaultWidth = 324;
    private static final int defaultFontSize = 12;
    private static final int defaultOrigin = 0;
    private static final float defaultMargin = 20f;
    public static final float defaultLineWidth = 3f;
    /**
     * Each map is a LinkedHashMap keyed by series name, so iteration follows insertion order.
     * Replacing a series under an existing name keeps its original position.
     */
    protected Map<String, ColumnDefinition> primarySeries;
    protected Map<String, ColumnDefinition> secondarySeries;
    protected Map<String, ColumnDefinition> categorySeries;
    protected Map<String, ColumnDefinition> extraSeries;
    private boolean showLegend;
    private boolean stacked = false;
    private boolean animated = true;
    private boolean multiLine = false;
    /**
     * The series list in these options holds one column format per category series, matched by
     * position; the category add, remove and clear methods keep the two in step.
     */
    protected ChartOptions chartSettings; // cover all options
    private int rowLimit;
    private boolean autoScale;
    private Integer cellLimit;
    private boolean sorted = true;

    /**
     * Creates a new, empty model.
     */
    public ChartModel() {
        this.primarySeries = new LinkedHashMap<String, ColumnDefinition>();
        this.secondarySeries = new LinkedHashMap<String, ColumnDefinition>();
        this.categorySeries = new LinkedHashMap<String, ColumnDefinition>();
        this.extraSeries = new LinkedHashMap<String, ColumnDefinition>();
        this.showLegend = true;
        this.chartSettings = new ChartOptions();
        // The row limit starts at DEFAULT_LIMIT (300). No range is enforced here or in
        // setRowLimit.
        this.rowLimit = DEFAULT_LIMIT;
        this.autoScale = true;
        // Boxed so a caller can store null through setCellLimit; it starts at 65536.
        this.cellLimit = 65536;
        // A stored default overrides the fresh ChartOptions. A null or empty property leaves the
        // ChartOptions defaults in place.
        String cOpt = OptionSettings.getProperty("results.chartProperties.default");
        if (null != cOpt && cOpt.length() > 0) {
            ChartPropertyCodec.parseInto(this.chartSettings, cOpt);
        }
    }

    /**
     * Toggles the sort for a series with the given name.
     * 
     * @param name
     *            the name of the series
     */
    public void refreshSeries(String name) {
        // Maps are searched primary, secondary, category, then extra. Only the first map holding
        // the name has its sort order cycled; an unknown name changes nothing.
        ColumnDefinition d = this.primarySeries.get(name);
        if (d != null) {
            d.cycleSortOrder();
            return;
        }
        d = this.secondarySeries.get(name);
        if (d != null) {
            d.cycleSortOrder();
            return;
        }
        d = this.categorySeries.get(name);
        if (d != null) {
            d.cycleSortOrder();
            return;
        }
        d = this.extraSeries.get(name);
        if (d != null) {
            d.cycleSortOrder();
            return;
        }
    }

    /**
     * Returns the first series that is assigned a sort order, for use as a
     * temporary default. It will search primary series first, then secondary,
     * then category, then extra. Returns null if no series are sorted.
     */
    public ColumnDefinition firstSeriesWithData() {
        // pick the first column in each of the lists that has
        // a sort order set, and use that
        for (ColumnDefinition d : this.primarySeries.values()) {
            if (d.getSortOrder() != null)
                return d;
        }
        for (ColumnDefinition d : this.secondarySeries.values()) {
            if (d.getSortOrder() != null)
                return d;
        }
        for (ColumnDefinition d : this.categorySeries.values()) {
            if (d.getSortOrder() != null)
                return d;
        }
        for (ColumnDefinition d : this.extraSeries.values()) {
            if (d.getSortOrder() != null)
                return d;
        }
        return null;
    }

    /**
     * A null name or null map yields null without a lookup.
     */
    private ColumnDefinition findSeries(Map<String, ColumnDefinition> axisMap, String name) {
        ColumnDefinition d = null;
        if (name != null && axisMap != null)
            d = axisMap.get(name);
        return d;
    }

    /**
     * Adds a new primary series.
     */
    public void addPrimarySeries(ColumnDefinition d) {
        // A series with the same name is replaced. A null d throws on getName.
        this.primarySeries.put(d.getName(), d);
    }

    /**
     * Removes the named primary series.
     */
    public void removePrimarySeries(String name) {
        this.primarySeries.remove(name);
    }

    /**
     * Adds or replaces a series in the primary axis.
     */
    public void addAllPrimarySeries(List<ColumnDefinition> list) {
        // Within one list a later duplicate name replaces the earlier entry. A null list throws.
        Iterator<ColumnDefinition> itr = list.iterator();
        while (itr.hasNext()) {
            ColumnDefinition d = itr.next();
            this.primarySeries.put(d.getName(), d);
        }
    }

    /**
     * Clears the primary series.
     */
    public void clearPrimarySeries() {
        this.primarySeries.clear();
    }

    /**
     * Adds a new secondary series.
     */
    public void addSecondarySeries(ColumnDefinition d) {
        this.secondarySeries.put(d.getName(), d);
    }

    /**
     * Removes the named secondary series.
     */
    public void removeSecondarySeries(String name) {
        this.secondarySeries.remove(name);
    }

    /**
     * Adds or replaces a series in the secondary axis.
     */
    public void addAllSecondarySeries(List<ColumnDefinition> list) {
        Iterator<ColumnDefinition> itr = list.iterator();
        while (itr.hasNext()) {
            ColumnDefinition d = itr.next();
            this.secondarySeries.put(d.getName(), d);
        }
    }

    /**
     * Clears the secondary series.
     */
    public void clearSecondarySeries() {
        this.secondarySeries.clear();
    }

    /**
     * Adds a new category series.
     */
    public void addCategorySeries(ColumnDefinition d) {
        // The column format is added even when d replaces a series of the same name.
        this.categorySeries.put(d.getName(), d);
        // add a new column format as well
        chartSettings.addSeriesBeforeFirstMatch();
    }

    /**
     * Removes the named category series.
     */
    public void removeCategorySeries(String name) {
        Iterator<String> itr;
        int i = 0;
        // i counts keys in insertion order, which is the position of the matching format in the
        // settings' series list.
        Set<String> keys = this.categorySeries.keySet(); // map is keyed by the series name
        if (keys != null && keys.size() > 0) {
            itr = keys.iterator();
            while (itr.hasNext()) {
                String name1 = itr.next();
                // The name match ignores case and stops at the first hit; the matched entry is
                // removed from the map with its format. If nothing matches, no format is removed.
                if (name1.equalsIgnoreCase(name)) {
                    // remove the column format at the same position
                    chartSettings.getSeries().remove(i);
                    itr.remove();
                    break;
                }
                i++;
            }
        }
        // The index is computed against positions before removal; an exact-case removal follows
        // the scan.
        this.categorySeries.remove(name);
    }

    /**
     * Adds or replaces a series in the category axis.
     */
    public void addAllCategorySeries(List<ColumnDefinition> list) {
        Iterator<ColumnDefinition> itr = list.iterator();
        while (itr.hasNext()) {
            ColumnDefinition d = itr.next();
            // One format is added per list element, including elements that replace an existing
            // name.
            this.categorySeries.put(d.getName(), d);
            // add a new column format as well
            chartSettings.addSeriesBeforeFirstMatch();
        }
    }

    /**
     * Clears the category series and the associated column settings.
     */
    public void clearCategorySeries() {
        this.categorySeries.clear();
        // The formats are cleared together with the category series so that positions stay
        // aligned.
        this.chartSettings.getSeries().clear();
    }

    /**
     * Adds a column format without adding a category series.
     */
    public void refreshChartLayout() {
        // add a new column format as well
        chartSettings.addSeriesBeforeFirstMatch();
    }

    /**
     * Adds a new extra series.
     */
    public void addExtraSeries(ColumnDefinition d) {
        this.extraSeries.put(d.getName(), d);
    }

    /**
     * Removes the named extra series.
     */
    public void removeExtraSeries(String name) {
        this.extraSeries.remove(name);
    }

    /**
     * Adds or replaces a series in the extra axis.
     */
    public void addAllExtraSeries(List<ColumnDefinition> list) {
        Iterator<ColumnDefinition> itr = list.iterator();
        while (itr.hasNext()) {
            ColumnDefinition d = itr.next();
            this.extraSeries.put(d.getName(), d);
        }
    }

    /**
     * Clears the extra series.
     */
    public void clearExtraSeries() {
        this.extraSeries.clear();
    }

    /**
     * Gets the named primary series.
     */
    public ColumnDefinition getPrimarySeries(String name) {
        return this.findSeries(this.primarySeries, name);
    }

    /**
     * Gets the named secondary series.
     */
    public ColumnDefinition getSecondarySeries(String name) {
        return this.findSeries(this.secondarySeries, name);
    }

    /**
     * Gets the named category series.
     */
    public ColumnDefinition getCategorySeries(String name) {
        return this.findSeries(this.categorySeries, name);
    }

    /**
     * Gets the named extra series.
     */
    public ColumnDefinition getExtraSeries(String name) {
        return this.findSeries(this.extraSeries, name);
    }

    /**
     * Tests whether a primary series with the given name exists.
     */
    public boolean hasPrimarySeries(String name) {
        return this.findSeries(this.primarySeries, name) != null;
    }

    /**
     * Tests whether a secondary series with the given name exists.
     */
    public boolean hasSecondarySeries(String name) {
        return this.findSeries(this.secondarySeries, name) != null;
    }

    /**
     * Tests whether a category series with the given name exists.
     */
    public boolean hasCategorySeries(String name) {
        return this.findSeries(this.categorySeries, name) != null;
    }

    /**
     * Tests whether a extra series with the given name exists.
     */
    public boolean hasExtraSeries(String name) {
        return this.findSeries(this.extraSeries, name) != null;
    }

    /**
     * Gets a collection of the secondary series.
     */
    public Collection<ColumnDefinition> getSecondarySeriesCollection() {
        // values() is a live view of the map, so later additions show through, and removing from
        // the view removes from the model.
        return this.secondarySeries.values();
    }

    /**
     * Gets a collection of the primary series.
     */
    public Collection<ColumnDefinition> getPrimarySeriesCollection() {
        return this.primarySeries.values();
    }

    /**
     * Gets a collection of the category series.
     */
    public Collection<ColumnDefinition> getCategorySeriesCollection() {
        return this.categorySeries.values();
    }

    /**
     * Gets a collection of the extra series.
     */
    public Collection<ColumnDefinition> getExtraSeriesCollection() {
        return this.extraSeries.values();
    }

    /**
     * These return the internal maps themselves, so caller changes alter the model directly.
     */
    public Map<String, ColumnDefinition> getSecondarySeriesMap() {
        return this.secondarySeries;
    }

    public Map<String, ColumnDefinition> getPrimarySeriesMap() {
        return this.primarySeries;
    }

    public Map<String, ColumnDefinition> getCategorySeriesMap() {
        return this.categorySeries;
    }

    public Map<String, ColumnDefinition> getExtraSeriesMap() {
        return this.extraSeries;
    }

    public boolean isShowLegend() {
        return showLegend;
    }

    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
    }

    public boolean isAutoScale() {
        return autoScale;
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    public Integer getCellLimit() {
        return cellLimit;
    }

    public void setCellLimit(Integer cellLimit) {
        this.cellLimit = cellLimit;
    }

    public List<ChartColumnSettings> getSeriesFormats() {
        return this.chartSettings.getSeries();
    }

    /**
     * Names are read from each definition rather than from the map keys, in insertion order, into
     * a new list on every call.
     */
    public List<String> getPrimarySeriesNames() {
        List<String> strlist = new ArrayList<String>();
        for (ColumnDefinition d : this.primarySeries.values()) {
            strlist.add(d.getName());
        }
        return strlist;
    }

    public List<String> getSecondarySeriesNames() {
        List<String> strlist = new ArrayList<String>();
        for (ColumnDefinition d : this.secondarySeries.values()) {
            strlist.add(d.getName());
        }
        return strlist;
    }

    public List<String> getCategorySeriesNames() {
        List<String> strlist = new ArrayList<String>();
        for (ColumnDefinition d : this.categorySeries.values()) {
            strlist.add(d.getName());
        }
        return strlist;
    }

    public boolean isStacked() {
        return stacked;
    }

    public void setStacked(boolean stacked) {
        this.stacked = stacked;
    }

    /**
     * Returns the row limit.
     */
    public int getRowLimit() {
        return rowLimit;
    }

    /**
     * Sets a new limit.
     */
    public void setRowLimit(int limit) {
        this.rowLimit = limit;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animate) {
        this.animated = animate;
    }

    public boolean isChartDisabled() {
        // The option is read on every call. When "chart.enabled" is unset the default is true, so
        // the chart counts as enabled.
        boolean result = !OptionSettings.getPropertyBool("chart.enabled", true);
        return result;
    }

    /**
     * Returns true if (pivot) count is the only category series.
     */
    public boolean hasOnlyPivotCountSeries() {

        boolean result = false;

        Collection<ColumnDefinition> pivotSeries = this.getCategorySeriesCollection();
        // The result is true only with exactly one category series named "PivotCount", compared
        // case-sensitively. Zero or several category series give false.
        if (pivotSeries.size() == 1) {
            Iterator<ColumnDefinition> itr = pivotSeries.iterator();
            while (itr.hasNext()) {
                ColumnDefinition series = itr.next();
                if (series.getName() != null && series.getName().equals("PivotCount")) {
                    result = true;
                }
            }
        }
        return result;
    }

    public void setMultiLine(boolean selected) {
        this.multiLine = selected;

    }

    public ChartOptions getChartSettings() {
        return chartSettings;
    }

    public void setChartSettings(ChartOptions settings) {
        // Category series are not adjusted here, so the new settings' series list must line up
        // with the current category series by position.
        this.chartSettings = settings;
    }

    /**
     * Indicates whether charted data should be presented in a sorted order or
     * in query order.
     */
    public boolean isSorted() {
        // Starts as true.
        return sorted;
    }

    /**
     * Sets the preference for sorted X-axis data.
     */
    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }
}
