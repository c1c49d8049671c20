/*
 * Callback contract for inserting chart column settings at an index and for removing them.
 */
package app.ui;

import java.util.List;

public interface ListChangeListener {
    void addItems(List<ChartColumnSettings> items, int insertIndex);
    void removeItems(List<ChartColumnSettings> items);
}
