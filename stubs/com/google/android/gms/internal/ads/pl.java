// Stand-in for an obfuscated ads class: display info callback telling 5G NSA (10) from 4G (5).
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class pl extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final Tl observer;

    public pl(Tl observer) {
        this.observer = observer;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int o = info.getOverrideNetworkType();
        Tl.g(observer, o == 3 || o == 4 || o == 5 ? 10 : 5);
    }
}
