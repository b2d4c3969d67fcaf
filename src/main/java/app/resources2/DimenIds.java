/*
 * Holds seven mutable public static int values, which are read at run time because none is final.
 */
package app.resources2;

public final class DimenIds {
    public static int res_7f1400f6 = 2132017398;

    public static int res_7f1400f8 = 2132017400;

    public static int res_7f14026f = 2132017775;

    public static int res_7f140271 = 2132017777;

    public static int res_7f140352 = 2132018002;

    public static int res_7f140378 = 2132018040;

    public static int res_7f140377 = 2132018039;
}
