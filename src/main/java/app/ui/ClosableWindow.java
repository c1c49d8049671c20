/*
 * Contract for windows that can be asked to close, closed outright, or repainted.
 */
package app.ui;

public interface ClosableWindow
{
  // ---------- Implementation Contract ----------  

  public boolean closeWindow();

  public void closeFrame();

  public void repaint();
  
}
