/*
 * Checks the PL/SQL that BreakpointCommand sends. It gives the command a Connection built with
 * java.lang.reflect.Proxy, which records the string passed to each call and hands back a
 * PreparedStatement proxy that answers every call with false. One test runs the three OptionState
 * actions and reads back the recorded blocks. The other makes every Connection call throw, and
 * checks that the same SQLException comes back as the cause of a DataStudioException. JUnit
 * creates a new instance for each test, so each test's sent list holds only its own blocks.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The Oracle debugger's breakpoint commands, as OracleDebugger sends them by breakpoint number.
 * No Oracle server runs here, so the connection only records the PL/SQL blocks it is given.
 */
class BreakpointCommandTest {

    private final List<String> sent = new ArrayList<>();

    /**
     * Every Connection method goes through the same handler. When failure is set, the handler
     * throws before recording anything. Otherwise it casts the first argument to String, appends
     * it to sent in call order, and returns the shared statement proxy.
     */
    private Connection recording(SQLException failure) {
        PreparedStatement statement = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PreparedStatement.class}, (proxy, method, args) -> false);
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                (proxy, method, args) -> {
                    if (failure != null) {
                        throw failure;
                    }
                    sent.add((String) args[0]);
                    return statement;
                });
    }

    @Test
    void eachActionCallsItsDbmsDebugProcedureWithTheBreakpointNumber() throws Exception {
        Connection conn = recording(null);
        // The numbers 7, 8 and 9 are distinct, so each recorded block can be matched to its action
        // by the number inside it.
        new BreakpointCommand(conn, null, null, 7, OptionState.UNSET).execute();
        new BreakpointCommand(conn, null, null, 8, OptionState.DISABLE).execute();
        new BreakpointCommand(conn, null, null, 9, OptionState.ENABLE).execute();
        assertEquals(3, sent.size());
        assertTrue(sent.get(0).contains("retval := dbms_debug.delete_breakpoint(7);"));
        assertTrue(sent.get(1).contains("retval := dbms_debug.disable_breakpoint(8);"));
        assertTrue(sent.get(2).contains("retval := dbms_debug.enable_breakpoint(9);"));
        // The last block is also checked as a complete anonymous block: it starts with declare
        // and, after trimming, ends with end;.
        assertTrue(sent.get(2).startsWith("declare"));
        assertTrue(sent.get(2).trim().endsWith("end;"));
    }

    @Test
    void aFailingBlockReachesTheDebuggerAsItsException() {
        SQLException failure = new SQLException("ORA-01031: insufficient privileges");
        DataStudioException thrown = assertThrows(DataStudioException.class,
                () -> new BreakpointCommand(recording(failure), null, null, 3, OptionState.DISABLE).execute());
        // assertSame shows that the original exception object is kept as the cause, not replaced
        // by a new one.
        assertSame(failure, thrown.getCause());
    }
}
