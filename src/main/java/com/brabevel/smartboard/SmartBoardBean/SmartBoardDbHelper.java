/*
 * Opens the single SQLite file that the five table utilities share, and creates all its tables the
 * first time the file is made. open keeps one helper per application context and returns that
 * helper's writable database, so callers with the same application share one connection.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 五个 SqlUtil 共用的一个数据库，每种数据一张表。
 */
public class SmartBoardDbHelper extends SQLiteOpenHelper {
    private static SmartBoardDbHelper sHelper;
    private final Context mContext;

    private SmartBoardDbHelper(Context context) {
        super(context, "smartboard.db", null, 1);
        mContext = context;
    }

    /**
     * synchronized so that two first callers cannot each build their own helper.
     */
    static synchronized SQLiteDatabase open(Context context) {
        Context app = context.getApplicationContext();
        // A new helper is built only when none exists or the application context differs from the
        // one it was made with.
        if (sHelper == null || sHelper.mContext != app) {
            sHelper = new SmartBoardDbHelper(app);
        }
        return sHelper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 成语、生字、多音字按文字唯一，再存一次同样的内容只会覆盖不会重复
        db.execSQL("CREATE TABLE chengyu (id INTEGER PRIMARY KEY AUTOINCREMENT, chengyu TEXT UNIQUE, detail TEXT, story TEXT)");
        db.execSQL("CREATE TABLE newword (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT UNIQUE, pinyin TEXT)");
        db.execSQL("CREATE TABLE duoyin (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT UNIQUE, py1 TEXT, py2 TEXT, py3 TEXT)");
        // Poems are unique by title and author together, and words by topic and English text
        // together.
        db.execSQL("CREATE TABLE poetry (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, time TEXT, author TEXT, detail TEXT, zhushi TEXT, yiwen TEXT, shangxi TEXT, UNIQUE (title, author))");
        db.execSQL("CREATE TABLE word (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, english TEXT, chinese TEXT, UNIQUE (type, english))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
