/*
 * Wraps a view in a scroll pane whose size follows a ButtonPanel's preferred size along one axis
 * only. The other axis is held at 5. For alignments 1 and 3 the panel's width is padded by the
 * vertical scrollbar's width, and for the rest its height is padded by the horizontal scrollbar's
 * height.
 */
package app.ui;

import com.jidesoft.dialog.MultiplePageDialog;
import com.jidesoft.dialog.ButtonPanel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

class ButtonScrollPane extends JScrollPane
{
    final MultiplePageDialog owner;
    final ButtonPanel buttonsPanel;

    ButtonScrollPane( MultiplePageDialog owner, Component view, ButtonPanel buttonsPanel1 )
    {
        super( view );
        this.owner = owner;
        this.buttonsPanel = buttonsPanel1;
    }

    // Alignments 1 and 3 size by the panel's width, all others by its height.
    @Override
    public Dimension getPreferredSize()
    {
        if( buttonsPanel.getAlignment() == 1 ||
            buttonsPanel.getAlignment() == 3 )
        {
            return new Dimension( buttonsPanel.getPreferredSize().width
                    + getVerticalScrollBar().getPreferredSize().width, 5 );
        }
        else
        {
            return new Dimension( 5, buttonsPanel.getPreferredSize().height
                    + getHorizontalScrollBar().getPreferredSize().height );
        }
    }
    /**
     * The minimum is tied to the preferred size, so a layout cannot shrink the pane below the
     * panel plus its scrollbar.
     */
    @Override
    public Dimension getMinimumSize()
    {
        return getPreferredSize();
    }
}
