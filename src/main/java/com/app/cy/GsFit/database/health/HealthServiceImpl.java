/*
 * Reads and writes the sleep_total and timing tables through the database that DbCfgUtil opens, so
 * DbCfgUtil.init must have run first. Saves use CONFLICT_REPLACE, so a row with the same primary
 * key is replaced whole rather than added twice. For sleep that key is uid and date; for timing it
 * is uid, type and time. Reads return null when no row matches. Queries and deletes match dates as
 * "yyyy-MM-dd" text, so callers must pass exactly that form.
 */
package com.app.cy.GsFit.database.health;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.cy.GsFit.database.DbCfgUtil;

/**
 * 睡眠与定时数据（心率、血氧、血压、体温）的存取
 */
public class HealthServiceImpl {

    private static final HealthServiceImpl instance = new HealthServiceImpl();

    public static HealthServiceImpl getInstance() {
        return instance;
    }

    private HealthServiceImpl() {
    }

    /**
     * Inserts the day's sleep, or replaces the stored one of the same uid and date.
     */
    public void saveSleep(SleepTotalBean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", bean.getUid());
        values.put("date", bean.getDate());
        values.put("start_time", bean.getStartTime());
        values.put("end_time", bean.getEndTime());
        values.put("deep", bean.getDeep());
        values.put("light", bean.getLight());
        values.put("awake", bean.getAwake());
        values.put("total", bean.getTotal());
        DbCfgUtil.getDbCfgUtil().getDb().insertWithOnConflict("sleep_total", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The sleep of one day ("yyyy-MM-dd"), or null.
     */
    public SleepTotalBean sleepTotal(String uid, String date) {
        Cursor cursor = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(
                "SELECT start_time, end_time, deep, light, awake, total FROM sleep_total WHERE uid = ? AND date = ?",
                new String[]{uid, date});
        try {
            // An empty cursor means no sleep is stored for that day.
            if (!cursor.moveToFirst()) {
                return null;
            }
            SleepTotalBean bean = new SleepTotalBean();
            bean.setUid(uid);
            bean.setDate(date);
            // Columns are read by their position in the SELECT list, so changing that list means
            // changing these indexes.
            bean.setStartTime(cursor.getString(0));
            bean.setEndTime(cursor.getString(1));
            bean.setDeep(cursor.getInt(2));
            bean.setLight(cursor.getInt(3));
            bean.setAwake(cursor.getInt(4));
            bean.setTotal(cursor.getInt(5));
            return bean;
        } finally {
            // Closed in finally so that the cursor is released on the null return too.
            cursor.close();
        }
    }

    /**
     * Stores one timed value; one of the same uid, type and time is replaced.
     */
    public void saveTiming(TimingBean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", bean.getUid());
        values.put("type", bean.getType());
        // The day column is the first ten characters of time, so "yyyy-MM-dd HH:mm:ss" gives
        // "yyyy-MM-dd". A shorter time throws StringIndexOutOfBoundsException, and a null time
        // throws NullPointerException.
        values.put("date", bean.getTime().substring(0, 10));
        values.put("time", bean.getTime());
        values.put("hr", bean.getHr());
        values.put("bo", bean.getBo());
        values.put("bp_h", bean.getBpH());
        values.put("bp_l", bean.getBpL());
        // temp is a float and goes into the REAL column; the other values are INTEGER.
        values.put("temp", bean.getTemp());
        DbCfgUtil.getDbCfgUtil().getDb().insertWithOnConflict("timing", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The latest value of a type (HR, BO, BP, TEMP) on one day ("yyyy-MM-dd"), or null.
     */
    public TimingBean lastTiming(String uid, String type, String date) {
        // Times are compared as text, which orders them correctly because they are zero-padded.
        // DESC with LIMIT 1 keeps the latest.
        Cursor cursor = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(
                "SELECT time, hr, bo, bp_h, bp_l, temp FROM timing WHERE uid = ? AND type = ? AND date = ? "
                        + "ORDER BY time DESC LIMIT 1",
                new String[]{uid, type, date});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            TimingBean bean = new TimingBean();
            bean.setUid(uid);
            bean.setType(type);
            bean.setTime(cursor.getString(0));
            bean.setHr(cursor.getInt(1));
            bean.setBo(cursor.getInt(2));
            bean.setBpH(cursor.getInt(3));
            bean.setBpL(cursor.getInt(4));
            // Read back with getFloat to match the REAL column.
            bean.setTemp(cursor.getFloat(5));
            return bean;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the sleep and the timed values of one day.
     */
    public void deleteDay(String uid, String date) {
        // Step tables are untouched here; clearTodayData deletes those through the step service.
        SQLiteDatabase db = DbCfgUtil.getDbCfgUtil().getDb();
        db.delete("sleep_total", "uid = ? AND date = ?", new String[]{uid, date});
        db.delete("timing", "uid = ? AND date = ?", new String[]{uid, date});
    }
}
