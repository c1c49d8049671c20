/*
 * Builds a compound border of an outer empty margin around a lowered etched frame with a title,
 * plus inner empty padding between that frame and the content. The constructors differ only in how
 * the outer and inner spacing is given. The static helpers hand out new empty borders and Insets
 * using the same 10-pixel padding and 5-pixel vertical spacing.
 */
package app.ui;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class EtchedTitledBorder
  extends CompoundBorder
{
  public EtchedTitledBorder()
  {
    // Two zero-size empty borders: no line, no title and no spacing at all.
    super(getEmptyBorder(), getEmptyBorder());
  }
  
  public EtchedTitledBorder(String title)
  {
    // Defaults: 5 pixels above and below outside the frame, and 10 pixels inside on the left,
    // bottom and right, none on top.
    super(new EmptyBorder(5, 0, 5, 0), new CompoundBorder(new TitledPaddedBorder(
      new EtchedBorder(EtchedBorder.LOWERED), title), new EmptyBorder(0, 
      10, 10, 10)));
  }
  
  public EtchedTitledBorder(String title, Insets outer, Insets inner)
  {
    super(new EmptyBorder(outer), new CompoundBorder(
      new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), title), 
      new EmptyBorder(inner)));
  }
  
  public EtchedTitledBorder(String title, int top, int left, int bottom, int right)
  {
    super(new EmptyBorder(top, left, bottom, right), new CompoundBorder(
      new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), title), new EmptyBorder(
      0, 10, 10, 10)));
  }
  
  public static Border createPaddedBorder()
  {
    return new EmptyBorder(10, 10, 10, 10);
  }
  
  public static Border getEmptyBorder()
  {
    return new EmptyBorder(0, 0, 0, 0);
  }
  
  public static Border createVerticalBorder()
  {
    return new EmptyBorder(5, 0, 5, 0);
  }
  
  /**
   * A new Insets is returned on each call because Insets fields are public and mutable, so one
   * caller's change cannot affect another.
   */
  public static Insets getPaddingInsets()
  {
    return new Insets(10, 10, 10, 10);
  }
  
  public static Insets getZeroInsets()
  {
    return new Insets(0, 0, 0, 0);
  }
  
  public static Insets getVerticalInsets()
  {
    return new Insets(5, 0, 5, 0);
  }
}
