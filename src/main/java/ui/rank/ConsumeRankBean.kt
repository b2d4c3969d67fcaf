package ui.rank

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.jalralio.data.bean.EffectBean

/**
 * 贡献榜单Bean
 * @property id 用户id
 * @property avatarUrl 用户头像
 * @property nickname 用户昵称
 * @property sex 性别
 * @property age 年龄
 * @property hasFollow 是否关注
 * @property conversationId 会话id
 * @property effect 特效
 * @property onItemClickSayHi 点击打招呼
 * @property onItemClickFollow 点击关注
 * @property onItemClickAvatar 点击头像
 */
data class ConsumeRankBean(
    val id: String? = null,
    val avatarUrl: String? = null,
    val nickname: String? = null,
    val hasFollow: Boolean = false,
    val conversationId: String? = null,
    val sex: Int = 0,
    val age: Int = 0,
    val effect: EffectBean? = null,
    val onItemClickSayHi: ((String?) -> Unit)? = null,
    val onItemClickFollow: ((String) -> Unit)? = null,
    val onItemClickAvatar: ((String) -> Unit)? = null,
) {

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<ConsumeRankBean>() {
            // Equality here is data-class equals, which compares every field, including the click
            // lambdas.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: ConsumeRankBean,
                newItem: ConsumeRankBean,
            ): Boolean {
                // Rebuilding beans with new lambda instances reports changed contents even when
                // the displayed fields match.
                return oldItem == newItem
            }

            // Identity is the user id, so a field change, such as hasFollow flipping, is
            // diffed as an update rather than a remove plus an insert.
            override fun areItemsTheSame(
                oldItem: ConsumeRankBean,
                newItem: ConsumeRankBean,
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
