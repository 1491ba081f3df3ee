/*
 * Opens or creates videos.db, which holds one videos table keyed by id, with each video's title
 * and thumbnail address.
 */
package com.solvalor.dotavine.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The videos database.
 */
public class SQLiteHelperVideos extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "videos.db";
    private static final int DATABASE_VERSION = 1;

    public SQLiteHelperVideos(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videos (id TEXT PRIMARY KEY, title TEXT, thumb_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table with all its rows and builds it afresh, so nothing is carried
        // over.
        db.execSQL("DROP TABLE IF EXISTS videos");
        onCreate(db);
    }
}
