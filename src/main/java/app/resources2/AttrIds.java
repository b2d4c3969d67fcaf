/*
 * Holds nine public static int values. None is final, so they are not compile-time constants,
 * cannot serve as switch case labels and can be reassigned at run time.
 */
package app.resources2;

public final class AttrIds {
    public static int res_7f010000 = 2130771968;

    public static int res_7f010001 = 2130771969;

    public static int res_7f010028 = 2130772008;

    public static int res_7f01002e = 2130772014;

    public static int res_7f010043 = 2130772035;

    public static int res_7f010061 = 2130772065;

    public static int res_7f010062 = 2130772066;

    public static int res_7f010075 = 2130772085;

    public static int res_7f010088 = 2130772104;
}
