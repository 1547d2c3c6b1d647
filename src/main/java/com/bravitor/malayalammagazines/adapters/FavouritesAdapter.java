/*
 * Reuses NewspaperAdapter's rows and filter for saved favourites, converting the list type and the
 * click type between the two.
 */
package com.bravitor.malayalammagazines.adapters;

import android.content.Context;

import com.bravitor.malayalammagazines.ItemViewClickListener;
import com.bravitor.malayalammagazines.models.Favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favourites by name, as NewspaperAdapter lists entries.
 */
public class FavouritesAdapter extends NewspaperAdapter {
    public FavouritesAdapter(Context context, List<Favorites> list, ItemViewClickListener listener) {
        // A List<Favorites> is not a List<Newspapers>, so the entries are copied. Every entry
        // comes from list, so the cast back to Favorites holds.
        super(context, new ArrayList<>(list), newspapers -> listener.onViewClick((Favorites) newspapers));
    }
}
