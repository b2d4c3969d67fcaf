package app.feature.core;

/**
 * Class with boolean ids.
 */
public final class BoolIds {

    public static int boolIdA = 2131099677;
    public static int boolIdB = 2131099678;
    public static int boolIdD = 2131100148;

    /**
     * Although declared last, boolIdC is below boolIdD: 2131100141 against 2131100148.
     */
    public static int boolIdC = 2131100141;
}
