/*
 * A Runnable that, each time it runs, appends one fixed string to the end of the owner's console
 * editor document.
 */
package app.ui;

import javax.swing.text.Document;

class LogViewFrameAppendTextTask implements Runnable 
{

    final String text;
    final LogViewFrame owner;

    LogViewFrameAppendTextTask(LogViewFrame frame, String str) 
    {
        owner = frame;
        text = str;
    }

    public void run() 
    {
        try 
        {
            Document doc = owner.consoleEditor.getDocument();
            // A null attribute set inserts the text without character attributes of its own.
            doc.insertString(doc.getLength(), text, null);
        } 
        catch (Exception error) 
        {
        }

    }
}
