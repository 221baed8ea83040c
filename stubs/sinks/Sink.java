// Stand-in for pigeon's reply sink: an error or an empty success.
package sinks;

public interface Sink {
    void onFailure(Exception e);

    void replyEmpty();
}
