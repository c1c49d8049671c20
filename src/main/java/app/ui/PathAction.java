/*
 * Action that inserts a fixed path into a ScriptorPanel's text. isEnabled is computed from the
 * path, so an action built with a null path stays disabled whatever setEnabled is given.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PathAction extends AbstractAction
{
    final ScriptorPanel explorer;
    final String path;
    
    PathAction(ScriptorPanel explorer, String name, Icon icon, String path)
    {
        super(name, icon);
        
        this.explorer = explorer;
        this.path = path;
    }
    
    public void actionPerformed(ActionEvent event)
    {
        explorer.insertText(path);
    }
    
    public boolean isEnabled()
    {
        return path != null;
    }
}
