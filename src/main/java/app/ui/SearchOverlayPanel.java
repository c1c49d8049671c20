/*
 * Stacks the content and a centered notice as two cards of one CardLayout and switches between
 * them by name.
 */
package app.ui;

import java.awt.CardLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Shows either its content or a "Searching..." notice in its place while the content loads.
 */
public class SearchOverlayPanel extends JPanel
{
    private static final String CONTENT = "content";
    private static final String SEARCHING = "searching";

    /**
     * The first card added, the content, is the one shown at the start.
     */
    private final CardLayout cards = new CardLayout();

    public SearchOverlayPanel(JComponent content)
    {
        setLayout(cards);
        add(content, CONTENT);
        add(new JLabel(Messages.get("SearchOverlayPanel.txtSearching", "Searching..."), SwingConstants.CENTER), SEARCHING);
    }

    /**
     * Hides the content without removing it, so its state stays as it was when it is shown again.
     */
    public void showSearching()
    {
        cards.show(this, SEARCHING);
    }

    /** Shows the content again. */
    public void showDiagram()
    {
        cards.show(this, CONTENT);
    }
}
