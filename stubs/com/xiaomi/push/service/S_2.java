// Stand-in for SupportSQLiteOpenHelper.Callback: the schema version and create/upgrade steps.
package com.xiaomi.push.service;

import android.database.sqlite.SQLiteDatabase;

public abstract class S_2 {
    public final int version;

    public S_2(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
