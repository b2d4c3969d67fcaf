/*
 * Holds two non-final public static int values that are adjacent.
 */
package app.resources2;

public final class RawIds {
    public static int res_7f070221 = 2131165729;

    public static int res_7f070222 = 2131165730;
}
