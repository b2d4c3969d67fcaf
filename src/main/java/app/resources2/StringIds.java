/*
 * Holds twelve public static int values. None is final, so the values are read from the fields at
 * run time and cannot appear as case labels.
 */
package app.resources2;

public final class StringIds {
    public static int res_7f0600bb = 2131099835;

    public static int res_7f0600bc = 2131099836;

    public static int res_7f060181 = 2131100033;

    public static int res_7f060188 = 2131100040;

    public static int res_7f060189 = 2131100041;

    public static int res_7f06018a = 2131100042;

    public static int res_7f06018b = 2131100043;

    public static int res_7f06018c = 2131100044;

    public static int res_7f060193 = 2131100051;

    public static int res_7f060194 = 2131100052;

    public static int res_7f060195 = 2131100053;

    public static int res_7f060198 = 2131100056;
}
