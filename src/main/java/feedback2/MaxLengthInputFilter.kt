package feedback2

import android.text.InputFilter
import android.text.Spanned
import app.core2.ActivityUtils
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.res.primary.StringIds

/**
 * description: 编辑框输入字数限制过滤器
 */
class MaxLengthInputFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // Room left counts the current text less the range being replaced. With maxLength 10 and 8
        // characters present, a 5-character paste keeps its first 2.
        val newLength = maxLength - ((dest?.length ?: 0) - (dend - dstart))

        return when {
            end <= start -> null
            // An empty result rejects the insertion.
            newLength <= 0 -> { // 无剩余长度
                val text = I18nResources.getString(ActivityUtils.getAppContext(), StringIds.maxLengthTip).format(maxLength)
                ToastUtils.showToastText(text)
                ""
            }
            // Null keeps the input as typed.
            newLength >= end - start -> null // 未达到最大值
            else -> source?.subSequence(start, start + newLength) // 截取剩余长度文本
        }
    }
}
