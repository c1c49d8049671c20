/*
 * Base for menu key-binding categories that fixes the platform's quit and close shortcuts once,
 * when the class loads.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class MenuActionBase extends KeyBindingCategory {
	public static final int menuShortcutMask = PlatformUtils.getMenuShortcutKeyMask();
	public static KeyStroke quitKey;
	public static KeyStroke closeKey;

	static {
		// On macOS, quit is shortcut+Q and close is shortcut+Shift+W. Elsewhere both use Alt+F4.
		if( PlatformUtils.isMacOs() ) {
			quitKey = KeyStroke.getKeyStroke(KeyEvent.VK_Q, menuShortcutMask, false);
			closeKey = KeyStroke.getKeyStroke( KeyEvent.VK_W, menuShortcutMask | InputEvent.SHIFT_MASK, false);
		} else {
			quitKey = KeyStroke.getKeyStroke( KeyEvent.VK_F4, InputEvent.ALT_MASK, false);
			closeKey = KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK, false);
		}
	}

	protected MenuActionBase(String key) {
		super(key);
	}

}
