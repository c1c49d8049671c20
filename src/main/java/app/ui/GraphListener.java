/*
 * Callbacks for selection changes, refreshes and changes to a ScheduledJob item.
 */
package app.ui;

public interface GraphListener
{
	public void onSelectionChanged(boolean selection, boolean isMultiple);
	
	public void onRefresh();
	
	public void onItemChanged(ScheduledJob item);
}
