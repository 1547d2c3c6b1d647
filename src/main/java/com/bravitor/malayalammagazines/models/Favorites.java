/*
 * Rows of the Room table favorites, keyed on the inherited id.
 */
package com.bravitor.malayalammagazines.models;

import androidx.room.Entity;

@Entity(tableName = "favorites", primaryKeys = "id")
public class Favorites extends Newspapers {
}
