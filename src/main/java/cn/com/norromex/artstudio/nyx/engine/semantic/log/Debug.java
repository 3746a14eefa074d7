package cn.com.norromex.artstudio.nyx.engine.semantic.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Engine trace output, written at debug level.
 */
public final class Debug {

    private static final Logger logger = LoggerFactory.getLogger(Debug.class);

    private Debug() {
    }

    public static void println(String message) {
        logger.debug(message);
    }

    /**
     * Prints only when the condition holds.
     */
    public static void println(boolean condition, String message) {
        if (condition) {
            println(message);
        }
    }
}
