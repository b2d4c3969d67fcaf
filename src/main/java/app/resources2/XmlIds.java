/*
 * Holds one non-final public static int value, read at run time rather than inlined.
 */
package app.resources2;

public final class XmlIds {
    public static int res_7f120005 = 2131886085;
}
