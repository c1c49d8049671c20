/*
 * Holds the state of a directory comparison view: four flags choosing which result groups are
 * shown (only in the first, only in the second, differing, equal), an optional name pattern and
 * the nodes the user has selected. The public constructor loads the flags from the product
 * settings, each defaulting to true when its key is absent, and saveSettings writes them back.
 * copyWith carries the flags and pattern into a new instance while recomputing the selection from
 * a fresh node list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
 * Stores the current selected files and the filter for the files to compare.
 */
public class DirDiffFilter {
	private String filterText = "";
	private PatternMatcher filter;
	private Collection<FileNode> selectedItems = new ArrayList<FileNode>();
	public boolean showDiff;
	public boolean show1not2;
	public boolean show2not1;
	public boolean showEqual;

	private static String PROP_1NOT2 = "dirdiff.filter.1not2";
	private static String PROP_2NOT1 = "dirdiff.filter.2not1";
	private static String PROP_DIFF = "dirdiff.filter.diff";
	private static String PROP_EQUAL = "dirdiff.filter.equal";
	private static String PROP_ENABLED = "dirdiff.filter.enabled";

	/**
	 * Used only by copyWith, which sets every field itself, so no settings are read here.
	 */
	protected DirDiffFilter() {
	}

	public DirDiffFilter(Collection<FileNode> aItems) {
		filterText = "";
		Properties props = ProductSettings.getInstance2().readProperties();
		Boolean show1not2 = Boolean.valueOf(props.getProperty(PROP_1NOT2, "true"));
		Boolean show2not1 = Boolean.valueOf(props.getProperty(PROP_2NOT1, "true"));
		Boolean showDiff = Boolean.valueOf(props.getProperty(PROP_DIFF, "true"));
		Boolean showEqual = Boolean.valueOf(props.getProperty(PROP_EQUAL, "true"));
		this.show1not2 = show1not2.booleanValue();
		this.show2not1 = show2not1.booleanValue();
		this.showDiff = showDiff.booleanValue();
		this.showEqual = showEqual.booleanValue();
		updateSelection(aItems);
	}
	
	/**
	 * The PatternMatcher is shared by reference with the copy, not rebuilt.
	 */
	public DirDiffFilter copyWith(Collection<FileNode> aItems) {
		DirDiffFilter copy = new DirDiffFilter();
		copy.filterText = filterText;
		copy.filter = filter;
		copy.showDiff = showDiff;
		copy.show1not2 = show1not2;
		copy.show2not1 = show2not1;
		copy.showEqual = showEqual;
		copy.updateSelection(aItems);
		return copy;
	}

	public String getFilterText() {
		return filterText;
	}

	public void setFilterText(String aValue) {
		filterText = (aValue == null) ? "" : aValue;
		// Blank or whitespace-only text leaves no pattern, so getFilter returns null and no name
		// filtering applies; for example "  " gives null while "*.java" gives a matcher.
		filter = (filterText.trim().length() == 0) ? null : new PatternMatcher(filterText);
	}

	public PatternMatcher getFilter() {
		return filter;
	}

	/**
	 * Replaces the previous selection instead of adding to it. Only nodes whose isSelected is true
	 * are kept, and aItems must not be null.
	 */
	public void updateSelection(Collection<FileNode> aItems) {
		selectedItems.clear();
		for(Iterator<FileNode> iter = aItems.iterator(); iter.hasNext();) {
			FileNode item = iter.next();
			if(item.isSelected()) selectedItems.add(item);
		}
	}
	
	public Collection<FileNode> getSelectedItems() {
		return selectedItems;
	}
	
	/**
	 * Writes the four flags under the same keys the constructor reads them from.
	 */
	public void saveSettings() {
		Properties props = ProductSettings.getInstance2().readProperties();
		props.setProperty(PROP_1NOT2, Boolean.toString(show1not2));
		props.setProperty(PROP_2NOT1, Boolean.toString(show2not1));
		props.setProperty(PROP_DIFF, Boolean.toString(showDiff));
		props.setProperty(PROP_EQUAL, Boolean.toString(showEqual));
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
