/*
 * Callback for a tapped newspaper entry in the home list.
 */
package com.bravitor.malayalammagazines;

import com.bravitor.malayalammagazines.models.Newspapers;

public interface ItemClickListener {
    void onItemClick(Newspapers newspapers);
}
