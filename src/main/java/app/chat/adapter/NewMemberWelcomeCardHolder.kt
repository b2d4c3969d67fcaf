/*
 * Renders a card that welcomes a new member. It fills the avatar, nickname and optional intro from
 * the bean's new-member card, and it wires up an avatar click and a welcome-button click. The bean
 * first passes through MessageBinder for alignment and the common fields, and then the card data
 * drives the views. Both click lambdas capture the card read during that bind, so a recycled
 * holder acts on the card it was last bound to.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.core2.ViewClickUtils
import app.databinding.BaseMessageBinding
import app.image.ImageLoader
import app.log4.LogFacade
import messagedata.MemberApiService
import app.member.info.MemberInfoManager
import app.router.Router
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 消息列表中“新成员欢迎卡片”的 ViewHolder。
 *
 * 职责：
 * - 使用 [BaseMessageBinding] 展示卡片布局；
 * - 将 [com.obrovan.data.message.bean.FamilyNewMemberCard] 渲染到卡片 UI；
 * - 处理头像点击跳转成员详情页、以及“欢迎”按钮调用后端接口；
 * - 通过 [MessageBinder] 处理对齐与时间展示。
 */
class NewMemberWelcomeCardHolder(
    private val binding: BaseMessageBinding,
    private val targetId: String,
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {
    /**
     * Tag used for every log line this holder writes.
     */
    private val holderTag = "MessageNewMemberWelcomeCardHolder"

    /**
     * 绑定 [MessageUIBean] 到新成员欢迎卡片视图。
     *
     * 绑定内容包括：
     * - 对齐：[MessageBinder.applyConstraintAlignment]；
     * - 时间：[MessageBinder.bindCommon]；
     * - 卡片内容：头像、昵称、简介，以及基于本人/他人决定是否展示“欢迎按钮”；
     * - 点击行为：
     *   - 点击头像跳转成员详情页（带上来源参数）；
     *   - 点击按钮调用家族欢迎接口。
     */
    override fun bind(bean: MessageUIBean?) {
        // 对齐与时间绑定
        MessageBinder.applyConstraintAlignment(
            bean,
            binding.includedUserCard,
            binding.linearLayout
        )
        MessageBinder.bindCommon(
            bean,
            binding.includedTimeBinding.textView,
            binding.includedUserCard,
            binding.space
        )

        // 取卡片数据
        val memberCard = bean?.getFamilyNewMemberCard()

        // 头像与文案
        ImageLoader.loadGifUrl(binding.avatarImage, memberCard?.member?.avatar_url)
        LogFacade.info(holderTag, "bindData memberCard = ${memberCard?.member?.avatar_url}     ${memberCard?.member?.nickname}")
        binding.nameText.text = memberCard?.member?.nickname
        // A null card, a null member or a blank intro all hide the intro view, so a recycled item
        // never shows an older intro. For example, an intro of "  " counts as blank.
        if (!memberCard?.member?.intro.isNullOrBlank()) {
            binding.textView.visibility = View.VISIBLE
            binding.textView.text = memberCard?.member?.intro
        } else {
            binding.textView.visibility = View.GONE
        }

        // 若是自己 → 隐藏欢迎按钮
        val selfUser = memberCard?.member?.id == MemberInfoManager.getCurrentMember()?.id
        // selfUser is true when the card member's id equals the current member's id. This includes
        // both being null, so a missing card with no current member also hides the button.
        if (!selfUser) {
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }

        // 头像点击
        ViewClickUtils.setSafeClickListener(binding.avatarImage) {
            // Sends the member id, which is null when the card has no member, together with a
            // fixed source tag.
            Router.navigateWithParams(
                "/member/member_detail",
                "target_id" to memberCard?.member?.id,
                "source" to "new_member_welcome"
            )
        }
        // 欢迎按钮点击
        ViewClickUtils.setSafeClickListener(binding.actionButton) {
            // The request runs in a coroutine so the click handler returns at once. The result is
            // only logged, and the button state stays as it was.
            GlobalScope.launch {
                try {
                    // Missing member, family or card ids are sent as empty strings, and the call
                    // is still made.
                    val response = ApiService.createService(MemberApiService::class.java).sendFamilyWelcome(memberCard?.member?.id ?: "", memberCard?.family_id ?: "", memberCard?.card_id ?: "").await()
                    LogFacade.info(holderTag, "welcomeNewMember response = ${response?.isSuccessful()}")
                } catch (e: Exception) {
                    // Any exception from creating the service or awaiting the call ends here and
                    // is only logged.
                    LogFacade.info(holderTag, "welcomeNewMember failed = ${e.message}")
                }
            }
        }
    }

    companion object Factory {
        /**
         * 创建新成员欢迎卡片 ViewHolder。
         */
        fun create(parent: ViewGroup, targetId: String): NewMemberWelcomeCardHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = BaseMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NewMemberWelcomeCardHolder(binding, targetId)
        }
    }

}
