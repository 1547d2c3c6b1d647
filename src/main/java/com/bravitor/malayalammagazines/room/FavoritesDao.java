/*
 * Room access to the favorites table: read every saved entry, or save one. Both calls block, so
 * callers must stay off the main thread.
 */
package com.bravitor.malayalammagazines.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bravitor.malayalammagazines.models.Favorites;

import java.util.List;

@Dao
public interface FavoritesDao {
    /**
     * Rows come back in no order that the query fixes.
     */
    @Query("SELECT * FROM favorites")
    List<Favorites> getFavoritesData();

    /**
     * An id that is already stored is overwritten rather than rejected, so saving the same entry
     * twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Favorites favorites);
}
