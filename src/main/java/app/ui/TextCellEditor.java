/*
 * Table cell editor that selects all existing text when editing starts and can send key events
 * back to the table being edited. A JTextArea can act as the editor inside a borderless scroll
 * pane with hidden scroll bars, and a custom delegate moves values between the cell and the area.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.text.JTextComponent;

public class TextCellEditor extends DefaultCellEditor {

	private JTable _table;

	public TextCellEditor(JCheckBox checkBox) {
		super(checkBox);
	}

	public TextCellEditor(JComboBox comboBox) {
		super(comboBox);
	}

	public TextCellEditor() {
		this(new JTextField());
	}

	private TextCellEditor(JTextField textField) {
		super(textField);
		textField.addKeyListener(new TextAreaKeyListener(this, textField));
	}

	public TextCellEditor(JTextArea textArea) {
		// DefaultCellEditor needs a component at construction, so a spare JTextField is passed in.
		// editorComponent and delegate are then overwritten below, so the scroll pane is shown and
		// values go through the text area.
		super(new JTextField());
		textArea.addKeyListener(new TextAreaKeyListener(this,textArea));
		JScrollPane scrollPane = new TextAreaScrollPane(this,textArea, textArea);
		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		textArea.setBorder(new EmptyBorder(0, 0, 0, 0));
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		scrollBar.setVisible(false);
		scrollBar.setVisibleAmount(0);
		editorComponent = scrollPane;
		delegate = new TextAreaEditorDelegate(this,textArea);
	}

	/**
	 * Sends the key event to the table from the latest getTableCellEditorComponent call; before
	 * any such call it does nothing.
	 */
	final void forwardKeyEvent(KeyEvent e) {
		if (_table != null) {
			_table.dispatchEvent(e);
		}
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		_table = table;
		Component c = super.getTableCellEditorComponent(table, value,
				isSelected, row, column);

		if (c instanceof JTextField) {
			JTextField tf = (JTextField) c;
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		} else if (c instanceof JScrollPane) {
			JTextArea ta = (JTextArea) ((JScrollPane) c).getViewport().getView();
			// Putting the dot at the end and then moving it to 0 selects the whole text while
			// leaving the caret at the start, like the select-all done for the text field.
			ta.getCaret().setDot(ta.getDocument().getLength());
			ta.getCaret().moveDot(0);
		}

		((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
		return c;
	}

	/**
	 * Returns the text field, the text area inside the scroll pane, or null when the editor is a
	 * checkbox or a combo box.
	 */
	public JTextComponent getTextComponent() {
		Component c = getComponent();
		if (c instanceof JTextComponent) {
			return (JTextComponent) c;
		} else if (c instanceof JScrollPane) {
			return (JTextComponent) ((JScrollPane) c).getViewport().getView();
		}
		return null;
	}

	static class TextAreaEditorDelegate
	    extends DefaultCellEditor.EditorDelegate
	{
	    final JTextArea editorArea;
	    final TextCellEditor editor;
    
	    TextAreaEditorDelegate(TextCellEditor editor, JTextArea editorArea) {
	        // EditorDelegate is an inner class of DefaultCellEditor, so its constructor needs the
	        // enclosing editor instance, supplied through this qualified super call.
	        editor.super();
	        this.editor = editor;
	        this.editorArea = editorArea;
	    }

	    public void setValue(Object value) {
	        // A null cell value shows as empty text, so editing a null cell without typing commits
	        // an empty string.
	        editorArea.setText((value != null) ? value.toString() : "");
	    }

	    public Object getCellEditorValue() {
	        return editorArea.getText();
	    }
	}
}
