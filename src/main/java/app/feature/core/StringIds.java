/*
 * Holds string ids as public, non-final static ints in three runs: Upper-lettered A to Z,
 * plain-lettered A to Z, and A0 to I0 fields interleaved with the plain ones. Not being final,
 * they are not compile-time constants, cannot be switch case labels, and may be overwritten by any
 * code.
 */
package app.feature.core;

/**
 * Class with string ids.
 */
public final class StringIds {

    /**
     * The Upper run climbs from 2131952499 to 2131952545 in short one-apart stretches, such as A
     * to H at 2131952499 through 2131952506.
     */
    public static int stringIdUpperA = 2131952499;
    public static int stringIdUpperB = 2131952500;
    public static int stringIdUpperC = 2131952501;
    public static int stringIdUpperD = 2131952502;
    public static int stringIdUpperE = 2131952503;
    public static int stringIdUpperF = 2131952504;
    public static int stringIdUpperG = 2131952505;
    public static int stringIdUpperH = 2131952506;
    public static int stringIdUpperI = 2131952515;
    public static int stringIdUpperJ = 2131952516;
    public static int stringIdUpperK = 2131952517;
    public static int stringIdUpperL = 2131952518;
    public static int stringIdUpperM = 2131952519;
    public static int stringIdUpperN = 2131952529;
    public static int stringIdUpperO = 2131952530;
    public static int stringIdUpperP = 2131952531;
    public static int stringIdUpperQ = 2131952532;
    public static int stringIdUpperR = 2131952533;
    public static int stringIdUpperS = 2131952534;
    public static int stringIdUpperT = 2131952535;
    public static int stringIdUpperU = 2131952539;
    public static int stringIdUpperV = 2131952540;
    public static int stringIdUpperW = 2131952541;
    public static int stringIdUpperX = 2131952542;
    public static int stringIdUpperY = 2131952543;
    public static int stringIdUpperZ = 2131952545;

    /**
     * Plain and 0-suffixed fields alternate in declaration, but numerically each plain field lies
     * below every Upper field and each 0-suffixed field lies above them: stringIdZ is 2131952498,
     * stringIdUpperA 2131952499, stringIdA0 2131952546.
     */
    public static int stringIdA = 2131951994;
    public static int stringIdA0 = 2131952546;
    public static int stringIdB = 2131952004;
    public static int stringIdB0 = 2131952547;
    public static int stringIdC = 2131952342;
    public static int stringIdC0 = 2131952548;
    public static int stringIdD = 2131952380;
    public static int stringIdD0 = 2131952550;
    public static int stringIdE = 2131952451;
    public static int stringIdE0 = 2131952551;
    public static int stringIdF = 2131952452;
    public static int stringIdF0 = 2131952552;
    public static int stringIdG = 2131952453;
    public static int stringIdG0 = 2131952553;
    public static int stringIdH = 2131952454;
    public static int stringIdH0 = 2131952555;
    public static int stringIdI = 2131952455;
    /**
     * stringIdI0 (2131953347) is the last 0-suffixed field; there is no J0 or later, so only plain
     * fields follow.
     */
    public static int stringIdI0 = 2131953347;
    public static int stringIdJ = 2131952456;
    public static int stringIdK = 2131952457;
    public static int stringIdL = 2131952458;
    public static int stringIdM = 2131952459;
    /**
     * stringIdE through stringIdN take 2131952451 to 2131952460 one apart, and stringIdO through
     * stringIdV take 2131952462 to 2131952469.
     */
    public static int stringIdN = 2131952460;
    public static int stringIdO = 2131952462;
    public static int stringIdP = 2131952463;
    public static int stringIdQ = 2131952464;
    public static int stringIdR = 2131952465;
    public static int stringIdS = 2131952466;
    public static int stringIdT = 2131952467;
    public static int stringIdU = 2131952468;
    public static int stringIdV = 2131952469;
    public static int stringIdW = 2131952493;
    public static int stringIdX = 2131952495;
    public static int stringIdY = 2131952497;
    /**
     * Read in the order plain, Upper, 0-suffixed, the values rise strictly, so no two string
     * fields hold the same number.
     */
    public static int stringIdZ = 2131952498;
}
