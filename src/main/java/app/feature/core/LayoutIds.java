/*
 * Holds layout ids as public, non-final static ints: two lettered runs of literal numbers plus two
 * fields copied from the generated R.layout class when LayoutIds is first initialized. Since none
 * is final, none is a compile-time constant, so readers fetch each value at run time and any code
 * can overwrite it.
 */
package app.feature.core;

import com.melnetia.jalralio.R;

/**
 * Class with layout ids.
 */
public final class LayoutIds {

    /**
     * The Upper run rises from 2131558734 to 2131559260, every value above layoutIdZ (2131558732);
     * A to K run one apart, 2131558734 through 2131558744.
     */
    public static int layoutIdUpperA = 2131558734;
    public static int layoutIdUpperB = 2131558735;
    public static int layoutIdUpperC = 2131558736;
    public static int layoutIdUpperD = 2131558737;
    public static int layoutIdUpperE = 2131558738;
    public static int layoutIdUpperF = 2131558739;
    public static int layoutIdUpperG = 2131558740;
    public static int layoutIdUpperH = 2131558741;
    public static int layoutIdUpperI = 2131558742;
    public static int layoutIdUpperJ = 2131558743;
    public static int layoutIdUpperK = 2131558744;
    public static int layoutIdUpperL = 2131558746;
    public static int layoutIdUpperM = 2131558747;
    public static int layoutIdUpperN = 2131558748;
    public static int layoutIdUpperO = 2131558749;
    public static int layoutIdUpperP = 2131558750;
    public static int layoutIdUpperQ = 2131558926;
    public static int layoutIdUpperR = 2131559241;
    public static int layoutIdUpperS = 2131559242;
    public static int layoutIdUpperT = 2131559259;
    public static int layoutIdUpperU = 2131559260;

    /**
     * The plain run rises from 2131558443 to 2131558732, so it sits numerically below the Upper
     * run declared above it, and no literal value repeats across the two runs.
     */
    public static int layoutIdA = 2131558443;
    public static int layoutIdB = 2131558452;
    public static int layoutIdC = 2131558483;
    public static int layoutIdD = 2131558534;
    public static int layoutIdE = 2131558538;
    public static int layoutIdF = 2131558548;
    public static int layoutIdG = 2131558600;
    public static int layoutIdH = 2131558625;
    public static int layoutIdI = 2131558626;
    public static int layoutIdJ = 2131558627;
    public static int layoutIdK = 2131558628;
    public static int layoutIdL = 2131558629;
    public static int layoutIdM = 2131558631;
    public static int layoutIdN = 2131558704;
    public static int layoutIdO = 2131558720;
    public static int layoutIdP = 2131558721;
    public static int layoutIdQ = 2131558722;
    public static int layoutIdR = 2131558723;
    public static int layoutIdS = 2131558725;
    public static int layoutIdT = 2131558726;
    public static int layoutIdU = 2131558727;
    public static int layoutIdV = 2131558728;
    public static int layoutIdW = 2131558729;
    public static int layoutIdX = 2131558730;
    public static int layoutIdY = 2131558731;
    public static int layoutIdZ = 2131558732;

    // The voice row's included time and medal rows (MessageAudioBindingImpl, chat3).
    public static int ITEM_MESSAGE_COMMON_TIME = R.layout.item_message_common_time;
    /**
     * Both R.layout references must name layout resources that exist or this class fails to
     * compile; their numbers come from the build, not from literals here.
     */
    public static int ITEM_MESSAGE_MEDAL = R.layout.item_message_medal;
}
