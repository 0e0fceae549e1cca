/*
 * Plain pair of int bounds; nothing enforces min at most max.
 */
package com.valvolor.mhbase.data;

public class Range {
    public int min;
    public int max;

}
