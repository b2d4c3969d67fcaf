/*
 * Mutable holder for the sending and receiving string/view pairs plus a target view.
 */
package transition

import android.view.View

data class AnimationData(
    var sendGift: Pair<String, View?>?,
    var receiveGift: Pair<String, View?>?,
    var targetView: View?,
)
