/*
 * Base JFrame that saves and restores its bounds and maximized state through WindowRegistry, and
 * leaves window closing to the subclass. open registers a unique name, restores preferences under
 * that name and shows the frame. closeFrame releases the name, stores preferences, unregisters the
 * frame and disposes it, so the two calls form a pair. Preferences are a single
 * "<prefix>.location" property holding x,y,width,height,maximized. On restore, a slightly clipped
 * top edge is nudged to zero, and the window is pulled back into view when it touches no screen.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Application frame with persistent properties such as size and location.
 */

public abstract class PersistentFrame extends JFrame implements PreferenceStore, ClosableWindow {

    ////////////////////////////////////////////////////////////////////////////
    //
    // ClosableWindow implementation
    // Subclasses must implement this.

    @Override
    public abstract boolean closeWindow();

    @Override
    public abstract String getName();



    public PersistentFrame(){
        super();
        init();
    }
    
    public PersistentFrame(String title) {
        super(title);
        init();
    }

    private void init() {

        // Closing from the title bar neither hides nor disposes the frame by itself; the close
        // event goes to the PersistentFrameCloseAdapter added next.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new PersistentFrameCloseAdapter(this));
    }


    /**
     * Assigns unique name and restores user preferences
     */

    public void open() {
        WindowRegistry registry = WindowRegistry.getInstance();
        String name = registry.assignName(this);
        registry.restoreFramePreferences(this, name);
        registry.addWindow(this);
        setVisible(true);
    }

    /**
     * Unregister store properties. Call dispose().
     */

    @Override
    public void closeFrame() {
        WindowRegistry registry = WindowRegistry.getInstance();
        String name = registry.releaseName(this);
        // releaseName returns the name this frame was registered under, and that name keys the
        // stored preferences, as it does in open.
        registry.storeFramePreferences(this, name);
        registry.removeWindow(this);
        setVisible(false);
        dispose();
    }

    ////////////////////////////////////////////////////////////////////////////

    // Preferences implementation

   @Override
   public void restorePreferences(String storageName, Properties props) {
       restorePreferences(this, storageName, props);
   }

    @Override
    public void storePreferences(String storageName, Properties props) {
        storePreferences(this, storageName, props);
    }
    
    /**
     * Static helper to store main frame properties.
     */

    public static void storePreferences(Frame frame, String pfx, Properties props) {
        StringBuilder sb = new StringBuilder();

        sb.append(frame.getX()).append(',').append(frame.getY()).append(',');
        sb.append(frame.getWidth()).append(',').append(frame.getHeight()).append(',');
        // Example: a frame at 10,20 sized 800x600 and fully maximized stores "10,20,800,600,1".
        // Only MAXIMIZED_BOTH counts, so a frame maximized in one direction stores 0.
        sb.append((frame.getExtendedState() == Frame.MAXIMIZED_BOTH) ? "1" : "0");

        props.setProperty(pfx + ".location", sb.toString());
    }

    /**
     * Static helper to restore window properties.
     */
    public static void restorePreferences(Frame frame, String pfx, Properties props) {
        String val = props.getProperty(pfx + ".location", null);
        if (val == null)
            return;

        // A malformed or short value (a missing token or a non-number) throws inside this try and
        // is swallowed before setBounds, so the frame's bounds stay untouched.
        try {

            StringTokenizer st = new StringTokenizer(val, ",");

            int x = Integer.parseInt(st.nextToken());
            int y = Integer.parseInt(st.nextToken());
            int width = Integer.parseInt(st.nextToken());
            int height = Integer.parseInt(st.nextToken());
            // rect keeps the stored values as read, and the later x and y adjustments do not
            // change it, so the screen test below uses the stored position.
            Rectangle rect = new Rectangle(x, y, width, height);

            boolean maximized = Integer.parseInt(st.nextToken()) != 0;

            // If window title was almost cut off above top of screen
            if(y < 0 && y > -30){
            	// Example: y = -12 becomes 0, while y = -30 or lower is kept and left to the
            	// screen check.
            	y = 0;
            }
            
            // Make sure it's on screen someplace

            boolean found = false;
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice[] devices = env.getScreenDevices();
            for (GraphicsDevice device : devices) {
                Rectangle virRect = device.getDefaultConfiguration().getBounds();
                // Touching any device's bounds by even one pixel counts as visible, and then no
                // clamping is done.
                if (rect.intersects(virRect)) {
                    found = true;
                    break;
                }
            }
            
            // If screen configuration changed let's be liberal

            if (!found) {

                // getMaximumWindowBounds gives the usable area for centered windows, which
                // excludes task bars and menu bars.
                Rectangle virScreen = env.getMaximumWindowBounds();
                if (x < virScreen.x)
                    x = virScreen.x;
                if (y < virScreen.y)
                    y = virScreen.y;
                // Example with a usable area at 0,0 sized 1920x1040: x 1800 with width 400 moves
                // to x 1520, while width 2000 gives x -80, left of 0, so the frame is resized to
                // width 1920 at x 0.
                if (x + width > virScreen.width) {

                    x = virScreen.width - width;
                    // snap to top left corner of the screen
                    // if the screen is so small that we can't fit
                    if (x < virScreen.x) {
                        width = virScreen.width;
                        x = virScreen.x;
                    }
                }
                // The same rule applies vertically: height 1200 in that area gives y -160, so
                // height becomes 1040 and y becomes 0.
                if (y + height > virScreen.height) {
                    y = virScreen.height - height;
                    // snap to top left corner of the screen
                    // if the screen is so small that we can't fit
                    if (y < virScreen.y) {
                        height = virScreen.height;
                        y = virScreen.y;
                    }
                }
            }

            frame.setBounds(x, y, width, height);
            if (maximized)
                frame.setExtendedState(Frame.MAXIMIZED_BOTH);


        } catch (Exception ign) {
        }
    }
    
    /**
     * Centers a frame of the given size on the screen when owner is null, otherwise on the owner's
     * window, or on the owner's own bounds if it has no window ancestor. Example: a 400x300 frame
     * over a window at 100,50 sized 1000x800 lands at 400,300. Odd size differences lose half a
     * pixel to integer division.
     */
    public void setInitialPosition(Component owner, int width, int height) {

        if (owner == null) {
            Dimension  dim = Toolkit.getDefaultToolkit().getScreenSize();
            this.setBounds((dim.width - width) / 2,
                    (dim.height - height) / 2, width, height);

        } else {
            Window window = SwingUtilities.getWindowAncestor(owner);
            Rectangle bounds;

            if (window == null)
                bounds = owner.getBounds();
            else
                bounds = window.getBounds();

            this.setBounds(bounds.x + (bounds.width - width) / 2,
                    bounds.y + (bounds.height - height) / 2, width, height);
        }
    }

    public void setMinimumSize(int width, int height) {
        setMinimumSize(new Dimension(width, height));
    }
}
