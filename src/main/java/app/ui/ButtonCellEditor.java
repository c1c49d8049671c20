/*
 * Cell editor that uses a button as its component and passes values to the inherited handler.
 */
package app.ui;

import javax.swing.JButton;

public class ButtonCellEditor extends GenericCellEditor {

	public ButtonCellEditor(JButton b) {
		super(b);
		editorComponent = b;
		}

	public void setValue(Object v) {
		handler.setValue(v);
		}

}
