/*
 * Singleton no-argument function that shows the tip_compressing_video toast each time it is
 * invoked.
 */
package moment.publish.datasource

import app.core2.ToastUtils
import common.Lang

object CacheCleaner : () -> Unit {
    override fun invoke() {
        ToastUtils.showToast(Lang.tip_compressing_video)
    }
}
