/*
 * Receives a clicked search row's position and Tip from MapSearchListAdapter.
 */
package com.valvolor.mhnavi;

import com.amap.api.services.help.Tip;

public interface ISearchClickListener {
    public void onSearchClick(int pos, Tip item);
}
