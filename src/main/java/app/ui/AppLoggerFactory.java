/*
 * Log4j logger factory that creates a ServiceLogger for each requested name.
 */
package app.ui;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

final class AppLoggerFactory implements LoggerFactory {
    public Logger makeNewLoggerInstance(final String name) {
        return new ServiceLogger(name);
    }
}
