/*
 * Adapter over DocumentListener that funnels all three document events into one abstract modified
 * call. It registers itself on the component's document during construction.
 */
package app.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Listens to the document of a text component and calls modified on every insert, removal or
 * attribute change.
 */
abstract class AbstractDocumentChangeListener implements DocumentListener
{
    AbstractDocumentChangeListener(JTextComponent component)
    {
        // Only the document present at construction is watched; a document set later with
        // setDocument does not reach this listener.
        component.getDocument().addDocumentListener(this);
    }

    public abstract void modified();

    @Override
    public void changedUpdate(DocumentEvent e)
    {
        modified();
    }

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        modified();
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        modified();
    }
}
