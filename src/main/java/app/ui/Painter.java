/*
 * Callback that draws onto a Graphics2D it is handed.
 */
package app.ui;

import java.awt.Graphics2D;

public interface Painter
{
    public void paint(Graphics2D g);
}
