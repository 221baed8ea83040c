/*
 * Exercises static helpers in CommonUtils under Robolectric: MIME, header and character checks,
 * argument checks with exact messages, string list joining, file checksums, root key derivation,
 * the main-thread handler, sync and update of local push info in the "mipush_extra" preferences,
 * component specs, and executeRequest against a local HTTP server. Apart from those preferences
 * and the static ContextTask.ran list that the sync test polls, the tests share no state.
 */
package app.utils;

import static app.utils.CommonUtils.*;
import static org.junit.Assert.*;

import android.content.*;
import android.os.Looper;
import app.ads.launch.ConfigMessage;
import app.ads.support.TypedRecord;
import app.core.LibraryVersion;
import com.sun.net.httpserver.HttpServer;
import components.*;
import container.Container;
import errors.RequestError;
import headerdata.HeaderTable;
import httpmodel.RequestUrl;
import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import request.NetworkRequest;
import tasks.ContextTask;
import version.VersionReader;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checksAndUtf8() {
        // isGifMime accepts "image/GIF" but not "image/Gif", so it does not ignore case. isBmpMime
        // accepts a parameter suffix such as ";q=1". isVideo(null) returns false instead of
        // throwing.
        assertTrue(isVideo("video/mp4") && isImage("image/png") && isAudio("audio/x"));
        assertTrue(isGifMime("image/GIF") && isBmpMime("image/x-ms-bmp;q=1"));
        assertFalse(isVideo(null) || isGifMime("image/Gif") || isBmpMime(""));
        // null counts as an end-to-end header, and "keep-alive" does not.
        assertTrue(isEndToEndHeader(null) && !isEndToEndHeader("keep-alive"));
        // "httpx" passes, so only the "http" prefix is checked and "://" is not required.
        assertTrue(isHttpUrl("httpx") && isContentUri("content://a") && !isHttpUrl(""));
        assertTrue(isSpace('\u00a0') && !isSpace('a'));
        // The invalid byte 0xff becomes U+FFFD instead of causing an exception.
        assertEquals("h\ufffd", decodeUtf8(new byte[] {'h', (byte) 0xff}));
    }

    @Test
    public void argumentChecks() {
        requireNonNullEntry("k", "v");
        assertEquals("null key in entry: null=v", assertThrows(NullPointerException.class, () -> requireNonNullEntry(null, "v")).getMessage());
        assertEquals("null value in entry: k=null", assertThrows(NullPointerException.class, () -> requireNonNullEntry("k", null)).getMessage());
        checkNonNegative(0, "n");
        assertEquals("n cannot be negative but was: -1", assertThrows(IllegalArgumentException.class, () -> checkNonNegative(-1, "n")).getMessage());
        // The valid radix range 2..36 is inclusive: 36 passes and 37 fails.
        checkRadix(36);
        assertEquals("radix 37 was not in valid range 2..36", assertThrows(IllegalArgumentException.class, () -> checkRadix(37)).getMessage());
    }

    @Test
    public void listKeyPrefix() {
        ArrayList<String> values = new ArrayList<>(List.of("b", "", "a"));
        // The result is sorted and the empty string is dropped (otherwise it would start with a
        // comma), while the caller's list keeps its order.
        assertEquals("a,b", joinSortedStrings(values));
        assertEquals(List.of("b", "", "a"), values);
        assertEquals("b345", getListKeyPrefix(values));
    }

    @Test
    public void checksum() throws Exception {
        File file = File.createTempFile("sum", ".bin");
        Files.writeString(file.toPath(), "hello");
        // The expected SHA-256 of "hello" is given in uppercase hex and still matches.
        assertTrue(verifyChecksum(file, "2CF24DBA5FB0A30E26E83B2AC5B9E29E1B161E5C1FA7425E73043362938B9824"));
        assertFalse(verifyChecksum(file, "00"));
        // A wrong digest gives false, an empty expected digest throws IllegalArgumentException,
        // and a missing file throws IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> verifyChecksum(file, ""));
        assertThrows(IllegalStateException.class, () -> verifyChecksum(new File(file + ".none"), "00"));
    }

    @Test
    public void rootKey() {
        // Three hex inputs of equal length; the output length follows the requested 32.
        String a = "00112233445566778899aabbccddeeff", b = "0f0e0d0c0b0a09080706050403020100", c = "ffffffffffffffffffffffffffffffff";
        byte[] salt = new byte[16];
        byte[] sha256 = deriveRootKey(a, b, c, salt, 32, true);
        assertEquals(32, sha256.length);
        // Derivation is deterministic for the same inputs, and the boolean flag changes the bytes.
        assertArrayEquals(sha256, deriveRootKey(a, b, c, salt, 32, true));
        assertFalse(java.util.Arrays.equals(sha256, deriveRootKey(a, b, c, salt, 32, false)));
        // A third input shorter than the other two is rejected.
        assertThrows(IllegalArgumentException.class, () -> deriveRootKey(a, b, "00ff", salt, 32, true));
    }

    @Test
    public void mainHandler() {
        assertSame(Looper.getMainLooper(), getMainHandler().getLooper());
    }

    @Test
    public void syncAndUpdateLocalInfo() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", 0);
        // The first call stores a timestamp under last_sync_info.
        syncLocalInfo(context);
        long first = prefs.getLong("last_sync_info", -1);
        // A stamp 1209590 older than the first one still counts as fresh and is left alone. At
        // 1209700 older it counts as stale, so the call rewrites it to a value no smaller than
        // first.
        prefs.edit().putLong("last_sync_info", first - 1209590).commit();
        syncLocalInfo(context);
        assertEquals(first - 1209590, prefs.getLong("last_sync_info", -1));
        prefs.edit().putLong("last_sync_info", first - 1209700).commit();
        syncLocalInfo(context);
        assertTrue(prefs.getLong("last_sync_info", -1) >= first);
        // The stale sync also schedules a ContextTask on another thread, so this loop waits up to
        // 100 × 20 ms for it to run.
        for (int i = 0; i < 100 && ContextTask.ran.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(5, ContextTask.ran.get(0).type);

        // Seeds one alias, one topic and one account key to see which ones updateLocalInfo
        // replaces.
        prefs.edit().putLong("alias_old", 1).putLong("topic_t", 1).putLong("account_u", 1).commit();
        ConfigMessage message = new ConfigMessage();
        message.extras.putAll(Map.of("accept_time", "08:00-22:00", "aliases", "a,b", "topics", ""));
        updateLocalInfo(context, message);
        // "08:00-22:00" is stored as "08:00,22:00" and clears the disabled flag.
        assertEquals("08:00,22:00", prefs.getString("accept_time", null));
        assertFalse(prefs.getBoolean("accept_time_disabled", true));
        // The aliases list replaces all earlier alias_ keys, and an empty topics value removes the
        // topic_ keys. account_ keys stay because the message has no account entry.
        assertTrue(prefs.contains("alias_a") && prefs.contains("alias_b") && prefs.contains("account_u"));
        assertFalse(prefs.contains("alias_old") || prefs.contains("topic_t"));
        message.extras.clear();
        // A window from 00:00 to 00:00 turns accept_time_disabled on.
        message.extras.put("accept_time", "00:00-00:00");
        updateLocalInfo(context, message);
        assertTrue(prefs.getBoolean("accept_time_disabled", false));
    }

    @Test
    public void components() {
        ComponentSpec lib = newComponent("lib", "1.0");
        assertEquals(Set.of(QualifiedType.of(LibraryVersion.class)), lib.interfaces);
        // The library component resolves to a fixed LibraryVersion from an empty container, since
        // it declares no dependencies.
        assertEquals(new LibraryVersion("lib", "1.0"), lib.resolver.resolveValue(new Container(Map.of())));
        ComponentSpec probe = newContextComponent("target", new VersionReader(7));
        // The context component's single dependency is Context, and its value is read from the
        // Context in the container.
        assertEquals(QualifiedType.of(Context.class), ((com.google.firebase.components.Dependency) probe.dependencies.iterator().next()).anInterface);
        Object value = probe.resolver.resolveValue(new Container(Map.of(QualifiedType.of(Context.class), context)));
        // With this VersionReader, the version is the app's targetSdkVersion as a string.
        assertEquals(new LibraryVersion("target", String.valueOf(context.getApplicationInfo().targetSdkVersion)), value);
    }

    private static NetworkRequest request(int type, String url) {
        NetworkRequest r = new NetworkRequest();
        r.requestType = type;
        r.url = new RequestUrl(url);
        r.headers = new HeaderTable();
        return r;
    }

    /**
     * executeRequest returns a pair, and first holds either the result or a RequestError.
     */
    private static Object run(NetworkRequest r) {
        return executeRequest(r).first;
    }

    @Test
    public void requestTypes() throws Exception {
        // Port 0 lets the system choose a free port. The handler echoes the method and body and
        // answers 404 only for /missing.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] out = ("got " + ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes())).getBytes();
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        assertEquals("got GET ", run(request(0, base + "/a")));
        NetworkRequest raw = request(0, base + "/a");
        raw.responseType = 4;
        // With responseType 4 the result is a TypedRecord, and its count equals the 200 status the
        // server sent.
        assertEquals(200, ((TypedRecord) run(raw)).count);
        // A 404 response is returned as a RequestError carrying the status and the body, not
        // thrown.
        RequestError missing = (RequestError) run(request(0, base + "/missing"));
        assertEquals(404, missing.errorCode);
        assertEquals("got GET ", missing.errorBody);
        NetworkRequest download = request(1, base + "/a");
        download.file = File.createTempFile("down", ".txt");
        // Type 1 writes the response body into request.file and returns "success".
        assertEquals("success", run(download));
        assertEquals("got GET ", Files.readString(download.file.toPath()));
        NetworkRequest multipart = request(2, base + "/a");
        multipart.parts = Map.of("k", "v");
        String sent = (String) run(multipart);
        // Type 2 sends a multipart POST whose body starts with the "--" boundary and contains the
        // k part.
        assertTrue(sent, sent.startsWith("got POST --") && sent.contains("name=\"k\"\r\n\r\nv\r\n"));
        server.stop(0);
        // Once the server is stopped, a refused connection becomes error code 0, with
        // ConnectException two cause levels down.
        RequestError refused = (RequestError) run(request(0, base));
        assertEquals(0, refused.errorCode);
        assertTrue(refused.getCause().getCause() instanceof ConnectException);
        // Type 9, sent while the server is also down, gives code 0 as well.
        assertEquals(0, ((RequestError) run(request(9, base))).errorCode);
    }
}
