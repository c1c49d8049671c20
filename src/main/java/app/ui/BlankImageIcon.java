/*
 * The icon is built on a new ARGB image whose pixels are all fully transparent.
 */
package app.ui;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * A transparent icon of another icon's size, for keeping rows without that icon aligned.
 */
public class BlankImageIcon extends ImageIcon {

  public BlankImageIcon(ImageIcon sizeOf) {
    // Math.max keeps both sides at least 1, because BufferedImage rejects a zero or negative size
    // reported by sizeOf.
    super(new BufferedImage(Math.max(1, sizeOf.getIconWidth()), Math.max(1, sizeOf.getIconHeight()), BufferedImage.TYPE_INT_ARGB));
  }
}
