// Stand-in for the SUD mini-game SDK's init parameters (tech.sud.mgp), which no registry serves.
package tech.sud.mgp.core

import android.content.Context

class SudInitSDKParamModel {
    var context: Context? = null
    var appId: String = ""
    var appKey: String = ""
    var isTestEnv: Boolean = false
    var userId: String = ""
}
