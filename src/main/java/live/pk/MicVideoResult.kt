/*
 * Mic-video outcome: either the loaded info bean or an error message.
 */
package live.pk

import com.obrovan.core.liveroom.repo.bean.MicVideoInfoBean

sealed class MicVideoResult {

    class MicVideoSuccess(val data: MicVideoInfoBean) : MicVideoResult()

    class MicVideoError(val msg: String) : MicVideoResult()
}
