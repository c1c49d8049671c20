package app.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Every title is trimmed and padded with one space on each side, so the border line stops short of
 * the text. setTitle applies the same rule, so later title changes keep the padding.
 */
public class TitledPaddedBorder extends TitledBorder {
  /**
   * Create a titled border.
   *
   * @param title
   *          The title of the border
   */
  public TitledPaddedBorder(String title) {
    // The title is wrapped before the superclass stores it.
    super(wrapTitle(title));
  }

  /**
   * Create a titled border.
   *
   * @param border
   *          The border to display the title within
   * @param title
   *          The title of the border
   */
  public TitledPaddedBorder(Border border, String title) {
    super(border, wrapTitle(title));
  }

  /**
   * Create a titled border.
   *
   * @param border
   *          The border to display the title within
   * @param title
   *          The title of the border
   * @param titleJustification
   *          Location for the title to sit in relation to the border (from corner to corner)
   * @param titlePosition
   *          Location for the title to sit in relation to the border (from top to bottom)
   * @param titleFont
   *          The font to render the title with
   * @param titleColor
   *          The color to render the title
   */
  public TitledPaddedBorder(Border border, String title, int titleJustification, int titlePosition,
      Font titleFont, Color titleColor) {
    super(border, wrapTitle(title), titleJustification, titlePosition, titleFont, titleColor);
  }

  /**
   * Set the title for the border
   *
   * @param title
   *          The title for the border
   */
  @Override
  public void setTitle(String title) {
    super.setTitle(wrapTitle(title));
  }

  /**
   * Trims the title and pads it with a space on each side.
   */
  protected static String wrapTitle(String title) {
    // A null title throws a NullPointerException from trim(). For example, "  Options" becomes "
    // Options ".
    return " " + title.trim() + " ";
  }

  /**
   * Installs a padded lined title border around the component, using the same padding on every edge.
   *
   * @param component
   *          The component to install the padded border on
   * @param title
   *          The title for the border
   * @param defaultPadding
   *          the thickness of the EmptyBorder's top, left, bottom, and right edges.
   */
  public static void installTitledBorder(JComponent component, String title, int defaultPadding) {
    installTitledBorderWithPadding(component, title, defaultPadding, defaultPadding);
  }

  /**
   * Installs a padded lined title border around the component, where the top and left/right portions of the padding might be different.
   *
   * @param component
   *          The component to install the padded border on
   * @param title
   *          The title for the border
   * @param topPadding
   *          the thickness of the EmptyBorder's top and bottom edges.
   * @param leftRightPadding
   *          the thickness of the EmptyBorder's left and right edges.
   */
  public static void installTitledBorderWithPadding(JComponent component, String title, int topPadding, int leftRightPadding) {
    // The titled border sits outside and the empty border inside, so the padding lies between the
    // border line and the content. For example, padding 5 and 10 gives 5 pixels top and bottom and
    // 10 pixels left and right.
    component.setBorder(new CompoundBorder(new TitledPaddedBorder(title),
        new EmptyBorder(topPadding, leftRightPadding, topPadding, leftRightPadding)));
  }

  /**
   * Creates a border with a title, where the top and left/right portions of the padding might be different.
   *
   * @param topPadding
   *          the thickness of the EmptyBorder's top and bottom edges.
   * @param leftRightPadding
   *          the thickness of the EmptyBorder's left and right edges.
   * @param title
   *          The title for the border
   */
  public static Border createTitledBorder(int topPadding, int leftRightPadding, String title) {
    // This builds the same compound border as installTitledBorderWithPadding, but returns it
    // instead of installing it.
    return new CompoundBorder(new TitledPaddedBorder(title),
        new EmptyBorder(topPadding, leftRightPadding, topPadding, leftRightPadding));
  }
}
