/*
 * A strict combo box whose editor component gets a key listener bound to this box, plus a settable
 * target component.
 */
package app.ui;

import javax.swing.JComponent;

public class EditorKeyHandler extends StrictComboBox {
	JComponent targetComponent;

	public EditorKeyHandler() {
		targetComponent = null;
		getEditor().getEditorComponent().addKeyListener(new EditorKeyListener(this));
	}

	public void setComponent(JComponent comp) {
		targetComponent = comp;
	}
}
