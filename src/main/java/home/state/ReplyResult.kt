/*
 * Reply list outcome: the loaded ReplyListBean, or an error string held privately.
 */
package home.state

import com.jalralio.feature.foundation.bean.ReplyListBean

sealed class ReplyResult {

    class ReplyListState(val data: ReplyListBean) : ReplyResult()

    class ErrorState(private val error: String) : ReplyResult()

}
