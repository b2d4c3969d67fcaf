/*
 * Holds thirty-four non-final public static int values, so every reference reads the field at run
 * time and none can be a switch case label.
 */
package app.resources2;

public final class StyleIds {
    /**
     * From here to res_7f1304ed the values rise in steps of one or two, with a few values skipped.
     */
    public static int res_7f1304ca = 2131952842;

    public static int res_7f1304cb = 2131952843;

    public static int res_7f1304cc = 2131952844;

    public static int res_7f1304cd = 2131952845;

    public static int res_7f1304ce = 2131952846;

    public static int res_7f1304cf = 2131952847;

    public static int res_7f1304d1 = 2131952849;

    public static int res_7f1304d3 = 2131952851;

    public static int res_7f1304d4 = 2131952852;

    public static int res_7f1304d5 = 2131952853;

    public static int res_7f1304d6 = 2131952854;

    public static int res_7f1304d7 = 2131952855;

    public static int res_7f1304d8 = 2131952856;

    public static int res_7f1304da = 2131952858;

    public static int res_7f1304db = 2131952859;

    public static int res_7f1304dc = 2131952860;

    public static int res_7f1304dd = 2131952861;

    public static int res_7f1304de = 2131952862;

    public static int res_7f1304e0 = 2131952864;

    public static int res_7f1304e1 = 2131952865;

    public static int res_7f1304e2 = 2131952866;

    public static int res_7f1304e3 = 2131952867;

    public static int res_7f1304e4 = 2131952868;

    public static int res_7f1304e7 = 2131952871;

    public static int res_7f1304e8 = 2131952872;

    public static int res_7f1304e9 = 2131952873;

    public static int res_7f1304ea = 2131952874;

    public static int res_7f1304eb = 2131952875;

    public static int res_7f1304ec = 2131952876;

    public static int res_7f1304ed = 2131952877;

    /**
     * The last four fields form a separate run well above the values before them, with one value
     * skipped before the final field.
     */
    public static int res_7f1306bb = 2131953339;

    public static int res_7f1306bc = 2131953340;

    public static int res_7f1306bd = 2131953341;

    public static int res_7f1306bf = 2131953343;
}
