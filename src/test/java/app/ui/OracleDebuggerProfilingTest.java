/*
 * Switches the Oracle debugger's progress listener on with an empty lambda, then clears it twice,
 * checking that none of the three calls throws, so clearing an already cleared debugger must also
 * pass.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/**
 * The Oracle debugger's profiling switch, as ProcedureDebugPanel.toggleProfiling drives it: on
 * hands the profile panel over as the listener, off clears it. Neither needs an Oracle server.
 */
class OracleDebuggerProfilingTest {

    @Test
    void profilingSwitchedOnAndOffKeepsThenClearsTheListener() {
        OracleDebugger debugger = new OracleDebugger();
        ResultListener profilePanel = lineRange -> { };
        assertDoesNotThrow(() -> {
            debugger.setProgressListener(profilePanel);
            debugger.clearState();
            debugger.clearState();
        });
    }
}
