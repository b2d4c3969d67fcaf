package live.evaluate;

/**
 * Non-final, so each use reads the current value, not an inlined constant.
 */
public final class DrawableIds {

    public static int drawableFirst = 2131232108;

    public static int drawableSecond = 2131232111;

    public static int drawableThird = 2131232112;
}
