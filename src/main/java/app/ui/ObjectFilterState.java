/*
 * Holds display and filter settings layered over ChartModel: boolean flags, optional row paging
 * bounds, a DOM document and a map from field name to filter values. The category-series overrides
 * keep the inherited categorySeries map keyed by column name.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

public class ObjectFilterState extends ChartModel{
	private boolean showSystem = true;
	private boolean readOnly = false;
	private boolean showHidden = true;
	private Document document;
	/**
	 * Keyed by field name. Setting a field again replaces its values, and a field that was never
	 * set reads as null from getFilter.
	 */
	private Map<String, Object[]>	filters = new HashMap<String, Object[]>();
	/**
	 * Boxed so that null, meaning unset, stays distinct from zero.
	 */
	private Integer maxRows = null;
	private Integer startRow = null;
	private boolean includeEmpty = true;
	private boolean toolbarVisible = true;
	/** True while the pivot has no data field of its own and totals a PivotCount series. */
	private boolean dataTotals = false;
	@Override
	public void addCategorySeries(ColumnDefinition columnDesc) {
		this.categorySeries.put(columnDesc.getName(), columnDesc);
		
	}

	@Override
	public void removeCategorySeries(String name) {
		this.categorySeries.remove(name);
		
	}

	@Override
	public void addAllCategorySeries(List<ColumnDefinition> columns) {
		// When names repeat within the list, the later column wins.
		for (Iterator<ColumnDefinition> iterator = columns.iterator(); iterator.hasNext();) {
			ColumnDefinition col = iterator.next();
			this.categorySeries.put(col.getName(), col);
		}
		
	}

	@Override
	public void clearCategorySeries() {
		this.categorySeries.clear();
		
	}

	public Object[] getFilter(String field){
		return filters.get(field);
	}

	public Integer[] getFilterValues(String field){
		return null;
	}

	public void setFilter(String field, Object[] values){
		filters.put(field, values);
	}

	public void clearFilters(){
		filters.clear();
	}

	public boolean isShowSystem() {
		return showSystem;
	}

	public void setShowSystem(boolean showSystem) {
		this.showSystem = showSystem;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isShowHidden() {
		return showHidden;
	}

	public void setShowHidden(boolean showHidden) {
		this.showHidden = showHidden;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	/**
	 * Returns the live map, so changes the caller makes alter this state.
	 */
	public Map<String, Object[]> getFilters() {
		return filters;
	}

	/**
	 * Keeps the given map itself. It must not be null, because getFilter, setFilter and
	 * clearFilters use it directly.
	 */
	public void setFilters(Map<String, Object[]> filters) {
		this.filters = filters;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	public boolean isIncludeEmpty() {
		return includeEmpty;
	}

	public void setIncludeEmpty(boolean includeEmpty) {
		this.includeEmpty = includeEmpty;
	}

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer startRow) {
		this.startRow = startRow;
	}

	public boolean isToolbarVisible() {
		return toolbarVisible;
	}

	public void setToolbarVisible(boolean toolbarVisible) {
		this.toolbarVisible = toolbarVisible;
	}

	public void setDataTotals(boolean dataTotals) {
		this.dataTotals = dataTotals;
	}
}
