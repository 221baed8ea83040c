/*
 * These Robolectric tests cover the static and instance helpers on SdkHelper. The helpers are
 * checked for Java serialization, GIF file writing, media data sources, span-aware deletion,
 * runtime permissions, flag defaults and overrides, version comparison, component rebuilding,
 * preference summaries, and HTTP requests against a local server. The test class implements
 * EditConnection, PermissionCallback and ModuleVersions itself, so every callback the helpers make
 * lands in the shared calls list or the v array, where the tests assert on it. A loopback
 * HttpServer is started lazily by url() and stopped after each test.
 */
package app.bridge;

import static android.Manifest.permission.*;
import static app.bridge.SdkHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.*;
import android.os.ParcelFileDescriptor;
import android.text.*;
import androidx.preference.EditTextPreference;
import com.google.android.gms.internal.measurement.*;
import com.luck.lib.camerax.PictureCameraActivity;
import app.ads.launch.*;
import app.ads.support.TypedRecord;
import com.sun.net.httpserver.HttpServer;
import components.ComponentSpec;
import consent.FormLoadError;
import gif.AnimatedImage;
import headerdata.HeaderTable;
import httpmodel.*;
import input.EditConnection;
import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import modules.ModuleVersions;
import netreq.HttpRequest;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import payload.Payload;
import pooling.FlagContainer;
import prefetch.PrefetchResult;
import resource.HeldResource;
import textspan.SymbolSpan;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest implements EditConnection, PermissionCallback, ModuleVersions {
    /**
     * JUnit builds a new instance for each test, so these fields, including the calls log and the
     * server, start fresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SdkHelper helper = new SdkHelper(0);
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * Stub version state: index 0 is the local version, index 1 is the remote version, and index 2
     * records whether the last remote query was forced (1) or not (0).
     */
    private final int[] v = new int[3];

    public boolean beginBatchEdit() {
        return calls.add("begin");
    }

    public boolean endBatchEdit() {
        return calls.add("end");
    }

    public void onGranted() {
        calls.add("granted");
    }

    public void onDenied() {
        calls.add("denied");
    }

    public int getLocalVersion(Context context, String id) {
        return v[0];
    }

    public int getRemoteVersion(Context context, String id, boolean force) {
        v[2] = force ? 1 : 0;
        return v[1];
    }

    @Test
    public void serialize() throws Exception {
        List<Object> list = List.of("a", 1);
        // serialize returns text that the MIME Base64 decoder accepts; the decoded bytes must
        // deserialize back to an equal list.
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(helper.serialize(list));
        assertEquals(list, new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject());
        // A plain Object cannot be serialized, and the helper reports this as a RuntimeException
        // rather than a checked exception.
        assertThrows(RuntimeException.class, () -> helper.serialize(List.of(new Object())));
    }

    @Test
    public void encodeGifToFile() throws Exception {
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ';'};
        ByteBuffer buffer = ByteBuffer.wrap(gif);
        // The buffer is positioned past the start to show that the whole array is written, not
        // just the remaining bytes, and that the position is restored afterwards.
        buffer.position(5);
        HeldResource held = new HeldResource(new AnimatedImage(buffer));
        File file = File.createTempFile("anim", ".gif");
        assertTrue(helper.encodeToFile(held, file, null));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        assertEquals(5, buffer.position());
        // Writing to a directory path fails, and the helper returns false instead of throwing.
        assertFalse(helper.encodeToFile(held, file.getParentFile(), null));
        assertEquals(1, helper.getVersion(null));
    }

    @Test
    public void mediaFromFileDescriptor() throws Exception {
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(File.createTempFile("clip", ".mp4"), ParcelFileDescriptor.MODE_READ_ONLY);
        // Robolectric's media shadows register tracks and metadata by data source, so they are
        // keyed to this descriptor, which the helper passes through.
        DataSource source = DataSource.toDataSource(pfd.getFileDescriptor());
        ShadowMediaExtractor.addTrack(source, MediaFormat.createAudioFormat("audio/raw", 8000, 1), new byte[] {1});
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_TITLE, "clip");
        MediaExtractor extractor = new MediaExtractor();
        helper.setDataSource(extractor, pfd);
        assertEquals(1, extractor.getTrackCount());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        helper.setRetrieverDataSource(retriever, pfd);
        assertEquals("clip", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
    }

    @Test
    public void containersTextAndInstance() {
        // The int given to the constructor selects the behaviour: 17 creates an ArrayDeque, 0
        // creates a FlagContainer with its flag set, and 19 gives a fixed toString.
        assertTrue(new SdkHelper(17).createContainer() instanceof ArrayDeque);
        assertTrue(((FlagContainer) helper.createContainer()).flag);
        assertEquals("PushConfiguration{Region:China,mOpenHmsPush:false,mOpenFCMPush:false,mOpenCOSPush:false,mOpenFTOSPush:false}", new SdkHelper(19).toString());
        assertSame(getInstance(), getInstance());
    }

    /**
     * Applies a SymbolSpan over [from, to) only when to is positive, puts the caller at cursor,
     * deletes before units back, and checks the text. Batch-edit begin/end must be logged exactly
     * when the call returns true.
     */
    private boolean delete(String text, int from, int to, int cursor, int before, boolean codePoints, String expected) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        if (to > 0) {
            sb.setSpan(new SymbolSpan(), from, to, 0);
        }
        Selection.setSelection(sb, cursor);
        calls.clear();
        boolean result = deleteSpanRange(this, sb, before, 0, codePoints);
        assertEquals(expected, sb.toString());
        assertEquals(result ? List.of("begin", "end") : List.of(), calls);
        return result;
    }

    @Test
    public void deletesAroundCursor() {
        // Deleting 1 char before cursor 3 lands inside the span [1,3), so the whole span "bc"
        // goes, giving "ad".
        assertTrue(delete("abcd", 1, 3, 3, 1, false, "ad"));
        assertFalse(delete("abcd", 0, 0, 2, 1, false, "abcd"));
        // The emoji occupies indices 1 and 2 as a surrogate pair. Counting 2 code points back from
        // 4 removes [1,4), leaving "a". Counting 2 chars removes only [2,4), which leaves the high
        // surrogate behind.
        assertTrue(delete("a\uD83D\uDE00b", 3, 4, 4, 2, true, "a"));
        assertTrue(delete("a\uD83D\uDE00b", 3, 4, 4, 2, false, "a\uD83D"));
        // A lone high surrogate cannot be counted as a code point, so nothing is deleted.
        assertFalse(delete("a\uD83Db", 2, 3, 3, 2, true, "a\uD83Db"));
        assertFalse(delete("abcd", 1, 3, 3, -1, false, "abcd"));
        SpannableStringBuilder selected = new SpannableStringBuilder("abcd");
        Selection.setSelection(selected, 1, 3);
        // A non-empty selection returns false before the connection is touched, so null is allowed
        // here.
        assertFalse(deleteSpanRange(null, selected, 1, 1, false));
    }

    @Test
    public void permissions() {
        String[] both = {CAMERA, RECORD_AUDIO};
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(hasPermissions(app, new String[] {CAMERA}));
        // hasPermissions is true only when every listed permission is granted.
        assertFalse(hasPermissions(app, both));
        PictureCameraActivity activity = Robolectric.buildActivity(PictureCameraActivity.class).setup().get();
        requestPermissions(activity, both, this);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10086, request.requestCode);
        // Only the missing permission is requested, using the helper's own request code.
        assertArrayEquals(new String[] {RECORD_AUDIO}, request.requestedPermissions);
        // A result of -1 (denied) routes to onDenied. The later request, where everything is
        // already granted, calls onGranted directly without a new dialog.
        activity.onRequestPermissionsResult(10086, request.requestedPermissions, new int[] {-1});
        requestPermissions(activity, new String[] {CAMERA}, this);
        assertEquals(List.of("denied", "granted"), calls);
    }

    @Test
    public void flagValues() {
        assertEquals(false, BOOLEAN_HOLDER.get());
        assertEquals("", STRING_HOLDER.get());
        assertEquals(100000, INT_HOLDER.get());
        // The overrides map is static, so it is cleared in finally to keep later tests on the
        // defaults.
        j1_2.overrides.put(z1_2.a.name, true);
        j1_2.overrides.put("measurement.store.max_stored_events_per_app", 5000000000L);
        try {
            assertEquals(true, BOOLEAN_HOLDER.get());
            // The 5000000000L override is narrowed to int, keeping the low 32 bits: 5000000000 -
            // 4294967296 = 705032704.
            assertEquals(705032704, INT_HOLDER.get());
        } finally {
            j1_2.overrides.clear();
        }
    }

    @Test
    public void checkVersion() {
        // Each row is local version, remote version, expected result. Equal zeros give 0, a newer
        // local version gives -1, and a newer remote version gives 1.
        for (int[] c : new int[][] {{0, 0, 0}, {7, 5, -1}, {0, 5, 1}, {3, 5, 1}}) {
            v[0] = c[0];
            v[1] = c[1];
            assertEquals(c[2], helper.checkVersion(app, "m", this).c);
            // The remote lookup is forced exactly when the local version is 0.
            assertEquals(c[0] == 0 ? 1 : 0, v[2]);
        }
    }

    @Test
    public void tracedComponents() {
        ComponentSpec named = new ComponentSpec("n", Set.of(), Set.of(), 0, 0, c -> "value", Set.of());
        ComponentSpec unnamed = new ComponentSpec(null, Set.of(), Set.of(), 0, 1, c -> "other", Set.of());
        List<?> out = helper.getComponents(() -> List.of(named, unnamed));
        ComponentSpec rebuilt = (ComponentSpec) out.get(0);
        // A named spec is replaced by a copy with the same name and a resolver giving the same
        // value, while an unnamed spec is passed through as the same instance.
        assertNotSame(named, rebuilt);
        assertEquals("n", rebuilt.name);
        assertEquals("value", rebuilt.resolver.resolveValue(null));
        assertSame(unnamed, out.get(1));
    }

    @Test
    public void summaryAndFormFailure() {
        EditTextPreference pref = new EditTextPreference(app);
        assertEquals("Not set", helper.getSummary(pref));
        pref.text = "abc";
        assertEquals("abc", helper.getSummary(pref));
        helper.onFormLoadFailed(new FormLoadError(1, "boom"));
        assertEquals("Failed to load and cache a form, error=boom", ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg);
    }

    /**
     * Starts the loopback server on an ephemeral port on first use, then recurses once to build
     * the URL from the bound port.
     */
    private String url(String path) throws IOException {
        if (server != null) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String m = ex.getRequestMethod();
            // Each request is logged as method, URI, the X-A header values (or null), and the body
            // text.
            calls.add(m + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().get("X-A") + " " + new String(ex.getRequestBody().readAllBytes()));
            byte[] out = ("got " + m).getBytes();
            // A length of -1 tells HttpExchange that no body follows, which is required for HEAD.
            ex.sendResponseHeaders(201, m.equals("HEAD") ? -1 : out.length);
            if (!m.equals("HEAD")) {
                ex.getResponseBody().write(out);
            }
            ex.close();
        });
        server.start();
        return url(path);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private HttpRequest request(String method, String url) {
        HttpRequest r = new HttpRequest();
        r.method = method;
        r.url = new RequestUrl(url);
        // The same header is set twice with different casing, and the server sees only the later
        // value, "2".
        r.headers = new HeaderTable("X-A", "1", "x-a", "2");
        Payload p = new Payload();
        p.data = "hi".getBytes();
        r.body = p;
        return r;
    }

    @Test
    public void performRequestMethods() throws Exception {
        for (String m : new String[] {"GET", "POST", "PUT", "DELETE", "HEAD"}) {
            TypedRecord rec = performRequest(request(m, url("/r")));
            assertEquals(m.equals("HEAD") ? "" : "got " + m, ((StreamBody) rec.extra).string());
            assertEquals("Response{protocol=, code=201, message=Created, url=" + url("/r") + "}", rec.toString());
        }
        // Only POST and PUT transmit the "hi" body; GET, DELETE and HEAD arrive with an empty
        // body.
        assertEquals(List.of("GET /r [2] ", "POST /r [2] hi", "PUT /r [2] hi", "DELETE /r [2] ", "HEAD /r [2] "), calls);
        // HttpURLConnection does not accept PATCH as a method, so the request fails with
        // ProtocolException.
        assertThrows(ProtocolException.class, () -> performRequest(request("PATCH", url("/r"))));
        // A raw socket answers with a line that is not an HTTP status line, and the helper
        // surfaces this as IllegalArgumentException.
        try (ServerSocket raw = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = raw.accept()) {
                    s.getOutputStream().write("no status\r\n\r\n".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            assertThrows(IllegalArgumentException.class, () -> performRequest(request("GET", "http://127.0.0.1:" + raw.getLocalPort() + "/")));
        }
    }

    @Test
    public void bucketFetch() throws Exception {
        // fetchBucket reads device details through this static context.
        PushEnv.context = app;
        assertEquals("got GET", fetchBucket(url("/b")));
        // The fetch appends fixed query parameters and sends no X-A header.
        assertTrue(calls.get(0), calls.get(0).matches("GET /b\\?sdkver=48&osver=35&os=[^&]*&mi=0 null "));
        String host = "127.0.0.1:" + server.getAddress().getPort();
        // HostStats keeps the latest outcome per host:port: elapsed time with a null error on
        // success, and -1 with the thrown exception on failure.
        assertTrue(HostStats.latest.get(host).elapsed >= 0);
        assertNull(HostStats.latest.get(host).error);
        server.stop(0);
        // Clearing the field stops the @After hook from stopping the server a second time.
        server = null;
        IOException e = assertThrows(IOException.class, () -> fetchBucket("http://" + host + "/b"));
        assertEquals(-1, HostStats.latest.get(host).elapsed);
        assertSame(e, HostStats.latest.get(host).error);
    }

    @Test
    public void prefetchTask() throws Exception {
        assertEquals(PrefetchResult.SUCCESS, helper.prefetch(url("/p")));
        // prefetch returns before the request is sent, so the log is polled for up to 100 × 50 ms
        // = 5 s.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("GET /p null ", calls.get(0));
    }
}
