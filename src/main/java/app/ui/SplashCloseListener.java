/*
 * Mouse listener that hides and then disposes the splash window. mouseClicked fires only for a
 * press and release at the same spot.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Closes the splash window when it is clicked. */
class SplashCloseListener extends MouseAdapter
{
    final SplashWindow splash;

    SplashCloseListener(SplashWindow splash)
    {
        this.splash = splash;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        splash.setVisible(false);
        splash.dispose();
    }
}
