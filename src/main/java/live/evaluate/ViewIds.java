/*
 * Fifteen view ids written as integer literals in public static, non-final fields. Any code can
 * reassign them, and because they are not constants they cannot be used as switch case labels.
 */
package live.evaluate;

public final class ViewIds {

    public static int idFirst = 2131362015;

    public static int idSecond = 2131363619;

    public static int idThird = 2131363620;

    public static int idFourth = 2131363622;

    public static int idFifth = 2131363623;

    public static int idSixth = 2131363624;

    public static int idSeventh = 2131363625;

    public static int idEighth = 2131363626;

    public static int idNinth = 2131363627;

    public static int idTenth = 2131363628;

    public static int idEleventh = 2131363629;

    public static int idTwelfth = 2131363630;

    public static int idThirteenth = 2131363631;

    public static int idFourteenth = 2131363632;

    public static int idFifteenth = 2131364800;
}
