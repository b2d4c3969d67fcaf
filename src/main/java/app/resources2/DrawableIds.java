/*
 * Holds fifteen public static int values. They are not final, so code that refers to them reads
 * the current field value instead of a copy fixed at compile time.
 */
package app.resources2;

public final class DrawableIds {
    public static int res_7f080076 = 2131230838;

    public static int res_7f0802e0 = 2131231456;

    public static int res_7f0802e1 = 2131231457;

    public static int res_7f080322 = 2131231522;

    public static int res_7f08050f = 2131232015;

    public static int res_7f08053b = 2131232059;

    /**
     * This field and the ones just above and below it hold consecutive values.
     */
    public static int res_7f08053c = 2131232060;

    public static int res_7f08053d = 2131232061;

    public static int res_7f0807ae = 2131232686;

    public static int res_7f0807b2 = 2131232690;

    public static int res_7f0808e2 = 2131232994;

    public static int res_7f0808e4 = 2131232996;

    public static int res_7f0808eb = 2131233003;

    public static int res_7f080951 = 2131233105;

    public static int res_7f08096f = 2131233135;
}
