/*
 * Mutable holder pairing an SLF4J level with a LogHandler; both fields start null.
 */
package unnamed;

import org.slf4j.event.Level;

public final class LoggingConfig implements LogSettings {
    public Level level;
    public LogHandler handler;

}
