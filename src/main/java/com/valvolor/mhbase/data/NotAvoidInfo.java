/*
 * Describes a road restriction built from a RegionParams: a limit code, an avoid code, a count and
 * the corners of the area. Static helpers map limit codes 1–4 and avoid codes 0–4 to labels and
 * return null for other values.
 */
package com.valvolor.mhbase.data;

/**
 * 禁止信息
 */
public class NotAvoidInfo {

    /**
     * 限高	1
     */
    public static final int LIMIT_HEIGHT = 1;

    /**
     * 限宽	1<<1=2
     */
    public static final int LIMIT_WIDTH = 1 << 1;

    /**
     * 限重	3
     */
    public static final int LIMIT_WEIGHT = 3;

    /**
     * 禁行 4
     */
    public static final int NO_PASSAGE = 4;

    public static final int AVOID_LEFT_TURN = 0;   //向左转
    public static final int AVOID_RIGHT_TURN = 1;  //向右转
    public static final int AVOID_LEFT_U_TURN = 2;  //向左调头
    public static final int AVOID_RIGHT_U_TURN = 3;  //向右调头
    public static final int AVOID_STRAIGHT = 4;  //直行

    public static String getAvoidDescription(int index) {
        String name = null;
        if (index == AVOID_LEFT_TURN)
            name = "禁止左转";
        else if (index == AVOID_RIGHT_TURN)
            name = "禁止右转";
        else if (index == AVOID_LEFT_U_TURN)
            name = "禁止左掉头";
        else if (index == AVOID_RIGHT_U_TURN)
            name = "禁止右调头";
        else if (index == AVOID_STRAIGHT)
            name = "禁止直行";
        return name;
    }

    /**
     * Codes are compared by equality, so they form a plain 1–4 sequence rather than bit flags: 3
     * maps to weight, not height plus width.
     */
    public static String getLimitDescription(int index) {
        String name = null;
        if (index == LIMIT_HEIGHT)
            name = "限高";
        else if (index == LIMIT_WIDTH)
            name = "限宽";
        else if (index == LIMIT_WEIGHT)
            name = "限重";
        else if (index == NO_PASSAGE)
            name = "禁行";
        return name;
    }

    /**
     * The only constructor overwrites this -1 with regionParams.flags, so -1 appears only when
     * flags carries it.
     */
    public int limitType = -1;
    public int avoidType;
    public int avoidCount;
    public LatLng2 startPoint;
    public LatLng2 endPoint;
    public boolean enabled;

    /**
     * Inactive when count is 0 or less, or when both codes hold -1 and 0. Examples: limit -1,
     * avoid 0, count 3 gives false; -1, 2, count 1 gives true; 1, 0, count 0 gives false.
     */
    public boolean isAvoidanceActive() {
        return !(this.limitType == -1 && this.avoidType == 0) && avoidCount > 0;
    }

    public NotAvoidInfo(RegionParams regionParams) {
           this.avoidType = regionParams.index;
           this.avoidCount = regionParams.count;
           // LatLng2 takes latitude first, so Y bounds become latitudes and X bounds longitudes;
           // the min corner is startPoint and the max corner endPoint.
           this.startPoint =  new LatLng2(regionParams.minY, regionParams.minX);
           this.endPoint = new LatLng2(regionParams.maxY, regionParams.maxX);
           this.limitType = regionParams.flags;

    }
}
