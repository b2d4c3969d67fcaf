/*
 * Two play types, each carrying a fixed string prefix.
 */
package com.obrovan.core.uikit.gift.bean

enum class PlayType(val prefix: String) {
    NORMAL("gift_id_"),
    AUDIO_MIC("gift_mic_id_");
}
