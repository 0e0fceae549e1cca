/*
 * Callback with one method, onBack, that takes no arguments and returns nothing.
 */
package com.valvolor.mhnavi;

public interface IFragmentBackListener {
    public void onBack();
}
