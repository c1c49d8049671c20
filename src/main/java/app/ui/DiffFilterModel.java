/*
 * Holds the filter state for a diff view: free text compiled into a PatternMatcher, four show
 * flags for the kinds of comparison result, and copies of the selected objects. The public
 * constructor reads the flags from the product settings, defaulting each to true. save writes them
 * back under the same keys. Filter text and selection are kept only in memory. copy carries over
 * the text, matcher and flags, then rebuilds the selection from a given collection.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;

public class DiffFilterModel {
    private String filterText;
    private PatternMatcher compiledFilter;
    private Collection<DbObjectInfo2> selectedItems;
    public boolean showDiff;
    public boolean show1Not2;
    public boolean show2Not1;
    public boolean showEqual;

    /**
     * save and the public constructor share these keys, so renaming one makes the stored flag fall
     * back to its default.
     */
    private static String KEY_1NOT2 = "diff.filter.1not2";
    private static String KEY_2NOT1 = "diff.filter.2not1";
    private static String KEY_DIFF = "diff.filter.diff";
    private static String KEY_EQUAL = "diff.filter.equal";
    private static String KEY_ENABLED = "diff.filter.enabled";

    /**
     * Used only by copy, which sets every flag and the filter right after construction.
     */
    protected DiffFilterModel() {
        filterText = "";
        selectedItems = new ArrayList<DbObjectInfo2>();
    }

    public DiffFilterModel(Collection<DbObjectInfo2> selected) {
        filterText = "";
        selectedItems = new ArrayList<DbObjectInfo2>();
        Properties properties = ProductSettings.getInstance2().readProperties();
        // Boolean.valueOf gives true only for "true" in any case, so any other stored text turns
        // that category off.
        boolean only1 = Boolean.valueOf(properties.getProperty(KEY_1NOT2, "true"));
        boolean only2 = Boolean.valueOf(properties.getProperty(KEY_2NOT1, "true"));
        boolean diff = Boolean.valueOf(properties.getProperty(KEY_DIFF, "true"));
        boolean equal = Boolean.valueOf(properties.getProperty(KEY_EQUAL, "true"));
        this.show1Not2 = only1;
        this.show2Not1 = only2;
        this.showDiff = diff;
        this.showEqual = equal;
        this.loadSelected(selected);
    }
    public DiffFilterModel copy(Collection<DbObjectInfo2> selected) {
        DiffFilterModel copy = new DiffFilterModel();
        copy.filterText = this.filterText;
        copy.compiledFilter = this.compiledFilter;
        copy.showDiff = this.showDiff;
        copy.show1Not2 = this.show1Not2;
        copy.show2Not1 = this.show2Not1;
        copy.showEqual = this.showEqual;
        copy.loadSelected(selected);
        return copy;
    }
    public void loadSelected(Collection<DbObjectInfo2> collection) {
        // Replaces rather than appends: the old selection is dropped, then copies are kept only
        // for items reporting isSelected.
        this.clear();
        for (DbObjectInfo2 item : collection) {
            if (!item.isSelected()) continue;
            this.selectedItems.add((DbObjectInfo2)item.copy());
        }
    }
    public String getFilterText() {
        return this.filterText;
    }
    public void setFilterText(String text) {
        this.filterText = text == null ? "" : text;
        // Blank or whitespace-only text keeps no matcher, so getFilter returns null; for example "
        // " is stored as filterText but leaves compiledFilter null.
        this.compiledFilter = this.filterText.trim().length() == 0 ? null : new PatternMatcher(this.filterText);
    }
    public PatternMatcher getFilter() {
        return this.compiledFilter;
    }
    public void clear() {
        this.selectedItems.clear();
    }
    public void addSelected(DbObjectInfo2 item) {
        DbObjectInfo2 copy = (DbObjectInfo2)item.copy();
        copy.setSelected(true);
        this.selectedItems.add(copy);
    }
    public Collection<DbObjectInfo2> getSelected() {
        return this.selectedItems;
    }
    public void save() {
        Properties properties = ProductSettings.getInstance2().readProperties();
        properties.setProperty(KEY_1NOT2, Boolean.toString(this.show1Not2));
        properties.setProperty(KEY_2NOT1, Boolean.toString(this.show2Not1));
        properties.setProperty(KEY_DIFF, Boolean.toString(this.showDiff));
        properties.setProperty(KEY_EQUAL, Boolean.toString(this.showEqual));
        ProductSettings.getInstance2().saveSettings();
    }
    public boolean containsType(DbObjectInfo2 item) {
        // Spaces and underscores are stripped and case is ignored, so "Package Body" becomes
        // "PackageBody" and matches a selected "PACKAGE_BODY", which becomes "PACKAGEBODY".
        String type = item.getType().replaceAll("[ _]", "");
        for (DbObjectInfo2 selected : this.selectedItems) {
            String otherType = selected.getType().replaceAll("[ _]", "");
            if (!type.equalsIgnoreCase(otherType)) continue;
            return true;
        }
        return false;
    }
}
