package pl.obdafen.cpxlib.utils;

/**
 * Status of a long task shared between the thread that runs it and the one that may cancel it.
 */
public class StatusWarpper {
    public enum Status {
        NONE,
        IN_PROGRESS,
        CANCEL
    }

    private volatile Status status = Status.NONE;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
