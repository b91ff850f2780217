/*
 * Logger contract with one enabled-check per level. isEnabledFor maps an SLF4J Level to the
 * matching check by the level's integer value.
 */
package unnamed;

import org.slf4j.event.Level;

public interface LevelLogger {

    void logMessage(String msg);

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    boolean isTraceEnabled();

    default boolean isEnabledFor(Level slf4jLevel) {
        // SLF4J uses these ints: TRACE is 0, DEBUG 10, INFO 20, WARN 30 and ERROR 40. Any other
        // value throws IllegalArgumentException.
        switch (slf4jLevel.toInt()) {
            case 0:
                return isTraceEnabled();
            case 10:
                return isDebugEnabled();
            case 20:
                return isInfoEnabled();
            case 30:
                return isWarnEnabled();
            case 40:
                return isErrorEnabled();
            default:
                throw new IllegalArgumentException("Level [" + slf4jLevel + "] not recognized.");
        }
    }

}
