/*
 * Tests MultiModeHolder modes tied to storage and Android state: a JSON file holding an
 * installation entry, a reference-counted lock pool, a span lookup array with shifting positions,
 * and small helpers for user agents, frame sizing and input sessions. Each test builds the holder
 * directly and checks files, arrays or views it changed. The installation test writes real files
 * under the Robolectric app's directories, so it deletes its file at the end.
 */
package app.ads.launch;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import input.InputSession;
import installations.InstallationEntry;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.locks.ReentrantLock;
import locking.HeldLock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.AppInstance;
import pools.MultiModeHelper;
import recycler.SpanItem;

@RunWith(RobolectricTestRunner.class)
public class MultiModeHolderStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void persistedInstallationMovesWritesAndReads() throws Exception {
        var app = new AppInstance(context, "[DEFAULT]", "1:42:android:ff");
        String name = "PersistedInstallation." + app.getPersistenceKey() + ".json";
        var backup = new File(context.getFilesDir(), name);
        // The file starts in the backed-up files directory, and the holder reads it from the
        // no-backup directory, so it must move it there first.
        Files.write(backup.toPath(), "{\"Status\":3,\"AuthToken\":\"old\"}".getBytes());
        var holder = new MultiModeHolder(app);
        assertEquals(new File(context.getNoBackupFilesDir(), name), holder.getPersistedInstallationFile());
        // The status number stored in the file (3) is read back as 4.
        assertEquals(4, holder.readPersistedInstallation().status);
        holder.writePersistedInstallation(new InstallationEntry("fid1", 2, "auth", "refresh", 3600L, 1700L, null));
        // A fresh holder reads the written file back with every field as written.
        var read = new MultiModeHolder(app).readPersistedInstallation();
        assertEquals(Arrays.asList("fid1", 2, "auth", "refresh", 3600L, 1700L, null),
                Arrays.asList(read.id, read.status, read.authToken, read.refreshToken, read.expiresInSecs, read.tokenCreationEpochInSecs, read.fisError));
        holder.getPersistedInstallationFile().delete();
        // Once the file is gone, reading yields an entry with status 1.
        assertEquals(1, new MultiModeHolder(app).readPersistedInstallation().status);
    }

    @Test
    public void releaseSafeLockCountsDownPoolsAndChecks() {
        var holder = new MultiModeHolder(21);
        Map<String, HeldLock> locks = (Map) holder.second;
        var lock = new HeldLock();
        lock.lock.lock();
        lock.lock.lock();
        lock.interestedThreads = 2;
        locks.put("key", lock);
        // The lock was taken twice with two interested threads, so two releases are needed to
        // unlock it fully. After that the HeldLock goes back to the pool queue.
        holder.releaseSafeLock("key");
        holder.releaseSafeLock("key");
        assertFalse(((ReentrantLock) lock.lock).isLocked());
        assertTrue(((ArrayDeque) ((MultiModeHelper) holder.first).queue).contains(lock));
        assertThrows(NullPointerException.class, () -> holder.releaseSafeLock("missing"));
        locks.put("idle", new HeldLock());
        // A lock that is not held cannot be released and throws, while an unknown key fails with a
        // null pointer.
        assertThrows(IllegalStateException.class, () -> holder.releaseSafeLock("idle"));
    }

    @Test
    public void spanLookup() {
        var lookup = new MultiModeHolder(20, false);
        // After ensureCapacity(5) the array is 11 long, with unset slots at −1.
        lookup.ensureCapacity(5);
        int[] data = (int[]) lookup.first;
        data[2] = 7;
        data[4] = 9;
        var a = new SpanItem();
        a.position = 3;
        var b = new SpanItem();
        b.position = 6;
        lookup.second = new ArrayList<>(Arrays.asList(a, b));
        // Inserting 2 blanks at 2 shifts slots 2 and 4 (values 7 and 9) to 4 and 6. Items at or
        // after 2 move as well: a goes 3→5 and b goes 6→8.
        lookup.insertBlanks(2, 2);
        assertArrayEquals(new int[]{-1, -1, -1, -1, 7, -1, 9, -1, -1, -1, -1}, (int[]) lookup.first);
        // Removing 2 slots from 4 drops the 7 and moves 9 from 6 back to 4. Item a, now at 5,
        // falls inside the range and is removed, and b moves 8→6.
        lookup.removeRange(4, 2);
        assertArrayEquals(new int[]{-1, -1, -1, -1, 9, -1, -1, -1, -1, -1, -1}, (int[]) lookup.first);
        assertEquals(Arrays.asList(b), lookup.second);
        assertEquals(6, b.position);
        lookup.ensureCapacity(25);
        // The array grows to 44 slots when 25 are asked for, and clearCoefficients then resets
        // them to −1.
        assertEquals(44, ((int[]) lookup.first).length);
        lookup.clearCoefficients();
        assertEquals(-1, ((int[]) lookup.first)[4]);
    }

    @Test
    public void instanceUserAgentFrameAndInput() {
        assertNull(MultiModeHolder.getInstance(null));
        assertSame(context, MultiModeHolder.getInstance(context).first);
        // Each non-null version adds its own suffix to the fixed base, and nulls add nothing.
        assertEquals("Flutter-GMA-5.3.1_News-1.2_Game-3.4", new MultiModeHolder("1.2", 5, "3.4").buildUserAgent());
        assertEquals("Flutter-GMA-5.3.1", new MultiModeHolder(null, 5, null).buildUserAgent());
        var frame = new FrameLayout(context);
        frame.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
        var sizer = new MultiModeHolder(frame);
        // Building the sizer sets gravity on the frame's existing LinearLayout params.
        assertEquals(8388611, ((LinearLayout.LayoutParams) frame.getLayoutParams()).gravity);
        sizer.setHeight(12.6f);
        sizer.setWidth(7.4f);
        // Sizes are rounded to the nearest int: 12.6 gives 13 and 7.4 gives 7.
        assertEquals(13, frame.getLayoutParams().height);
        assertEquals(7, frame.getLayoutParams().width);
        var view = new View(context);
        var session = new InputSession();
        var input = new MultiModeHolder(view, context.getSystemService(InputMethodManager.class), session);
        // The constructor registers itself as the session's delegate and turns off auto
        // handwriting on the view.
        assertSame(input, session.delegate);
        assertFalse(view.isAutoHandwritingEnabled());
    }
}
