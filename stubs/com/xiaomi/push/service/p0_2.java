// Stand-in for an obfuscated multi-role SDK class; kind 4 is Flutter's navigation call handler, which answers every call with null.
package com.xiaomi.push.service;

import messaging.CallChannel;

public class p0_2 implements CallChannel.Handler {
    public final int kind;

    public p0_2() {
        this(0);
    }

    public p0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCall(String method, Object arguments, CallChannel.Result result) {
        result.success(null);
    }
}
