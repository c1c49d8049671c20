/*
 * Supplies a Metal look-and-feel theme with a fixed palette of three blue primary colours and
 * three grey secondary colours, plus one font built from the constructor's name and size. Every
 * font getter returns that same controlFont, so all text categories share one face and size. Each
 * role colour delegates to one of the six palette getters or to the inherited getBlack and
 * getWhite. Changing a palette field therefore changes every role mapped to it; for example,
 * getControl, getMenuBackground and getWindowTitleInactiveBackground all resolve through
 * getSecondary3 to (214, 214, 206).
 */
package app.ui;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * Implementation of a custom Metal theme.
 */
public class CustomMetalTheme
        extends DefaultMetalTheme {

  private final ColorUIResource primaryColor1 =
          new ColorUIResource( 100, 100, 200);
  /**
   * Primary 2 and 3 hold the same RGB values, so the roles mapped to either look identical:
   * getPrimaryControl (Primary3) and getPrimaryControlShadow (Primary2) both give (10, 36, 106).
   */
  private final ColorUIResource primaryColor2 =
          new ColorUIResource( 10, 36, 106);
  private final ColorUIResource primaryColor3 =
          new ColorUIResource( 10, 36, 106);

  private final ColorUIResource secondaryColor1 =
          new ColorUIResource( 128, 128, 128);
  private final ColorUIResource secondaryColor2 =
          new ColorUIResource( 150, 150, 150);
  private final ColorUIResource secondaryColor3 =
          new ColorUIResource( 214, 214, 206);

  /**
   * The separator has its own field rather than a palette getter, so changing secondaryColor1
   * leaves separators at (128, 128, 128).
   */
  private final ColorUIResource separatorColor =
          new ColorUIResource( 128, 128, 128);

  /**
   * Assigned once in the constructor and handed out unchanged by every font getter.
   */
  FontUIResource controlFont = null;

  public CustomMetalTheme( String fontName, int fontSize)
  {
    Font newFont = new Font( fontName, Font.PLAIN, fontSize);
    if (newFont == null) {
      newFont = new Font( "SanSerif", Font.PLAIN, 11);
    }

    // Wrapping in FontUIResource marks the font as look-and-feel supplied, so a look-and-feel
    // change can replace it, unlike a font a component set explicitly.
    controlFont = new FontUIResource( newFont);
  }

  protected ColorUIResource getPrimary1()
  {
    return primaryColor1;
  }

  protected ColorUIResource getPrimary2()
  {
    return primaryColor2;
  }

  protected ColorUIResource getPrimary3()
  {
    return primaryColor3;
  }

  protected ColorUIResource getSecondary1()
  {
    return secondaryColor1;
  }

  protected ColorUIResource getSecondary2()
  {
    return secondaryColor2;
  }

  protected ColorUIResource getSecondary3()
  {
    return secondaryColor3;
  }

  public FontUIResource getControlTextFont()
  {
    return controlFont;
  }

  public FontUIResource getSystemTextFont()
  {
    return controlFont;
  }

  public FontUIResource getUserTextFont()
  {
    return controlFont;
  }

  public FontUIResource getMenuTextFont()
  {
    return controlFont;
  }

  public FontUIResource getWindowTitleFont()
  {
    return controlFont;
  }

  public FontUIResource getSubTextFont()
  {
    return controlFont;
  }

  public ColorUIResource getFocusColor()
  {
    // The focus colour comes from Secondary2, so focus rings use the same mid grey (150, 150, 150)
    // as disabled controls and shadows.
    return getSecondary2();
  }

  public ColorUIResource getDesktopColor()
  {
    return getPrimary2();
  }

  public ColorUIResource getControl()
  {
    return getSecondary3();
  }

  public ColorUIResource getControlShadow()
  {
    return getSecondary2();
  }

  public ColorUIResource getControlDarkShadow()
  {
    return getSecondary1();
  }

  public ColorUIResource getControlInfo()
  {
    return getBlack();
  }

  public ColorUIResource getControlHighlight()
  {
    return getWhite();
  }

  public ColorUIResource getControlDisabled()
  {
    return getSecondary2();
  }

  public ColorUIResource getPrimaryControl()
  {
    return getPrimary3();
  }

  public ColorUIResource getPrimaryControlShadow()
  {
    return getPrimary2();
  }

  public ColorUIResource getPrimaryControlDarkShadow()
  {
    return getPrimary1();
  }

  public ColorUIResource getPrimaryControlInfo()
  {
    return getBlack();
  }

  public ColorUIResource getPrimaryControlHighlight()
  {
    return getWhite();
  }

  public ColorUIResource getSystemTextColor()
  {
    return getBlack();
  }

  public ColorUIResource getControlTextColor()
  {
    // Chained through overridable getters: control text resolves via getControlInfo to getBlack,
    // so a subclass overriding getControlInfo changes both.
    return getControlInfo();
  }

  public ColorUIResource getInactiveControlTextColor()
  {
    // Resolves via getControlDisabled to getSecondary2, giving (150, 150, 150).
    return getControlDisabled();
  }

  public ColorUIResource getInactiveSystemTextColor()
  {
    return getSecondary2();
  }

  public ColorUIResource getUserTextColor()
  {
    return getBlack();
  }

  public ColorUIResource getTextHighlightColor()
  {
    return getPrimary3();
  }

  public ColorUIResource getHighlightedTextColor()
  {
    return getWhite();
  }

  public ColorUIResource getWindowBackground()
  {
    return getWhite();
  }

  public ColorUIResource getWindowTitleBackground()
  {
    return getPrimary3();
  }

  public ColorUIResource getWindowTitleForeground()
  {
    return getBlack();
  }

  public ColorUIResource getWindowTitleInactiveBackground()
  {
    return getSecondary3();
  }

  public ColorUIResource getWindowTitleInactiveForeground()
  {
    return getBlack();
  }

  public ColorUIResource getMenuBackground()
  {
    return getSecondary3();
  }

  public ColorUIResource getMenuForeground()
  {
    return getBlack();
  }

  public ColorUIResource getMenuSelectedBackground()
  {
    return getPrimary3();
  }

  public ColorUIResource getMenuSelectedForeground()
  {
    return getWhite();
  }

  public ColorUIResource getMenuDisabledForeground()
  {
    return getSecondary2();
  }

  public ColorUIResource getSeparatorBackground()
  {
    return getWhite();
  }

  public ColorUIResource getSeparatorForeground()
  {
    return separatorColor;
  }

  public ColorUIResource getAcceleratorForeground()
  {
    return getBlack();
  }

  public ColorUIResource getAcceleratorSelectedForeground()
  {
    return getWhite();
  }
}
