/*
 * Opens the main window over a Derby connection, registers a close listener that always refuses,
 * and sends the frame a closing event. It then checks that the refused close neither hid the frame
 * nor dropped it from WindowRegistry's lookup by name.
 */
package app.ui;

import static app.ui.MainWindowTree.edt;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.datastudio.mainframe.MainFrame;

import java.awt.event.WindowEvent;

import org.junit.jupiter.api.Test;

/**
 * The main window behind the license check closed with its close button while a close listener
 * refuses the exit.
 */
class MainWindowCloseTest {

    @Test
    void aRefusedCloseKeepsTheMainWindowFindableUnderItsName() throws Exception {
        MainWindowTree.prepare();
        MainWindowTree.derby("i8close");
        MainFrame frame = MainWindowTree.open();
        // A Validatable that returns false vetoes every close.
        Validatable refuse = () -> false;
        WindowRegistry.addCloseListener(refuse);
        try {
            // The name is read before the close, so the lookup after it uses the same key.
            String name = edt(() -> WindowRegistry.getInstance().getFrameName(frame));
            edt(() -> {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                return null;
            });
            assertTrue(edt(frame::isVisible));
            assertSame(frame, edt(() -> WindowRegistry.getInstance().findFrame(name)));
        } finally {
            // Removed in finally, so that the closing in the next line is not refused.
            WindowRegistry.removeCloseListener(refuse);
            MainWindowTree.close();
        }
    }
}
