package app.ui;

import com.melnetia.jalralio.R;

/**
 * Values ascend in declaration order. Some runs are consecutive, such as idMipmapM to idMipmapQ at
 * 2131232166 to 2131232170.
 */
public final class MipmapIds
{

	/**
	 * Not final: code may reassign it, and each read returns whatever was stored last.
	 */
	public static int idMipmapA = 2131232022;

	public static int idMipmapB = 2131232114;

	public static int idMipmapC = 2131232115;

	public static int idMipmapD = 2131232118;

	public static int idMipmapE = 2131232120;

	public static int idMipmapF = 2131232136;

	public static int idMipmapG = 2131232144;

	public static int idMipmapH = 2131232145;

	public static int idMipmapI = 2131232146;

	public static int idMipmapJ = 2131232148;

	public static int idMipmapK = 2131232152;

	public static int idMipmapL = 2131232153;

	public static int idMipmapM = 2131232166;

	public static int idMipmapN = 2131232167;

	public static int idMipmapO = 2131232168;

	public static int idMipmapP = 2131232169;

	public static int idMipmapQ = 2131232170;

	public static int idMipmapR = 2131232183;

	public static int idMipmapS = 2131232184;

	public static int idMipmapT = 2131232185;

	public static int idMipmapU = 2131232197;

	public static int idMipmapV = 2131232225;

    // A PK duration option, checked and unchecked (PkDurationAdapter); their resources are in res/values/gifts.xml.
    public static int bgPkDurationChecked = R.drawable.bgPkDurationChecked;
    public static int bgPkDurationUnchecked = R.drawable.bgPkDurationUnchecked;
    // The star that runs along the game stage's seven lines (LiveRoomGameStageSevenLineFragment); its resource is in res/values/gifts.xml.
    public static int star = R.drawable.star;
    // The game room's video seat: free and paid empty seat, the join confirm icon (LiveGameVideoFrameFragment); in res/values/live-feature.xml.
    public static int freeJoinMic = R.drawable.live_join_mic_free;
    public static int paidJoinMic = R.drawable.live_join_mic_paid;
    public static int joinMicIcon = R.drawable.live_paid_hint_icon;
    // The first three places of a PK's result (RankAdapter); res/drawable/ic_pk_rank_*.xml.
    public static int icRankFirst = R.drawable.ic_pk_rank_first;
    public static int icRankSecond = R.drawable.ic_pk_rank_second;
    public static int icRankThird = R.drawable.ic_pk_rank_third;
}
