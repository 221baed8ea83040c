// Stand-in for SupportSQLiteOpenHelper: hands out the database.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
    SQLiteDatabase getWritableDatabase();
}
