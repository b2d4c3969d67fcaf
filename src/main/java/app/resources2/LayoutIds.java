/*
 * Holds eight non-final public static int values, so each use reads the field at run time.
 */
package app.resources2;

public final class LayoutIds {
    public static int res_7f04037b = 2130969467;

    public static int res_7f04037c = 2130969468;

    public static int res_7f040381 = 2130969473;

    public static int res_7f040382 = 2130969474;

    public static int res_7f040383 = 2130969475;

    public static int res_7f04038c = 2130969484;

    public static int res_7f04038d = 2130969485;

    public static int res_7f04038e = 2130969486;
}
