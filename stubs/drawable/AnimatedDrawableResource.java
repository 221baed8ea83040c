// Stand-in for Glide's animated image drawable resource.
package drawable;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableResource {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedDrawableResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }
}
