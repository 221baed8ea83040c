/*
 * Callback with one method for granted permissions and one for denied permissions.
 */
package app.bridge;

public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
