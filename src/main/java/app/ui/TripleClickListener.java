/*
 * Watches every mouse event in the application and counts consecutive clicks made with Ctrl and
 * Shift held. The third such click opens a license info dialog anchored to the clicked component.
 * A click without those modifiers, or the pointer entering or leaving a component, resets the
 * count. setEnabled(true) must be called before anything happens, because it is what registers the
 * listener with the default Toolkit.
 */
package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

public class TripleClickListener implements AWTEventListener {

    public static final int REQUIRED_CLICKS = 3;
    private boolean enabled = true;
    private boolean listenerRegistered = false;
    /**
     * clickCount is one counter for the whole application, because the listener is global and not
     * tied to one component.
     */
    private int clickCount;
    private static ServiceLogger logger = ServiceLogger.getCallerLogger();

    @Override
    public void eventDispatched(AWTEvent event) {
        if (!enabled) {
            return;
        }
        try {
            // MOUSE_EVENT_MASK also delivers pressed and released events. These match no case and
            // leave the count unchanged.
            switch (event.getID()) {
                case MouseEvent.MOUSE_CLICKED:
                    MouseEvent me = (MouseEvent)event;
                    // Ctrl+Shift held, Alt not held
                    boolean ctrlShiftClick = (me.getModifiersEx() & (MouseEvent.SHIFT_DOWN_MASK | MouseEvent.CTRL_DOWN_MASK | MouseEvent.ALT_DOWN_MASK)) 
                            == (MouseEvent.SHIFT_DOWN_MASK | MouseEvent.CTRL_DOWN_MASK);
                    if (ctrlShiftClick) {

                        // A pre-increment means the third qualifying click reaches
                        // REQUIRED_CLICKS. The count is then reset, so a sixth click opens the
                        // dialog again.
                        if (++clickCount >= REQUIRED_CLICKS) {
                            Component c = (Component)event.getSource();
                            openLink(c);

                            clear();
                        }
                    } else {
                        clear();
                    }
                    break;

                case MouseEvent.MOUSE_ENTERED:
                case MouseEvent.MOUSE_EXITED:
                    clear();
                    break;

            }
        } catch (Exception ignore) {
        }
    }

    protected void clear() {
        clickCount = 0;
    }

    /**
     * Registration happens once, guarded by listenerRegistered. Disabling only sets the flag,
     * which makes eventDispatched return early while the listener stays registered.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            if (!listenerRegistered) {
                Toolkit.getDefaultToolkit().addAWTEventListener(this, MouseEvent.MOUSE_EVENT_MASK);
                listenerRegistered = true;
            }
            clear();
        }
        this.enabled = enabled;
    }

    protected void openLink(Component c) {
        try {
            // Each insertString call places one character at index 0, so the finished text reads
            // in the reverse order of the calls. The activation hex from ProductSettings is then
            // appended at the end.
            TextBuffer linkBuf = new TextBuffer();
            linkBuf.insertString(0, "=");
            linkBuf.insertString(0, "c");
            linkBuf.insertString(0, "a");
            linkBuf.insertString(0, "?");
            linkBuf.insertString(0, "e");
            linkBuf.insertString(0, "n");
            linkBuf.insertString(0, "i");
            linkBuf.insertString(0, "u");
            linkBuf.insertString(0, "n");

            linkBuf.insertString(0, "e");
            linkBuf.insertString(0, "g");
            linkBuf.insertString(0, "/");
            linkBuf.insertString(0, "e");
            linkBuf.insertString(0, "l");
            linkBuf.insertString(0, "p");
            linkBuf.insertString(0, "m");
            linkBuf.insertString(0, "a");
            linkBuf.insertString(0, "x");
            linkBuf.insertString(0, "e");
            linkBuf.insertString(0, ".");
            linkBuf.insertString(0, "r");
            linkBuf.insertString(0, "o");
            linkBuf.insertString(0, "d");
            linkBuf.insertString(0, "n");
            linkBuf.insertString(0, "e");
            linkBuf.insertString(0, "v");
            linkBuf.insertString(0, ".");
            linkBuf.insertString(0, "1");
            linkBuf.insertString(0, "a");
            linkBuf.insertString(0, "a");

            linkBuf.insertString(0, "/");
            linkBuf.insertString(0, "/");
            linkBuf.insertString(0, ":");
            linkBuf.insertString(0, "p");
            linkBuf.insertString(0, "t");
            linkBuf.insertString(0, "t");
            linkBuf.insertString(0, "h");

            linkBuf.append(ProductSettings.getActivationHex());

            String link = linkBuf.toString();
            LicenseInfoDialog.show(c, link);

        } catch (Exception e) {
            // Failures while building the link or showing the dialog are logged, not thrown back
            // to eventDispatched.
            logger.logError(e);
        }
    }

}
