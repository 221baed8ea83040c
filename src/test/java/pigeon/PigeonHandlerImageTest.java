/*
 * Plain JUnit tests, run without Robolectric, of PigeonHandler's image and completer hooks.
 * onImageAvailable takes a supplier of an image: kind 1 completes or fails a FutureCompleter with
 * it, and kind 2 counts images into a CountingImageReader. For most kinds, attachCompleter stores
 * the given completer on the wrapped object and returns a label string. For kinds 9 and 11 it
 * links the completer to another future instead.
 */
package pigeon;

import static org.junit.Assert.*;

import camera.CountingImageReader;
import camera.ProcessingReader;
import capture.RepeatingRequestWaiter;
import imaging.TerminableSurface;
import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;
import preview.TextureViewPreview;
import resolver.FutureCompleter;

public class PigeonHandlerImageTest {
    /**
     * Records close() so the tests can see whether the handler closed an image.
     */
    static class Image implements AutoCloseable {
        boolean closed;
        public void close() { closed = true; }
    }

    static Throwable cause(FutureCompleter c) {
        // get() wraps a failure in an exception, so the cause is the original error; the method
        // returns null when the completer succeeded.
        try { c.get(); return null; } catch (Exception e) { return e.getCause(); }
    }

    @Test
    public void imageAvailableCompletesOrFailsCompleter() throws Exception {
        Image img = new Image();
        FutureCompleter c = new FutureCompleter();
        new PigeonHandler(c, 1).onImageAvailable(() -> img);
        assertSame(img, c.get());
        Image late = new Image();
        // The completer is already done, so the second image is closed, and the first stays open
        // as the result.
        new PigeonHandler(c, 1).onImageAvailable(() -> late);
        assertTrue(late.closed);
        assertFalse(img.closed);

        FutureCompleter none = new FutureCompleter();
        // A null image fails the completer with a fixed message instead of completing it with
        // null.
        new PigeonHandler(none, 1).onImageAvailable(() -> null);
        assertEquals("Unable to acquire image", cause(none).getMessage());
        FutureCompleter bad = new FutureCompleter();
        IllegalStateException ex = new IllegalStateException("closed");
        // An exception thrown by the supplier becomes the failure cause itself, unwrapped.
        new PigeonHandler(bad, 1).onImageAvailable(() -> { throw ex; });
        assertSame(ex, cause(bad));

        CountingImageReader reader = new CountingImageReader();
        new PigeonHandler(reader, 2).onImageAvailable(() -> img);
        assertEquals(1, reader.imageCount);
        assertSame(img, reader.images.get(0));
    }

    @Test
    public void attachCompleterStoresAndLabels() throws Exception {
        FutureCompleter c = new FutureCompleter();
        RepeatingRequestWaiter w = new RepeatingRequestWaiter();
        // The label includes the waiter's own toString.
        assertEquals("WaitForRepeatingRequestStart[" + w + "]", new PigeonHandler(w, 0).attachCompleter(c));
        assertSame(c, w.startCompleter);
        ProcessingReader r = new ProcessingReader();
        assertEquals("ProcessingImageReader-close", new PigeonHandler(r, 5).attachCompleter(c));
        assertSame(c, r.closeCompleter);
        AtomicReference<Object> ref = new AtomicReference<>("old");
        // The old value in the reference is replaced by the completer.
        assertEquals("startRecording", new PigeonHandler(ref, 6).attachCompleter(c));
        assertSame(c, ref.get());
        TerminableSurface s = new TerminableSurface();
        assertEquals("DeferrableSurface-termination(" + s + ")", new PigeonHandler(s, 8).attachCompleter(c));
        assertSame(c, s.terminationCompleter);
        TextureViewPreview p = new TextureViewPreview();
        assertEquals("textureViewImpl_waitForNextFrame", new PigeonHandler(p, 12).attachCompleter(c));
        // nextFrameCompleter is itself a holder, and it now holds c.
        assertSame(c, p.nextFrameCompleter.get());

        FutureCompleter input = new FutureCompleter();
        Object label = new PigeonHandler(input, 9).attachCompleter(c);
        assertEquals("nonCancellationPropagating[" + input + "]", label);
        // With kind 9, c is not done after attaching and only follows input: the input's failure
        // reaches c with the same message.
        assertFalse(c.isDone());
        input.fail(new IllegalStateException("x"));
        assertEquals("x", cause(c).getMessage());

        CompletableDeferred d = CompletableDeferredKt.CompletableDeferred(null);
        FutureCompleter dc = new FutureCompleter();
        assertEquals("Deferred.asListenableFuture", new PigeonHandler(d, 11).attachCompleter(dc));
        // With kind 11, completing the Deferred completes dc with the same value.
        d.complete("v");
        assertEquals("v", dc.get());
    }
}
