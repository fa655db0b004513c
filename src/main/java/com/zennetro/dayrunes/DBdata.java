/*
 * Holds the table names, column names and CREATE statements for two SQLite tables of saved rune
 * spreads. OneRune stores a name and one drawable name per row. ThreeRunes adds two more drawable
 * columns. The CREATE strings use IF NOT EXISTS, so running them again leaves an existing table as
 * it is.
 */
package com.zennetro.dayrunes;

public final class DBdata {

    public void DBdata(){}

    public static final String TABLE_ONE = "OneRune";
    public static final String COLUM_ID = "_id";
    public static final String COLUM_NAME = "Names";
    public static final String COLUM_DATA = "Rune";

    private static final String TEXT_TYPE = " TEXT";
    private static final String INT_TYPE = " INTEGER NOT NULL";
    private static final String COMMA_SEP = ",";

    /**
     * Builds "CREATE TABLE IF NOT EXISTS OneRune (_id INTEGER PRIMARY KEY,Names TEXT,Rune TEXT )";
     * _id as INTEGER PRIMARY KEY lets SQLite assign it on insert.
     */
    public static final String SQL_CREATE_ONE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_ONE + " (" +
                    COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    COLUM_DATA + TEXT_TYPE + " )";

    // table for 3 runes

    public static final String TABLE_TWO = "ThreeRunes";
    /**
     * The second and third rune columns exist only in ThreeRunes; Rune holds the first.
     */
    public static final String COLUM_DATA2 = "Rune2";
    public static final String COLUM_DATA3 = "Rune3";

    /**
     * Same shape as OneRune with Rune2 and Rune3 appended, all TEXT columns.
     */
    public static final String SQL_CREATE_TWO =
            "CREATE TABLE IF NOT EXISTS " + TABLE_TWO + " (" +
                    COLUM_ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    COLUM_NAME + TEXT_TYPE + COMMA_SEP +
                    COLUM_DATA + TEXT_TYPE + COMMA_SEP +
                    COLUM_DATA2 + TEXT_TYPE + COMMA_SEP +
                    COLUM_DATA3 + TEXT_TYPE + " )";


}
