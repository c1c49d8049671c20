/*
 * Declares a file-loaded source of change-tracked items with count, readiness and selection
 * access.
 */
package app.ui;

import java.io.File;

public interface PagedSource<T>
{
    public int count();
    public boolean isReady();
    public ChangeTracked<T>[] getItems();
    public ChangeTracked<T>[] getSelected();
    public void load(File file);
}
