package app.ui;

/**
 * Holds a single mutable static id.
 */
public final class BoolIds
{

	/**
	 * Equal to ColorIds.idColorB (2131100033), so a comparison of plain ints cannot tell the two
	 * apart.
	 */
	public static int idBoolA = 2131100033;
}
