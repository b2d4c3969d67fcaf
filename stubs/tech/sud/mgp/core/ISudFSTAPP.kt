// Stand-in for the SUD mini-game SDK's app-to-game handle of one loaded game (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

import android.view.View

interface ISudFSTAPP {
    val gameView: View?

    fun pauseMG(): Boolean

    fun playMG(): Boolean

    fun destroyMG(): Boolean

    fun updateCode(code: String, listener: ISudListenerNotifyStateChange?)

    fun notifyStateChange(state: String, dataJson: String, listener: ISudListenerNotifyStateChange?)
}
