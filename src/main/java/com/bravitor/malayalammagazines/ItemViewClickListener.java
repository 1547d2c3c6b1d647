/*
 * Callback for a tapped entry in the favourites list.
 */
package com.bravitor.malayalammagazines;

import com.bravitor.malayalammagazines.models.Favorites;

public interface ItemViewClickListener {
    void onViewClick(Favorites favorites);
}
