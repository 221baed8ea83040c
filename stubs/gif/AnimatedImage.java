// Stand-in for Glide's GifDrawable: state.loader.decoder.buffer holds the GIF bytes.
package gif;

import java.nio.ByteBuffer;

public class AnimatedImage {
    public final State state;

    public AnimatedImage(ByteBuffer data) {
        state = new State(new Loader(new Decoder(data)));
    }

    public static class State {
        public final Loader loader;

        State(Loader loader) {
            this.loader = loader;
        }
    }

    public static class Loader {
        public final Decoder decoder;

        Loader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static class Decoder {
        public final ByteBuffer buffer;

        Decoder(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }
}
