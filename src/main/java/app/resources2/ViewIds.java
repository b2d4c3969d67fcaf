/*
 * Holds seventy-six public static int values, declared in strictly ascending order, so no two
 * fields are equal and a value matches at most one field. None is final, so each use reads the
 * field at run time, and none can serve as a switch case label or an annotation argument.
 */
package app.resources2;

public final class ViewIds {
    /**
     * This is the lowest value in the class; the values rise with each field down to res_7f0a0e87.
     */
    public static int res_7f0a0126 = 2131362086;

    public static int res_7f0a014d = 2131362125;

    public static int res_7f0a0152 = 2131362130;

    public static int res_7f0a0192 = 2131362194;

    public static int res_7f0a01c1 = 2131362241;

    public static int res_7f0a0376 = 2131362678;

    public static int res_7f0a0388 = 2131362696;

    public static int res_7f0a038f = 2131362703;

    public static int res_7f0a0390 = 2131362704;

    public static int res_7f0a039d = 2131362717;

    public static int res_7f0a0449 = 2131362889;

    public static int res_7f0a044a = 2131362890;

    public static int res_7f0a0488 = 2131362952;

    /**
     * res_7f0a0495 through res_7f0a0497 hold three consecutive values.
     */
    public static int res_7f0a0495 = 2131362965;

    public static int res_7f0a0496 = 2131362966;

    public static int res_7f0a0497 = 2131362967;

    public static int res_7f0a0533 = 2131363123;

    public static int res_7f0a058c = 2131363212;

    public static int res_7f0a058f = 2131363215;

    public static int res_7f0a0590 = 2131363216;

    public static int res_7f0a05d3 = 2131363283;

    public static int res_7f0a0673 = 2131363443;

    public static int res_7f0a0676 = 2131363446;

    public static int res_7f0a069d = 2131363485;

    public static int res_7f0a07b5 = 2131363765;

    public static int res_7f0a07bf = 2131363775;

    public static int res_7f0a07d1 = 2131363793;

    public static int res_7f0a082e = 2131363886;

    public static int res_7f0a0830 = 2131363888;

    public static int res_7f0a089a = 2131363994;

    /**
     * This field starts a run of eight consecutive values that ends at res_7f0a090f.
     */
    public static int res_7f0a0908 = 2131364104;

    public static int res_7f0a0909 = 2131364105;

    public static int res_7f0a090a = 2131364106;

    public static int res_7f0a090b = 2131364107;

    public static int res_7f0a090c = 2131364108;

    public static int res_7f0a090d = 2131364109;

    public static int res_7f0a090e = 2131364110;

    public static int res_7f0a090f = 2131364111;

    public static int res_7f0a094b = 2131364171;

    public static int res_7f0a094c = 2131364172;

    public static int res_7f0a0997 = 2131364247;

    public static int res_7f0a09df = 2131364319;

    public static int res_7f0a09e0 = 2131364320;

    public static int res_7f0a09e6 = 2131364326;

    public static int res_7f0a0a4d = 2131364429;

    public static int res_7f0a0a85 = 2131364485;

    public static int res_7f0a0b3a = 2131364666;

    public static int res_7f0a0b40 = 2131364672;

    public static int res_7f0a0b41 = 2131364673;

    public static int res_7f0a0bf5 = 2131364853;

    public static int res_7f0a0bf6 = 2131364854;

    public static int res_7f0a0c21 = 2131364897;

    public static int res_7f0a0c22 = 2131364898;

    /**
     * res_7f0a0c54 through res_7f0a0c56 hold three consecutive values.
     */
    public static int res_7f0a0c54 = 2131364948;

    public static int res_7f0a0c55 = 2131364949;

    public static int res_7f0a0c56 = 2131364950;

    public static int res_7f0a0c8c = 2131365004;

    public static int res_7f0a0c9f = 2131365023;

    public static int res_7f0a0ca3 = 2131365027;

    public static int res_7f0a0caf = 2131365039;

    public static int res_7f0a0ce5 = 2131365093;

    public static int res_7f0a0cf3 = 2131365107;

    /**
     * res_7f0a0d0a through res_7f0a0d0c hold three consecutive values.
     */
    public static int res_7f0a0d0a = 2131365130;

    public static int res_7f0a0d0b = 2131365131;

    public static int res_7f0a0d0c = 2131365132;

    public static int res_7f0a0d1c = 2131365148;

    public static int res_7f0a0d5c = 2131365212;

    public static int res_7f0a0d7f = 2131365247;

    public static int res_7f0a0d80 = 2131365248;

    public static int res_7f0a0d9d = 2131365277;

    public static int res_7f0a0d9f = 2131365279;

    public static int res_7f0a0dd5 = 2131365333;

    public static int res_7f0a0dd6 = 2131365334;

    public static int res_7f0a0df9 = 2131365369;

    /**
     * The last two fields hold adjacent values, as do several other pairs here, such as
     * res_7f0a0bf5 and res_7f0a0bf6.
     */
    public static int res_7f0a0e86 = 2131365510;

    public static int res_7f0a0e87 = 2131365511;
}
