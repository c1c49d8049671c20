/*
 * Creates the driver by reflection from its class name and calls Driver.connect directly, with
 * user and password as properties. openConnection lets the caller choose between a null result and
 * an SQLException when the driver refuses the URL; connect always asks for the exception.
 */
package app.ui;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens a JDBC connection through the named driver class itself rather than DriverManager, so a
 * driver that DriverManager does not list (loaded from the user's driver files) still connects;
 * ConnectionProfile retries through DriverManager when this fails.
 */
public final class JdbcConnector {

    /**
     * A null user or password is left out of the connection properties. With requireConnection,
     * a URL the driver does not accept is an error instead of a null connection.
     */
    public static Connection openConnection(String url, String user, String password, String driverClass,
            boolean requireConnection) throws SQLException {
        Driver driver;
        try {
            // Any failure to load, construct or cast the class, including a class that is not a
            // Driver, becomes an SQLException naming the class, with the cause kept.
            driver = (Driver) Class.forName(driverClass).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new SQLException(Messages.getFormatted("JdbcConnector.Msg-NoDriver", "Unable to load the JDBC driver {0}", driverClass), e);
        }
        Properties properties = new Properties();
        if (user != null) {
            properties.put("user", user);
        }
        if (password != null) {
            properties.put("password", password);
        }
        // Driver.connect returns null, rather than throwing, when the URL is not its kind;
        // requireConnection decides what that case becomes.
        Connection connection = driver.connect(url, properties);
        if (connection == null && requireConnection) {
            throw new SQLException(Messages.getFormatted("JdbcConnector.Msg-UrlRefused", "The JDBC driver {0} does not accept the URL {1}", driverClass, url));
        }
        return connection;
    }

    /**
     * openConnection with requireConnection true, so this either returns a connection or throws.
     */
    public static Connection connect(String url, String user, String password, String driverClass) throws SQLException {
        return openConnection(url, user, password, driverClass, true);
    }
}
