/*
 * Checks the literal SQL strings that the user script builders return for several database kinds.
 * profile varies only the database kind, and user builds a user named bob with a given password
 * and createDb flag. Each test passes ";" as the separator and the database's quote characters,
 * and compares the whole result. That covers doubled quotes in passwords, the "\n;\n" join between
 * statements, empty results when nothing changed, and the empty script of a kind with no user
 * scripts.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The scripts that the security manager's user dialogs show and run: CREATE, ALTER and DROP of a
 * login, written for the connection's database kind.
 */
class UserSqlBuilderTest {

    /** What the user dialog keeps in the password field when the password was not typed again. */
    private static final String UNCHANGED_PASSWORD = "AqUa~`!@#^><";

    /**
     * Only the database kind differs between profiles.
     */
    private static ConnectionProfile profile(String rdbms) {
        return new ConnectionProfile("", "dba", "", "", "", "", "", "", "", rdbms, "", "", null, null,
                false, true, "", "", true, "", "");
    }

    private static ServerUser user(String password, boolean createDb) {
        ServerUser user = new ServerUser("bob");
        user._password = password;
        user.createDb = createDb;
        return user;
    }

    @Test
    void postgresUserIsCreatedAlteredAndDropped() {
        ConnectionProfile postgres = profile(ConnectionProfile.POSTGRESQL);
        ServerUser current = user("it's", true);
        // The single quote in the password is doubled, so it's is written as 'it''s'. CREATEDB
        // follows from createDb being true.
        assertEquals("CREATE USER \"bob\" WITH PASSWORD 'it''s' \n\tCREATEDB \n\tNOCREATEUSER",
                UserSqlBuilder.buildCreate(postgres, current, ";", "\"", "\"", true));

        ServerUser changed = user("new", false);
        // Dropping createDb and changing the password gives two statements, joined by a newline,
        // the separator and a newline.
        assertEquals("ALTER USER \"bob\" WITH NOCREATEDB\n;\nALTER USER \"bob\" PASSWORD 'new'",
                UserSqlBuilder.buildAlter(postgres, current, changed, ";", "\"", "\"", true));
        // The same password and flag give an empty script.
        assertEquals("", UserSqlBuilder.buildAlter(postgres, current, user("it's", true), ";", "\"", "\"", true));

        assertEquals("DROP USER \"bob\"", UserSqlBuilder.buildDrop(postgres, current, ";", "\"", "\"", true, false));
    }

    @Test
    void anUntypedPasswordIsWrittenAsAPlaceholderAndAMissingHostAsAnyHost() {
        // The placeholder password becomes '<password>', and with no host given the user is
        // granted at '%'.
        assertEquals("GRANT USAGE ON *.* TO `bob`@'%' IDENTIFIED BY '<password>' ",
                UserSqlBuilder.buildCreate(profile(ConnectionProfile.MYSQL), user(UNCHANGED_PASSWORD, false),
                        ";", "`", "`", true));
    }

    @Test
    void oracleDefaultRolesNameTheRolesLeftOut() {
        ConnectionProfile oracle = profile(ConnectionProfile.ORACLE9I);
        ServerUser scott = new ServerUser("SCOTT");
        // The excluded roles are listed after EXCEPT, separated by a comma and a space.
        assertEquals("ALTER USER \"SCOTT\" DEFAULT ROLE ALL EXCEPT A, B", UserSqlBuilder.buildDefaultRoles(oracle,
                scott, new ArrayList<String>(Arrays.asList("A", "B")), ";", "\"", "\"", true));
        // With no roles left out the result is ALL followed by a trailing space.
        assertEquals("ALTER USER \"SCOTT\" DEFAULT ROLE ALL ",
                UserSqlBuilder.buildDefaultRoles(oracle, scott, new ArrayList<String>(), ";", "\"", "\"", true));
    }

    @Test
    void informixAuthoritiesChangedBetweenTwoUsersAreOneStatementEach() {
        ConnectionProfile informix = profile(ConnectionProfile.IDS93);
        UserObject before = new UserObject("", "", "bob");
        UserObject after = new UserObject("", "", "bob");
        // Before holds CONNECT and RESOURCE and after holds CONNECT and DBA. DBA is granted,
        // RESOURCE is revoked, and the unchanged CONNECT gives no statement.
        before.connect = before.resource = true;
        after.connect = after.dba = true;
        assertEquals("GRANT DBA TO \"bob\"\n;\nREVOKE RESOURCE FROM \"bob\"",
                UserScriptBuilder2.buildUserChangeScript(informix, before, after, ";", "\"", "\"", true));
        // With RESOURCE kept as well, only the grant of DBA remains.
        after.resource = true;
        assertEquals("GRANT DBA TO \"bob\"", UserScriptBuilder2.buildUserChangeScript(informix, before, after, ";", "\"", "\"", true));
    }

    @Test
    void aDatabaseWithoutUserScriptsGetsNone() {
        // Derby gets an empty string instead of a CREATE script.
        assertEquals("", UserSqlBuilder.buildCreate(profile(ConnectionProfile.APACHEDERBY), user("x", false),
                ";", "\"", "\"", true));
    }
}
