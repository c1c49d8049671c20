package app.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextArea;

class TextAreaEditorDelegate
    extends DefaultCellEditor.EditorDelegate
{
    final JTextArea editorArea;
    final TextCellEditor editor;
    
    TextAreaEditorDelegate(TextCellEditor editor, JTextArea editorArea) {
        // EditorDelegate is an inner class of DefaultCellEditor, so its constructor is called on
        // the enclosing editor instance.
        editor.super();
        this.editor = editor;
        this.editorArea = editorArea;
    }

    public void setValue(Object value) {
        // A null cell value shows as empty text, and the edited value always comes back as a
        // String.
        editorArea.setText((value != null) ? value.toString() : "");
    }

    public Object getCellEditorValue() {
        return editorArea.getText();
    }
}
