/*
 * Names view ids read by several app.ui screens. The 193 letter-named fields hold fixed numbers;
 * the rest read R.id entries and are grouped by the dialog, fragment or binding that uses them. R
 * here is the imported class, which a single-type import puts ahead of any R in app.ui. Every
 * field is static and not final, so it holds its initial value only until some code assigns it,
 * and none can be a switch case label.
 */
package app.ui;

import com.melnetia.jalralio.R;

public final class DimenIds
{

	/**
	 * The fixed numbers form eight series, lowercase then uppercase for each suffix (none, 0, 1,
	 * 2), and each series lies wholly above the one before it: idDimenLowerZ 2131362071 < idDimenA
	 * 2131362072, idDimenZ 2131363513 < idDimenLowerA0 2131363540, and so on up to idDimenLowerZ2
	 * 2131365343 < idDimenA2 2131365344.
	 */
	public static int idDimenA = 2131362072;

	/**
	 * A letter's base, 0, 1 and 2 fields are not tied to each other: idDimenA, A0, A1 and A2 are
	 * 2131362072, 2131363572, 2131364139 and 2131365344, each placed by its own series' order.
	 */
	public static int idDimenA0 = 2131363572;

	public static int idDimenA1 = 2131364139;

	public static int idDimenA2 = 2131365344;

	/**
	 * idDimenA to idDimenE are 2131362072 to 2131362076, which carry on without a gap from the
	 * lowercase run that ends at idDimenLowerZ, 2131362071.
	 */
	public static int idDimenB = 2131362073;

	public static int idDimenB0 = 2131363573;

	public static int idDimenB1 = 2131364141;

	public static int idDimenB2 = 2131365345;

	public static int idDimenC = 2131362074;

	public static int idDimenC0 = 2131363574;

	public static int idDimenC1 = 2131364142;

	public static int idDimenC2 = 2131365349;

	public static int idDimenD = 2131362075;

	public static int idDimenD0 = 2131363575;

	public static int idDimenD1 = 2131364169;

	public static int idDimenD2 = 2131365366;

	public static int idDimenE = 2131362076;

	public static int idDimenE0 = 2131363576;

	public static int idDimenE1 = 2131364195;

	public static int idDimenE2 = 2131365367;

	public static int idDimenF = 2131362266;

	public static int idDimenF0 = 2131363617;

	public static int idDimenF1 = 2131364198;

	public static int idDimenF2 = 2131365370;

	public static int idDimenG = 2131362268;

	public static int idDimenG0 = 2131363634;

	public static int idDimenG1 = 2131364207;

	public static int idDimenG2 = 2131365371;

	public static int idDimenH = 2131362451;

	public static int idDimenH0 = 2131363635;

	public static int idDimenH1 = 2131364209;

	public static int idDimenH2 = 2131365372;

	public static int idDimenI = 2131362630;

	public static int idDimenI0 = 2131363636;

	public static int idDimenI1 = 2131364227;

	public static int idDimenI2 = 2131365373;

	public static int idDimenJ = 2131362631;

	public static int idDimenJ0 = 2131363637;

	/**
	 * idDimenJ1 to idDimenZ1 are consecutive, 2131364251 to 2131364267, and carry on without a gap
	 * into idDimenLowerA2 to idDimenLowerF2, 2131364268 to 2131364273.
	 */
	public static int idDimenJ1 = 2131364251;

	public static int idDimenJ2 = 2131365374;

	public static int idDimenK = 2131362632;

	public static int idDimenK0 = 2131363638;

	public static int idDimenK1 = 2131364252;

	public static int idDimenK2 = 2131365375;

	/**
	 * The uppercase 2 series ends at idDimenK2; idDimenL to idDimenZ have only base, 0 and 1
	 * fields.
	 */
	public static int idDimenL = 2131362694;

	public static int idDimenL0 = 2131363639;

	public static int idDimenL1 = 2131364253;

	public static int idDimenM = 2131362771;

	public static int idDimenM0 = 2131363640;

	public static int idDimenM1 = 2131364254;

	public static int idDimenN = 2131362834;

	public static int idDimenN0 = 2131363642;

	public static int idDimenN1 = 2131364255;

	public static int idDimenO = 2131362835;

	public static int idDimenO0 = 2131363643;

	public static int idDimenO1 = 2131364256;

	public static int idDimenP = 2131362836;

	public static int idDimenP0 = 2131363676;

	public static int idDimenP1 = 2131364257;

	public static int idDimenQ = 2131362891;

	public static int idDimenQ0 = 2131363699;

	public static int idDimenQ1 = 2131364258;

	/**
	 * idDimenR, 2131363498, is 607 above idDimenQ, 2131362891. The gaps between neighbours vary,
	 * so no number can be worked out from the one before it.
	 */
	public static int idDimenR = 2131363498;

	public static int idDimenR0 = 2131363700;

	public static int idDimenR1 = 2131364259;

	public static int idDimenS = 2131363499;

	public static int idDimenS0 = 2131363702;

	public static int idDimenS1 = 2131364260;

	public static int idDimenT = 2131363502;

	public static int idDimenT0 = 2131363703;

	public static int idDimenT1 = 2131364261;

	public static int idDimenU = 2131363503;

	public static int idDimenU0 = 2131363704;

	public static int idDimenU1 = 2131364262;

	public static int idDimenV = 2131363506;

	public static int idDimenV0 = 2131363705;

	public static int idDimenV1 = 2131364263;

	public static int idDimenW = 2131363507;

	public static int idDimenW0 = 2131363706;

	public static int idDimenW1 = 2131364264;

	public static int idDimenX = 2131363510;

	public static int idDimenX0 = 2131363707;

	public static int idDimenX1 = 2131364265;

	public static int idDimenY = 2131363511;

	public static int idDimenY0 = 2131363708;

	public static int idDimenY1 = 2131364266;

	public static int idDimenZ = 2131363513;

	/**
	 * idDimenZ0, 2131363838, is the top of the uppercase 0 series and sits just below
	 * idDimenLowerA1, 2131363845.
	 */
	public static int idDimenZ0 = 2131363838;

	public static int idDimenZ1 = 2131364267;

	/**
	 * idDimenLowerA, 2131361884, is the smallest fixed number in the class.
	 */
	public static int idDimenLowerA = 2131361884;

	public static int idDimenLowerA0 = 2131363540;

	public static int idDimenLowerA1 = 2131363845;

	public static int idDimenLowerA2 = 2131364268;

	public static int idDimenLowerB = 2131361952;

	public static int idDimenLowerB0 = 2131363541;

	public static int idDimenLowerB1 = 2131363846;

	public static int idDimenLowerB2 = 2131364269;

	public static int idDimenLowerC = 2131361953;

	public static int idDimenLowerC0 = 2131363542;

	public static int idDimenLowerC1 = 2131363847;

	public static int idDimenLowerC2 = 2131364270;

	public static int idDimenLowerD = 2131361954;

	public static int idDimenLowerD0 = 2131363543;

	public static int idDimenLowerD1 = 2131363869;

	public static int idDimenLowerD2 = 2131364271;

	public static int idDimenLowerE = 2131361955;

	public static int idDimenLowerE0 = 2131363544;

	public static int idDimenLowerE1 = 2131363870;

	public static int idDimenLowerE2 = 2131364272;

	public static int idDimenLowerF = 2131361958;

	public static int idDimenLowerF0 = 2131363545;

	public static int idDimenLowerF1 = 2131363871;

	public static int idDimenLowerF2 = 2131364273;

	public static int idDimenLowerG = 2131361967;

	public static int idDimenLowerG0 = 2131363546;

	public static int idDimenLowerG1 = 2131364116;

	public static int idDimenLowerG2 = 2131364372;

	public static int idDimenLowerH = 2131361974;

	public static int idDimenLowerH0 = 2131363547;

	public static int idDimenLowerH1 = 2131364117;

	public static int idDimenLowerH2 = 2131364373;

	/**
	 * idDimenLowerI to idDimenLowerZ are the eighteen consecutive numbers 2131362054 to
	 * 2131362071.
	 */
	public static int idDimenLowerI = 2131362054;

	public static int idDimenLowerI0 = 2131363548;

	public static int idDimenLowerI1 = 2131364118;

	public static int idDimenLowerI2 = 2131364392;

	public static int idDimenLowerJ = 2131362055;

	/**
	 * The lowercase 0 series skips some numbers: idDimenLowerI0 is 2131363548 and idDimenLowerJ0
	 * is 2131363550, and no field here holds 2131363549.
	 */
	public static int idDimenLowerJ0 = 2131363550;

	public static int idDimenLowerJ1 = 2131364120;

	public static int idDimenLowerJ2 = 2131364393;

	public static int idDimenLowerK = 2131362056;

	public static int idDimenLowerK0 = 2131363551;

	public static int idDimenLowerK1 = 2131364121;

	public static int idDimenLowerK2 = 2131364394;

	public static int idDimenLowerL = 2131362057;

	public static int idDimenLowerL0 = 2131363552;

	public static int idDimenLowerL1 = 2131364124;

	public static int idDimenLowerL2 = 2131364395;

	public static int idDimenLowerM = 2131362058;

	public static int idDimenLowerM0 = 2131363553;

	public static int idDimenLowerM1 = 2131364125;

	public static int idDimenLowerM2 = 2131364398;

	public static int idDimenLowerN = 2131362059;

	public static int idDimenLowerN0 = 2131363555;

	public static int idDimenLowerN1 = 2131364126;

	public static int idDimenLowerN2 = 2131364402;

	public static int idDimenLowerO = 2131362060;

	public static int idDimenLowerO0 = 2131363556;

	public static int idDimenLowerO1 = 2131364127;

	public static int idDimenLowerO2 = 2131364409;

	public static int idDimenLowerP = 2131362061;

	public static int idDimenLowerP0 = 2131363557;

	public static int idDimenLowerP1 = 2131364128;

	public static int idDimenLowerP2 = 2131364411;

	public static int idDimenLowerQ = 2131362062;

	public static int idDimenLowerQ0 = 2131363558;

	public static int idDimenLowerQ1 = 2131364129;

	public static int idDimenLowerQ2 = 2131364415;

	public static int idDimenLowerR = 2131362063;

	public static int idDimenLowerR0 = 2131363559;

	public static int idDimenLowerR1 = 2131364130;

	/**
	 * From idDimenLowerR2 on, the lowercase 2 series spreads out: R2 to U2 are 2131364657,
	 * 2131365038, 2131365140 and 2131365145.
	 */
	public static int idDimenLowerR2 = 2131364657;

	public static int idDimenLowerS = 2131362064;

	public static int idDimenLowerS0 = 2131363560;

	public static int idDimenLowerS1 = 2131364131;

	public static int idDimenLowerS2 = 2131365038;

	public static int idDimenLowerT = 2131362065;

	public static int idDimenLowerT0 = 2131363561;

	public static int idDimenLowerT1 = 2131364132;

	/**
	 * 2131365140 is also ViewIds.idViewM in app.resources3; the two fields are separate, so a
	 * change to one does not reach the other.
	 */
	public static int idDimenLowerT2 = 2131365140;

	public static int idDimenLowerU = 2131362066;

	public static int idDimenLowerU0 = 2131363562;

	public static int idDimenLowerU1 = 2131364133;

	public static int idDimenLowerU2 = 2131365145;

	public static int idDimenLowerV = 2131362067;

	public static int idDimenLowerV0 = 2131363563;

	public static int idDimenLowerV1 = 2131364134;

	/**
	 * idDimenLowerV2 to idDimenLowerZ2, 2131365339 to 2131365343, run straight on into idDimenA2
	 * and idDimenB2, 2131365344 and 2131365345.
	 */
	public static int idDimenLowerV2 = 2131365339;

	public static int idDimenLowerW = 2131362068;

	public static int idDimenLowerW0 = 2131363564;

	public static int idDimenLowerW1 = 2131364135;

	public static int idDimenLowerW2 = 2131365340;

	public static int idDimenLowerX = 2131362069;

	public static int idDimenLowerX0 = 2131363567;

	public static int idDimenLowerX1 = 2131364136;

	public static int idDimenLowerX2 = 2131365341;

	public static int idDimenLowerY = 2131362070;

	public static int idDimenLowerY0 = 2131363568;

	public static int idDimenLowerY1 = 2131364137;

	public static int idDimenLowerY2 = 2131365342;

	public static int idDimenLowerZ = 2131362071;

	public static int idDimenLowerZ0 = 2131363569;

	public static int idDimenLowerZ1 = 2131364138;

	public static int idDimenLowerZ2 = 2131365343;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int bottomSheet = R.id.bottomSheet;

    // The PK duration dialog's views (binding6.StateListBinding); their resources are in layout res_7f0d01b7.
    public static int iconImage = R.id.iconImage;
    /**
     * Each of these reads the R.id entry with exactly its own name, so renaming an id in the
     * layout XML stops this class compiling until the field is changed to match.
     */
    public static int titleText = R.id.titleText;
    public static int listRecycler = R.id.listRecycler;
    public static int infoText = R.id.infoText;
    public static int actionText = R.id.actionText;
    public static int loadingView = R.id.loadingView;

    // The game stage's seven video seats (LiveGameVideoStageSevenFragment): each seat's view holds its frame fragment.
    public static int presenterVideoFrame = R.id.presenter_video_view;
    /**
     * Seat numbering starts at 2: the first seat is presenterVideoFrame, which reads
     * presenter_video_view, and videoFrameN reads video_viewN for N from 2 to 7.
     */
    public static int videoFrame2 = R.id.video_view2;
    public static int videoFrame3 = R.id.video_view3;
    public static int videoFrame4 = R.id.video_view4;
    public static int videoFrame5 = R.id.video_view5;
    public static int videoFrame6 = R.id.video_view6;
    public static int videoFrame7 = R.id.video_view7;

    // The bottom sheet's frame in a sheet dialog's window (the H5 game dialog sizes it).
    public static int dialogContainer = R.id.design_bottom_sheet;

    // The PK team setting dialog's views (app.ui.binding6.PkBinding, ChatItemBinding, TextLayoutBinding).
    public static int member1 = R.id.member1;
    /**
     * member1 to member14 each read R.id.memberN with the same number. They are separate fields,
     * not an array, so code that walks the members by index has to name each one.
     */
    public static int member2 = R.id.member2;
    public static int member3 = R.id.member3;
    public static int member4 = R.id.member4;
    public static int member5 = R.id.member5;
    public static int member6 = R.id.member6;
    public static int member7 = R.id.member7;
    public static int member8 = R.id.member8;
    public static int member9 = R.id.member9;
    public static int member10 = R.id.member10;
    public static int member11 = R.id.member11;
    public static int member12 = R.id.member12;
    public static int member13 = R.id.member13;
    public static int member14 = R.id.member14;
    /**
     * The remaining PK fields each read an id of their own name; leftBadgeImage, badgeImage and
     * crownImage are three distinct ids.
     */
    public static int leftBadgeImage = R.id.leftBadgeImage;
    public static int extraText = R.id.extraText;
    public static int avatarImage = R.id.avatarImage;
    public static int nameText = R.id.nameText;
    public static int badgeImage = R.id.badgeImage;
    public static int contentText = R.id.contentText;
    public static int crownImage = R.id.crownImage;
    // EffectLayerBinding (res/layout/res_7f0d01c3.xml)
    public static int slot1 = R.id.slot1;
    /**
     * slot1 to slot5, slotRow, effect1 to effect27 and extraSlot1 to extraSlot4 each read the R.id
     * entry with exactly their own name; the effect numbers run from 1 to 27 without a gap.
     */
    public static int slot2 = R.id.slot2;
    public static int slot3 = R.id.slot3;
    public static int slot4 = R.id.slot4;
    public static int slot5 = R.id.slot5;
    public static int slotRow = R.id.slotRow;
    public static int effect1 = R.id.effect1;
    public static int effect2 = R.id.effect2;
    public static int effect3 = R.id.effect3;
    public static int effect4 = R.id.effect4;
    public static int effect5 = R.id.effect5;
    public static int effect6 = R.id.effect6;
    public static int effect7 = R.id.effect7;
    public static int effect8 = R.id.effect8;
    public static int effect9 = R.id.effect9;
    public static int effect10 = R.id.effect10;
    public static int effect11 = R.id.effect11;
    public static int effect12 = R.id.effect12;
    public static int effect13 = R.id.effect13;
    public static int effect14 = R.id.effect14;
    public static int effect15 = R.id.effect15;
    public static int effect16 = R.id.effect16;
    public static int effect17 = R.id.effect17;
    public static int effect18 = R.id.effect18;
    public static int effect19 = R.id.effect19;
    public static int effect20 = R.id.effect20;
    public static int effect21 = R.id.effect21;
    public static int effect22 = R.id.effect22;
    public static int effect23 = R.id.effect23;
    public static int effect24 = R.id.effect24;
    public static int effect25 = R.id.effect25;
    public static int effect26 = R.id.effect26;
    public static int effect27 = R.id.effect27;
    public static int extraSlot1 = R.id.extraSlot1;
    public static int extraSlot2 = R.id.extraSlot2;
    public static int extraSlot3 = R.id.extraSlot3;
    public static int extraSlot4 = R.id.extraSlot4;
    // EffectPlayerGridBinding (res/layout/layout_ids_effect_player_grid.xml)
    public static int effectPlayer1 = R.id.effectPlayer1;
    /**
     * The effectPlayer fields are listed in string order (1, 10 to 19, 2, 20 …), not numeric
     * order. Every one of effectPlayer1 to effectPlayer31 is present, each reading
     * R.id.effectPlayerN.
     */
    public static int effectPlayer10 = R.id.effectPlayer10;
    public static int effectPlayer11 = R.id.effectPlayer11;
    public static int effectPlayer12 = R.id.effectPlayer12;
    public static int effectPlayer13 = R.id.effectPlayer13;
    public static int effectPlayer14 = R.id.effectPlayer14;
    public static int effectPlayer15 = R.id.effectPlayer15;
    public static int effectPlayer16 = R.id.effectPlayer16;
    public static int effectPlayer17 = R.id.effectPlayer17;
    public static int effectPlayer18 = R.id.effectPlayer18;
    public static int effectPlayer19 = R.id.effectPlayer19;
    public static int effectPlayer2 = R.id.effectPlayer2;
    public static int effectPlayer20 = R.id.effectPlayer20;
    public static int effectPlayer21 = R.id.effectPlayer21;
    public static int effectPlayer22 = R.id.effectPlayer22;
    public static int effectPlayer23 = R.id.effectPlayer23;
    public static int effectPlayer24 = R.id.effectPlayer24;
    public static int effectPlayer25 = R.id.effectPlayer25;
    public static int effectPlayer26 = R.id.effectPlayer26;
    public static int effectPlayer27 = R.id.effectPlayer27;
    public static int effectPlayer28 = R.id.effectPlayer28;
    public static int effectPlayer29 = R.id.effectPlayer29;
    public static int effectPlayer3 = R.id.effectPlayer3;
    public static int effectPlayer30 = R.id.effectPlayer30;
    public static int effectPlayer31 = R.id.effectPlayer31;
    public static int effectPlayer4 = R.id.effectPlayer4;
    public static int effectPlayer5 = R.id.effectPlayer5;
    public static int effectPlayer6 = R.id.effectPlayer6;
    public static int effectPlayer7 = R.id.effectPlayer7;
    public static int effectPlayer8 = R.id.effectPlayer8;
    public static int effectPlayer9 = R.id.effectPlayer9;
    /**
     * frameLayout1 to frameLayout7 each read R.id.frameLayoutN with the same number.
     */
    public static int frameLayout1 = R.id.frameLayout1;
    public static int frameLayout2 = R.id.frameLayout2;
    public static int frameLayout3 = R.id.frameLayout3;
    public static int frameLayout4 = R.id.frameLayout4;
    public static int frameLayout5 = R.id.frameLayout5;
    public static int frameLayout6 = R.id.frameLayout6;
    public static int frameLayout7 = R.id.frameLayout7;
}
