/*
 * Static helpers for MIME and URI checks, argument validation, push-setting synchronization,
 * component descriptors, checksum verification, network request dispatch and key derivation, plus
 * abstract compare and callback hooks that subclasses implement. Most helpers keep no state; the
 * only shared state is the lazily created main-thread Handler. syncLocalInfo decides from a stored
 * timestamp when to schedule a refresh task, and updateLocalInfo applies the extras of a received
 * message to the stored push settings. executeRequest picks a runner by request type and returns
 * failures it catches as a MultiModeHolder holding a RequestError instead of throwing them.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import app.ads.launch.CollectionChecks;
import app.ads.launch.ConfigMessage;
import app.ads.launch.MultiModeHolder;
import app.ads.launch.TaskScheduler;
import app.ads.launch.TextHashing;
import app.ads.support.TypedRecord;
import app.camera.dispatch.CameraTaskDispatcher;
import app.core.LibraryVersion;
import checks.Checks;
import codec.HexEncoder;
import common.PushConfiguration;
import common.PushSettings;
import common.SupportHelpers;
import common.TextBuilders;
import components.ComponentSpec;
import components.QualifiedType;
import crypto.Pbkdf2;
import digest.StreamDigests;
import errors.RequestError;
import executor.RequestRunner;
import holders.EntryNode;
import holders.HandlerNode;
import holders.ValueHolder;
import keys.QuickLog;
import kotlin.ranges.IntRange;
import logs.NetworkUtils;
import pigeon.PigeonHandler;
import request.NetworkRequest;
import responses.ServerErrors;
import tables.CursorNode;
import tables.TableHolder;
import tables.TableNode;
import tasks.ContextTask;
import text.StringConcat;
import logging.ClickLogger;
import version.VersionReader;

import com.google.android.gms.internal.ads.K3_2;
import com.google.firebase.components.Dependency;
import com.xiaomi.push.service.G_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

/**
 * Being abstract, the class cannot be instantiated itself, but its static helpers can be called
 * without a subclass; only the abstract hooks at the end need one.
 */
public abstract class CommonUtils {
    /**
     * Volatile so that a Handler published by getMainHandler under the class lock is seen fully
     * built by threads that read it without locking.
     */
    public static volatile Handler mainHandler;

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio");
    }

    public static boolean isGifMime(String mimeType) {
        // Only these two exact spellings match; a value such as "image/Gif" or one with parameters
        // appended returns false.
        return mimeType != null && (mimeType.equals("image/gif") || mimeType.equals("image/GIF"));
    }

    public static boolean isBmpMime(String mimeType) {
        return !TextUtils.isEmpty(mimeType) && (mimeType.startsWith("image/bmp") || mimeType.startsWith("image/x-ms-bmp") || mimeType.startsWith("image/vnd.wap.wbmp"));
    }

    /**
     * A stored value of -1 means no sync has been recorded. The first call only records the
     * current time and schedules nothing, so the earliest refresh comes once the interval has
     * passed after that.
     */
    public static void syncLocalInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        long lastSync = sharedPreferences.getLong("last_sync_info", -1L);
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Times here are in seconds; the second argument passed to G_2 is 14 * 24 * 60 * 60 =
        // 1,209,600 seconds, i.e. 14 days.
        long syncInterval = G_2.j(context).f(28, 14 * 24 * 60 * 60);
        if (lastSync == -1) {
            sharedPreferences.edit().putLong("last_sync_info", nowSeconds).commit();
            return;
        }
        // Math.abs also triggers a refresh when the clock has moved backwards past the interval.
        // For example, with lastSync 1,000,000 and now 2,300,000 the gap is 1,300,000 > 1,209,600,
        // so a task is scheduled and the timestamp is reset.
        if (Math.abs(nowSeconds - lastSync) > syncInterval) {
            TaskScheduler.getInstance(context).schedule(new ContextTask(context, true, 5), 0);
            sharedPreferences.edit().putLong("last_sync_info", nowSeconds).commit();
        }
    }

    /**
     * Each of the four extras keys is applied only when present. For aliases, topics and accounts,
     * a present key replaces the whole stored list: every stored entry is removed first, then the
     * comma-separated values are added, so an empty string clears the list.
     */
    public static void updateLocalInfo(Context context, ConfigMessage message) {
        ClickLogger.debug("need to update local info with: " + message.extras);
        String acceptTime = message.extras.get("accept_time");
        if (acceptTime != null) {
            // The old accept time is reset before parsing, so a value that does not split into
            // exactly two parts leaves no accept time set.
            PushSettings.resetAcceptTime(context);
            String[] range = acceptTime.split("-");
            if (range.length == 2) {
                PushSettings.setAcceptTime(context, range[0], range[1]);
                // "00:00-00:00" splits into two equal midnight bounds and turns the accept-time
                // window off; any other pair, such as "08:00-22:00", turns it on with those
                // bounds.
                if ("00:00".equals(range[0]) && "00:00".equals(range[1])) {
                    PushConfiguration.getInstance(context).setAcceptTimeDisabled(true);
                } else {
                    PushConfiguration.getInstance(context).setAcceptTimeDisabled(false);
                }
            }
        }
        String aliases = message.extras.get("aliases");
        if (aliases != null) {
            // Only the removal loop runs under the PushSettings class lock; the additions that
            // follow are made after the lock is released.
            synchronized (PushSettings.class) {
                for (String alias : (ArrayList<String>) PushSettings.getAllAliases(context)) {
                    PushSettings.removeAlias(context, alias);
                }
            }
            if (!"".equals(aliases)) {
                for (String alias : aliases.split(",")) {
                    PushSettings.addAlias(context, alias);
                }
            }
        }
        String topics = message.extras.get("topics");
        if (topics != null) {
            synchronized (PushSettings.class) {
                for (String topic : (ArrayList<String>) PushSettings.getAllTopics(context)) {
                    PushSettings.removeTopic(context, topic);
                }
            }
            if (!"".equals(topics)) {
                for (String topic : topics.split(",")) {
                    PushSettings.addTopic(context, topic);
                }
            }
        }
        String accounts = message.extras.get("user_accounts");
        if (accounts != null) {
            synchronized (PushSettings.class) {
                for (String account : (ArrayList<String>) PushSettings.getAllAccounts(context)) {
                    PushSettings.removeAccount(context, account);
                }
            }
            if (!"".equals(accounts)) {
                for (String account : accounts.split(",")) {
                    PushSettings.addAccount(context, account);
                }
            }
        }
    }

    /**
     * The key is checked first, so when both key and value are null the message reports the null
     * key.
     */
    public static void requireNonNullEntry(Object key, Object value) {
        if (key == null) {
            String valueText = String.valueOf(value);
            // The builder is sized as the value text plus the 24 characters of the fixed prefix.
            throw new NullPointerException(new StringBuilder(valueText.length() + 24).append("null key in entry: null=").append(valueText).toString());
        }
        if (value != null) {
            return;
        }
        String keyText = String.valueOf(key);
        throw new NullPointerException(K3_2.m(keyText.length() + 26, "null value in entry: ", keyText, "=null"));
    }

    /**
     * Zero is allowed; only values below zero throw, with the given name at the start of the
     * message.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            StringBuilder message = new StringBuilder(name.length() + 40);
            message.append(name);
            message.append(" cannot be negative but was: ");
            message.append(value);
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Accepts radixes from Character.MIN_RADIX to Character.MAX_RADIX inclusive (2 to 36); the
     * error message appends the Kotlin IntRange, which prints as "2..36".
     */
    public static void checkRadix(int radix) {
        if (Character.MIN_RADIX <= radix && radix <= Character.MAX_RADIX) {
            return;
        }
        StringBuilder message = TextBuilders.startMessage(radix, "radix ", " was not in valid range ");
        message.append(new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * Builds a descriptor that provides only LibraryVersion and declares no dependencies; the
     * LibraryVersion built from name and version is handed to the PigeonHandler.
     */
    public static ComponentSpec newComponent(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet extraTypes = new HashSet();
        interfaces.add(QualifiedType.of(LibraryVersion.class));
        // The interface and dependency sets are copied into new HashSets, so the local sets are
        // not shared with the descriptor.
        return new ComponentSpec(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, new PigeonHandler(libraryVersion, 13), extraTypes);
    }

    /**
     * The prefix depends only on the set of values, not their order, because they are sorted
     * before hashing. A hash of "AB12CD" gives "ab12"; a hash of four characters or fewer gives
     * "".
     */
    public static String getListKeyPrefix(ArrayList<String> values) {
        String hash = TextHashing.hash(joinSortedStrings(values));
        return (TextUtils.isEmpty(hash) || hash.length() <= 4) ? "" : hash.substring(0, 4).toLowerCase();
    }

    /**
     * Sorts a copy so the caller's list keeps its order, using a collator for Locale.CHINA rather
     * than plain string order. For example ["b", "a"] becomes "a,b"; a null or empty list gives
     * "".
     */
    public static String joinSortedStrings(ArrayList<String> values) {
        if (CollectionChecks.isEmpty(values)) {
            return "";
        }
        String joined = "";
        ArrayList sorted = new ArrayList(values);
        Collections.sort(sorted, Collator.getInstance(Locale.CHINA));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            String value = (String) it.next();
            // A comma is added only once the result is non-empty, so empty strings that sort to
            // the front add nothing: ["", "a"] gives "a".
            if (!TextUtils.isEmpty(joined)) {
                joined = StringConcat.concat(joined, ",");
            }
            joined = StringConcat.concat(joined, value);
        }
        return joined;
    }

    public static boolean isContentUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return uri.startsWith("content://");
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Builds a descriptor that provides LibraryVersion and requires a Context dependency; the
     * CameraTaskDispatcher receives the name and the reader.
     */
    public static ComponentSpec newContextComponent(String name, VersionReader reader) {
        Class[] extraInterfaces = new Class[0];
        HashSet interfaces = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet extraTypes = new HashSet();
        interfaces.add(QualifiedType.of(LibraryVersion.class));
        for (Class type : extraInterfaces) {
            Checks.checkNotNull(type, "Null interface");
            interfaces.add(QualifiedType.of(type));
        }
        Dependency dependency = Dependency.required(Context.class);
        // A component may not require an interface it also provides; here only LibraryVersion is
        // provided, so the Context dependency passes this check.
        if (interfaces.contains(dependency.anInterface)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        }
        dependencies.add(dependency);
        return new ComponentSpec(null, new HashSet(interfaces), new HashSet(dependencies), 0, 1, new CameraTaskDispatcher(name, 16, reader), extraTypes);
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second null check
     * inside the lock stops two threads from each creating a Handler.
     */
    public static Handler getMainHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (CommonUtils.class) {
            if (mainHandler == null) {
                mainHandler = SupportHelpers.createHandler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    /**
     * Combines both checks so that characters such as the no-break space U+00A0, which are Unicode
     * space characters but not Java whitespace, also count.
     */
    public static final boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * A null array returns null instead of throwing.
     */
    public static String decodeUtf8(byte[] bytes) {
        Charset charset = StandardCharsets.UTF_8;
        if (bytes == null) {
            return null;
        }
        return new String(bytes, charset);
    }

    /**
     * Hashes the whole file with StreamDigests, hex-encodes the digest and compares it to the
     * expected value ignoring case, so upper- and lower-case hex both match. An empty checksum
     * throws IllegalArgumentException; I/O failures come back as IllegalStateException instead of
     * checked exceptions.
     */
    public static boolean verifyChecksum(File file, String checksum) {
        if (TextUtils.isEmpty(checksum)) {
            throw new IllegalArgumentException("checksum or file cannot be empty");
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return new String(HexEncoder.encode(StreamDigests.digest(inputStream))).equalsIgnoreCase(checksum);
        } catch (FileNotFoundException e) {
            throw new IllegalStateException("File not found", e);
        } catch (IOException e) {
            throw new IllegalStateException("Unknown IO error", e);
        } finally {
            // The stream is null here when opening the file failed, so there is nothing to close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot close IO stream", e);
                }
            }
        }
    }

    /**
     * Type 0 uses performRequest, type 1 a download, type 2 a multipart request, and any other
     * type returns a RequestError with code 0. For types 0 and 2 a status of 400 or more goes to
     * ServerErrors.applyStatus; a status below 400 is parsed by the request itself. Caught
     * exceptions become RequestErrors with code 0.
     */
    public static MultiModeHolder executeRequest(NetworkRequest request) {
        int requestType = request.requestType;
        if (requestType == 0) {
            TypedRecord response = null;
            try {
                response = RequestRunner.performRequest(request);
                // Response type 4 returns the raw response without parsing
                if (request.responseType == 4) {
                    return new MultiModeHolder(response);
                }
                // The response's count field carries the status code that is checked against 400
                // here.
                int code = response.count;
                if (code >= 400) {
                    RequestError error = new RequestError(response);
                    ServerErrors.applyStatus(error, request, code);
                    return new MultiModeHolder(error);
                }
                return request.parseResponse(response);
            } catch (RequestError e) {
                // A caught RequestError is wrapped in a new one whose detail is taken from the
                // wrapper's message.
                RequestError error = new RequestError(e);
                error.errorCode = 0;
                error.errorDetail = error.getMessage();
                return new MultiModeHolder(error);
            } catch (Exception e) {
                RequestError error = new RequestError(e);
                boolean onMainThread = e instanceof NetworkOnMainThreadException;
                error.errorCode = 0;
                return new MultiModeHolder(error);
            } finally {
                // Runs on every exit from this branch; response is still null here if
                // performRequest threw.
                SupportHelpers.closeResponse(response, request);
            }
        }
        if (requestType == 1) {
            // The body is not parsed here, only the status is checked
            try {
                // This branch has no finally block, so closeResponse is not called for downloads.
                TypedRecord response = RequestRunner.performDownload(request);
                int code = response.count;
                if (code >= 400) {
                    RequestError error = new RequestError(response);
                    ServerErrors.applyStatus(error, request, code);
                    return new MultiModeHolder(error);
                }
                // The holder gets the literal string "success" rather than the response.
                return new MultiModeHolder("success");
            } catch (RequestError e) {
                RequestError error = new RequestError(e);
                error.errorCode = 0;
                error.errorDetail = error.getMessage();
                return new MultiModeHolder(error);
            } catch (Exception e) {
                RequestError error = new RequestError(e);
                boolean onMainThread = e instanceof NetworkOnMainThreadException;
                error.errorCode = 0;
                return new MultiModeHolder(error);
            }
        }
        if (requestType == 2) {
            TypedRecord response = null;
            try {
                response = RequestRunner.performMultipartRequest(request);
                // Response type 4 returns the raw response without parsing
                if (request.responseType == 4) {
                    return new MultiModeHolder(response);
                }
                int code = response.count;
                if (code >= 400) {
                    RequestError error = new RequestError(response);
                    ServerErrors.applyStatus(error, request, code);
                    return new MultiModeHolder(error);
                }
                return request.parseResponse(response);
            } catch (RequestError error) {
                error.errorCode = 0;
                error.errorDetail = error.getMessage();
                return new MultiModeHolder(error);
            } catch (Exception e) {
                RequestError error = new RequestError(e);
                boolean onMainThread = e instanceof NetworkOnMainThreadException;
                error.errorCode = 0;
                return new MultiModeHolder(error);
            } finally {
                SupportHelpers.closeResponse(response, request);
            }
        }
        RequestError error = new RequestError();
        error.errorCode = 0;
        return new MultiModeHolder(error);
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared ignoring case, and true for
     * every other name. A null name matches none of them, so it returns true.
     */
    public static boolean isEndToEndHeader(String header) {
        return ("Connection".equalsIgnoreCase(header) || "Keep-Alive".equalsIgnoreCase(header) || "Proxy-Authenticate".equalsIgnoreCase(header) || "Proxy-Authorization".equalsIgnoreCase(header) || "TE".equalsIgnoreCase(header) || "Trailers".equalsIgnoreCase(header) || "Transfer-Encoding".equalsIgnoreCase(header) || "Upgrade".equalsIgnoreCase(header)) ? false : true;
    }

    /**
     * Each of the three inputs is decoded by QuickLog.decode, and the XOR of the three byte arrays
     * over their shortest length becomes the password characters. The shortest decoded input and
     * the salt must each be at least 16 bytes (128 bits), or IllegalArgumentException is thrown.
     * length is in bytes: length 32 asks PBKDF2 for 256 bits.
     */
    public static byte[] deriveRootKey(String first, String second, String third, byte[] salt, int length, boolean useSha256) {
        byte[] firstBytes = QuickLog.decode(first);
        byte[] secondBytes = QuickLog.decode(second);
        byte[] thirdBytes = QuickLog.decode(third);
        int minLength = Math.min(Math.min(firstBytes.length, secondBytes.length), thirdBytes.length);
        // The non-short-circuit & evaluates both tests, but the result equals && here because both
        // sides are plain comparisons.
        if ((minLength >= 16) & (salt.length >= 16)) {
            char[] password = new char[minLength];
            for (int index = 0; index < minLength; index++) {
                // Each byte is sign-extended before the cast, so a negative XOR result such as -1
                // becomes the char 0xFFFF, not 0x00FF.
                password[index] = (char) (firstBytes[index] ^ secondBytes[index] ^ thirdBytes[index]);
            }
            if (useSha256) {
                NetworkUtils.info("BaseKeyUtil", "exportRootKey: sha256");
                // On API levels below 26 the SHA-256 variant is not attempted and an empty array
                // is returned; callers must check for a zero-length key.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    NetworkUtils.warn("PBKDF2", "system version not high than 26");
                    return new byte[0];
                }
                return Pbkdf2.derive(password, salt, length * 8, true);
            }
            NetworkUtils.info("BaseKeyUtil", "exportRootKey: sha1");
            return Pbkdf2.derive(password, salt, length * 8, false);
        }
        throw new IllegalArgumentException("key length must be more than 128bit.");
    }

    /**
     * The matches and on hooks below have no body in this class; each subclass supplies them, and
     * no method shown here calls them.
     */
    public abstract boolean matchesCursor(TableHolder holder, CursorNode first, CursorNode second);

    public abstract boolean matchesEntry(ValueHolder holder, EntryNode first, EntryNode second);

    public abstract boolean matchesHandlers(ValueHolder holder, HandlerNode first, HandlerNode second);

    public abstract boolean matchesRaw(TableHolder holder, Object first, Object second);

    public abstract boolean matchesTables(TableHolder holder, TableNode first, TableNode second);

    public abstract boolean matchesValues(ValueHolder holder, Object first, Object second);

    public abstract void onConfigUpdate(PushConfiguration configuration);

    public abstract void onFailure(Throwable throwable);

    public abstract void onHandlerChanged(HandlerNode node, HandlerNode next);

    public abstract void onHandlerThread(HandlerNode node, Thread thread);

    public abstract void onTableChanged(TableNode node, TableNode next);

    public abstract void onTableThread(TableNode node, Thread thread);
}
