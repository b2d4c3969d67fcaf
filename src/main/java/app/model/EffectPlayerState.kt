/*
 * Mutable holder for an effect player view alongside its top, bottom and close views, a position
 * and a text. Every field starts as null, except position, which starts at zero.
 */
package app.model

import android.view.View
import com.obrovan.core.effect.view.view.EffectPlayerView

class EffectPlayerState {
    var topViews: List<View>? = null
    var topView: View? = null
    var bottomViews: List<View>? = null
    var bottomView: View? = null
    var closeView: View? = null
    var position = 0
    var player: EffectPlayerView? = null
    var text: String? = null

}
