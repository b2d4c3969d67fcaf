/*
 * Supplies the payment manager for this module: createManager returns a new ZalveLiaHandler when
 * the requested type can hold a ZalveLiaFacade, and null otherwise. The constructor keeps only a
 * weak reference to the application context.
 */
package zalvelia

import android.app.Application
import android.content.Context
import app.pay2.PayManager
import app.pay2.PayManagerProvider
import live.facade.ZalveLiaFacade as LivePayManager
import java.lang.ref.WeakReference

class ZalveLiaFactory(context: Context?) : PayManagerProvider {

    companion object {
        fun create(context: Context?): ZalveLiaFactory {
            return ZalveLiaFactory(context)
        }
    }

    private val tag: String = ZalveLiaFactory::class.java.simpleName
    private var appContext: WeakReference<Context?>

    init {
        appContext = if (context is Application) {
            WeakReference<Context?>(context)
        } else {
            WeakReference<Context?>(context?.applicationContext)
        }
    }

    override fun <T : PayManager> createManager(type: Class<T>): LivePayManager? {
        // True when the requested type is ZalveLiaFacade itself or a supertype of it; each
        // matching call builds a fresh handler.
        if(type.isAssignableFrom(LivePayManager::class.java)) {
            return ZalveLiaHandler()
        }
        return null
    }

    override fun release() {
    }
}
