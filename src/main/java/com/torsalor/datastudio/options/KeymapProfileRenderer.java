/*
 * A single JLabel reused as the renderer for every profile-list cell. It sets the text, the
 * colours for the selection state, and a bold font for the active profile, then returns itself.
 */
package com.torsalor.datastudio.options;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class KeymapProfileRenderer extends JLabel implements ListCellRenderer {
    final KeyMappingPage page;
    KeymapProfileRenderer(KeyMappingPage page) {
        this.page = page;
    }

    /**
     * Draws each profile name, in bold when it equals the bean's active profile name. The label is
     * made opaque so the selection background gets painted.
     */
    public Component getListCellRendererComponent(JList list, Object obj, int index,boolean isSelected, boolean cellHasFocus) {
        // Entries must be non-null, since toString is called on each one.
        setText(obj.toString());
        if (isSelected) {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        Font font = list.getFont();
        // The bean's active profile name must be non-null, because equals is called on it. The
        // comparison is with the list entry itself.
        if (page.keyMappingBean.getActiveProfileName().equals(obj)) {
            // The bold font comes from the first list font seen here and is kept in the shared
            // static field.
            if (KeyMappingPage.boldFont == null) {
                KeyMappingPage.boldFont = font.deriveFont(Font.BOLD);
            }
            font = KeyMappingPage.boldFont;
        }
        setFont(font);
        setOpaque(true);
        // The same label comes back for every cell, so each call must reset the text, colours and
        // font. A property left unset would carry over from the previous cell.
        return this;
    }
}
