/*
 * Three layout ids written as integer literals in non-final static fields, so any code can
 * reassign them.
 */
package live.evaluate;

public final class LayoutIds {

    public static int layoutFirst = 2131558807;

    public static int layoutSecond = 2131558808;

    public static int layoutThird = 2131558809;
}
