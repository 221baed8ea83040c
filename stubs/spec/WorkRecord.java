// Stand-in for WorkManager's work spec: id and label.
package spec;

public class WorkRecord {
    public final String id;
    public final String label;

    public WorkRecord(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
