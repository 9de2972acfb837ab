/*
 * A process-wide debug flag, static and false until set.
 */
package com.galravia.utils;

public class Debug {
    static boolean debug;

    public static void setDebug(boolean debug) {
        Debug.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
