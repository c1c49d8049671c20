/*
 * Shows an editor panel's component inside a dialog, with a button row below it, and takes the
 * dialog title from the editor. Editable editors get the editor's own action plus Cancel;
 * read-only ones get only Close.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class EditorDialog extends BaseDialog2
{
    TabPanel editor;
    
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();
	
    public EditorDialog(JFrame parent, TabPanel editor, int width, int height)
    {
        // A null title is passed here because getTitle below always answers with the editor's
        // title instead.
        super(parent, null, width, height);
        
        this.editor = editor;
        
        // The same action closes the dialog in both modes; only its label changes, Cancel when
        // editable and Close when read-only.
        RunAction cancelAction = new RunAction(this, editor.isEditable() ? ButtonStrings.CANCEL : ButtonStrings.CLOSE);
        Action okAction = editor.getAction();
        
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(new EmptyBorder(10,10,0,10));
        
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());
        
        cp.add(editor.getComponent(), BorderLayout.CENTER);

        if (editor.isEditable())
        {
            ButtonPanel bp = new ButtonPanel(new EmptyBorder(10,10,10,10), okAction, cancelAction);
            cp.add(bp, BorderLayout.SOUTH);
        }
        else
        {
            ButtonPanel bp = new ButtonPanel(new EmptyBorder(10,10,10,10), cancelAction);
            cp.add(bp, BorderLayout.SOUTH);
        }
        
        addWindowListener(new WindowOpenedHandler(this)); 
       
        // Enter is bound to the editor's action in both modes, even when no OK button is shown.
        GuiUtils.bindAncestorKeyCode(getRootPane(), KeyEvent.VK_ENTER, okAction);
        setMinimumSize(width, height);
    }
    
    public String getTitle()
    {
        return editor.getTitle();
    }
    
    public void closeDialog()
    {
        close();
    }
}
