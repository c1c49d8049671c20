/*
 * Writes a services.properties file, lets ServerServiceManager read it, and then follows the
 * services through start, database creation and drop, and stop. These steps are checked by polling
 * the services' state. Each entry holds a name, host, port, log path and auto-start flag, followed
 * by the service's database paths. The manager rewrites the file as the flag and the databases
 * change. Ports come from a socket bound to port zero, so each server gets a free one.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Derby network server service that the DBA tools' service manager frame drives: the services
 * are read from services.properties, started, given a database, and stopped.
 */
class DerbyServerServiceTest {

    @TempDir
    File dir;

    private ServerServiceManager managerFor(String entries) throws Exception {
        File file = new File(dir, "services.properties");
        try (FileWriter w = new FileWriter(file)) {
            w.write(entries);
        }
        ServerServiceManager manager = new ServerServiceManager(file);
        manager.initialize();
        return manager;
    }

    /**
     * Polls every 250 ms for up to 120 tries, about 30 seconds, then asserts once more so a
     * timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            Thread.sleep(250);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Port zero lets the system pick an unused port, which is closed again before the server binds
     * it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private Properties saved() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(dir, "services.properties"))) {
            p.load(in);
        }
        return p;
    }

    @Test
    void autoStartedServerCreatesAndDropsADatabaseAndStops() throws Exception {
        // Backslashes become slashes because Properties.load reads a backslash as an escape.
        String log = new File(dir, "derby.log").getPath().replace('\\', '/');
        ServerServiceManager manager = managerFor("local=localhost," + freePort() + "," + log + ",true\n");
        ServerConfig config = manager.getServices()[0];
        await(config::isStarted);
        assertTrue(manager.hasStartedService());

        String db = new File(dir, "sample").getAbsolutePath();
        manager.runServiceCommand(config, db);
        await(() -> config.getChildren().size() == 1);
        assertTrue(new File(db, "service.properties").exists());
        // Adding a database appends its path to the entry after the auto-start flag.
        assertTrue(saved().getProperty("local").endsWith(",true," + db));

        manager.executeCommand(config.getChildren().get(0));
        await(() -> config.getChildren().isEmpty());
        assertFalse(new File(db).exists());

        manager.stopService(config);
        await(() -> !config.isStarted() && !config.isStale());
        assertFalse(config.hasError());
        // Stopping writes the flag back as false and, with the database dropped, leaves no path
        // after the log.
        assertTrue(saved().getProperty("local").endsWith("," + log + ",false"));
    }

    @Test
    void entriesThatDoNotParseAreSkippedAndOnlyTrueAutoStarts() throws Exception {
        // bad has a non-numeric port and short too few fields, so both are skipped; kept's blank
        // field adds no database, which leaves a.bak as its only child, and yes is not taken as
        // true.
        ServerServiceManager manager = managerFor("bad=localhost,port,x.log,true\nshort=localhost,1527\n"
                + "kept=localhost,1527,x.log,yes, ,a.bak\n");
        ServerConfig[] services = manager.getServices();
        assertEquals(1, services.length);
        assertEquals("kept", services[0].getName());
        assertEquals(1, services[0].getChildren().size());
        assertEquals("a.bak", services[0].getChildren().get(0).getPath());
        // Leaves time for a start to begin, so the assert below would catch one.
        Thread.sleep(500);
        assertFalse(services[0].isStarted() || services[0].isStale());
    }

    @Test
    void aStartThatFailsIsRecordedOnTheService() throws Exception {
        // The log's directory is never created; this start is expected to fail with the error kept
        // on the service, which stays registered.
        String log = new File(dir, "missing/derby.log").getPath().replace('\\', '/');
        ServerServiceManager manager = managerFor("");
        ServerConfig config = new ServerConfig("broken", "localhost", String.valueOf(freePort()), log);
        manager.putService(config, true);
        await(config::hasError);
        assertFalse(config.isStarted());
        assertTrue(manager.hasService("broken"));
    }
}
