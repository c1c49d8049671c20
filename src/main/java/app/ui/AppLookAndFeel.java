/*
 * Metal look and feel variant that fills the system color keys from the current Metal theme colors
 * and then writes app-wide component overrides into UIManager: a tooltip color, list and combo box
 * colors, tree line colors, file chooser icons and scroll bar grays. The overrides go through
 * UIManager rather than the defaults table passed in, so they stay in force however that table is
 * later replaced.
 */
package app.ui;

import java.awt.Color;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class AppLookAndFeel extends MetalLookAndFeel
{
  @Override
  protected void initSystemColorDefaults(UIDefaults table)
  {
    // Flat key/value array: even positions hold system color key names, odd positions hold the
    // theme color for the key just before it. It must stay even in length, or the loop below reads
    // past its end at i + 1.
    Object[] systemColors = { "desktop", getDesktopColor(), "activeCaption", getWindowTitleBackground(), "activeCaptionText", getWindowTitleForeground(), "activeCaptionBorder", getPrimaryControlShadow(), "inactiveCaption", getWindowTitleInactiveBackground(), "inactiveCaptionText", getWindowTitleInactiveForeground(), "inactiveCaptionBorder", getControlShadow(), "window", getWindowBackground(), "windowBorder", getControl(), "windowText", getUserTextColor(), "menu", getMenuBackground(), "menuText", getMenuForeground(), "text", getWindowBackground(), "textText", getUserTextColor(), "textHighlight", getTextHighlightColor(), "textHighlightText", getHighlightedTextColor(), "textInactiveText", getInactiveSystemTextColor(), "control", getControl(), "controlText", getControlTextColor(), "controlHighlight", getControlHighlight(), "controlLtHighlight", getControlHighlight(), "controlShadow", getControlShadow(), "controlDkShadow", getControlDarkShadow(), "scrollbar", getControl(), "info", getPrimaryControl(), "infoText", getPrimaryControlInfo() };
    // Steps two at a time, writing each name and color pair into the table with put, which
    // replaces any value already stored under that key.
    for (int i = 0; i < systemColors.length; i += 2)
      table.put(systemColors[i], systemColors[(i + 1)]);
  }

  @Override
  protected void initComponentDefaults(UIDefaults table)
  {
    // super runs first. The entries below go into UIManager, not into table; UIManager-level
    // values take precedence over look-and-feel defaults and remain after the look and feel
    // changes.
    super.initComponentDefaults(table);
    // ColorUIResource marks the pale yellow as a look-and-feel value, so Swing replaces it on a
    // look-and-feel change but does not overwrite a color the application set directly on a
    // component.
    UIManager.put("ToolTip.background", new ColorUIResource(new Color(255, 255, 225)));
    UIManager.put("List.font", getUserTextFont());
    UIManager.put("ComboBox.background", getWhite());
    UIManager.put("ComboBox.foreground", getBlack());
    UIManager.put("ComboBox.selectionBackground", getPrimaryControlShadow());
    UIManager.put("ComboBox.selectionForeground", getWhite());
    UIManager.put("ComboBox.listBackground", getWhite());
    UIManager.put("ComboBox.listForeground", getBlack());
    UIManager.put("Tree.line", getControl());
    UIManager.put("Tree.hash", getControl());
    // The icon directory is the package name of getClass(), the runtime class, followed by
    // "/icons", so a subclass declared in another package would load from its own package's
    // directory; each icon is fetched separately through IconLoader2.loadIconFromDir.
    UIManager.put("FileView.directoryIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "directoryIcon.gif"));
    UIManager.put("FileView.fileIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "fileIcon.gif"));
    UIManager.put("FileView.computerIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "computerIcon.gif"));
    UIManager.put("FileView.hardDriveIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "hardDriveIcon.gif"));
    UIManager.put("FileView.floppyDriveIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "floppyDriveIcon.gif"));
    UIManager.put("FileChooser.detailsViewIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "detailsViewIcon.gif"));
    UIManager.put("FileChooser.homeFolderIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "homeFolderIcon.gif"));
    UIManager.put("FileChooser.listViewIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "listViewIcon.gif"));
    UIManager.put("FileChooser.newFolderIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "newFolderIcon.gif"));
    UIManager.put("FileChooser.upFolderIcon", IconLoader2
      .loadIconFromDir(getClass().getPackage().getName() + "/icons",
      "upFolderIcon.gif"));
    // Four grays for the scroll bar only: 204 for the thumb, 102 for the track shadow, 128 for the
    // thumb shadow and white for the thumb highlight.
    ColorUIResource colorUIResource_1 = new ColorUIResource(204, 204, 204);
    ColorUIResource colorUIResource_2 = new ColorUIResource(102, 102, 102);
    ColorUIResource colorUIResource_3 = new ColorUIResource(128, 128, 128);
    ColorUIResource colorUIResource_4 = new ColorUIResource(255, 255, 255);
    UIManager.put("ScrollBar.shadow", colorUIResource_2);
    UIManager.put("ScrollBar.thumb", colorUIResource_1);
    UIManager.put("ScrollBar.thumbShadow", colorUIResource_3);
    UIManager.put("ScrollBar.thumbHighlight", colorUIResource_4);
  }
}
