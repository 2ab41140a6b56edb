/*
 * Stores English words in the word table and reads them back one topic at a time. It works through
 * one shared instance that needs initDbHelp first; addList inserts the whole list in one
 * transaction.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class WordBeanSqlUtil {
    private static final WordBeanSqlUtil ourInstance = new WordBeanSqlUtil();
    private SQLiteDatabase mDb;

    public static WordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDb = SmartBoardDbHelper.open(context);
    }

    public void addList(List<WordBean> list) {
        mDb.beginTransaction();
        try {
            for (WordBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("type", bean.type);
                values.put("english", bean.english);
                values.put("chinese", bean.chinese);
                // A word with the same topic and English text replaces the stored row. The same
                // English under another topic stays a separate row.
                mDb.insertWithOnConflict("word", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only when every insert succeeded; otherwise the whole list is rolled back.
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    /**
     * 某个专题（如“动物类”）的全部单词。
     */
    public List<WordBean> searchListType(String type) {
        List<WordBean> list = new ArrayList<>();
        // Matches type exactly and returns rows in id order; an unknown topic gives an empty list.
        Cursor cursor = mDb.query("word", new String[]{"type", "english", "chinese"}, "type = ?", new String[]{type}, null, null, "id");
        while (cursor.moveToNext()) {
            WordBean bean = new WordBean();
            bean.type = cursor.getString(0);
            bean.english = cursor.getString(1);
            bean.chinese = cursor.getString(2);
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
