/*
 * Answers an IPC request for device data. For type 0 it gathers platform features through
 * PlatformFeatures and passes the encrypted string to the remote callback. If the context has
 * already been collected, it sends null at once.
 */
package app.platform

import android.content.Context
import ipc.IDataCallback
import ipc.IPtInterface
import java.lang.ref.WeakReference
import app.risk.RiskLog as RiskLogger

internal class FeatureCallback(context: Context?) : IPtInterface.Stub() {
  private val tag = FeatureCallback::class.java.simpleName
  private val contextRef: WeakReference<Context>

  init {
    contextRef = WeakReference(context)
  }

  override fun setCallback(type: Int, callback: IDataCallback?) {
    // Any type other than 0 is ignored and the callback is never called.
    when (type) {
      0 -> {
        // deviceInfo
        if (contextRef.get() == null) {
          // 提前返回空值
          try {
            RiskLogger.log(tag, "getData :: call with null, because context is null")
            callback?.onDataReceived(null)
          } catch (e: Exception) {
            RiskLogger.log(tag, "getData :: call with null : exp = " + e.message)
            e.printStackTrace()
          }

          return
        }

        PlatformFeatures.getPlFeats(contextRef.get()) { feats ->
          callback?.onDataReceived(feats)
        }
      }
    }
  }
}
