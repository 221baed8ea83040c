// Stand-in for an analytics library's event sink handed to an uploader.
package analytics;

public class EventSink {
}
