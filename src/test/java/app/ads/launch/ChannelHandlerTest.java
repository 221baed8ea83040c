/*
 * Checks ChannelHandler, whose behaviour is chosen by the object and int mode passed to its
 * constructor, by building one handler per test around a fake collaborator and asserting what the
 * handler left on it. The collaborators include a push register status, an ad event sink, an
 * overlay handler, a message bus, loader registries, a fragment host and a media picker. Most
 * checks read state the handler wrote back, such as recorded events, sent messages, replies,
 * stored results or log lines. AdFlags.INSTANCE is global state, so overlayEvents sets its flag
 * only around the one call that needs it.
 */
package app.ads.launch;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.internal.ads.Et;
import com.google.android.gms.internal.ads.Si;
import com.google.android.gms.internal.ads.Yn;
import com.google.android.gms.internal.ads.hx;
import com.google.android.gms.internal.ads.z7_2;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import adconfig.AdFlags;
import ads.AdResult;
import dart.MessengerHost;
import java.nio.ByteBuffer;
import java.util.*;
import loader.AssetLoader;
import loader.LoaderRegistry;
import messaging.JsonCallCodec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import overlay.OverlayEventHandler;
import pickerui.PickerFragment;
import registry.ClassPair;
import result.LaunchResult;
import ui.FragmentHost;
import ui.LaunchedRequest;

@RunWith(RobolectricTestRunner.class)
public class ChannelHandlerTest {
    /**
     * Empty ExtensionPacket used only as a class token: loadersProvidersAndResults expects the
     * provider map from ChannelHandler.getInstance() to hold this exact class under one of its two
     * keys.
     */
    public static class Packet implements ExtensionPacket {
    }

    @Test
    public void registerStatusJson() throws Exception {
        RegisterStatus rs = new RegisterStatus();
        rs.code = "200";
        rs.pushId = "";
        ChannelHandler h = new ChannelHandler(rs, 3);
        JSONObject json = new JSONObject(h.serializeStatus());
        assertEquals("200", json.getString("code"));
        // With an empty push id, neither optional key is written, even though expireTime is still
        // at its default.
        assertFalse(json.has("push_id") || json.has("expire_time"));
        // The same RegisterStatus is changed after the handler was built, and the next
        // serializeStatus call shows the new values, so the handler reads the object at call time.
        rs.pushId = "p1";
        rs.expireTime = 60;
        json = new JSONObject(h.serializeStatus());
        assertEquals("p1", json.getString("push_id"));
        assertEquals(60, json.getInt("expire_time"));
        assertEquals("extra_app_push_register_status/register_status", h.getPrefsName() + "/" + h.getStatusName());
        assertSame(rs, h.getStatus());
    }

    @Test
    public void adResultAndFailure() {
        Si si = new Si();
        ChannelHandler h = new ChannelHandler(si, 3);
        AdResult r = new AdResult();
        h.o(r);
        h.s(new Exception("boom"));
        // Events are read back by index, so the call to o must be recorded before the call to s.
        Yn yn = (Yn) si.events.get(0);
        hx failure = (hx) si.events.get(1);
        assertTrue(yn.a == r && yn.b == 19);
        assertTrue("boom".equals(failure.a) && failure.b == 6);
    }

    @Test
    public void overlayEvents() {
        OverlayEventHandler oh = new OverlayEventHandler();
        ChannelHandler h = new ChannelHandler(oh, 3);
        // Three events produce only two messages: 8152 sends the opened event, 8161 sends the
        // failed event with its own code as the error string, and 1 sends nothing, yet the stored
        // overlay id ends up as id2.
        h.handleOverlayEvent(new Et(8152, "id1"));
        h.handleOverlayEvent(new Et(8161, ""));
        h.handleOverlayEvent(new Et(1, "id2"));
        assertEquals("id2", oh.overlayId);
        assertEquals("onLMDOverlayOpened", oh.sent.get(0)[0]);
        assertEquals("onLMDOverlayFailedToOpen", oh.sent.get(1)[0]);
        assertEquals(Collections.singletonMap("error", "8161"), oh.sent.get(1)[1]);
        assertEquals(2, oh.sent.size());
        // With this flag set, event 8155 sends the close message and leaves the stored id at id2.
        // The flag is removed right after, because the reader map is shared across tests in the
        // same JVM.
        AdFlags.INSTANCE.reader.put(z7_2.bb, true);
        h.handleOverlayEvent(new Et(8155, "id3"));
        AdFlags.INSTANCE.reader.remove(z7_2.bb);
        assertEquals("id2", oh.overlayId);
        assertEquals("onLMDOverlayClose", oh.sent.get(2)[0]);
        oh.active = true;
        oh.overlayData = "d";
        // Event 8157 resets all three overlay fields at once, whatever they held before.
        h.handleOverlayEvent(new Et(8157, "id4"));
        assertTrue(oh.overlayId == null && oh.overlayData == null && !oh.active);
    }

    @Test
    public void navigationAndSystemChannels() {
        MessengerHost bus = new MessengerHost();
        new ChannelHandler(bus, 0);
        // One-element array so the reply lambda can write its decoded answer for the assertion
        // that follows.
        Object[] answer = {null};
        ByteBuffer call = JsonCallCodec.INSTANCE.encodeMessage(Arrays.asList("pushRoute", "/a"));
        // The handler built in mode 0 registered itself on flutter/navigation, and pushRoute is
        // answered with a one-element list holding null.
        bus.send("flutter/navigation", call, reply -> answer[0] = JsonCallCodec.INSTANCE.decodeMessage(reply));
        assertEquals(Collections.singletonList(null), answer[0]);
        // Mode 7 builds no handler logic of its own: its target is a ChannelState bound to
        // flutter/system on the same bus with the JSON codec.
        ChannelState system = (ChannelState) new ChannelHandler(bus, 7).target;
        assertTrue(system.name.equals("flutter/system") && system.messenger == bus && system.codec == JsonCallCodec.INSTANCE);
    }

    @Test
    public void loadersProvidersAndResults() {
        Map providers = (Map) ChannelHandler.getInstance().target;
        assertTrue(providers.get("<a/><n/>") instanceof com.xiaomi.push.service.p0_2);
        assertSame(Packet.class, providers.get("<b/><n/>"));
        assertEquals(2, providers.size());

        LoaderRegistry registry = new LoaderRegistry();
        ChannelHandler assets = new ChannelHandler(RuntimeEnvironment.getApplication().getAssets(), 16);
        // The factory is keyed by the (model class, data class) pair, so createLoader must ask for
        // exactly Integer and InputStream to find the assets handler.
        registry.factories.put(Arrays.asList(Integer.class, java.io.InputStream.class), assets);
        AssetLoader resources = (AssetLoader) new ChannelHandler(RuntimeEnvironment.getApplication(), 3).createLoader(registry);
        assertSame(assets, ((AssetLoader) resources.delegate).factory);
        assertEquals("a.txt", ((com.bumptech.glide.load.data.AssetPathFetcher) assets.createAssetFetcher(null, "a.txt")).assetPath);

        ChannelHandler pairs = new ChannelHandler(21);
        for (Class[] p : new Class[][] {{Number.class, String.class}, {Integer.class, StringBuilder.class},
                {Integer.class, String.class}, {Long.class, StringBuffer.class}, {Integer.class, Object.class}}) {
            ((List) pairs.target).add(new ClassPair(p[0], p[1]));
        }
        // Pairs are kept when Integer fits their first class and their second class is a
        // CharSequence: Number→String, Integer→StringBuilder and Integer→String. The duplicate
        // String appears once, in first-seen order, while Long (not a supertype of Integer) and
        // Object (not a CharSequence) drop out.
        assertEquals(Arrays.asList(String.class, StringBuilder.class), pairs.findAssignable(Integer.class, CharSequence.class));
        // No pair ends in Number, yet the answer is Number alone, because Integer is already a
        // Number.
        assertEquals(Collections.singletonList(Number.class), pairs.findAssignable(Integer.class, Number.class));
        assertTrue(pairs.findAssignable(Boolean.class, CharSequence.class).isEmpty());

        // A ResultSource target is invoked, a null target makes getResult throw, and a String
        // target makes fail throw with that string as the message.
        assertEquals(5, new ChannelHandler((support.ResultSource) () -> 5, 3).getResult());
        assertThrows(IllegalStateException.class, () -> new ChannelHandler((Object) null, 3).getResult());
        assertEquals("no", assertThrows(com.google.gson.JsonIOException.class, () -> new ChannelHandler("no", 3).fail()).getMessage());

        com.bumptech.glide.load.Options options = new com.bumptech.glide.load.Options();
        options.values.put("k", 1);
        Map copy = (Map) new ChannelHandler(options).target;
        // The handler copied the options at construction: the later put is not seen, and the copy
        // rejects writes.
        options.values.put("k", 2);
        assertEquals(1, copy.get("k"));
        assertThrows(UnsupportedOperationException.class, () -> copy.put("x", 0));
    }

    @Test
    public void activityAndPickerResults() {
        FragmentHost host = new FragmentHost();
        host.launchedRequests.add(new LaunchedRequest("f1", 5));
        host.launchedRequests.add(new LaunchedRequest("f2", 6));
        List<Object> got = new ArrayList<>();
        host.fragmentStore.put("f2", (code, result, data) -> got.addAll(Arrays.asList(code, result, data)));
        ChannelHandler h = new ChannelHandler(host, 2);
        Intent data = new Intent("x");
        // Requests come off the end of launchedRequests, so this first result goes to f2 with
        // request code 6 even though f1 was added first.
        h.handleResult(new LaunchResult(-1, data));
        assertEquals(Arrays.asList(6, -1, data), got);
        // The second result pops f1, which has no fragment in the store and only logs a warning;
        // the third finds no request left and logs the second warning.
        h.handleResult(new LaunchResult(0, null));
        h.handleResult(new LaunchResult(0, null));
        List<String> warnings = new ArrayList<>();
        ShadowLog.getLogsForTag("FragmentManager").forEach(l -> warnings.add(l.msg));
        assertEquals("Activity result delivered for unknown Fragment f1", warnings.get(0));
        assertTrue(warnings.get(1).startsWith("No Activities were started for result"));

        PickerFragment picker = new PickerFragment();
        new ChannelHandler(picker, 0).handleResult(Uri.parse("content://media/1"));
        assertEquals("content://media/1", picker.result.get(0).path);
        new ChannelHandler(picker, 0).handleResult(Uri.parse("content://media/2")); // over the maximum
        assertTrue(picker.cancelled);
        PickerFragment none = new PickerFragment();
        // A null result cancels the picker and leaves its result list unset.
        new ChannelHandler(none, 0).handleResult(null);
        assertTrue(none.cancelled && none.result == null);
    }
}
