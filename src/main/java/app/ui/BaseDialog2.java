/*
 * Swing dialog base that sizes and places itself over its owner as it is built. Each constructor
 * hands the owner and modality to JDialog, defaulting to modal when no flag is given, then sizes
 * the dialog to the given width and height and sets the title. The static reSize can place any
 * other window the same way. open shows the dialog, close disposes it, and closeParentDialog lets
 * a component nested inside the dialog close it.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class BaseDialog2 extends JDialog {

    public BaseDialog2(Frame frame, String title, int iwidth, int iheight, boolean modal) {
        super(frame, modal);
        initialize2(frame, title, iwidth, iheight);
    }

    public BaseDialog2(Frame frame, String title, int iwidth, int iheight) {
        super(frame, true);
        initialize2(frame, title, iwidth, iheight);
    }

    public BaseDialog2(Dialog frame, String title, int iwidth, int iheight) {
        super(frame, true);
        initialize2(frame, title, iwidth, iheight);
    }

    public BaseDialog2(Dialog frame, String title, int iwidth, int iheight, boolean modal) {
        super(frame, modal);
        initialize2(frame, title, iwidth, iheight);
    }


    private void initialize2(Window tOwner, String title, int iwidth, int iheight) {
        reSize(tOwner, iwidth, iheight);
        setTitle(title);
    }

    public void reSize(Window aOwner, int iwidth, int iheight) {
        reSize(this, aOwner, iwidth, iheight);
    }

    /**
     * A null owner centers aWin on the whole default screen instead of over a window.
     */
    public static void reSize(Window aWin, Component aOwner, int iwidth, int iheight) {
        if (aOwner == null) {
            // No owner: center on the screen
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            aWin.setBounds((screenSize.width - iwidth) / 2, (screenSize.height - iheight) / 2,
                    iwidth, iheight);
            return;
        }
        // Centers over the owner. Example: an owner at x=100 with width 800 and iwidth 400 gives x
        // = 100 + (800-400)/2 = 300. A window larger than its owner gets a negative offset and can
        // stick out past the owner's edges.
        Rectangle r = aOwner.getBounds();
        aWin.setBounds(r.x + (r.width - iwidth) / 2, r.y + (r.height - iheight) / 2,
                iwidth, iheight);

        // If centering pushed the top edge above the owner's screen area, the top is moved down to
        // that screen's top so the title bar stays on screen. Left, right and bottom overruns are
        // left as they are.
        Rectangle r1 = aOwner.getGraphicsConfiguration().getBounds();
        if (aWin.getY() < r1.getY())
            aWin.setLocation(aWin.getX(), r1.y);

    }


    public void open() {


        setVisible(true);
    }

    public void close() {

        dispose();
    }

    /**
     * Adds a RunOnOpenListener built from this dialog and the runnable as a window listener. Call
     * this before open so the listener is present when the window first shows.
     */
    public void onWindowOpened(Runnable runnable) {

        addWindowListener(new RunOnOpenListener(this, runnable));
    }

    public void setMinimumSize(int width, int height) {
        setMinimumSize(new Dimension(width, height));

    }

    public static void closeParentDialog(Component comp) {
        // comp must lie inside a BaseDialog2, because the ancestor lookup result is used without a
        // null check.
        BaseDialog2 baseDialog2 = (BaseDialog2) SwingUtilities.getAncestorOfClass(BaseDialog2.class, comp);
        baseDialog2.close();
    }

    /**
     * pack replaces the size set by the constructor with the preferred size, and the dialog then
     * cannot be resized.
     */
    public void fixSize() {
        pack();
        setResizable(false);

    }


}
