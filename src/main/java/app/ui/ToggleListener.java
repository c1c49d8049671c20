/*
 * Callback interface that receives a boolean state when a toggle occurs.
 */
package app.ui;

public interface ToggleListener {
	
	public void onToggle(boolean state);

}
