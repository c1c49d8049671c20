/*
 * Window listener that acts once the ERDiagramDialog window opens: it hands focus to one chosen
 * component and, for editable text fields, selects their text.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Focuses a given child component once the window is opened.
 */
class ERDiagramDialogFocusOnOpenListener extends WindowAdapter
{
    /**
     * component is the child that gets focus; panel is only repainted.
     */
    final JComponent component;
    final ERDiagramDialog panel;
    
    ERDiagramDialogFocusOnOpenListener(ERDiagramDialog panel, JComponent component)
    {
        this.panel = panel;
        this.component = component;
    }
    
    @Override
    public void windowOpened(WindowEvent e)
    {
        // requestFocus is only a request, so focus may actually move after this handler returns.
        component.requestFocus();
        
        // Text in an editable field is selected so typing replaces it; read-only fields keep their
        // text unselected.
        if (component instanceof JTextField)
        {
            if (((JTextField) component).isEditable())
                ((JTextField) component).selectAll();
        }
        
        // Repaints the whole dialog after focus has moved.
        panel.repaint();
    }
}
