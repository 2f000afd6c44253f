/*
 * Holds the single SQLiteOpenHelper of the local database and creates its five tables on first
 * open. init must run before any service calls getDb. Both methods are synchronized on the shared
 * instance, so getDb never sees a helper that init is still swapping. onUpgrade does nothing, so a
 * higher DB_VERSION opens with the existing tables unchanged.
 */
package com.app.cy.GsFit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库配置：打开或创建本地数据库（计步、睡眠、定时健康数据、运动记录）
 */
public class DbCfgUtil {

    private static final String DB_NAME = "gsfit.db";
    private static final int DB_VERSION = 1;

    private static final DbCfgUtil dbCfgUtil = new DbCfgUtil();

    private SQLiteOpenHelper openHelper;

    public static DbCfgUtil getDbCfgUtil() {
        return dbCfgUtil;
    }

    private DbCfgUtil() {
    }

    /**
     * Opens the database of this context, creating the tables on first use. A second call moves
     * to the new context's database.
     */
    public synchronized void init(Context context) {
        if (openHelper != null) {
            // The old helper is closed before the new one is made, so two helpers never hold the
            // file open at once.
            openHelper.close();
        }
        // The application context keeps the helper from holding an activity.
        openHelper = new DbOpenHelper(context.getApplicationContext());
        // Opening here runs onCreate during init rather than at the first query.
        openHelper.getWritableDatabase();
    }

    /**
     * The open database; init must have run.
     */
    public synchronized SQLiteDatabase getDb() {
        // Returns the database the helper keeps open. Before init, openHelper is null and this
        // throws NullPointerException.
        return openHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        /**
         * The primary keys decide what a resync replaces. step_total and sleep_total hold one row
         * per uid and day, step_part one per uid and time, timing one per uid, type and time, and
         * sport one per data_id.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // 每天的计步总数据
            db.execSQL("CREATE TABLE step_total (uid TEXT NOT NULL, date TEXT NOT NULL, total_step INTEGER, "
                    + "total_distance INTEGER, total_calorie INTEGER, PRIMARY KEY (uid, date))");
            // 分时计步（每15分钟一条），time = "yyyy-MM-dd HH:mm:00"
            db.execSQL("CREATE TABLE step_part (uid TEXT NOT NULL, date TEXT NOT NULL, time TEXT NOT NULL, step INTEGER, "
                    + "run_step INTEGER, distance INTEGER, calorie INTEGER, PRIMARY KEY (uid, time))");
            // 每天的睡眠总数据（分钟）
            db.execSQL("CREATE TABLE sleep_total (uid TEXT NOT NULL, date TEXT NOT NULL, start_time TEXT, end_time TEXT, "
                    + "deep INTEGER, light INTEGER, awake INTEGER, total INTEGER, PRIMARY KEY (uid, date))");
            // 定时心率、血氧、血压、体温，type = CYHealthEnum 名称
            db.execSQL("CREATE TABLE timing (uid TEXT NOT NULL, type TEXT NOT NULL, date TEXT NOT NULL, time TEXT NOT NULL, "
                    + "hr INTEGER, bo INTEGER, bp_h INTEGER, bp_l INTEGER, temp REAL, PRIMARY KEY (uid, type, time))");
            // 运动记录，手机（data_type 0）与手表（data_type 1）
            db.execSQL("CREATE TABLE sport (data_id TEXT PRIMARY KEY, uid TEXT, data_type INTEGER, sport_type INTEGER, "
                    + "start_time INTEGER, date TEXT, step INTEGER, calorie INTEGER, distance INTEGER, sport_time INTEGER, "
                    + "pacing INTEGER, lat_lng_list TEXT, step_per_min TEXT, meter_per_min TEXT, second_per_km TEXT, "
                    + "locations TEXT, heart_rates TEXT, max_speed INTEGER, altitude TEXT, avg_cadence INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
