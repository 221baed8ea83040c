// Stand-in for an obfuscated ads class: audio capabilities read from an HDMI audio plug intent.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class JE {
    public final int[] encodings;
    public final int maxChannels;

    JE(int[] encodings, int maxChannels) {
        this.encodings = encodings;
        this.maxChannels = maxChannels;
    }

    public static JE c(Context context, Intent intent, Am attributes, St device) {
        if (intent == null || intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 0) {
            return new JE(new int[] {2}, 8);
        }
        return new JE(intent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8));
    }
}
