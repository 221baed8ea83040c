// Stand-in for Play services' measurement settings: app instance id, enabled flag, and what was last committed.
package measurement;

public class AppSettings {
    public String appInstanceId;
    public String committedId;
    public Boolean measurementEnabled;

    public void commit() {
        committedId = appInstanceId;
    }
}
