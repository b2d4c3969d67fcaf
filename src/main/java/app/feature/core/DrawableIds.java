/*
 * Holds drawable ids as public static int fields in three runs: Upper-lettered A to Z,
 * plain-lettered A to Z, and a short A0 to F0 run. Because the fields are not final, none is a
 * compile-time constant: readers load the current value at run time, any code can overwrite one,
 * and none can serve as a switch case label. There are no methods, and each field stands alone.
 */
package app.feature.core;

/**
 * Class with drawable ids.
 */
public final class DrawableIds {

    /**
     * Declared first but numerically in the middle, this run rises with the letter from 2131231302
     * to 2131232400, sitting above drawableIdZ (2131231006) and below drawableIdA0 (2131232401).
     */
    public static int drawableIdUpperA = 2131231302;
    public static int drawableIdUpperB = 2131231303;
    public static int drawableIdUpperC = 2131231312;
    public static int drawableIdUpperD = 2131231313;
    public static int drawableIdUpperE = 2131231416;
    public static int drawableIdUpperF = 2131231749;
    public static int drawableIdUpperG = 2131231750;
    public static int drawableIdUpperH = 2131231751;
    public static int drawableIdUpperI = 2131231752;
    public static int drawableIdUpperJ = 2131231753;
    public static int drawableIdUpperK = 2131231754;
    public static int drawableIdUpperL = 2131231836;
    public static int drawableIdUpperM = 2131231837;
    public static int drawableIdUpperN = 2131231840;
    public static int drawableIdUpperO = 2131231846;
    public static int drawableIdUpperP = 2131231847;
    public static int drawableIdUpperQ = 2131231848;
    public static int drawableIdUpperR = 2131232279;
    public static int drawableIdUpperS = 2131232280;
    public static int drawableIdUpperT = 2131232394;
    public static int drawableIdUpperU = 2131232395;
    public static int drawableIdUpperV = 2131232396;
    public static int drawableIdUpperW = 2131232397;
    public static int drawableIdUpperX = 2131232398;
    public static int drawableIdUpperY = 2131232399;
    public static int drawableIdUpperZ = 2131232400;

    /**
     * Read in the order plain, Upper, then the A0 run, every value is larger than the one before,
     * from 2131230867 here to 2131232957 at drawableIdF0, so no two fields share a number.
     */
    public static int drawableIdA = 2131230867;
    public static int drawableIdB = 2131230869;
    public static int drawableIdC = 2131230870;
    public static int drawableIdD = 2131230873;
    public static int drawableIdE = 2131230874;
    public static int drawableIdF = 2131230875;
    public static int drawableIdG = 2131230975;
    public static int drawableIdH = 2131230976;
    public static int drawableIdI = 2131230978;
    public static int drawableIdJ = 2131230979;
    public static int drawableIdK = 2131230980;
    public static int drawableIdL = 2131230982;
    public static int drawableIdM = 2131230983;
    public static int drawableIdN = 2131230984;
    public static int drawableIdO = 2131230986;
    public static int drawableIdP = 2131230990;
    public static int drawableIdQ = 2131230991;
    public static int drawableIdR = 2131230992;
    public static int drawableIdS = 2131230993;
    public static int drawableIdT = 2131230996;
    public static int drawableIdU = 2131230999;
    public static int drawableIdV = 2131231001;
    public static int drawableIdW = 2131231002;
    public static int drawableIdX = 2131231004;
    public static int drawableIdY = 2131231005;
    public static int drawableIdZ = 2131231006;

    /**
     * Only six fields, A0 through F0, make up this run; drawableIdUpperZ (2131232400) and
     * drawableIdA0 (2131232401) are one apart, so this run follows the Upper run numerically with
     * nothing between.
     */
    public static int drawableIdA0 = 2131232401;
    public static int drawableIdB0 = 2131232934;
    public static int drawableIdC0 = 2131232935;
    public static int drawableIdD0 = 2131232955;
    public static int drawableIdE0 = 2131232956;
    public static int drawableIdF0 = 2131232957;
}
