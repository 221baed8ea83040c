// Stand-in for Flutter's InputConnectionAdaptor batch edits.
package input;

public interface EditConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
