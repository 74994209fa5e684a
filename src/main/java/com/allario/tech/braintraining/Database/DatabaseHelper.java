/*
 * Stores per-game progress in a SQLite table named Progress, with one row per game name holding a
 * current level, a progress total and a medal total. When the database file is first created,
 * onCreate builds the table and seeds rows for three games at level 1 with zero totals, so the
 * getters find a row for each of those games. Screens read values with getProgress,
 * getTotalProgress and getTotalMedals and write changes with updateProgress, all keyed on the game
 * name.
 */
package com.allario.tech.braintraining.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.allario.tech.braintraining.Constant;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "brain_training";


    // Full Body Exercise Table

    public static final String TABLE_FULL_BODY_EXERCISES = "full_body_exercise";

    public static final String FBE_ID = "id";
    public static final String FBE_Exercise_NAME = "Exercise_name";
    public static final String FBE_Exercise_Path = "Exercise_path";
    public static final String FBE_Exercise_Day = "Exercise_day";
    public static final String FBE_Exercise_TYPE = "Exercise_type";
    public static final String FBE_TYPE_VALUE = "Exerciser_type_value";
    public static final String FBE_EXERCISE_FILES_COUNT = "Exercise_count";

    public static final String CREATE_EXERCISE_TABLE =
            "CREATE TABLE " + TABLE_FULL_BODY_EXERCISES + "(" + FBE_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT," + FBE_Exercise_NAME + " TEXT, "
                    +FBE_Exercise_TYPE+ " TEXT, "+ FBE_TYPE_VALUE +" INTEGER, "+ FBE_Exercise_Path + " TEXT, " + FBE_Exercise_Day + " INTEGER, "+ FBE_EXERCISE_FILES_COUNT + " INTEGER )";

    // Progression Data Database

    public static final String TABLE_PROGRESS ="Progress";

    public static final String COL_ID="id";
    public static final String COL_GAME_NAME = "game_name";
    public static final String COL_PROGRESS ="progress";
    public static final String COL_TOTAL_PROGRESS = "total_progress";
    public static final String COL_TOTAL_MEDAL = "total_medal";

    /**
     * SQLite assigns the row id, and game_name has no unique constraint, so keeping one row per
     * game rests on the callers.
     */
    public static final String CREATE_PROGRESS_TABLE = "CREATE TABLE "+ TABLE_PROGRESS + "("+ COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"+
            COL_GAME_NAME +" TEXT, " + COL_PROGRESS +" INTEGER,"+ COL_TOTAL_PROGRESS +" INTEGER,"+ COL_TOTAL_MEDAL +" INTEGER" + ")";


    /**
     * Stores only the name and version; SQLiteOpenHelper opens or creates the file on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The table must exist before the seed rows below are inserted into it.
        db.execSQL(CREATE_PROGRESS_TABLE);

        // Each seeded game starts at level 1 with zero totals, and later reads for these names
        // depend on these rows being present.
        addProgressDefault(db,Constant.GameLeftRight,1,0,0);
        addProgressDefault(db,Constant.GameMemoryPower,1,0,0);
        addProgressDefault(db,Constant.GameQuickTap,1,0,0);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Dropping and recreating the table discards every stored row, so an upgrade resets all
        // games to the seeded defaults.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROGRESS);

        // create new tables
        onCreate(db);

    }

    /**
     * Writes through the handle passed in rather than calling getWritableDatabase, because
     * onCreate runs while the helper is still opening the database.
     */
    public void addProgressDefault(SQLiteDatabase db ,String gameName, int progress , int total_progress, int total_medal){

        ContentValues values = new ContentValues();
        values.put(COL_GAME_NAME,gameName);
        values.put(COL_PROGRESS,progress);
        values.put(COL_TOTAL_PROGRESS,total_progress);
        values.put(COL_TOTAL_MEDAL,total_medal);

        // Inserting Row
        db.insert(TABLE_PROGRESS,null,values);
    }

    /**
     * Opens its own writable handle and closes it afterwards; each call inserts a new row even
     * when one already exists for gameName.
     */
    public void addProgress(String gameName, int progress , int total_progress, int total_medal){

        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_GAME_NAME,gameName);
        values.put(COL_PROGRESS,progress);
        values.put(COL_TOTAL_PROGRESS,total_progress);
        values.put(COL_TOTAL_MEDAL,total_medal);

        // Inserting Row
        db.insert(TABLE_PROGRESS,null,values);
        db.close();
    }

//      Getting current Progress in game

    public  int getProgress(String gName){

        // Returns the progress column of the first row whose game_name equals gName; the seeded
        // value is 1.
        SQLiteDatabase db = this.getReadableDatabase();

        // The ? placeholder binds gName as a value instead of splicing it into the SQL text.
        Cursor cursor=db.query(TABLE_PROGRESS,new String[]{COL_GAME_NAME,COL_PROGRESS},
                COL_GAME_NAME +" = ?",new String[]{gName},null,null,null);
        if (cursor != null){
            // Places the cursor on the first matching row, so with duplicate rows only the first
            // one is read.
            cursor.moveToFirst();
        }
        int progs = cursor.getInt(cursor.getColumnIndex(COL_PROGRESS));
        cursor.close();
        return progs;
    }

//      Getting Total Game Progress

    public  int getTotalProgress(String game){

        // Same lookup as getProgress, reading total_progress instead.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor=db.query(TABLE_PROGRESS,new String[]{COL_GAME_NAME,COL_TOTAL_PROGRESS},
                COL_GAME_NAME +" = ?",new String[]{game},null,null,null);
        if (cursor != null){
            cursor.moveToFirst();
        }
        int progs = cursor.getInt(cursor.getColumnIndex(COL_TOTAL_PROGRESS));
        cursor.close();
        return progs;

    }

//    Getting Total Medal in game
    public  int getTotalMedals(String gName){

        // Same lookup as getProgress, reading total_medal instead.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor=db.query(TABLE_PROGRESS,new String[]{COL_GAME_NAME,COL_TOTAL_MEDAL},
                COL_GAME_NAME +" = ?",new String[]{gName},null,null,null);
        if (cursor != null){
            cursor.moveToFirst();
        }
        int medals = cursor.getInt(cursor.getColumnIndex(COL_TOTAL_MEDAL));
        cursor.close();
        return medals;

    }

//    Update Progress Score
    public int updateProgress(String gName,int progress, int totalProgress, int totalMedal){

        // Overwrites all three numeric columns on every row whose game_name matches; the name
        // itself stays unchanged.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COL_PROGRESS, progress);
        values.put(COL_TOTAL_PROGRESS, totalProgress);
        values.put(COL_TOTAL_MEDAL, totalMedal);

        // Returns the count of rows changed: 0 when no row has that name, or 2 if addProgress had
        // added a second row for it.
        int up = db.update(TABLE_PROGRESS,values,COL_GAME_NAME + " = ?",new String[]{gName});
        if(db.isOpen()){
            db.close();
        }
        return up;
    }






}
