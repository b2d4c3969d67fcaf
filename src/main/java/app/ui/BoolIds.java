package app.ui;

import com.melnetia.jalralio.R;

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

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int sheetBackground = R.drawable.sheetBackground;
}
