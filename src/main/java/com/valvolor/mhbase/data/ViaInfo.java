/*
 * Records one via point: its ordinal index plus a point index and a link index taken from a Range.
 */
package com.valvolor.mhbase.data;

public class ViaInfo {

    /**
     * 途经点序号
     */
    private int index;

    private int pointIndex;
    private int linkIndex;

    /**
     * range.min becomes pointIndex and range.max becomes linkIndex, so min 5 and max 12 give
     * pointIndex 5 and linkIndex 12; a null range throws.
     */
    public ViaInfo(int index, Range range) {
        this.index = index;
        this.pointIndex = range.min;
        this.linkIndex = range.max;
    }

    //-----------GET METHOD ---------------------------------------------------------------------------------------------

    public int getPointIndex() {
        return pointIndex;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public int getIndex() {
        return index;
    }

    //-----------SET METHOD ---------------------------------------------------------------------------------------------

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }


    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }


    public void setIndex(int index) {
        this.index = index;
    }

}
