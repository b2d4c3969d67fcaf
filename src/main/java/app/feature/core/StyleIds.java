package app.feature.core;

/**
 * Class with style ids.
 */
public final class StyleIds {
    /**
     * Static but not final: reassigning one changes every later read of it.
     */
    public static int styleIdA = 2132017780;
    public static int styleIdB = 2132018053;
}
