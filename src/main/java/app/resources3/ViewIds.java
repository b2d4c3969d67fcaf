/*
 * Holds seventeen fixed numbers in static, non-final int fields, named A to Q in rising numeric
 * order. idViewM, 2131365140, is the same number as DimenIds.idDimenLowerT2, and the two fields
 * are separate, so changing one leaves the other as it is.
 */
package app.resources3;

public final class ViewIds
{
	public static int idViewA = 2131362128;

	public static int idViewB = 2131363074;

	public static int idViewC = 2131363084;

	public static int idViewD = 2131363223;

	public static int idViewE = 2131363308;

	public static int idViewF = 2131363325;

	public static int idViewG = 2131363411;

	public static int idViewH = 2131363418;

	public static int idViewI = 2131363462;

	public static int idViewJ = 2131364250;

	public static int idViewK = 2131364479;

	public static int idViewL = 2131364623;

	public static int idViewM = 2131365140;

	public static int idViewN = 2131365160;

	public static int idViewO = 2131365244;

	public static int idViewP = 2131365247;

	public static int idViewQ = 2131365266;
}
