/*
 * Runs CommandLineRunner.runScript against an in-memory Derby database, after doing by hand the
 * setup that CommandLineRunner.run does before its license check. The saved .conn profile holds
 * one Derby user's login, while -u and -p pass another user's. The output file must show the
 * select's rows, with current_user reading I20, which proves the login given on the command line
 * replaced the saved one.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * RunScript's work behind its license check, from its arguments: a saved connection found by name,
 * the login given with -u and -p, and the results written with -o.
 */
class CommandLineRunnerTest {

    @TempDir
    Path dir;

    @Test
    void theLoginGivenReplacesTheSavedOneAndTheOutputHoldsTheRowsOfASelect() throws Exception {
        // Derby with its built-in users; the saved login is another user's.
        System.setProperty("derby.connection.requireAuthentication", "true");
        // With built-in authentication required, Derby accepts only the users defined by
        // derby.user.* properties. Both logins are valid, so which one was used shows only in
        // current_user.
        System.setProperty("derby.authentication.provider", "BUILTIN");
        System.setProperty("derby.user.saved", "savedpw");
        System.setProperty("derby.user.i20", "secret");
        // What CommandLineRunner.run does before the license check.
        AppLauncher.initLogger();
        AppLauncher.initLocalization();
        PasswordEncryptor.init(ProductSettings.PFILE_PROPERTIES);
        SettingsStore.setInstance(ProductSettings.getInstance2());
        File connections = new File(ProductSettings.DATA_DIR, "connections");
        connections.mkdirs();
        // The .conn file is in properties syntax, so the ':' and '=' in the host are escaped.
        // create=true makes Derby create the in-memory database on the first connect.
        Files.writeString(new File(connections, "i20cli.conn").toPath(), "connection.rdbms=APACHEDERBY\n"
            + "connection.host=memory\\:i20cli;create\\=true\nconnection.username=saved\nconnection.password=savedpw\n");
        Path script = dir.resolve("script.sql");
        Path out = dir.resolve("out.txt");
        Files.writeString(script, "create table city (name varchar(10))\nGO\ninsert into city values ('Oslo')\nGO\n"
            + "select name, current_user from city\nGO\n");

        // Each flag is joined to its value without a space: -c names the saved connection, -f the
        // script, -o the output file, and -u and -p the login.
        CommandLineRunner.runScript(new String[] {"-ci20cli", "-f" + script, "-o" + out, "-ui20", "-psecret"});
        String text = Files.readString(out);
        assertTrue(text.contains("1 record(s) selected"), text);
        // Derby upper-cases an undelimited user name, so i20 appears as I20. (?s) lets the pattern
        // match across lines, and " +" accepts any column padding.
        assertTrue(text.matches("(?s).*Oslo +I20.*"), text);
    }
}
