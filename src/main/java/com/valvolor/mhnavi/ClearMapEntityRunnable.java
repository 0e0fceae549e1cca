/*
 * Runs NaviManager's synchronous history clear on whichever thread executes this runnable.
 */
package com.valvolor.mhnavi;

public class ClearMapEntityRunnable implements Runnable{
    @Override
    public void run() {
        NaviManager.getInstance().syncClearHistory();
    }
}
