package services;

/**
 * Stand-in (in-app update): what the store knows of an update; status 2 is available, 3 in progress.
 */
public class UpdateInfo {
    public final int status;

    public UpdateInfo(int status) {
        this.status = status;
    }

    /** The options back when this kind of update is allowed, else null. */
    public Object resolve(Object options) {
        return status == 2 || status == 3 ? options : null;
    }
}
