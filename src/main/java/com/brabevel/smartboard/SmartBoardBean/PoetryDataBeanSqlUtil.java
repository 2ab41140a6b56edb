/*
 * Bulk-loads and lists poems in the poetry table through one shared instance, which needs
 * initDbHelp first. addList writes all the poems in a single transaction. searchAll reads every
 * row back in id order, mapping the seven columns by position into new beans.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class PoetryDataBeanSqlUtil {
    private static final PoetryDataBeanSqlUtil ourInstance = new PoetryDataBeanSqlUtil();
    private SQLiteDatabase mDb;

    public static PoetryDataBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDb = SmartBoardDbHelper.open(context);
    }

    public void addList(List<PoetryDataBean> list) {
        mDb.beginTransaction();
        try {
            for (PoetryDataBean bean : list) {
                ContentValues values = new ContentValues();
                values.put("title", bean.title);
                values.put("time", bean.time);
                values.put("author", bean.author);
                values.put("detail", bean.detail);
                values.put("zhushi", bean.zhushi);
                values.put("yiwen", bean.yiwen);
                values.put("shangxi", bean.shangxi);
                // Title plus author is unique. A poem with the same pair replaces the stored one
                // and moves to the end of the id order; the same title by another author is kept
                // as a second row.
                mDb.insertWithOnConflict("poetry", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only when every insert succeeded; otherwise endTransaction rolls back the
            // whole list.
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public List<PoetryDataBean> searchAll() {
        List<PoetryDataBean> list = new ArrayList<>();
        // This column list fixes the indexes read below: title is 0 and shangxi is 6.
        Cursor cursor = mDb.query("poetry", new String[]{"title", "time", "author", "detail", "zhushi", "yiwen", "shangxi"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            PoetryDataBean bean = new PoetryDataBean();
            bean.title = cursor.getString(0);
            bean.time = cursor.getString(1);
            bean.author = cursor.getString(2);
            bean.detail = cursor.getString(3);
            bean.zhushi = cursor.getString(4);
            bean.yiwen = cursor.getString(5);
            bean.shangxi = cursor.getString(6);
            list.add(bean);
        }
        cursor.close();
        return list;
    }
}
