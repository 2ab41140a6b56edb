/*
 * Adds, finds and deletes newword entries through one shared instance, which needs initDbHelp
 * before use. add replaces any clashing row. searchOne and searchAll share the private query
 * helper, and delByID removes by word text rather than by id.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class NewWordBeanSqlUtil {
    private static final NewWordBeanSqlUtil ourInstance = new NewWordBeanSqlUtil();
    private SQLiteDatabase mDb;

    public static NewWordBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDb = SmartBoardDbHelper.open(context);
    }

    public void add(NewWordBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("word", bean.word);
        values.put("pinyin", bean.pinyin);
        // A null id lets SQLite pick one. A word already stored is replaced: its old row is
        // deleted and a new row is inserted.
        mDb.insertWithOnConflict("newword", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<NewWordBean> searchAll() {
        return query(null, null);
    }

    public NewWordBean searchOne(String word) {
        List<NewWordBean> list = query("word = ?", new String[]{word});
        // Returns null when nothing matches; word is unique, so at most one row can match.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String word) {
        // Deleting a word that is not stored changes nothing.
        mDb.delete("newword", "word = ?", new String[]{word});
    }

    private List<NewWordBean> query(String selection, String[] args) {
        List<NewWordBean> list = new ArrayList<>();
        Cursor cursor = mDb.query("newword", new String[]{"id", "word", "pinyin"}, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new NewWordBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return list;
    }
}
