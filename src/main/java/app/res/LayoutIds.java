/*
 * Five int values held in public static, non-final fields; nothing in this class reads or changes
 * them.
 */
package app.res;

public final class LayoutIds {

    public static int layout7f0d002f = 2131558447;
    public static int layout7f0d0080 = 2131558528;
    public static int layout7f0d00dc = 2131558620;
    public static int layout7f0d00dd = 2131558621;
    public static int layout7f0d01a3 = 2131558819;
}
