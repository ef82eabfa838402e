/*
 * Keeps one shared OrmLite helper for the app database and counts how many callers hold it. Each
 * getInstance call must be paired with one close, and only the close that brings the count to zero
 * closes the database and drops the cached instance and DAO. When the database is first created,
 * the Resource table is created and filled by running a bundled SQL script. On a version change
 * the table is dropped and rebuilt the same way, so stored rows are replaced by the script's
 * contents.
 */
package com.norrilix.okuloncesi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.norrilix.okuloncesi.model.Resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Database helper class used to manage the creation and upgrading of the
 * database. It also provides the DAO for {@link Resource}.
 */
public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "childgame.db";
    /**
     * Raising this number makes onUpgrade drop the Resource table and rebuild it from the script.
     */
    private static final int DATABASE_VERSION = 55;
    // the DAO object we use to access the Resource table
    private Dao resourceDao = null;

    // number of callers currently holding the shared instance
    private static final AtomicInteger referenceCount = new AtomicInteger(0);

    private static DatabaseHelper instance = null;
    /**
     * The context from the first getInstance call, used to open the script asset.
     */
    private Context context;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        // Later calls reuse the existing instance and ignore their context.
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        referenceCount.incrementAndGet();
        return instance;
    }

    public final Dao getResourceDao() throws SQLException {
        // Created on first use and cached until the last close.
        if (resourceDao == null) {
            resourceDao = getDao(Resource.class);
        }
        return resourceDao;
    }

    @Override
    public final void close() {
        if (referenceCount.decrementAndGet() == 0) {
            super.close();
            resourceDao = null;
            // Clearing instance makes the next getInstance build a new helper.
            instance = null;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Resource.class);
            // fill the table from the bundled SQL script, one statement per line
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("childgame.sql")));
            String line;
            try {
                while ((line = br.readLine()) != null) {
                    // Each non-empty line runs as one statement, so a statement cannot span lines.
                    if (!line.equals("")) {
                        sqLiteDatabase.execSQL(line);
                    }
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors when the table does not exist.
            TableUtils.dropTable(connectionSource, Resource.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
