/*
 * Opens or creates the local SQLite database file through SQLiteOpenHelper and defines its two
 * tables, one for single-rune rows and one for three-rune rows.
 */
package com.zennetro.dayrunes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteMain extends SQLiteOpenHelper {
     Integer number;



    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "OdinRunes2.db";
    public SQLiteMain(Context context, Integer number) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.number = number;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }




    @Override
    public void onCreate(SQLiteDatabase db) {

        // IF NOT EXISTS keeps both statements from failing when the tables are already present;
        // SQLiteOpenHelper calls onCreate only when the database file is first created.
        String CREATE_ROWS = "CREATE TABLE IF NOT EXISTS OneRune (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT )";
        db.execSQL(CREATE_ROWS);

        CREATE_ROWS = "CREATE TABLE IF NOT EXISTS ThreeRunes (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT,Rune2 TEXT,Rune3 TEXT )";

        db.execSQL(CREATE_ROWS);

    }

}
