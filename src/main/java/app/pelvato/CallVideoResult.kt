/*
 * Outcome of a call video request: Success holds video info, which may be null, and Error holds a
 * message.
 */
package app.pelvato

import com.pelvinix.jalralio.feature.message.detail.bean.CallVideoInfoBean

sealed class CallVideoResult {
    class Success(val videoInfo: CallVideoInfoBean?) : CallVideoResult()
    class Error(val message: String) : CallVideoResult()
}
