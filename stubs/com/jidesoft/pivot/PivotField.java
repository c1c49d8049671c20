// Stand-in for JIDE's commercial pivot class, written from this project's callers.
package com.jidesoft.pivot;

import com.jidesoft.converter.ConverterContext;

/**
 * One column of the source table as a pivot field: the area it is in (row 0, column 1, data 2,
 * filter 3, or none -1) and its place there, how its groups are ordered, which of its values
 * count, and how it is summarized (sum 0, max 1, min 2, mean 3, var 4, stddev 5, count 6).
 */
public class PivotField {
    public static final int AREA_NONE = -1;
    public static final int AREA_ROW = 0;
    public static final int AREA_COLUMN = 1;
    public static final int AREA_DATA = 2;
    public static final int AREA_FILTER = 3;

    /** Subtotals: none, automatic (by the summary type), or the custom ones. */
    public static final int SUBTOTAL_NONE = 0;
    public static final int SUBTOTAL_AUTOMATIC = 1;
    public static final int SUBTOTAL_CUSTOM = 2;

    private final String _name;
    private final int _modelIndex;
    private final Class<?> _type;
    private String _title;
    private int _areaType = AREA_NONE;
    private int _areaIndex;
    private int _subtotalType = SUBTOTAL_AUTOMATIC;
    private int[] _customSubtotals;
    private int _summaryType;
    private int _grandTotalSummaryType;
    private boolean _ascending = true;
    private Object[] _selectedPossibleValues;
    private ConverterContext _converterContext;

    public PivotField(String name, int modelIndex, Class<?> type) {
        _name = name;
        _modelIndex = modelIndex;
        _type = type == null ? Object.class : type;
        _title = name;
        if (!isNumericType())
            _summaryType = _grandTotalSummaryType = 6;
    }

    public String getName() {
        return _name;
    }

    public int getModelIndex() {
        return _modelIndex;
    }

    public Class<?> getType() {
        return _type;
    }

    public boolean isNumericType() {
        return Number.class.isAssignableFrom(_type) || (_type.isPrimitive() && _type != boolean.class && _type != char.class);
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public int getAreaType() {
        return _areaType;
    }

    public void setAreaType(int areaType) {
        _areaType = areaType;
    }

    public int getAreaIndex() {
        return _areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        _areaIndex = areaIndex;
    }

    public int getSubtotalType() {
        return _subtotalType;
    }

    public void setSubtotalType(int subtotalType) {
        _subtotalType = subtotalType;
    }

    public int[] getCustomSubtotals() {
        return _customSubtotals;
    }

    public void setCustomSubtotals(int[] customSubtotals) {
        _customSubtotals = customSubtotals;
    }

    public int getSummaryType() {
        return _summaryType;
    }

    public void setSummaryType(int summaryType) {
        _summaryType = summaryType;
    }

    public int getGrandTotalSummaryType() {
        return _grandTotalSummaryType;
    }

    public void setGrandTotalSummaryType(int summaryType) {
        _grandTotalSummaryType = summaryType;
    }

    public boolean isAscending() {
        return _ascending;
    }

    public void setAscending(boolean ascending) {
        _ascending = ascending;
    }

    public void setSortByAscending(boolean ascending) {
        _ascending = ascending;
    }

    /** 1 orders the groups ascending, -1 descending. */
    public void setSortOrder(int order) {
        _ascending = order >= 0;
    }

    /** The values whose rows count; null counts all. */
    public Object[] getSelectedPossibleValues() {
        return _selectedPossibleValues;
    }

    public void setSelectedPossibleValues(Object[] values) {
        _selectedPossibleValues = values;
    }

    public ConverterContext getConverterContext() {
        return _converterContext;
    }

    public void setConverterContext(ConverterContext context) {
        _converterContext = context;
    }

    public String toString() {
        return _title;
    }
}
