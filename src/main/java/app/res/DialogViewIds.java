package app.res;

import com.melnetia.jalralio.R;

/**
 * View ids the room's bindings read through DialogViewIds (their views: res/layout).
 */
public final class DialogViewIds {

    // The effect layers of app.binding5.EffectQueueBinding (res/layout/layout_ids_d.xml).
    public static int q = R.id.effectView1;
    public static int r = R.id.effectView2;
    public static int s = R.id.effectView3;
    public static int t = R.id.effectView4;
    public static int X0 = R.id.layoutBottom;
    // The views of app.binding5.StateTextBinding (res/layout/layout_ids_e.xml).
    public static int n0 = R.id.stateTextLayout;
    public static int j1 = R.id.stateTextTitle;
    public static int o1 = R.id.stateTextContent;
}
