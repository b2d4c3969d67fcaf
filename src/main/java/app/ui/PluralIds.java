package app.ui;

import com.melnetia.jalralio.R;

/**
 * Values ascend in declaration order, from 2131952175 to 2131952243. All are mutable static ints
 * that cannot act as switch case labels.
 */
public final class PluralIds
{

	public static int idPluralA = 2131952175;

	public static int idPluralB = 2131952177;

	public static int idPluralC = 2131952178;

	public static int idPluralD = 2131952180;

	public static int idPluralE = 2131952181;

	public static int idPluralF = 2131952182;

	public static int idPluralG = 2131952213;

	public static int idPluralH = 2131952218;

	public static int idPluralI = 2131952222;

	public static int idPluralJ = 2131952228;

	public static int idPluralK = 2131952230;

	public static int idPluralL = 2131952242;

	public static int idPluralM = 2131952243;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int gameInProgress = R.string.gameInProgress;

    // The PK duration dialog's button texts; their resources are in res/values/gifts.xml.
    public static int pkStartConfirmText = R.string.pkStartConfirmText;
    public static int pkEndConfirmText = R.string.pkEndConfirmText;

    // The H5 games' bridge toasts; their resources are in res/values/games.xml.
    public static int gameActionDeniedTip = R.string.gameActionDeniedTip;
    public static int gameRechargeTip = R.string.gameRechargeTip;

    // The H5 game dialog's toast when its game cannot be loaded.
    public static int gameLoadFailed = R.string.game_loading_failure;
    // The game room's video seats (LiveGameVideoFrameFragment); joinMicConfirm is in res/values/games.xml, the others in live-feature.xml.
    public static int joinMicConfirm = R.string.gameJoinMicConfirm;
    public static int paidJoinMic = R.string.live_join_mic_paid;
    public static int micNotOpen = R.string.live_join_mic_closed;
    public static int ageFormat = R.string.live_guest_age;
}
