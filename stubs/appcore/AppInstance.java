// Stand-in for FirebaseApp: an app by name and application id.
package appcore;

public record AppInstance(String name, String appId) {
    public String persistenceKey() {
        return name + "+" + appId;
    }
}
