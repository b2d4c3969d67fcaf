/*
 * Holds nineteen fixed numbers, idStyleA to idStyleS in rising order, and a few named fields that
 * read style and layout entries of the imported R class. All are static, non-final ints, so their
 * values can be reassigned and none is a constant expression.
 */
package app.ui;

import com.melnetia.jalralio.R;

public final class StyleIds
{

	/**
	 * idStyleA to idStyleG are consecutive (2131558812 to 2131558818), as are idStyleH to idStyleQ
	 * (2131558832 to 2131558841); idStyleR and idStyleS are 2131558851 and 2131558852.
	 */
	public static int idStyleA = 2131558812;

	public static int idStyleB = 2131558813;

	public static int idStyleC = 2131558814;

	public static int idStyleD = 2131558815;

	public static int idStyleE = 2131558816;

	public static int idStyleF = 2131558817;

	public static int idStyleG = 2131558818;

	public static int idStyleH = 2131558832;

	public static int idStyleI = 2131558833;

	public static int idStyleJ = 2131558834;

	public static int idStyleK = 2131558835;

	public static int idStyleL = 2131558836;

	public static int idStyleM = 2131558837;

	public static int idStyleN = 2131558838;

	public static int idStyleO = 2131558839;

	public static int idStyleP = 2131558840;

	public static int idStyleQ = 2131558841;

	public static int idStyleR = 2131558851;

	public static int idStyleS = 2131558852;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int dialogTheme = R.style.dialogTheme;
    // The chat's friend seat tip dialog (res/values/messaging.xml).
    public static int cpTipDialogTheme = R.style.cpTipDialogTheme;
    /**
     * The tip dialog takes two separate styles, a theme and an animation, each read from R.style
     * under its own name.
     */
    public static int cpTipDialogAnimation = R.style.cpTipDialogAnimation;
    // EffectPlayerGridBinding (res/layout/layout_ids_effect_player_grid.xml)
    public static int effectPlayerGrid = R.layout.layout_ids_effect_player_grid;
}
