package live.evaluate;

import com.melnetia.jalralio.R;

/**
 * Non-final, so uses read the field at run time rather than an inlined value.
 */
public final class AttrIds {

    // The effect queue's entrance and exit animations (EffectQueuePlayerView). Anims: aapt v1 gives 0x7f01… to attrs, so
    // they stand under their names.
    public static int attrFirst = R.anim.effect_enter;

    public static int attrSecond = R.anim.effect_exit;

    // A voice message's wave animation (chat3).
    public static int waveAnim = R.anim.chat_audio_wave;

    // The bottom sheets' enter and exit animations (MessageDialogActivity, the group chat dialog).
    public static int enterAnim = R.anim.sheet_enter_anim;
    public static int exitAnim = R.anim.sheet_exit_anim;

    // The gift panel: the send button's press and release, the lucky gold number (SendGiftPanelFragmentB).
    public static int pressAnim = R.anim.gift_send_press;
    public static int releaseAnim = R.anim.gift_send_release;
    public static int luckyGoldAdd = R.anim.lucky_gold_anim;
}
