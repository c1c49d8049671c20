/*
 * Wraps a diff panel so callers can use it as a view. The panel itself is the component, writing
 * copies the modified source from the panel's diff controller, and enabling actions goes to that
 * same controller.
 */
package app.ui;

import java.io.Reader;
import java.io.Writer;

import javax.swing.JComponent;

/**
 * Adapts a DiffPanel4 to the DiffView3 interface.
 */
public class DiffPanelAdapter implements DiffView3
{
    private final DiffPanel4 panel;
    
    public DiffPanelAdapter(DiffPanel4 panel)
    {
        this.panel = panel;
    }
    
    public JComponent getJComponent()
    {
        return panel;
    }

    @Override
    public void writeTo(Writer writer)
    {
        Reader r = panel.getDiffController().getModifiedSourceReader();
        // When the controller has no modified source reader, nothing is written.
        if (r != null)
            StreamUtils.copy(r, writer);
    }
    
    public void setDiffActionsEnabled(boolean enabled)
    {
        panel.getDiffController().setActionsEnabled(enabled);
    }
}
