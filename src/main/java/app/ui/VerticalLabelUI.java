/*
 * Label UI that paints a JLabel's icon and text turned a quarter turn, clockwise or
 * counter-clockwise. The label is laid out as if horizontal, with the view's width and height
 * swapped. The graphics are then rotated and shifted, the icon and text are painted, and the
 * original transform is restored. Preferred size is the basic size with its two sides exchanged.
 * The layout rectangles and insets are static and reused by every paint call.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class VerticalLabelUI
  extends BasicLabelUI
{
  static
  {
    // A counter-clockwise instance is stored in the inherited labelUI field, and the layout
    // objects are created once.
    labelUI = new VerticalLabelUI(false);
    iconRect = new Rectangle();
    textRect = new Rectangle();
    viewRect = new Rectangle();
    
    viewInsets = new Insets(0, 0, 0, 0);
  }
  
  protected boolean clockwise;
  private static Rectangle iconRect;
  private static Rectangle textRect;
  private static Rectangle viewRect;
  private static Insets viewInsets;
  
  public VerticalLabelUI(boolean clockwise)
  {
    super();
    this.clockwise = clockwise;
  }
  
  public Dimension getPreferredSize(JComponent c)
  {
    Dimension dim = super.getPreferredSize(c);
    // A horizontal size of 80 by 16 becomes 16 by 80.
    return new Dimension(dim.height, dim.width);
  }
  
  public void paint(Graphics g, JComponent c)
  {
    JLabel label = (JLabel)c;
    String text = label.getText();
    Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
    if ((icon == null) && (text == null)) {
      return;
    }
    FontMetrics fm = g.getFontMetrics();
    // getInsets fills the passed object and returns it, so no new Insets is created per paint.
    viewInsets = c.getInsets(viewInsets);
    
    // width and height are swapped because the label is drawn rotated
    viewRect.x = viewInsets.left;
    viewRect.y = viewInsets.top;
    viewRect.height = (c.getWidth() - (viewInsets.left + viewInsets.right));
    viewRect.width = (c.getHeight() - (viewInsets.top + viewInsets.bottom));
    
    // Both rectangles are zeroed so that layoutCL starts from a clean state on each paint.
    iconRect.x = (iconRect.y = iconRect.width = iconRect.height = 0);
    textRect.x = (textRect.y = textRect.width = textRect.height = 0);
    
    // layoutCL positions the icon and text inside the swapped view and may shorten the text to fit
    // the rotated length.
    String clippedText = layoutCL(label, fm, text, icon, viewRect, iconRect, textRect);
    
    Graphics2D g2 = (Graphics2D)g;
    AffineTransform tr = g2.getTransform();
    // Clockwise rotates a quarter turn and shifts up by the component width. Counter-clockwise
    // rotates the other way and shifts left by the height, so the laid-out label lands inside the
    // component bounds.
    if (clockwise)
    {
      g2.rotate(1.5707963267948966D);
      g2.translate(0, -c.getWidth());
    }
    else
    {
      g2.rotate(-1.5707963267948966D);
      g2.translate(-c.getHeight(), 0);
    }
    if (icon != null) {
      icon.paintIcon(c, g, iconRect.x, iconRect.y);
    }
    if (text != null)
    {
      int textX = textRect.x;
      // The baseline is the top of the text box plus the font ascent.
      int textY = textRect.y + fm.getAscent();
      if (label.isEnabled()) {
        paintEnabledText(label, g, clippedText, textX, textY);
      } else {
        paintDisabledText(label, g, clippedText, textX, textY);
      }
    }
    // Restoring the saved transform keeps later painting on this Graphics unrotated.
    g2.setTransform(tr);
  }
}
