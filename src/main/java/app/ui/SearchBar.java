/*
 * Lays out one bordered row from left to right: the search label, a non-focusable search field and
 * a mismatch label, all coloured from the SearchSource. Text changes reach a SearchTextListener on
 * the field's document. select receives a matched row or -1. On a match it moves the source's
 * selection and cursor; otherwise it recolours the field and shows the no-match text. In both
 * cases it then resizes the popup and fires events.
 */
package app.ui;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.swing.event.SearchableEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.Document;

/** Search popup showing the typed text and a no-match hint.
 */
class SearchBar extends SearchPopup {

    private JLabel _label;
    private JLabel mismatchLabel;
    /**
     * Kept here as well as being passed to the superclass, so this class can reach the source's
     * members such as popup directly.
     */
    final SearchSource searchable;

    public SearchBar(SearchSource searchable, String text) {
        super(searchable);
        this.searchable = searchable;
        init(text);
    }

    private void init(String text) {
        Color foreground = searchable.getForeground();
        Color background = searchable.getBackground();

        _label = new JLabel(searchable.getSearchLabel());
        _label.setForeground(foreground);
        _label.setVerticalAlignment(SwingConstants.BOTTOM);

        mismatchLabel = new JLabel();
        mismatchLabel.setForeground(searchable.getMismatchForeground());
        mismatchLabel.setVerticalAlignment(SwingConstants.BOTTOM);

        searchField = new SearchField(searchable);
        searchField.setFocusable(false);
        searchField.setOpaque(false);
        searchField.setBorder(BorderFactory.createEmptyBorder());
        searchField.setForeground(foreground);
        searchField.setCursor(getCursor());

        Document doc = searchField.getDocument();

        // Registering before setText lets the initial text reach the listener like a typed edit;
        // an empty initial text fires no insert.
        doc.addDocumentListener(new SearchTextListener(this, foreground));

        searchField.setText(text);

        setBackground(background);

        Border mainBorder = BorderFactory.createLineBorder(UIDefaultsLookup.getColor("controlShadow"), 1);

        // The inner empty border adds 0 top, 6 left, 1 bottom and 8 right pixels of padding inside
        // the one-pixel shadow line.
        setBorder(BorderFactory.createCompoundBorder(mainBorder, BorderFactory.createEmptyBorder(0, 6, 1, 8)));
        setLayout(new BorderLayout(2, 0));

        // Keeps the label's own width but gives it the field's height, so both bottom-aligned
        // texts sit on the same line.
        Dimension d = _label.getPreferredSize();

        d.height = searchField.getPreferredSize().height;
        _label.setPreferredSize(d);

        add(_label, BorderLayout.BEFORE_LINE_BEGINS);
        add(searchField, BorderLayout.CENTER);
        add(mismatchLabel, BorderLayout.AFTER_LINE_ENDS);

        setPopupBorder(BorderFactory.createEmptyBorder());
    }

    @Override
    protected void select(int rowAt, KeyEvent keyEvent, String resultantText) {
        if (rowAt != -1) {
            // The selection counts as incremental only when a key event exists and the source
            // treats that key as an incremental select key.
            searchable.setSelectedIndex(rowAt, keyEvent != null && searchable.isIncrementalSelectKey(keyEvent));
            searchable.setCursor(rowAt);
            // Restores the normal colour in case an earlier search left the mismatch colour on the
            // field.
            searchField.setForeground(getForeground());
            mismatchLabel.setText("");
        } else {
            searchField.setForeground(searchable.getMismatchForeground());
            mismatchLabel.setText(searchable.getResourceString("Searchable.noMatch"));
        }
        // The mismatch text just changed width, so the popup is resized before listeners are told.
        refreshPopupSize();
        searchable.firePropertyChangeEvent(resultantText);
        if (rowAt != -1) {
            Object item = searchable.getElementAt(rowAt);
                        // A match event carries the element and its string form, while the
                        // no-match event carries only the searched text.
                        searchable.fireSearchableEvent(new SearchableEvent(searchable,
                                3002,
                    resultantText, item, searchable.convertElementToString(item)));
        }
        else {
                        searchable.fireSearchableEvent(new SearchableEvent(searchable,
                                3003,
                    resultantText));
        }
    }

    /**
     * Does nothing while the source has no popup. A lightweight popup is sized to its preferred
     * size and revalidated, and a heavyweight one is repacked. Any exception during sizing is
     * swallowed, so select still goes on to fire its events.
     */
    final void refreshPopupSize() {
        if (searchable.popup != null) {
            searchField.invalidate();
            try {
                if (!searchable.isHeavyweightComponentEnabled())  {
                    searchable.popup.setSize(searchable.popup.getPreferredSize());
                    searchable.popup.validate();
                } else {
                    searchable.popup.packPopup();
                }
            } catch (Exception e) {
            }
        }
    }
}
