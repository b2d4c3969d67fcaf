/*
 * Seven int values held in public static fields that are not final; nothing in this class reads or
 * changes them.
 */
package app.res;

public final class DrawableIds {

    public static int drawable7f0803f9 = 2131231737;
    public static int drawable7f0803fa = 2131231738;
    public static int drawable7f0803fe = 2131231742;
    public static int drawable7f080512 = 2131232018;
    public static int drawable7f080535 = 2131232053;
    public static int drawable7f0805d7 = 2131232215;
    public static int drawable7f0805d8 = 2131232216;
}
