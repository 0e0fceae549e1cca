/*
 * Holds entrance and exit destination names as two string arrays, null until set; setters keep the
 * given arrays and getters return those same arrays.
 */
package com.valvolor.mhbase.data;

/**
 * 出入口方向
 */
public class ExitDirectionInfo {

    /**
     * 入口目的地
     */
    private String[] entranceNames;

    /**
     * 出口目的地
     */
    private String[] exitNames;

    public String[] getEntranceNames() {
        return entranceNames;
    }

    public String[] getExitNames() {
        return exitNames;
    }

    public void setEntranceNames(String[] entranceNames) {
        this.entranceNames = entranceNames;
    }

    public void setExitNames(String[] exitNames) {
        this.exitNames = exitNames;
    }
}
