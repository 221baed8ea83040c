package app.ads.launch;

import provider.MainThread;

// The main thread's handler: the one main-looper Handler the app already shares.
public final class MainThreads {
    public static final MainHandlerHolder main = new MainHandlerHolder(MainThread.HANDLER);
}
