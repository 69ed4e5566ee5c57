package io.melnelia.commonsshutdownbootstarter.support;

/**
 * Flag indicating whether a shutdown has been observed.
 */
public final class ShutdownMarker {

    /**
     * Volatile so a flag set on one thread is seen by readers on others; once set it is never
     * cleared.
     */
    private static volatile boolean shutdown = false;

    private ShutdownMarker() {
    }

    public static boolean isShutdown() {
        return shutdown;
    }

    /*package*/
    static void setShutdown() {
        shutdown = true;
    }
}
