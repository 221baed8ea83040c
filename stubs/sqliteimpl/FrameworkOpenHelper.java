// Stand-in for FrameworkSQLiteOpenHelper: the framework's open helper driven by the callback.
package sqliteimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.xiaomi.push.service.S_2;
import java.io.File;
import sqlite.OpenHelper;

public final class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
    private final S_2 callback;

    public FrameworkOpenHelper(Context context, String name, S_2 callback, boolean noBackup) {
        super(context, noBackup && name != null ? new File(context.getNoBackupFilesDir(), name).getPath() : name, null, callback.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
