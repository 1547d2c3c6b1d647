/*
 * Room database that holds only the favorites table, opened lazily as one shared instance on
 * favorites.db.
 */
package com.bravitor.malayalammagazines.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bravitor.malayalammagazines.models.Favorites;

@Database(entities = {Favorites.class}, version = 1, exportSchema = false)
public abstract class DBHelpher extends RoomDatabase {
    private static DBHelpher instance;

    // Synchronized, so two threads cannot build two databases. The first caller's context is kept
    // for the life of the process; WebActivity passes the application context. The schema is
    // version 1 with no migrations.
    public static synchronized DBHelpher getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, DBHelpher.class, "favorites.db").build();
        }
        return instance;
    }

    public abstract FavoritesDao favoritesDao();
}
