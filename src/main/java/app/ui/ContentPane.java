/*
 * Stacks the given content and a centered loading label in a CardLayout, so callers can switch
 * between them with showLoading and showContent without rebuilding the panel. The panel starts on
 * the content.
 */
package app.ui;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A tab's page that shows its content, or a loading notice while the content is fetched.
 */
public class ContentPane extends JPanel {
    private static final String CONTENT = "content";
    private static final String LOADING = "loading";

    private final CardLayout cards = new CardLayout();

    public ContentPane(Component content) {
        setLayout(cards);
        add(content, CONTENT);
        add(new JLabel(Messages.get("ContentPane.loading", "Loading..."), SwingConstants.CENTER), LOADING);
        showContent();
    }

    public void showLoading() {
        cards.show(this, LOADING);
    }

    public void showContent() {
        cards.show(this, CONTENT);
    }
}
