/*
 * Unit checks of AdActionHelper's smaller pieces: label lookup in a newline-separated list,
 * opening a SQLite helper, factories chosen by constructor argument, system queries, module
 * version comparison, and default and overridden flag values.
 */
package app.ads.launch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.telephony.TelephonyManager;
import bytes.ByteSequence;
import com.google.android.gms.internal.ads.t_2;
import com.google.android.gms.internal.measurement.j1_2;
import holders.HelperConfig;
import java.io.File;
import java.util.*;
import modules.ModuleVersions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import sqlite.OpenHelperCallback;

@RunWith(RobolectricTestRunner.class)
public class AdActionHelperTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    static ByteSequence bs(String s) {
        return new ByteSequence(s.getBytes());
    }

    /**
     * The labels from index 1 on are joined with dots and matched against whole entries of a
     * sorted, newline-separated list, so the leading x plays no part.
     */
    static String find(String... labels) {
        ByteSequence[] l = new ByteSequence[labels.length];
        for (int i = 0; i < l.length; i++) l[i] = bs(labels[i]);
        return AdActionHelper.binarySearchLabels(bs("ac.uk\nco.uk\ncom\nnet\norg.uk\n"), l, 1);
    }

    @Test
    public void binarySearchLabels() {
        assertEquals("co.uk", find("x", "co", "uk"));
        assertEquals("com", find("x", "com"));
        assertEquals("org.uk", find("x", "org", "uk"));
        // "co" alone and "comm" match no whole entry, even though co.uk and com start with them,
        // so both give null.
        assertNull(find("x", "co"));
        assertNull(find("x", "comm"));
    }

    @Test
    public void openHelperOpensDatabase() {
        // The callback creates table t at version 1, so a successful insert and a count of 1 show
        // onCreate ran.
        OpenHelperCallback cb = new OpenHelperCallback(1) {
            public void onCreate(SQLiteDatabase db) { db.execSQL("CREATE TABLE t (v TEXT)"); }

            public void onUpgrade(SQLiteDatabase db, int o, int n) { }
        };
        SQLiteDatabase db = new AdActionHelper(0).createOpenHelper(new HelperConfig(ctx, "ads.db", cb, true)).getWritableDatabase();
        db.execSQL("INSERT INTO t VALUES (?)", new Object[] {"x"});
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "t"));
        // The test expects the database file in the no-backup files directory.
        assertTrue(new File(ctx.getNoBackupFilesDir(), "ads.db").exists());
        db.close();
    }

    @Test
    public void smallFactories() {
        // The constructor argument picks the product: 16 gives a LinkedHashSet and 3 a
        // LinkedHashMap.
        assertTrue(new AdActionHelper(16).createCollection() instanceof LinkedHashSet);
        assertTrue(new AdActionHelper(3).createCollection() instanceof LinkedHashMap);
        List<Object> list = new ArrayList<>(List.of(1, 2));
        // reset empties the given list in place, and apply hands back the same instance.
        new AdActionHelper(0).reset(list);
        assertTrue(list.isEmpty());
        assertSame(list, new AdActionHelper(0).apply(list));
        assertTrue(new AdActionHelper(0).newHelper() instanceof values.ValueHolder);
        assertTrue(new AdActionHelper(24).create() instanceof suppliers.DefaultValue);
        RectF r = new RectF();
        // A line path from (1,2) to (5,8) has exactly those two points as its bounds.
        AdActionHelper.createLinePath(1, 2, 5, 8).computeBounds(r, true);
        assertEquals(new RectF(1, 2, 5, 8), r);
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // The settings intent carries the app package and the activity's uid as extras.
        Intent i = new AdActionHelper(0).createNotificationSettingsIntent(a);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", i.getAction());
        assertEquals(ctx.getPackageName(), i.getStringExtra("app_package"));
        assertEquals(a.getApplicationInfo().uid, i.getIntExtra("app_uid", -1));
    }

    @Test
    public void cookieManagerAndNetworkType() {
        assertNotNull(AdActionHelper.getCookieManager());
        // The shadow telephony manager reports LTE, and getNetworkType returns that same value.
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, new AdActionHelper(0).getNetworkType(ctx));
    }

    /**
     * The remote version answers -99 unless staging is requested, so a result of b 5 shows the
     * lookup asked with staging true.
     */
    static t_2 versions(int local, int remote) {
        return new AdActionHelper(0).evaluateVersion(null, "m", new ModuleVersions() {
            public int getLocalVersion(Context c, String id) { return local; }

            public int getRemoteVersion(Context c, String id, boolean staging) { return staging ? remote : -99; }
        });
    }

    @Test
    public void evaluateVersion() {
        // Equal zero versions give c 0 and equal nonzero versions give -1. Local 3 below remote 5
        // gives c 1, with b holding the remote 5.
        assertEquals(0, versions(0, 0).c);
        assertEquals(-1, versions(5, 5).c);
        t_2 t = versions(3, 5);
        assertEquals(1, t.c);
        assertEquals(5, t.b);
    }

    @Test
    public void flagValues() {
        // Defaults with no override in place: false, an empty string, 10 and 600000.
        assertEquals(false, AdActionHelper.booleanFactory.create());
        assertEquals("", AdActionHelper.stringFactory.create());
        assertEquals(10, AdActionHelper.intFactory.create());
        assertEquals(600000L, AdActionHelper.longFactory.create());
        // Overrides are keyed by flag name, and the long 25 comes back from intFactory as int 25.
        // The finally clears the static map so later tests see defaults.
        j1_2.overrides.put("measurement.client.ad_boolean_flag", true);
        j1_2.overrides.put("measurement.upload.max_realtime_events_per_day", 25L);
        j1_2.overrides.put("measurement.sgtm.upload.retry_interval", 5L);
        try {
            assertEquals(true, AdActionHelper.booleanFactory.create());
            assertEquals(25, AdActionHelper.intFactory.create());
            assertEquals(5L, AdActionHelper.longFactory.create());
        } finally {
            j1_2.overrides.clear();
        }
    }
}
