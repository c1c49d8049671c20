package app.ui;

import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

/**
 * Binds the Enter key on the table's cell editor component.
 */
class EditorValueListener implements PropertyChangeListener
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final ExecParamDialog _editorHost;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    EditorValueListener(ExecParamDialog editorHost)
    {
        _editorHost = editorHost;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" PropertyChangeListener implementation ">
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Register an action on the Enter keystroke of the edit component
        if ( evt.getNewValue() != null )
        {
            // Created only when the new value is non-null, so events that clear the value bind
            // nothing.
            EditorValueListenerCommitAction okListener = new EditorValueListenerCommitAction( this );
            // The binding is made again on each qualifying event. The editor component must be a
            // JComponent for this cast to succeed.
            GuiUtils.bindFocusedKeyCode( (JComponent) _editorHost._table.getEditorComponent(), KeyEvent.VK_ENTER, okListener );
        }
    }
//</editor-fold>
}
