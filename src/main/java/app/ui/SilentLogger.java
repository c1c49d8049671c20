/*
 * log4j logger that drops everything. Its level is OFF, additivity is false so parent appenders
 * are skipped, isEnabledFor always answers false, and callAppenders does nothing.
 */
package app.ui;

import org.apache.log4j.Level;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Logger that writes nothing: the stand-in ServiceLogger uses until logging is configured, so
 * calls made before then are dropped instead of failing.
 */
class SilentLogger extends ServiceLogger
{
    SilentLogger(String name)
    {
        super(name);
        setLevel(Level.OFF);
        setAdditivity(false);
    }

    @Override
    public boolean isEnabledFor(Priority level)
    {
        return false;
    }

    @Override
    public void callAppenders(LoggingEvent event)
    {
    }
}
