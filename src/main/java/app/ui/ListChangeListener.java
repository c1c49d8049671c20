package app.ui;

import java.util.List;

public interface ListChangeListener {
    void addItems(List<SeriesItem> items, int insertIndex);
    void removeItems(List<SeriesItem> items);
}
