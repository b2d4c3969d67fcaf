/*
 * Holds view ids as public, non-final static ints in nine lettered runs: plain A to Z, then runs
 * suffixed 0, 1, 2 and 3, each but the 3 run paired with an Upper-lettered run of the same suffix.
 * Declaration order differs from numeric order, which goes plain, Upper, 0, Upper0, 1, Upper1, 2,
 * Upper2, 3. Read that way, every value exceeds the one before, so no two fields share a number.
 * The fields are not compile-time constants, so readers fetch them at run time, none can be a
 * switch case label, and any code may overwrite one.
 */
package app.feature.core;

/**
 * Class with view ids.
 */
public final class ViewIds {

    /**
     * The plain run spans 2131361956 to 2131362119 and is the lowest of the nine; viewIdI through
     * viewIdX form one unbroken stretch, 2131362024 to 2131362039, sixteen fields one apart.
     */
    public static int viewIdA = 2131361956;
    public static int viewIdB = 2131361957;
    public static int viewIdC = 2131361959;
    public static int viewIdD = 2131361962;
    public static int viewIdE = 2131361963;
    public static int viewIdF = 2131361964;
    public static int viewIdG = 2131362013;
    public static int viewIdH = 2131362020;
    public static int viewIdI = 2131362024;
    public static int viewIdJ = 2131362025;
    public static int viewIdK = 2131362026;
    public static int viewIdL = 2131362027;
    public static int viewIdM = 2131362028;
    public static int viewIdN = 2131362029;
    public static int viewIdO = 2131362030;
    public static int viewIdP = 2131362031;
    public static int viewIdQ = 2131362032;
    public static int viewIdR = 2131362033;
    public static int viewIdS = 2131362034;
    public static int viewIdT = 2131362035;
    public static int viewIdU = 2131362036;
    public static int viewIdV = 2131362037;
    public static int viewIdW = 2131362038;
    public static int viewIdX = 2131362039;
    /**
     * viewIdY (2131362116) sits 77 above viewIdX (2131362039), ending that one-apart stretch.
     */
    public static int viewIdY = 2131362116;
    public static int viewIdZ = 2131362119;
    /**
     * viewIdA0 (2131362390) is one above viewIdUpperZ (2131362389), so the 0 run follows the Upper
     * run numerically even though it is declared first; it ends at viewIdZ0 (2131362749).
     */
    public static int viewIdA0 = 2131362390;
    public static int viewIdB0 = 2131362447;
    public static int viewIdC0 = 2131362451;
    public static int viewIdD0 = 2131362536;
    public static int viewIdE0 = 2131362540;
    public static int viewIdF0  = 2131362543;
    public static int viewIdG0 = 2131362547;
    public static int viewIdH0 = 2131362550;
    public static int viewIdI0 = 2131362716;
    public static int viewIdJ0 = 2131362725;
    public static int viewIdK0 = 2131362726;
    public static int viewIdL0 = 2131362727;
    public static int viewIdM0 = 2131362728;
    public static int viewIdN0 = 2131362730;
    public static int viewIdO0 = 2131362731;
    /**
     * viewIdP0 to viewIdX0 take 2131362738 through 2131362746 one apart; viewIdY0 then skips to
     * 2131362748.
     */
    public static int viewIdP0 = 2131362738;
    public static int viewIdQ0 = 2131362739;
    public static int viewIdR0 = 2131362740;
    public static int viewIdS0 = 2131362741;
    public static int viewIdT0 = 2131362742;
    public static int viewIdU0 = 2131362743;
    public static int viewIdV0 = 2131362744;
    public static int viewIdW0 = 2131362745;
    public static int viewIdX0 = 2131362746;
    public static int viewIdY0 = 2131362748;
    public static int viewIdZ0 = 2131362749;

    /**
     * The 1 run, 2131363173 to 2131363406, lies above the Upper0 run, which ends at viewIdUpperZ0
     * (2131363169), and below the Upper1 run, which starts at viewIdUpperA1 (2131363417).
     */
    public static int viewIdA1 = 2131363173;
    public static int viewIdB1 = 2131363186;
    public static int viewIdC1 = 2131363191;
    public static int viewIdD1 = 2131363204;
    public static int viewIdE1 = 2131363208;
    public static int viewIdF1 = 2131363217;
    public static int viewIdG1 = 2131363233;
    public static int viewIdH1 = 2131363242;
    public static int viewIdI1 = 2131363256;
    public static int viewIdJ1 = 2131363265;
    public static int viewIdK1 = 2131363267;
    public static int viewIdL1 = 2131363284;
    public static int viewIdM1 = 2131363286;
    public static int viewIdN1 = 2131363290;
    public static int viewIdO1= 2131363301;
    public static int viewIdP1 = 2131363308;
    public static int viewIdQ1 = 2131363321;
    public static int viewIdR1 = 2131363333;
    public static int viewIdS1 = 2131363348;
    public static int viewIdT1 = 2131363349;
    public static int viewIdU1 = 2131363352;
    public static int viewIdV1 = 2131363354;
    public static int viewIdW1 = 2131363367;
    public static int viewIdX1 = 2131363368;
    public static int viewIdY1 = 2131363381;
    public static int viewIdZ1 = 2131363406;

    /**
     * Although declared after the 1 run, the Upper run is numerically second: it fills 2131362122
     * to 2131362389, between viewIdZ (2131362119) and viewIdA0 (2131362390).
     */
    public static int viewIdUpperA = 2131362122;
    public static int viewIdUpperB = 2131362125;
    public static int viewIdUpperC = 2131362135;
    public static int viewIdUpperD = 2131362137;
    public static int viewIdUpperE = 2131362138;
    public static int viewIdUpperF = 2131362139;
    public static int viewIdUpperG = 2131362147;
    public static int viewIdUpperH = 2131362149;
    public static int viewIdUpperI = 2131362151;
    public static int viewIdUpperJ = 2131362155;
    public static int viewIdUpperK = 2131362163;
    public static int viewIdUpperL = 2131362166;
    public static int viewIdUpperM = 2131362170;
    public static int viewIdUpperN = 2131362173;
    public static int viewIdUpperO = 2131362175;
    public static int viewIdUpperP = 2131362177;
    public static int viewIdUpperQ = 2131362178;
    public static int viewIdUpperR = 2131362179;
    public static int viewIdUpperS = 2131362184;
    public static int viewIdUpperT = 2131362193;
    public static int viewIdUpperU = 2131362268;
    public static int viewIdUpperV = 2131362302;
    public static int viewIdUpperW = 2131362318;
    public static int viewIdUpperX = 2131362368;
    public static int viewIdUpperY = 2131362369;
    public static int viewIdUpperZ = 2131362389;

    /**
     * The Upper0 run, 2131362750 to 2131363169, starts one above viewIdZ0 (2131362749) and closes
     * four below viewIdA1 (2131363173).
     */
    public static int viewIdUpperA0 = 2131362750;
    public static int viewIdUpperB0 = 2131362751;
    public static int viewIdUpperC0 = 2131362752;
    public static int viewIdUpperD0 = 2131362777;
    public static int viewIdUpperE0 = 2131362816;
    public static int viewIdUpperF0 = 2131362826;
    public static int viewIdUpperG0 = 2131362827;
    public static int viewIdUpperH0 = 2131362830;
    public static int viewIdUpperI0 = 2131362989;
    public static int viewIdUpperJ0 = 2131363066;
    public static int viewIdUpperK0 = 2131363074;
    public static int viewIdUpperL0 = 2131363079;
    public static int viewIdUpperM0 = 2131363080;
    public static int viewIdUpperN0 = 2131363082;
    public static int viewIdUpperO0 = 2131363083;
    public static int viewIdUpperP0 = 2131363084;
    public static int viewIdUpperQ0 = 2131363089;
    public static int viewIdUpperR0 = 2131363096;
    public static int viewIdUpperS0 = 2131363106;
    public static int viewIdUpperT0 = 2131363107;
    public static int viewIdUpperU0 = 2131363108;
    public static int viewIdUpperV0 = 2131363132;
    public static int viewIdUpperW0 = 2131363144;
    public static int viewIdUpperX0 = 2131363158;
    public static int viewIdUpperY0 = 2131363166;
    public static int viewIdUpperZ0 = 2131363169;

    /**
     * The Upper1 run climbs from 2131363417 to 2131363904, with its tail from viewIdUpperQ1 to
     * viewIdUpperS1 one apart at 2131363890 through 2131363892.
     */
    public static int viewIdUpperA1 = 2131363417;
    public static int viewIdUpperB1 = 2131363424;
    public static int viewIdUpperC1 = 2131363430;
    public static int viewIdUpperD1 = 2131363436;
    public static int viewIdUpperE1 = 2131363442;
    public static int viewIdUpperF1 = 2131363449;
    public static int viewIdUpperG1 = 2131363462;
    public static int viewIdUpperH1 = 2131363467;
    public static int viewIdUpperI1 = 2131363609;
    public static int viewIdUpperJ1 = 2131363724;
    public static int viewIdUpperK1 = 2131363749;
    public static int viewIdUpperL1 = 2131363756;
    public static int viewIdUpperM1 = 2131363767;
    public static int viewIdUpperN1 = 2131363778;
    public static int viewIdUpperO1 = 2131363839;
    public static int viewIdUpperP1 = 2131363872;
    public static int viewIdUpperQ1 = 2131363890;
    public static int viewIdUpperR1 = 2131363891;
    public static int viewIdUpperS1 = 2131363892;
    public static int viewIdUpperT1 = 2131363894;
    public static int viewIdUpperU1 = 2131363895;
    public static int viewIdUpperV1 = 2131363898;
    public static int viewIdUpperW1 = 2131363900;
    public static int viewIdUpperX1 = 2131363901;
    public static int viewIdUpperY1 = 2131363902;
    /**
     * viewIdUpperZ1 (2131363904) and viewIdA2 (2131363905) are adjacent, so the Upper1 and 2 runs
     * meet with no number between them.
     */
    public static int viewIdUpperZ1 = 2131363904;

    /**
     * From this run on, declaration order matches numeric order: the 2 run, 2131363905 to
     * 2131364540, is followed by the Upper2 run and then the 3 run, each starting above the
     * previous run's last value.
     */
    public static int viewIdA2 = 2131363905;
    public static int viewIdB2 = 2131363906;
    public static int viewIdC2 = 2131363908;
    public static int viewIdD2 = 2131363909;
    public static int viewIdE2 = 2131363910;
    public static int viewIdF2 = 2131363912;
    public static int viewIdG2 = 2131363913;
    public static int viewIdH2 = 2131363915;
    public static int viewIdI2 = 2131363916;
    public static int viewIdJ2 = 2131363917;
    public static int viewIdK2 = 2131363918;
    public static int viewIdL2 = 2131363919;
    public static int viewIdM2 = 2131363921;
    public static int viewIdN2 = 2131363923;
    public static int viewIdO2 = 2131363967;
    public static int viewIdP2 = 2131364030;
    public static int viewIdQ2 = 2131364175;
    public static int viewIdR2 = 2131364247;
    public static int viewIdS2 = 2131364328;
    public static int viewIdT2 = 2131364329;
    public static int viewIdU2 = 2131364454;
    public static int viewIdV2 = 2131364457;
    public static int viewIdW2 = 2131364459;
    public static int viewIdX2 = 2131364483;
    public static int viewIdY2 = 2131364539;
    public static int viewIdZ2 = 2131364540;

    /**
     * viewIdUpperA2 (2131364573) lies 33 above viewIdZ2 (2131364540); the run ends at
     * viewIdUpperZ2 (2131365180).
     */
    public static int viewIdUpperA2 = 2131364573;
    public static int viewIdUpperB2 = 2131364920;
    public static int viewIdUpperC2 = 2131364956;
    public static int viewIdUpperD2 = 2131364957;
    public static int viewIdUpperE2 = 2131364960;
    public static int viewIdUpperF2 = 2131364982;
    public static int viewIdUpperG2 = 2131365004;
    public static int viewIdUpperH2 = 2131365005;
    public static int viewIdUpperI2 = 2131365009;
    public static int viewIdUpperJ2 = 2131365015;
    public static int viewIdUpperK2 = 2131365022;
    public static int viewIdUpperL2 = 2131365038;
    public static int viewIdUpperM2 = 2131365046;
    public static int viewIdUpperN2 = 2131365061;
    public static int viewIdUpperO2 = 2131365079;
    public static int viewIdUpperP2 = 2131365118;
    public static int viewIdUpperQ2 = 2131365119;
    public static int viewIdUpperR2 = 2131365120;
    public static int viewIdUpperS2 = 2131365134;
    public static int viewIdUpperT2 = 2131365140;
    public static int viewIdUpperU2 = 2131365142;
    public static int viewIdUpperV2 = 2131365143;
    public static int viewIdUpperW2 = 2131365144;
    public static int viewIdUpperX2 = 2131365178;
    public static int viewIdUpperY2 = 2131365179;
    public static int viewIdUpperZ2 = 2131365180;

    /**
     * The 3 run holds 25 fields, A3 to Y3, with no Z3; it starts one above viewIdUpperZ2, and its
     * last value, viewIdY3 at 2131365481, is the largest in the class.
     */
    public static int viewIdA3 = 2131365181;
    public static int viewIdB3 = 2131365188;
    public static int viewIdC3 = 2131365191;
    public static int viewIdD3 = 2131365206;
    public static int viewIdE3 = 2131365208;
    public static int viewIdF3 = 2131365211;
    public static int viewIdG3 = 2131365218;
    public static int viewIdH3 = 2131365219;
    public static int viewIdI3 = 2131365244;
    public static int viewIdJ3 = 2131365246;
    public static int viewIdK3 = 2131365247;
    public static int viewIdL3 = 2131365257;
    public static int viewIdM3 = 2131365259;
    public static int viewIdN3 = 2131365260;
    public static int viewIdO3 = 2131365261;
    public static int viewIdP3 = 2131365262;
    public static int viewIdQ3 = 2131365271;
    public static int viewIdR3 = 2131365391;
    public static int viewIdS3 = 2131365393;
    public static int viewIdT3 = 2131365407;
    public static int viewIdU3 = 2131365408;
    public static int viewIdV3 = 2131365409;
    public static int viewIdW3 = 2131365434;
    public static int viewIdX3 = 2131365440;
    public static int viewIdY3 = 2131365481;
}
