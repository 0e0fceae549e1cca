/*
 * Carries one snapshot of turn-by-turn guidance: remaining distance and time for the route and the
 * current segment, link, point and segment indices, road names, turn icon, exit directions,
 * restriction info, via points, speed and remaining lights. Most fields are public and also have
 * setters and getters, so both reach the same storage. Nothing is validated; unset values stay at
 * Java's zero or null.
 */
package com.valvolor.mhbase.data;

import android.graphics.Bitmap;

/**
 * 导航信息
 */
public class NaviInfo {

    /**
     * 路线ID
     */
    public long pathID;
    /**
     * 导航路段剩余距离
     */
    public int mRouteRemainDis;
    /**
     * 导航路段剩余时间
     */
    public int mRouteRemainTime;
    /**
     * 当前NAVI类型（车头路口、服务区、收费站）
     */
    public int mType;
    /**
     * 当前NAVI图标（同方向序列图标）
     */
    public int mIcon;
    /**
     * 当前路口所在link序号
     */
    public int mCurLinkIndex;
    /**
     * 当前点序号
     */
    public int mCurPointIndex;
    /**
     * 当前路口所在段序号
     */
    public int mCurSegIndex;
    /**
     * 本路段剩余距离
     */
    public int mSegRemainDis;
    /**
     * 本路段剩余时间
     */
    public int mSegRemainTime;
    /**
     * 获取当前道路名称。
     */
    public String mCurRoadName;
    /**
     * 获取下段道路名称。
     */
    public String mNextRoadName;

    /**
     * Accessor names differ from field names: the PathRetain pair uses the route-level
     * mRouteRemain fields, IconType maps to mIcon and NaviType to mType.
     */
    public int getPathRetainTime() {
        return mRouteRemainTime;
    }

    public int getPathRetainDistance() {
        return mRouteRemainDis;
    }

    public int getIconType() {
        return mIcon;
    }

    /**
     * The CurStep accessors map to segment fields: getCurStep returns mCurSegIndex, and the
     * CurStepRetain pair uses mSegRemainTime and mSegRemainDis.
     */
    public int getCurStepRetainTime() {
        return mSegRemainTime;
    }

    public int getCurStepRetainDistance() {
        return mSegRemainDis;
    }

    public int getCurLink() {
        return mCurLinkIndex;
    }

    public int getCurPoint() {
        return mCurPointIndex;
    }

    public int getCurStep() {
        return mCurSegIndex;
    }

    public String getCurrentRoadName() {
        return mCurRoadName;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }

    public int getNaviType() {
        return mType;
    }

    /**
     * 出入口方向
     */
    public ExitDirectionInfo mExitDirectionInfo;

    /**
     * Kept by reference and null until set, so readers must handle a missing value.
     */
    public void setExitDirectionInfo(ExitDirectionInfo exitDirectionInfo) {
        this.mExitDirectionInfo = exitDirectionInfo;
    }

    public ExitDirectionInfo getExitDirectionInfo() {
        return mExitDirectionInfo;
    }

    /**
     * Setter and direct assignment are interchangeable; stays null when no restriction was given.
     */
    public NotAvoidInfo notAvoidInfo;

    /**
     * 不避让
     */
    public void setNotAvoidInfo(NotAvoidInfo notAvoidInfo) {
        this.notAvoidInfo = notAvoidInfo;
    }

    public NotAvoidInfo getNotAvoidInfo() {
        return notAvoidInfo;
    }

    /**
     * Private, unlike most fields, so via points are reached only through setToViaInfo and
     * getToViaInfo; the array is kept as passed.
     */
    private ViaInfo[] toViaInfos;

    public void setToViaInfo(ViaInfo[] toViaInfoList) {
        this.toViaInfos = toViaInfoList;
    }

    public ViaInfo[] getToViaInfo() {
        return toViaInfos;
    }


    public int currentSpeed;

    public int routeRemainLightCount; //剩余的红绿灯个数

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public void setRouteRemainLightCount(int routeRemainLightCount) {
        this.routeRemainLightCount = routeRemainLightCount;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public int getRouteRemainLightCount() {
        return routeRemainLightCount;
    }

    /**
     * The id accessors use the public pathID field, the only long among these values.
     */
    public long getPathId() {
        return pathID;
    }

    public void setPathId(long pathID) {
        this.pathID = pathID;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.mRouteRemainDis = pathRetainDistance;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.mRouteRemainTime = pathRetainTime;
    }

    public void setNaviType(int naviType) {
        this.mType = naviType;
    }

    public void setCurLink(int curLink) {
        this.mCurLinkIndex = curLink;
    }

    public void setCurPoint(int curPoint) {
        this.mCurPointIndex = curPoint;
    }

    public void setCurStep(int curStep) {
        this.mCurSegIndex = curStep;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.mSegRemainDis = curStepRetainDistance;
    }

    public void setCurStepRetainTime(int curStepRetainTime) {
        this.mSegRemainTime = curStepRetainTime;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.mCurRoadName = currentRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.mNextRoadName = nextRoadName;
    }

    public void setIconType(int iconType) {
        this.mIcon = iconType;
    }

    /**
     * Private like toViaInfos; this class does not keep the bitmap and the integer mIcon in step.
     */
    private Bitmap iconBitmap;

    public void setIconBitmap(Bitmap bitmap) {
        this.iconBitmap = bitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

}
