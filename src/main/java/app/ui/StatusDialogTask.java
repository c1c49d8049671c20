package app.ui;

import java.awt.Color;

import javax.swing.ImageIcon;

final class StatusDialogTask extends EdtBlockingTask
{
  final ImageIcon icon;
  final String status;
  final Color background;

  StatusDialogTask(ImageIcon paramImageIcon, String paramString, Color paramColor)
  {
    this.icon = paramImageIcon;
    this.status = paramString;
    this.background = paramColor;
  }

  /**
   * Builds and shows the splash window, and returns it as the task result.
   */
  @Override
  public Object process()
  {
    SplashWindow localSplashWindow = new SplashWindow(this.icon, this.status, this.background);
    localSplashWindow.setVisible(true);
    return localSplashWindow;
  }
}
