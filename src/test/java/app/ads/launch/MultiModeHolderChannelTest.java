/*
 * Exercises message channels over an in-memory MessengerHost: a basic channel's reply rules, a
 * listener that replies through a prepared list, and the localization and process-text channels
 * built by MultiModeHolder constructors. The send helper encodes a message with the given codec,
 * sends it and appends each decoded reply to the shared replies list. The assertions right after
 * send rely on replies arriving synchronously and are read by arrival index.
 */
package app.ads.launch;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import dart.MessengerHost;
import java.nio.ByteBuffer;
import java.util.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.TaskEntry;

@RunWith(RobolectricTestRunner.class)
public class MultiModeHolderChannelTest {
    private final MessengerHost messenger = new MessengerHost();
    private final List<Object> replies = new ArrayList<>();
    private static final String L = "flutter/localization";
    private static final MessageCodec JSON = JsonCallCodec.INSTANCE, STD = StandardCallCodec.INSTANCE;

    private void send(String channel, MessageCodec codec, Object message) {
        messenger.send(channel, codec.encodeMessage(message), bytes -> replies.add(codec.decodeMessage(bytes)));
    }

    @Test
    public void basicChannelRepliesOnce() {
        MessageCodec codec = STD;
        // One handler covers four outcomes: an echo reply, an empty reply through
        // PlatformDispatcher, a thrown exception and a failure reply through PlatformDispatcher.
        new ChannelState(messenger, "t", codec).setMessageHandler((message, reply) -> {
            if ("empty".equals(message)) {
                new PlatformDispatcher(new ArrayList<>(), 0, reply).replyEmpty();
            } else if ("fail".equals(message)) {
                new PlatformDispatcher(null, 0, reply).onFailure(new IllegalArgumentException("bad"));
            } else if ("boom".equals(message)) {
                throw new IllegalStateException();
            } else {
                reply.reply(asList("echo", message));
                // A reply object answers only once, and a second reply on it throws.
                assertThrows(IllegalStateException.class, () -> reply.reply("again"));
            }
        });
        asList("hi", "empty", "boom", "fail").forEach(m -> send("t", codec, m));
        // The thrown exception on "boom" still produces a reply to the sender, decoded as null.
        assertEquals(asList(asList("echo", "hi"), singletonList(null), null), replies.subList(0, 3));
        // A failure reply carries the exception's toString() as the first list element.
        assertEquals("java.lang.IllegalArgumentException: bad", ((List) replies.get(3)).get(0));
    }

    @Test
    public void resultListenerRepliesThroughDispatcher() {
        Object[] last = new Object[1];
        // Encode stores the message and decode returns it, so the reply object reaches the test by
        // reference and identity can be checked with equals on the TaskEntry.
        MessageCodec<Object> keepLast = new MessageCodec<Object>() {
            public ByteBuffer encodeMessage(Object message) {
                last[0] = message;
                return ByteBuffer.allocate(0);
            }

            public Object decodeMessage(ByteBuffer message) {
                return last[0];
            }
        };
        var entry = new TaskEntry();
        new ChannelState(messenger, "p", keepLast).setMessageHandler((message, reply) -> {
            // Mode 5 with a list prepends the result to that list before replying, giving [entry,
            // "tail"].
            var listener = new MultiModeHolder(new ArrayList<>(asList("tail")), 5, reply);
            if ("ok".equals(message)) {
                listener.onResult(entry);
            } else {
                // The error path replies with a list whose second element is the exception's
                // simple class name.
                listener.onError(new IllegalStateException("nope"));
            }
        });
        send("p", keepLast, "ok");
        send("p", keepLast, "err");
        assertEquals(asList(entry, "tail"), replies.get(0));
        assertEquals("IllegalStateException", ((List) replies.get(1)).get(1));
    }

    @Test
    public void localizationAndProcessTextChannels() {
        Context context = RuntimeEnvironment.getApplication();
        var localization = new MultiModeHolder(messenger);
        List<?> call = asList("Localization.getStringResource", singletonMap("key", "app_name"));
        send(L, JSON, call);
        // The localization handler sends nothing back while it has no Context.
        assertTrue(replies.isEmpty());
        localization.second = context;
        send(L, JSON, call);
        send(L, JSON, asList("Localization.other", null));
        // The unknown method gets a null reply, and getStringResource replies with the resolved
        // string wrapped in a list.
        assertEquals(asList(singletonList("redcoast_app"), null), replies);
        replies.clear();
        var info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "a.Tr";
        info.nonLocalizedLabel = "Translate";
        var intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        // The shadow package manager resolves the plain-text PROCESS_TEXT intent to one activity,
        // whose class name and label form the query result.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        new MultiModeHolder(messenger, context.getPackageManager());
        send("flutter/processtext", STD, asList("ProcessText.queryTextActions", null));
        send("flutter/processtext", STD, asList("ProcessText.processTextAction", asList("id", "t", true)));
        assertEquals(singletonList(singletonMap("a.Tr", "Translate")), replies.get(0));
        // processTextAction fails with an error envelope because no Activity was bound to the
        // handler.
        assertEquals(asList("error", "Plugin not bound to an Activity", null), replies.get(1));
    }
}
