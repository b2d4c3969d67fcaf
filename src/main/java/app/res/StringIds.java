/*
 * Six int values held in public static, non-final fields; nothing in this class reads or changes
 * them.
 */
package app.res;

public final class StringIds {

    public static int string7f13023e = 2131952190;
    public static int string7f130241 = 2131952193;
    public static int string7f130244 = 2131952196;
    public static int string7f130261 = 2131952225;
    public static int string7f13028e = 2131952270;
    public static int string7f1305b5 = 2131953077;
}
