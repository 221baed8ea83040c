// Stand-in for pigeon's release listener: tells the api what was released.
package webview;

import java.util.function.Consumer;

public record ReleaseCallback(ReferenceApi api, int kind) implements Consumer<Object> {
    @Override
    public void accept(Object instance) {
        api.released.add(instance);
    }
}
