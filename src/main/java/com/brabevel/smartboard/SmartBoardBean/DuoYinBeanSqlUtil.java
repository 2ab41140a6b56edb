/*
 * Bulk-loads and lists the duoyin table through one shared instance, whose database initDbHelp
 * must open first. addList writes a whole list in one transaction, and searchAll reads every row
 * back into new DuoYinBean objects in id order.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DuoYinBeanSqlUtil {
    private static final DuoYinBeanSqlUtil ourInstance = new DuoYinBeanSqlUtil();
    private SQLiteDatabase mDb;

    public static DuoYinBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDb = SmartBoardDbHelper.open(context);
    }

    public void addList(List<DuoYinBean> list) {
        mDb.beginTransaction();
        try {
            for (DuoYinBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("word", bean.word);
                values.put("py1", bean.py1);
                values.put("py2", bean.py2);
                values.put("py3", bean.py3);
                // word is unique, so a repeated word replaces the stored row. The new row takes a
                // new, larger id and moves to the end of searchAll's order.
                mDb.insertWithOnConflict("duoyin", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only if every insert succeeded; otherwise endTransaction rolls back the
            // whole list.
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public List<DuoYinBean> searchAll() {
        List<DuoYinBean> list = new ArrayList<>();
        // id is used only for ordering and is not copied into the bean.
        Cursor cursor = mDb.query("duoyin", new String[]{"word", "py1", "py2", "py3"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            DuoYinBean bean = new DuoYinBean();
            bean.word = cursor.getString(0);
            bean.py1 = cursor.getString(1);
            bean.py2 = cursor.getString(2);
            bean.py3 = cursor.getString(3);
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
