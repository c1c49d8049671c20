// Stand-in for JIDE's DefaultPreviewImageIcon (an image held as an ImagePreviewList element), written from this project's callers.
package com.jidesoft.list;

import javax.swing.ImageIcon;

public class DefaultPreviewImageIcon {
    private final ImageIcon imageIcon;

    public DefaultPreviewImageIcon(ImageIcon imageIcon) {
        this.imageIcon = imageIcon;
    }

    public ImageIcon getImageIcon() { return imageIcon; }

    public String toString() {
        return imageIcon.getIconWidth() + " x " + imageIcon.getIconHeight();
    }
}
