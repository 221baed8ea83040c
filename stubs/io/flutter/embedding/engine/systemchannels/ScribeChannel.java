// Stand-in for Flutter's ScribeChannel: the Scribe handler it answers through.
package io.flutter.embedding.engine.systemchannels;

public class ScribeChannel {
    public Object scribeMethodHandler;
}
