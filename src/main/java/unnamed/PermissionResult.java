package unnamed;

/**
 * Answer to one runtime-permission request.
 */
public class PermissionResult {

    public final boolean granted;
    /**
     * Refused, but the system would still show the request again (not "don't ask again").
     */
    public final boolean shouldShowRationale;

    public PermissionResult(boolean granted, boolean shouldShowRationale) {
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
