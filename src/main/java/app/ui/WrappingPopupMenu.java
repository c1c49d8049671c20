/*
 * Popup menu that wraps every Action passed to add(Action) in an AcceleratedMenuItem before adding
 * it.
 */
package app.ui;

import com.jidesoft.swing.JidePopupMenu;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class WrappingPopupMenu extends JidePopupMenu {

	@Override
	public JMenuItem add(Action action) {
		
		JMenuItem item = new AcceleratedMenuItem(action);

		return super.add(item);
	}
}
