/*
 * Stores and reads sport records in the "sport" table through the database handle from DbCfgUtil.
 * save writes one record as a row, list turns rows back into SportDataTable objects using the same
 * column names, and totalDistance sums one column. The class is a single eagerly built instance
 * reached through getInstance. It keeps no state of its own, so every call goes straight to the
 * database.
 */
package com.app.cy.GsFit.database.sport;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.app.cy.GsFit.database.DbCfgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动记录的存取
 */
public class SportServiceImpl {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SportServiceImpl instance = new SportServiceImpl();

    public static SportServiceImpl getInstance() {
        return instance;
    }

    /**
     * Private so that getInstance is the only way to reach the class.
     */
    private SportServiceImpl() {
    }

    /**
     * Inserts the record, or replaces the one with the same dataId.
     */
    public void save(SportDataTable table) {
        // Column names here must match the names list reads back; renaming one in only one place
        // breaks the round trip.
        ContentValues values = new ContentValues();
        values.put("data_id", table.getDataId());
        values.put("uid", table.getUid());
        values.put("data_type", table.getDataType());
        values.put("sport_type", table.getSportType());
        values.put("start_time", table.getStartTime());
        values.put("date", table.getDate());
        values.put("step", table.getStep());
        values.put("calorie", table.getCalorie());
        values.put("distance", table.getDistance());
        values.put("sport_time", table.getSportTime());
        values.put("pacing", table.getPacing());
        values.put("lat_lng_list", table.getLatLngList());
        values.put("step_per_min", table.getStepPerMin());
        values.put("meter_per_min", table.getMeterPerMin());
        values.put("second_per_km", table.getSecondPerKm());
        values.put("locations", table.getLocations());
        values.put("heart_rates", table.getHeartRates());
        values.put("max_speed", table.getMaxSpeed());
        values.put("altitude", table.getAltitude());
        values.put("avg_cadence", table.getAvgCadence());
        // SQLite's REPLACE removes any stored row that clashes with the new one on a unique or
        // primary key and then inserts, so the row is rewritten in full, not merged; the returned
        // row id is ignored.
        DbCfgUtil.getDbCfgUtil().getDb().insertWithOnConflict("sport", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Total distance in metres of the phone records (dataType 0) of one sport type. Watch records
     * are left out: their type codes overlap the phone's.
     */
    public long totalDistance(String uid, int sportType) {
        // Both values are bound through placeholders, the sport type as its decimal text.
        Cursor cursor = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(
                "SELECT SUM(distance) FROM sport WHERE uid = ? AND data_type = 0 AND sport_type = ?",
                new String[]{uid, String.valueOf(sportType)});
        try {
            // An aggregate query returns one row even when nothing matches, so the 0 branch only
            // covers a cursor with no row at all; the sum is read as a long because many int
            // distances added up can pass the int range.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            // Closed in finally so the cursor is released both on return and on an exception.
            cursor.close();
        }
    }

    /**
     * The records of a user, newest first. dataType (0 phone, 1 watch) and sportType narrow the
     * list; -1 takes any.
     */
    public List<SportDataTable> list(String uid, int dataType, int sportType) {
        // The SQL gains one clause per filter while args grows in step, so each placeholder lines
        // up with its value; for example list(uid, 1, -1) runs "... WHERE uid = ? AND data_type =
        // ? ORDER BY start_time DESC" with args [uid, "1"].
        String sql = "SELECT * FROM sport WHERE uid = ?";
        List<String> args = new ArrayList<>();
        args.add(uid);
        // Any negative value, not only -1, skips this filter; the same holds for sportType below.
        if (dataType >= 0) {
            sql += " AND data_type = ?";
            args.add(String.valueOf(dataType));
        }
        if (sportType >= 0) {
            sql += " AND sport_type = ?";
            args.add(String.valueOf(sportType));
        }
        sql += " ORDER BY start_time DESC";
        List<SportDataTable> list = new ArrayList<>();
        Cursor c = DbCfgUtil.getDbCfgUtil().getDb().rawQuery(sql, args.toArray(new String[0]));
        try {
            // When nothing matches, the loop never runs and an empty list is returned, never null.
            while (c.moveToNext()) {
                SportDataTable table = new SportDataTable();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // so a schema change surfaces here instead of as silent default values.
                table.setDataId(c.getString(c.getColumnIndexOrThrow("data_id")));
                table.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
                table.setDataType(c.getInt(c.getColumnIndexOrThrow("data_type")));
                table.setSportType(c.getInt(c.getColumnIndexOrThrow("sport_type")));
                table.setStartTime(c.getLong(c.getColumnIndexOrThrow("start_time")));
                table.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                table.setStep(c.getInt(c.getColumnIndexOrThrow("step")));
                table.setCalorie(c.getInt(c.getColumnIndexOrThrow("calorie")));
                table.setDistance(c.getInt(c.getColumnIndexOrThrow("distance")));
                table.setSportTime(c.getInt(c.getColumnIndexOrThrow("sport_time")));
                table.setPacing(c.getInt(c.getColumnIndexOrThrow("pacing")));
                table.setLatLngList(c.getString(c.getColumnIndexOrThrow("lat_lng_list")));
                table.setStepPerMin(c.getString(c.getColumnIndexOrThrow("step_per_min")));
                table.setMeterPerMin(c.getString(c.getColumnIndexOrThrow("meter_per_min")));
                table.setSecondPerKm(c.getString(c.getColumnIndexOrThrow("second_per_km")));
                table.setLocations(c.getString(c.getColumnIndexOrThrow("locations")));
                table.setHeartRates(c.getString(c.getColumnIndexOrThrow("heart_rates")));
                table.setMaxSpeed(c.getInt(c.getColumnIndexOrThrow("max_speed")));
                table.setAltitude(c.getString(c.getColumnIndexOrThrow("altitude")));
                table.setAvgCadence(c.getInt(c.getColumnIndexOrThrow("avg_cadence")));
                list.add(table);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
