/*
 * Stores, finds and deletes idioms in the chengyu table through one shared instance. initDbHelp
 * must run before any other call, because every method uses the database it opens. add and addList
 * replace on conflict, so either the id primary key or the unique idiom column can push out an old
 * row. searchAll and searchOne both go through the private query helper, which returns beans in id
 * order.
 */
package com.brabevel.smartboard.SmartBoardBean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ChengYuBeanSqlUtil {
    private static final ChengYuBeanSqlUtil ourInstance = new ChengYuBeanSqlUtil();
    private SQLiteDatabase mDb;

    public static ChengYuBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mDb = SmartBoardDbHelper.open(context);
    }

    /**
     * 有 id 时覆盖该行；成语相同的旧行也被替换。
     */
    public void add(ChengYuBean bean) {
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("chengyu", bean.chengyu);
        values.put("detail", bean.detail);
        values.put("story", bean.story);
        // With CONFLICT_REPLACE, a row that clashes on id or on the idiom text is deleted first.
        // Saving a stored idiom with a null id therefore gives it a fresh id, while passing its
        // old id keeps that id.
        mDb.insertWithOnConflict("chengyu", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<ChengYuBean> list) {
        // The whole list goes in one transaction. If any insert throws, endTransaction runs
        // without setTransactionSuccessful and every row of the list is rolled back.
        mDb.beginTransaction();
        try {
            for (ChengYuBean bean : list) {
                add(bean);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    public List<ChengYuBean> searchAll() {
        return query(null, null);
    }

    public ChengYuBean searchOne(String chengyu) {
        List<ChengYuBean> list = query("chengyu = ?", new String[]{chengyu});
        // Returns null when nothing matches; the unique idiom column allows at most one row.
        return list.isEmpty() ? null : list.get(0);
    }

    public void delByID(String chengyu) {
        mDb.delete("chengyu", "chengyu = ?", new String[]{chengyu});
    }

    private List<ChengYuBean> query(String selection, String[] args) {
        List<ChengYuBean> list = new ArrayList<>();
        // The column order fixes the cursor indexes read below, id at 0 through story at 3.
        Cursor cursor = mDb.query("chengyu", new String[]{"id", "chengyu", "detail", "story"}, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new ChengYuBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return list;
    }
}
