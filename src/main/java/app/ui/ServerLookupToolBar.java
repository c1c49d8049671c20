/*
 * Toolbar with a server selector on the left and, on the right, the count panel produced by the
 * filterable grid. Server selections are reported to the listener passed in.
 */
package app.ui;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServerLookupToolBar extends ButtonToolBar
{
    private ActionListener actionListener;

    private JComboBox serverCombo = new JComboBox();

    private QuickFilterField filterField = null;

    public ServerLookupToolBar(ActionListener l, FilterableTableField grid,
            JComponent btnPanel)
    {
        super();

        actionListener = l;

        serverCombo.setPreferredSize(new Dimension(100, 20));
        // Each selection change in the combo fires the caller's listener.
        serverCombo.addActionListener(actionListener);
        JPanel p2 = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        p2.setPreferredSize( new Dimension( 180, 20 ) );
        
        p2.add(new JLabel(Messages.get("LookupServiceBrowseToolBar.lblServer", "Server: ")));
        p2.add(serverCombo);
        
        // A non-opaque panel lets the toolbar's own background show through; the same applies to
        // p3.
        p2.setOpaque(false);
        add(p2);

        // Called between the two panels, so the server group and the count group are separated by
        // the expansion.
        addExpansion();
        
        
        JPanel p3 = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        p3.setPreferredSize( new Dimension( 155, 18 ) );
        filterField = grid;
        // The count panel comes from the grid itself and is hosted inside a right-aligned 155x18
        // panel.
        JPanel p = grid.createCountPanel();
        p3.add( p );
        
        p3.setOpaque(false);
        add(p3);
    }
}
