package app.ui;

import javax.swing.JFrame;

/**
 * JFrame whose closeWindow always returns false and whose closeFrame does nothing.
 */
public class MainFrame extends JFrame
    implements ClosableWindow
{
    public MainFrame()
    {
        super();
    }

    @Override
    public boolean closeWindow()
    {
        return false;
    }

    @Override
    public void closeFrame()
    {
    }
}
