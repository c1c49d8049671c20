/*
 * Horizontal separator line, either alone or preceded on the left by a title label.
 */
package app.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

public class SeparatorPanel extends JPanel
{
    public SeparatorPanel()
    {
        setLayout( new BorderLayout() );

        add( new JSeparator(), BorderLayout.CENTER );
        // The 7-pixel top inset lowers the line and the 10-pixel left inset indents it.
        setBorder( new EmptyBorder( 7, 10, 0, 0 ) );
    }

    public SeparatorPanel( String title )
    {
        setLayout( new BorderLayout() );
        // panel to hold the separator line
        JPanel m = new JPanel( new BorderLayout() );
        m.add( new JSeparator(), BorderLayout.CENTER );
        // The inset sits on the inner panel, so the label stays flush left and the line begins 10
        // pixels after it.
        m.setBorder( new EmptyBorder( 7, 10, 0, 0 ) );
        add( new JLabel( title ), BorderLayout.WEST );
        add( m, BorderLayout.CENTER );
    }
}
