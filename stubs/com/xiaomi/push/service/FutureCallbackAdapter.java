// Stand-in for CameraX's future callbacks: kind 3 ends a still capture (flash mode unlocked, failure to the completer), kind 12 passes the init outcome to the completer.
package com.xiaomi.push.service;

import com.google.common.util.concurrent.FutureCallback;
import concurrent.ActionContext;
import core.ImageCaptureImpl;

public class FutureCallbackAdapter implements FutureCallback {
    private final Object owner;
    private final int kind;
    private final ActionContext completer;

    public FutureCallbackAdapter(Object owner, int kind, ActionContext completer) {
        this.owner = owner;
        this.kind = kind;
        this.completer = completer;
    }

    public FutureCallbackAdapter(ActionContext completer, Object owner, int kind, boolean flag) {
        this(owner, kind, completer);
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 3) ((ImageCaptureImpl) owner).lockedFlashMode.set(null);
        else completer.set(null);
    }

    @Override
    public void onFailure(Throwable error) {
        if (kind == 3) ((ImageCaptureImpl) owner).lockedFlashMode.set(null);
        completer.setException(error);
    }
}
