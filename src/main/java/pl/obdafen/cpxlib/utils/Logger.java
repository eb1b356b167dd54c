/*
 * Writes tagged Android log lines, prefixing each message with a source name and cutting long text
 * into chunks for Log.println. The String overloads always print. The Supplier overloads first ask
 * isLoggable and only then build the message. A stack trace, when given, is appended before
 * splitting, so it is chunked the same way.
 */
package pl.obdafen.cpxlib.utils;

import android.util.Log;

/**
 * Logger that fixes problem with messages longer then 4000 characters
 */
public class Logger {

    private static final int MAX_LOG_LENGTH = 4000;
    private static final String TAG = "norrito";

    /**
     * Threshold for isLoggable: priorities at or above it pass even when the platform check fails.
     */
    private static int userSetLogLevel;

    static {
        // 7 equals Log.ASSERT, above ERROR, so by default only the platform check lets the
        // Supplier overloads through.
        userSetLogLevel = 7;
    }

    /**
     * Reduces to: the platform allows the tag at this priority, or priority is at least
     * userSetLogLevel. Example: after setUserSetLogLevel(Log.DEBUG), DEBUG to ERROR pass, while
     * VERBOSE needs the platform check.
     */
    public static boolean isLoggable(int priority) {
        if (Log.isLoggable(TAG, priority)) {
            return true;
        } else return !(!Log.isLoggable(TAG, priority) && userSetLogLevel > priority);
    }

    public static void v(Object src, String message) {
        log(Log.VERBOSE, formatMessage(src, message));
    }

    public static void v(Object src, String message, Throwable tr) {
        log(Log.VERBOSE, formatMessage(src, message), tr);
    }

    public static void d(Object src, String message) {
        log(Log.DEBUG, formatMessage(src, message));
    }

    public static void d(Object src, String message, Throwable tr) {
        log(Log.DEBUG, formatMessage(src, message), tr);
    }

    public static void i(Object src, String message) {
        log(Log.INFO, formatMessage(src, message));
    }

    public static void i(Object src, String message, Throwable tr) {
        log(Log.INFO, formatMessage(src, message), tr);
    }

    public static void w(Object src, String message) {
        log(Log.WARN, formatMessage(src, message));
    }

    public static void w(Object src, String message, Throwable tr) {
        log(Log.WARN, formatMessage(src, message), tr);
    }

    public static void e(Object src, String message) {
        log(Log.ERROR, formatMessage(src, message));
    }

    public static void e(Object src, String message, Throwable tr) {
        log(Log.ERROR, formatMessage(src, message), tr);
    }

    /**
     * A null message is replaced by the trace alone, so no "null" text is prefixed.
     */
    private static void log(int priority, String message, Throwable tr) {
        if (tr != null) {
            if (message != null) {
                message = message + "\n" + Log.getStackTraceString(tr);
            } else {
                message = Log.getStackTraceString(tr);
            }
        }
        log(priority, message);
    }

    /**
     * Splits at the last newline at or before index 4000, or hard at 4000 when there is none. trim
     * then drops the newline left at the front of the remainder, along with other edge whitespace.
     * Example: 9000 characters without newlines print as 4000, 4000 and 1000.
     */
    private static void log(int priority, String message) {
        while (message.length() > MAX_LOG_LENGTH) {
            int splitIndex = message.lastIndexOf("\n", MAX_LOG_LENGTH);
            if (splitIndex == -1) {
                splitIndex = MAX_LOG_LENGTH;
            }
            Log.println(priority, TAG, message.substring(0, splitIndex));
            message = message.substring(splitIndex).trim();
        }
        Log.println(priority, TAG, message);
    }

    /**
     * The prefix is a String source as given, a Class by simple name, any other object by its
     * runtime class's simple name, and "Unknown" for null. Example: a Foo instance with "ready"
     * gives "Foo: ready".
     */
    private static String formatMessage(Object src, String message) {
        String className = "Unknown";
        if (src != null) {
            if (src instanceof String) {
                className = (String) src;
            } else if (src instanceof Class) {
                Class clazz = (Class) src;
                className = clazz.getSimpleName();
            } else {
                className = src.getClass().getSimpleName();
            }
        }
        message = className + ": " + message;
        return message;
    }

    // Adds level setter
    public static void setUserSetLogLevel(int level) {
        Logger.userSetLogLevel = level;
    }

    /**
     * Defers building a message so its cost is paid only when the level passes isLoggable.
     */
    public interface Supplier<T> {
        T get();
    }

    /**
     * The supplier is never called when isLoggable(VERBOSE) is false; the other Supplier overloads
     * follow the same rule.
     */
    public static void v(final Object src, final Supplier<String> message) {
        if (isLoggable(Log.VERBOSE)) {
            log(Log.VERBOSE, formatMessage(src, message));
        }
    }

    public static void v(final Object src, final Supplier<String> message, Throwable tr) {
        // adds lazy loading
        if (isLoggable(Log.VERBOSE)) {
            log(Log.VERBOSE, formatMessage(src, message), tr);
        }
    }

    public static void d(final Object src, final Supplier<String> message) {
        if (isLoggable(Log.DEBUG)) {
            log(Log.DEBUG, formatMessage(src, message));
        }
    }

    public static void d(final Object src, final Supplier<String> message, Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            log(Log.DEBUG, formatMessage(src, message), tr);
        }
    }

    public static void i(final Object src, final Supplier<String> message) {
        if (isLoggable(Log.INFO)) {
            log(Log.INFO, formatMessage(src, message));
        }
    }

    public static void i(final Object src, final Supplier<String> message, Throwable tr) {
        if (isLoggable(Log.INFO)) {
            log(Log.INFO, formatMessage(src, message), tr);
        }
    }

    public static void w(final Object src, final Supplier<String> message) {
        if (isLoggable(Log.WARN)) {
            log(Log.WARN, formatMessage(src, message));
        }
    }

    public static void w(final Object src, final Supplier<String> message, Throwable tr) {
        if (isLoggable(Log.WARN)) {
            log(Log.WARN, formatMessage(src, message), tr);
        }
    }

    public static void e(final Object src, final Supplier<String> message) {
        if (isLoggable(Log.ERROR)) {
            log(Log.ERROR, formatMessage(src, message));
        }
    }

    public static void e(final Object src, final Supplier<String> message, Throwable tr) {
        if (isLoggable(Log.ERROR)) {
            log(Log.ERROR, formatMessage(src, message), tr);
        }
    }

    /**
     * Same prefix rules as the String version; message.get() runs here, only after the caller's
     * level check.
     */
    private static String formatMessage(Object src, Supplier<String> message) {
        String className = "Unknown";
        if (src != null) {
            if (src instanceof String) {
                className = (String) src;
            } else if (src instanceof Class) {
                Class clazz = (Class) src;
                className = clazz.getSimpleName();
            } else {
                className = src.getClass().getSimpleName();
            }
        }
        return className + ": " + message.get();
    }


}
