/*
 * Holds twenty-one non-final public static int values; they are not compile-time constants, so
 * they cannot be used as switch case labels.
 */
package app.resources2;

public final class MenuIds {
    public static int res_7f0d003e = 2131558462;

    /**
     * From here the values rise by one, except that one value is skipped before res_7f0d028c and
     * another before res_7f0d0292.
     */
    public static int res_7f0d0282 = 2131559042;

    public static int res_7f0d0283 = 2131559043;

    public static int res_7f0d0284 = 2131559044;

    public static int res_7f0d0285 = 2131559045;

    public static int res_7f0d0286 = 2131559046;

    public static int res_7f0d0287 = 2131559047;

    public static int res_7f0d0288 = 2131559048;

    public static int res_7f0d0289 = 2131559049;

    public static int res_7f0d028a = 2131559050;

    public static int res_7f0d028c = 2131559052;

    public static int res_7f0d028d = 2131559053;

    public static int res_7f0d028e = 2131559054;

    public static int res_7f0d028f = 2131559055;

    public static int res_7f0d0290 = 2131559056;

    public static int res_7f0d0292 = 2131559058;

    public static int res_7f0d0293 = 2131559059;

    public static int res_7f0d0318 = 2131559192;

    public static int res_7f0d0319 = 2131559193;

    public static int res_7f0d031a = 2131559194;

    public static int res_7f0d031c = 2131559196;
}
