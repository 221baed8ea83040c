// Stand-in for Glide's DefaultOnHeaderDecodedListener: asks the decoder for the requested size.
package decoding;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

/**
 * This stub ignores the options and sets the requested size as given, while Glide also applies
 * downsampling, allocator and color space settings.
 */
public final class DecoderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public DecoderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
