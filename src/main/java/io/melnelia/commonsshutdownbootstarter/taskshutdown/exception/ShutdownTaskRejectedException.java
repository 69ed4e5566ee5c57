package io.melnelia.commonsshutdownbootstarter.taskshutdown.exception;

/**
 * Signals that a task will not be run due to an ongoing shutdown.
 */
public class ShutdownTaskRejectedException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it; this form leaves the message null.
     */
    public ShutdownTaskRejectedException() {
    }

    public ShutdownTaskRejectedException(String message) {
        super(message);
    }
}
