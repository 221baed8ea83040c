/*
 * Collects unrelated static helpers and interface callbacks in one class. The int kind chooses the
 * branch taken by get, toString and createContainer. performRequest sends a request over
 * HttpURLConnection: it copies the headers, picks the method, lets writeRequestBody send a body
 * for POST, PUT and PATCH, and wraps the status, reply headers and response stream in a
 * TypedRecord. fetchBucket adds device query parameters to a URL, fetches it and records the
 * timing or the failure for each host. The other members check or request permissions, delete text
 * around SymbolSpans, compare module versions and adapt media, preference, encoder and component
 * objects.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.ads.launch.HostStats;
import app.ads.launch.HttpFetcher;
import app.ads.launch.PushEnv;
import app.ads.launch.TextEncoder;

import app.ads.support.TypedRecord;
import app.camera.dispatch.CameraTaskDispatcher;

import bytes.BufferFiles;

import com.bumptech.glide.load.Options;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.google.common.base.Supplier;
import com.google.firebase.components.ComponentRegistrar;
import com.luck.lib.camerax.PictureCameraActivity;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;
import com.xiaomi.push.service.p0_2;

import components.ComponentSpec;

import consent.FormLoadError;
import consent.FormLoadFailureListener;

import debug.DebugConfig;

import encode.FileEncoder;
import encode.KeyUpdater;

import factory.ObjectFactory;

import gif.AnimatedImage;

import headerdata.HeaderTable;

import httpmodel.HeaderListBuilder;
import httpmodel.RequestUrl;
import httpmodel.StreamBody;

import input.EditConnection;

import logging.ClickLogger;

import media.MediaSourceSetup;

import modules.ModuleSelector;
import modules.ModuleVersions;

import netcore.ResponseBuilder;

import netreq.HttpRequest;

import payload.Payload;

import pooling.FlagContainer;
import pooling.InstanceFactory;

import prefetch.LogLevel;
import prefetch.PrefetchResult;
import prefetch.UrlPrefetcher;

import resource.HeldResource;

import settings.SummarySource;

import streamio.BufferedInput;
import streamio.BufferedOutput;
import streamio.InputSource;
import streamio.OutputSink;
import streamio.StreamKit;

import strings.Concat;

import supply.SupplierRegistry;

import textspan.SymbolSpan;

import video.DecoderSetup;

import worker.UrlTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 方法混合容器
 */
public final class SdkHelper implements SummarySource, UrlPrefetcher, MediaSourceSetup, KeyUpdater, InstanceFactory, DecoderSetup, FileEncoder, ObjectFactory, ModuleSelector, FormLoadFailureListener, Supplier {

    /**
     * Kind picks the branch taken in get, toString and createContainer; these three select
     * the Boolean, String and Integer results of get.
     */
    public static final SdkHelper BOOLEAN_HOLDER = new SdkHelper(27);
    public static final SdkHelper STRING_HOLDER = new SdkHelper(28);
    public static final SdkHelper INT_HOLDER = new SdkHelper(29);

    /**
     * Set once in a constructor. 27 and 28 give get its Boolean and String branches, and any other
     * value gives the Integer branch. 19 gives toString its configuration text, and 17 makes
     * createContainer return an ArrayDeque.
     */
    public final int kind;

    public SdkHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Created lazily by getInstance with kind 0.
     */
    public static SdkHelper instance;

    public static SdkHelper fallbackInstance;

    /**
     * Ignores the LogLevel argument and uses kind 8. That kind falls to the default branch of get,
     * toString and createContainer.
     */
    public SdkHelper(LogLevel logLevel) {
        this.kind = 8;
    }

    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * under the class lock, stops two racing threads from each creating an instance.
     */
    public static SdkHelper getInstance() {
        if (instance == null) {
            synchronized (SdkHelper.class) {
                if (instance == null) {
                    instance = new SdkHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Throws IOException if the connection fails, and IllegalStateException if the status code is
     * negative.
     */
    public static TypedRecord performRequest(HttpRequest request) throws IOException {
        URL url = new URL(((RequestUrl) request.url).text);
        if (MinSdkChecker.isSupportNotificationChannel()) {
            // Tags this thread's sockets for TrafficStats, so traffic from this request is counted
            // under that tag. This happens only when the checker returns true.
            TrafficStats.setThreadStatsTag(2006537699);
        }

        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // Applies the process-wide default redirect setting to this connection.
        boolean followRedirects = HttpURLConnection.getFollowRedirects();
        urlConnection.setInstanceFollowRedirects(followRedirects);
        urlConnection.setConnectTimeout(60000);
        urlConnection.setReadTimeout(60000);
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);

        HeaderTable headers = (HeaderTable) request.headers;
        headers.getClass();
        // The case-insensitive order merges names that differ only in case. For example, "Accept"
        // and "accept" become one entry, so only the one value that headers.get returns for that
        // name is sent.
        TreeSet fieldNames = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        // names sit at even positions, values at odd positions
        String[] namesAndValues = (String[]) headers.namesAndValues;
        // Counts name/value pairs. For example, 6 array slots give 3 names, read from indices 0, 2
        // and 4.
        int i = namesAndValues.length / 2;

        String header;
        for (int index = 0; index < i; ++index) {
            String fieldName = namesAndValues[index * 2];
            fieldNames.add(fieldName);
        }

        Set uniqueFieldNames = Collections.unmodifiableSet(fieldNames);
        Iterator iterator = uniqueFieldNames.iterator();

        while (iterator.hasNext()) {
            header = (String) iterator.next();
            // A name that appears more than once is visited only once here, so the value sent is
            // whatever headers.get gives for it.
            String headerValue = headers.get(header);
            String temp = Concat.join("current header name ", header, " value ", headerValue);
            if (DebugConfig.enabled) {
                DebugLogger.i("AndroidNetworking", temp);
            }

            urlConnection.addRequestProperty(header, headerValue);
        }

        String requestMethod = (String) request.method;
        // The comparison is case-sensitive and null-safe. A null method or "post" in lower case
        // gives 0 and is sent as GET.
        int methodType = "POST".equals(requestMethod) ? 1 : ("PUT".equals(requestMethod) ? 2 : ("DELETE".equals(requestMethod) ? 3 : ("HEAD".equals(requestMethod) ? 4 : ("PATCH".equals(requestMethod) ? 5 : 0))));
        switch (methodType) {
            case 1:
                urlConnection.setRequestMethod("POST");
                // Only POST, PUT and PATCH write a body. DELETE, HEAD and GET ignore any body the
                // request carries.
                writeRequestBody(urlConnection, request);
                break;
            case 2:
                urlConnection.setRequestMethod("PUT");
                writeRequestBody(urlConnection, request);
                break;
            case 3:
                urlConnection.setRequestMethod("DELETE");
                break;
            case 4:
                urlConnection.setRequestMethod("HEAD");
                break;
            case 5:
                urlConnection.setRequestMethod("PATCH");
                writeRequestBody(urlConnection, request);
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
            case 0:
                urlConnection.setRequestMethod("GET");
        }

        // getResponseCode sends the request if it has not been sent yet and blocks until the
        // status line is read.
        int responseCode = urlConnection.getResponseCode();
        String responseMessage = urlConnection.getResponseMessage();
        ResponseBuilder builder = new ResponseBuilder();
        builder.code = -1;
        builder.headers = new HeaderListBuilder(0);
        builder.code = responseCode;
        // Reply headers go into a fresh builder, which then replaces the empty one assigned above.
        HeaderListBuilder upBuilder = new HeaderListBuilder(0);
        // The record's header list holds the server's reply headers as flat name/value pairs;
        // the status line, which has no name, is left out.
        for (Map.Entry<String, List<String>> field : urlConnection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    Collections.addAll(upBuilder.entries, field.getKey(), value);
                }
            }
        }
        builder.headers = upBuilder;
        builder.message = responseMessage;
        builder.request = request;
        StreamBody response = null;
        // doInput was turned on before the request was sent, so a body stream is attached to every
        // response.
        if (urlConnection.getDoInput()) {
            int statusCode = urlConnection.getResponseCode();
            // A 2xx status reads the normal stream; any other status reads the error stream.
            // getErrorStream can return null, for example for a 404 with no body, and then the
            // check below throws.
            InputStream is = statusCode >= 200 && statusCode < 300 ? urlConnection.getInputStream() : urlConnection.getErrorStream();
            int ki = StreamKit.initToken;
            p0_2 send = new p0_2(8);
            if (is == null) {
                throw new IllegalArgumentException("in == null");
            }

            // The body reads lazily from the connection's stream. Nothing in this method closes
            // it.
            InputSource inputSource = new InputSource(send, is);
            BufferedInput source = new BufferedInput(inputSource);
            response = new StreamBody(source);
        }

        builder.body = response;
        if ((HttpRequest) builder.request == null) {
            throw new IllegalStateException("request == null");
        } else if (builder.code < 0) {
            throw new IllegalStateException("code < 0: " + builder.code);
        } else {
            return new TypedRecord(builder);
        }
    }

    /**
     * Returns the fetched text. Every failure is rethrown unchanged through sneakyThrow, even
     * checked ones that the signature does not declare.
     */
    public static String fetchBucket(String url) {
        try {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("sdkver", String.valueOf(48));
            uriBuilder.appendQueryParameter("osver", String.valueOf(Build.VERSION.SDK_INT));
            uriBuilder.appendQueryParameter("os", TextEncoder.encode(Build.VERSION.INCREMENTAL));
            uriBuilder.appendQueryParameter("mi", String.valueOf(PushEnv.deviceFlag()));
            String fetchBucketUri = uriBuilder.toString();
            ClickLogger.info("fetch bucket from : " + fetchBucketUri);
            URL fetchBucketUrl = new URL(fetchBucketUri);
            int port = fetchBucketUrl.getPort() == -1 ? 80 : fetchBucketUrl.getPort();

            try {
                if (false) {
                    throw (IOException) null;
                }
                long startTimestamp = System.currentTimeMillis();
                String message = HttpFetcher.fetch(PushEnv.context, fetchBucketUrl);
                long endTimestamp = System.currentTimeMillis();
                // The elapsed milliseconds are narrowed to int and recorded with a null error for
                // this host:port key.
                HostStats.record((int) (endTimestamp - startTimestamp), (Throwable) null, fetchBucketUrl.getHost() + ":" + port);
                return message;
            } catch (IOException fetchError) {
                // A failed fetch is recorded with time -1 and the cause, and then rethrown.
                HostStats.record(-1, fetchError, fetchBucketUrl.getHost() + ":" + port);
                throw fetchError;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Does nothing when the request has no body. Otherwise it sends the Content-Type header and
     * streams the payload before performRequest reads the response.
     */
    public static void writeRequestBody(HttpURLConnection httpURLConnection, HttpRequest request) throws IOException {
        Payload body = (Payload) request.body;
        if (body != null) {
            // Must be set before getOutputStream. HttpURLConnection throws a ProtocolException for
            // output when doOutput is false.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.addRequestProperty("Content-Type", body.contentType().value);

            OutputStream os = httpURLConnection.getOutputStream();
            int ki = StreamKit.initToken;
            p0_2 send = new p0_2(8);
            if (os == null) {
                throw new IllegalArgumentException("out == null");
            }
            OutputSink outputStream = new OutputSink(send, os);
            BufferedOutput sink = new BufferedOutput(outputStream);
            // The sink is closed right after writing, so the request body is finished before
            // getResponseCode is called.
            body.writeTo(sink);
            sink.close();
        }
    }

    public static boolean hasPermissions(Context context, String[] permissionSet) {
        for (String permission : permissionSet) {
            // Returns false at the first permission not granted; an empty array yields true.
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Deletes the given number of characters (or code points) around a collapsed selection,
     * widened so that any touched {@link SymbolSpan} is removed as a whole.
     */
    public static boolean deleteSpanRange(EditConnection connection, Editable text, int beforeLength, int afterLength, boolean inCodePoints) {
        // Returns false for null text, negative lengths, no selection, or a selection that is not
        // collapsed.
        if (text != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            if (start != -1 && end != -1 && start == end) {
                int rangeEnd;
                // In code-point mode a surrogate pair counts as one unit. The range is invalid if
                // either walk meets an unpaired surrogate.
                if (inCodePoints) {
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = text.length();
                    // walk backwards by code points; -1 marks an unpaired surrogate
                    backward: {
                        if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                            invalidBackward: while (true) {
                                // Going backward, a low surrogate must be followed by a high one.
                                // For example, in "a😀b" with the cursor at 3 and beforeLength 1,
                                // index 2 is low and index 1 is high, so start ends at 1.
                                boolean expectHigh = false;
                                while (true) {
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    if (--start < 0) {
                                        if (expectHigh) {
                                            break invalidBackward;
                                        }
                                        // Running past the beginning clamps start to 0, so asking
                                        // for more code points than exist deletes up to the start.
                                        start = 0;
                                        break backward;
                                    }
                                    char ch = text.charAt(start);
                                    if (expectHigh) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidBackward;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        break invalidBackward;
                                    }
                                    expectHigh = true;
                                }
                            }
                        }
                        // Reached only through an unpaired surrogate or a failed bounds check. The
                        // -1 makes the method return false.
                        start = -1;
                    }

                    // The forward walk mirrors the backward walk: a high surrogate must be
                    // followed by a low one, and end advances past both halves.
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = text.length();
                    // walk forwards by code points; -1 marks an unpaired surrogate
                    forward: {
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            invalidForward: while (true) {
                                boolean expectLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // When the count is used up, the range stops at the
                                        // current end. If the text runs out first, rangeEnd keeps
                                        // the text length.
                                        rangeEnd = end;
                                        break forward;
                                    }
                                    if (end >= rangeEnd) {
                                        if (expectLow) {
                                            break invalidForward;
                                        }
                                        break forward;
                                    }
                                    char ch = text.charAt(end);
                                    if (expectLow) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidForward;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidForward;
                                    }
                                    end++;
                                    expectLow = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }

                    // An unpaired surrogate on either side leaves the text unchanged and returns
                    // false.
                    if (start == -1 || rangeEnd == -1) {
                        return false;
                    }
                } else {
                    // Counts in char units, clamped to the text bounds. For example, a cursor at 2
                    // with beforeLength 5 gives start 0.
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, text.length());
                }

                SymbolSpan[] spans = text.getSpans(start, rangeEnd, SymbolSpan.class);
                // Text is deleted only when at least one SymbolSpan lies in the range. Otherwise
                // the method returns false and nothing changes.
                if (spans != null && spans.length > 0) {
                    for (SymbolSpan span : spans) {
                        int spanStart = text.getSpanStart(span);
                        int spanEnd = text.getSpanEnd(span);
                        // Widens the range to whole spans. For example, a range of 4..5 with a
                        // span at 2..6 deletes 2..6.
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    int from = Math.max(start, 0);
                    int to = Math.min(rangeEnd, text.length());
                    // The batch edit makes the deletion reach the input connection as one update.
                    connection.beginBatchEdit();
                    text.delete(from, to);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Acts only when the activity is a PictureCameraActivity; for any other activity the callback
     * is never called.
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String[]> groups = new ArrayList<>();
        groups.add(permissions);
        if (activity instanceof PictureCameraActivity) {
            List<String> missing = new ArrayList<>();
            Iterator<String[]> iterator = groups.iterator();
            while (iterator.hasNext()) {
                for (String permission : iterator.next()) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
            if (missing.size() > 0) {
                ((PictureCameraActivity) activity).y = callback;
                // Only the permissions not yet granted are requested. The callback is stored on
                // the activity before the system request is made.
                String[] pending = new String[missing.size()];
                missing.toArray(pending);
                ActivityCompat.requestPermissions(activity, pending, 10086);
                return;
            }
            // Every permission is already granted, so onGranted runs at once, on the calling
            // thread.
            callback.onGranted();
        }
    }

    /**
     * Starts a UrlTask for the URL and reports SUCCESS at once, without waiting for the task.
     */
    @Override
    public final PrefetchResult prefetch(String url) {
        new UrlTask(1, url).start();
        return PrefetchResult.SUCCESS;
    }

    /**
     * Kind 27 returns a Boolean, kind 28 returns a String, and any other kind returns an Integer.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 27: {
                y1_2 flags = (y1_2) x1_2.b.a.a;
                boolean booleanValue = (Boolean) z1_2.a.get();
                return new Boolean(booleanValue);
            }
            case 28: {
                List entries = SupplierRegistry.entries;
                v1_2 flags = (v1_2) u1_2.b.a.a;
                return (String) w1_2.b.get();
            }
            default: {
                List entries = SupplierRegistry.entries;
                h1_2.b.get();
                // The flag is read as a Long with default 100000L and narrowed to int. A value
                // outside the int range would lose its high bits.
                return (int) ((Long) j1_2.a.g(20, 100000L, "measurement.store.max_stored_events_per_app").get()).longValue();
            }
        }
    }

    @Override
    public final void updateDigest(byte[] array, Object value, MessageDigest digestInstance) {

    }

    /**
     * Field a holds the local version. The remote version is queried with true only when the local
     * version is 0. Field c becomes 0 when both versions are 0, 1 when the remote version is
     * higher, and -1 otherwise. For example, local 3 and remote 5 give 1; local 5 and remote 5
     * give -1; local 0 and remote 2 give 1.
     */
    @Override
    public final t_2 checkVersion(Context context, String remoteModuleName, ModuleVersions moduleDownloader) {
        t_2 versionInfo = new t_2();

        int localCheck = versionInfo.a = moduleDownloader.getLocalVersion(context, remoteModuleName);
        if (localCheck != 0) {
            versionInfo.b = moduleDownloader.getRemoteVersion(context, remoteModuleName, false);
        } else {
            versionInfo.b = moduleDownloader.getRemoteVersion(context, remoteModuleName, true);
        }

        int total = 0;
        if (versionInfo.a == 0) {
            if (versionInfo.b == 0) {
                total = 0;
                versionInfo.c = total;
                return versionInfo;
            }
        } else {
            total = versionInfo.a;
        }
        if (total >= versionInfo.b) {
            total = -1;
        } else {
            total = 1;
        }
        versionInfo.c = total;
        return versionInfo;
    }

    /**
     * Throws ClassCastException for a preference that is not an EditTextPreference. getClass
     * throws NullPointerException for null.
     */
    @Override
    public final CharSequence getSummary(Preference preference) {
        EditTextPreference etp = (EditTextPreference) preference;
        etp.getClass();
        // Null or empty text shows a string resource in place of the summary.
        if (TextUtils.isEmpty(etp.text)) {
            return etp.mContext.getString(2131689559);
        }
        return etp.text;
    }

    /**
     * The source must be a ParcelFileDescriptor. Its descriptor is handed to the extractor, and
     * the descriptor is not closed here.
     */
    @Override
    public final void setDataSource(MediaExtractor mediaExtractor, Object source) throws IOException {
        mediaExtractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    /**
     * Reports a constant version of 1 for any options.
     */
    @Override
    public final int getVersion(Options options) {
        return 1;
    }

    /**
     * Writes the decoded GIF's raw bytes to the file and returns true when the write succeeds.
     */
    @Override
    public final boolean encodeToFile(Object data, File file, Options options) {
        AnimatedImage fSource = (AnimatedImage) ((HeldResource) data).get();

        try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing leaves the
            // decoder's buffer position where it was.
            BufferFiles.writeToFile(fSource.state.loader.decoder.buffer.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            // A write failure is logged and reported as false instead of thrown.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    /**
     * The source is cast to ParcelFileDescriptor in the same way as setDataSource, and the
     * retriever reads from its descriptor.
     */
    @Override
    public final void setRetrieverDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    /**
     * Uses Java serialization and then Base64. An element that is not Serializable raises
     * NotSerializableException, which is an IOException, so it comes out wrapped in a
     * RuntimeException.
     */
    public final String serialize(List filterMap) {
        String encoded;
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream xo = new ObjectOutputStream(bo);
            xo.writeObject(filterMap);
            xo.flush();
            byte[] serialized = bo.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output.
            encoded = Base64.encodeToString(serialized, Base64.DEFAULT);
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        return encoded;
    }

    /**
     * Logs only the error's message text and does not rethrow.
     */
    @Override
    public final void onFormLoadFailed(FormLoadError error) {
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.message);
    }

    /**
     * Keeps the registrar's order. Each component with a name is rebuilt with a
     * CameraTaskDispatcher that wraps the original as its factory, copying the interfaces,
     * dependencies, events, type and instantiation. Components without a name pass through
     * unchanged.
     */
    public final List getComponents(ComponentRegistrar componentRegistrar) {
        List registered = componentRegistrar.getComponents();
        ArrayList componentList = new ArrayList();
        Iterator iterator = registered.iterator();

        while (iterator.hasNext()) {
            ComponentSpec component = (ComponentSpec) iterator.next();
            String string = component.name;
            if (string != null) {
                CameraTaskDispatcher dispatcher = new CameraTaskDispatcher(string, 18, component);
                Set interfaces = component.interfaces;
                int type = component.type;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                Set events = component.events;
                component = new ComponentSpec(string, interfaces, dependencies, instantiation, type, dispatcher, events);
            }

            componentList.add(component);
        }

        return componentList;
    }

    /**
     * Kind 19 returns a fixed configuration string with every push option false. Other kinds use
     * Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 19:
                StringBuffer stringBuffer = new StringBuffer("PushConfiguration{");
                stringBuffer.append("Region:").append("China");
                stringBuffer.append(",mOpenHmsPush:").append(false);
                stringBuffer.append(",mOpenFCMPush:").append(false);
                stringBuffer.append(",mOpenCOSPush:").append(false);
                stringBuffer.append(",mOpenFTOSPush:").append(false);
                stringBuffer.append('}');
                return stringBuffer.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Kind 17 returns an empty ArrayDeque, and any other kind returns a new FlagContainer(true).
     */
    @Override
    public final Object createContainer() {
        switch (kind) {
            case 17:
                return new ArrayDeque();

            default:
                return new FlagContainer(true);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, and the cast is erased at run time, so the original
        // throwable is thrown as it is. Callers write "throw sneakyThrow(x)" only to satisfy the
        // compiler's flow check, because this method never returns.
        throw (T) thrown;
    }
}
