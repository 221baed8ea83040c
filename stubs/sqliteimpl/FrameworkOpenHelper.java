// Stand-in for FrameworkSQLiteOpenHelper: the framework's open helper driven by the callback.
package sqliteimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;
import sqlite.OpenHelper;
import sqlite.OpenHelperCallback;

public final class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final OpenHelperCallback callback;

    public FrameworkOpenHelper(Context context, String name, OpenHelperCallback callback, boolean noBackup) {
        super(context, noBackup && name != null ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
    }

    /**
     * Only create and upgrade reach the callback; AndroidX also forwards configure, open and
     * downgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
