package app.feature.core;

/**
 * Class with animator ids.
 */
public final class AnimatorIds {
    /**
     * Static and not final: any class may reassign it, and every later read sees that value.
     */
    public static int animatorIdA = 2130969146;
}
