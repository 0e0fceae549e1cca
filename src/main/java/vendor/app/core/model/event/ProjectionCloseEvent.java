package vendor.app.core.model.event;

/**
 * Projection state change (0 = closed), posted when mirroring is stopped by a voice request or
 * before a firmware upgrade; MainActivity1 resets the stored status and its button.
 */
public class ProjectionCloseEvent {
    private final int status;

    public ProjectionCloseEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ProjectionCloseEvent{status=" + status + "}";
    }
}
