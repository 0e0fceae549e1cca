/*
 * Plain mutable holder of double bounds, scale and int and boolean settings.
 */
package com.valvolor.mhbase.data;

public class RegionParams {
    public double minX, maxX, minY,maxY, scale;
    public int count;
    public int index;
    public boolean enabled;
    public int flags;
}
