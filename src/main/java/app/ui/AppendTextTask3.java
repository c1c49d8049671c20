package app.ui;

import javax.swing.text.Document;

class AppendTextTask3 implements Runnable 
{

    final String text;
    final LogViewFrame owner;

    AppendTextTask3(LogViewFrame frame, String str) 
    {
        owner = frame;
        text = str;
    }

    public void run() 
    {
        try 
        {
            Document doc = owner.consoleEditor.getDocument();
            doc.insertString(doc.getLength(), text, null);
        } 
        catch (Exception error) 
        {
        }

    }
}
