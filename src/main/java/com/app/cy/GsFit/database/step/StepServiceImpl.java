/*
 * Keeps a user's step data in two tables: step_total with one row per day, and step_part with one
 * row per quarter-hour slot, both reached through DbCfgUtil's database. The save methods replace
 * clashing rows, and stepTotal and stepAvgBean read totals back into StepTotalBean. deleteDay
 * clears a day from both tables by the date column that savePart derives from the slot time. One
 * instance is shared through getInstance.
 */
package com.app.cy.GsFit.database.step;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.cy.GsFit.database.DbCfgUtil;

/**
 * 计步数据（每天总数据、分时数据）的存取
 */
public class StepServiceImpl {

    /**
     * Eager single instance; the class holds no other state.
     */
    private static final StepServiceImpl instance = new StepServiceImpl();

    public static StepServiceImpl getInstance() {
        return instance;
    }

    private StepServiceImpl() {
    }

    /**
     * Inserts the day's total, or replaces the stored one of the same uid and date.
     */
    public void save(StepTotalBean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", bean.getUid());
        values.put("date", bean.getDate());
        values.put("total_step", bean.getTotalStep());
        values.put("total_distance", bean.getTotalDistance());
        values.put("total_calorie", bean.getTotalCalorie());
        // REPLACE drops any stored row that clashes on a unique key and inserts this one, so all
        // three totals are overwritten together.
        DbCfgUtil.getDbCfgUtil().getDb().insertWithOnConflict("step_total", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores one quarter-hour slot; time is "yyyy-MM-dd HH:mm:00". A slot already stored is replaced.
     */
    public void savePart(String uid, String time, int step, int runStep, int distance, int calorie) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        // The first ten characters are the yyyy-MM-dd day, stored separately so that deleteDay can
        // match slots by date; a time shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        values.put("date", time.substring(0, 10));
        values.put("time", time);
        values.put("step", step);
        values.put("run_step", runStep);
        values.put("distance", distance);
        values.put("calorie", calorie);
        DbCfgUtil.getDbCfgUtil().getDb().insertWithOnConflict("step_part", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The stored total of one day ("yyyy-MM-dd"), or null.
     */
    public StepTotalBean stepTotal(String uid, String date) {
        Cursor cursor = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(
                "SELECT total_step, total_distance, total_calorie FROM step_total WHERE uid = ? AND date = ?",
                new String[]{uid, date});
        try {
            // When no row exists for that uid and date, the result is null, not a zeroed bean.
            if (!cursor.moveToFirst()) {
                return null;
            }
            StepTotalBean bean = new StepTotalBean();
            bean.setUid(uid);
            bean.setDate(date);
            // Columns are read by position, in the order of the SELECT list.
            bean.setTotalStep(cursor.getInt(0));
            bean.setTotalDistance(cursor.getInt(1));
            bean.setTotalCalorie(cursor.getInt(2));
            return bean;
        } finally {
            cursor.close();
        }
    }

    /**
     * Per-day average of the stored days from startDate to endDate ("yyyy-MM-dd", both included),
     * or null when no day is stored.
     */
    public StepTotalBean stepAvgBean(String uid, String startDate, String endDate) {
        // Dates are compared as text, which orders correctly only because yyyy-MM-dd is
        // zero-padded; days with no stored row are not counted, so the average is over stored
        // days, not calendar days.
        Cursor cursor = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(
                "SELECT COUNT(*), AVG(total_step), AVG(total_distance), AVG(total_calorie) FROM step_total "
                        + "WHERE uid = ? AND date >= ? AND date <= ?",
                new String[]{uid, startDate, endDate});
        try {
            // The aggregate row is always present, but AVG over no rows is NULL, so the count is
            // what detects the empty range.
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                return null;
            }
            StepTotalBean bean = new StepTotalBean();
            bean.setUid(uid);
            // The cast truncates: averages of 1000 and 1001 steps give 1000.5, which is stored as
            // 1000. The date field is left unset.
            bean.setTotalStep((int) cursor.getDouble(1));
            bean.setTotalDistance((int) cursor.getDouble(2));
            bean.setTotalCalorie((int) cursor.getDouble(3));
            return bean;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes the total and the quarter-hour slots of one day.
     */
    public void deleteDay(String uid, String date) {
        SQLiteDatabase db = DbCfgUtil.getDbCfgUtil().getDb();
        // Both tables are matched on the same uid and date pair.
        db.delete("step_total", "uid = ? AND date = ?", new String[]{uid, date});
        db.delete("step_part", "uid = ? AND date = ?", new String[]{uid, date});
    }
}
