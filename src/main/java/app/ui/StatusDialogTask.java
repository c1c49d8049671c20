/*
 * Task whose process step creates a splash window with the given icon, status text and background,
 * shows it, and returns it so the caller can keep the handle.
 */
package app.ui;

import java.awt.Color;

import javax.swing.ImageIcon;

final class StatusDialogTask extends EdtBlockingTask
{
  final ImageIcon icon;
  final String status;
  final Color background;

  StatusDialogTask(ImageIcon icon, String status, Color background)
  {
    this.icon = icon;
    this.status = status;
    this.background = background;
  }

  @Override
  public Object process()
  {
    SplashWindow splash = new SplashWindow(this.icon, this.status, this.background);
    splash.setVisible(true);
    return splash;
  }
}
