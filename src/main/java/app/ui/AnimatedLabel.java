/*
 * A Swing label that shows text beside an icon loaded from the classpath (a processing GIF by
 * default), and can switch to an AnimatedIcon bound to the label itself. Before a new icon is set
 * through setIcon or showAnimatedIcon, cleanup flushes the old image's cached data. Any exception
 * thrown there, such as for a missing or non-ImageIcon icon, is swallowed.
 */
package app.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class AnimatedLabel extends JLabel {

  public AnimatedLabel() {
    this(PROCESSING_TEXT);
  }

  public AnimatedLabel(String text) {
    this(text, PROCESSING_ICON_PATH);
  }

  public AnimatedLabel(String text, String iconPath) {
    this(text, iconPath, LEFT);
  }

  public AnimatedLabel(String text, String iconPath, int alignment) {
    super(text, loadIcon(iconPath), alignment);
  }

  /**
   * A null path gives no icon; any other path is resolved as a resource through the current
   * thread's context class loader.
   */
  private static ImageIcon loadIcon(String path) {

    if (path == null) {
      return null;
    }

    return new ImageIcon(Thread.currentThread().getContextClassLoader().getResource(path));
  }

  public void cleanup() {

    try {
      ((ImageIcon) this.getIcon()).getImage().flush();

    }
    catch (Exception e) {

    }
  }

  @Override
  public void setIcon(Icon i) {

    this.cleanup();
    super.setIcon(i);
  }

  /**
   * This calls super.setIcon directly, so unlike setIcon and showAnimatedIcon it does not flush
   * the current image first.
   */
  public void showProcessingIcon() {
    super.setIcon(loadIcon(PROCESSING_ICON_PATH));
  }

  public void showAnimatedIcon() {

    this.cleanup();
    super.setIcon(new AnimatedIcon(this));
  }

  public static final String PROCESSING_TEXT = Messages.get("CAnimatedLabel.processing",
    "Processing...");

  public static final String SEARCHING_TEXT = Messages.get("CAnimatedLabel.searching",
    "Searching...");

  public static final String PROCESSING_ICON_PATH = "com/common/ui/resource/"
    + "elegant/component/processing.gif";
}
