/*
 * Shows group members as rows with an avatar, nickname, an optional role badge, a clickable mark
 * for members who can be muted, and a live mute countdown. ListAdapter diffs submitted lists with
 * GroupMemberBean's callback. onCreateViewHolder gives every holder the shared lifecycle owner and
 * ticker flow, and onBindViewHolder fills the row and rewires its click handlers. Each holder runs
 * at most one countdown coroutine and stops the old one whenever it is rebound.
 */
package app.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.ProfileInfoBinding
import app.core2.ActivityUtils
import app.core2.ViewClickUtils
import com.melnetia.jalralio.R
import app.i18n.I18nResources
import app.image.ImageLoader
import app.router.Router
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BanMembersAdapter(
    private val onItemClickListener: (GroupMemberBean) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val tickerFlow: StateFlow<Long>
) : ListAdapter<GroupMemberBean, BanMembersAdapter.MemberViewHolder>(GroupMemberBean.getDiffCallback()) {
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val bean = getItem(position)
        holder.bind(bean!!)
        // Listeners are set again on every bind, so a recycled holder always reports the member it
        // now shows. This text is visible only when can_forbidden_msg is true, so only those
        // members can be clicked here.
        holder.binding.nameText.setOnClickListener { v ->
            onItemClickListener(bean!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 跳转用户详情
        ViewClickUtils.setSafeClickListener(holder.binding.avatarImage) {
            // Opens the member detail page with the member id and the fixed source tag
            // family_baned.
            Router.navigateWithParams(
                "/member/member_detail",
                "target_id" to bean?.id,
                "source" to "family_baned"
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ProfileInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding, lifecycleOwner, tickerFlow)
    }

    class MemberViewHolder(
        val binding: ProfileInfoBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val tickerFlow: StateFlow<Long>
    ) : RecyclerView.ViewHolder(binding.root)  {
        /**
         * Holds the countdown started by the last bind so the next bind can stop it. Without that,
         * a recycled row would have two coroutines writing to secondValue.
         */
        private var countdownJob: Job? = null

        fun bind(member: GroupMemberBean) {
            // 设置头像
            ImageLoader.loadImage(binding.avatarImage, member.avatar_url, isCircle = true)

            // 设置昵称
            binding.thirdValue.text = member.nickname

            // 设置是否可以禁言标记
            if (member.can_forbidden_msg) {
                binding.nameText.visibility = View.VISIBLE
            } else {
                binding.nameText.visibility = View.GONE
            }

            // 设置角色信息
            when (member.family_role) {
                // Roles 1 and 2 each get their own badge, label and background, and any other
                // value hides the row.
                1 -> {
                    binding.firstRow.visibility = View.VISIBLE
                    binding.badgeImage.setImageResource(R.drawable.ic_role_first)
                    binding.firstValue.text = I18nResources.getString(ActivityUtils.getAppContext(), R.string.role_first_label)
                    binding.firstRow.setBackgroundResource(R.drawable.bg_role_first)
                }
                2 -> {
                    binding.firstRow.visibility = View.VISIBLE
                    binding.badgeImage.setImageResource(R.drawable.ic_role_second)
                    binding.firstValue.text = I18nResources.getString(ActivityUtils.getAppContext(), R.string.role_second_label)
                    binding.firstRow.setBackgroundResource(R.drawable.bg_role_second)
                }
                else -> {
                    binding.firstRow.visibility = View.GONE
                }
            }

            // 取消之前的倒计时
            countdownJob?.cancel()

            // 设置禁言倒计时
            if (member.forbidden_msg_second > 0) {
                // The coroutine lives in the owner's lifecycleScope, so it also stops when that
                // lifecycle is destroyed.
                countdownJob = lifecycleOwner.lifecycleScope.launch {
                    var remainingTime = member.forbidden_msg_second
                    // remainingTime drops by one per ticker emission, not by elapsed time. A
                    // StateFlow gives its current value to a new collector at once, so with 3 the
                    // row shows 00:00:03, 00:00:02 and 00:00:01, then hides on the fourth
                    // emission.
                    tickerFlow.collect {
                        if (remainingTime > 0) {
                            binding.secondValue.visibility = View.VISIBLE
                            binding.secondValue.text = "${I18nResources.getString(ActivityUtils.getAppContext(), R.string.ban_countdown_prefix)} ${formatCountdown(remainingTime)}"
                            remainingTime --
                        } else {
                            // 倒计时结束
                            binding.secondValue.visibility = View.GONE
                            // Cancels this countdown's own coroutine, which ends the collection.
                            cancel()
                        }
                    }
                }
            } else {
                binding.secondValue.visibility = View.GONE
            }
        }

        /**
         * Splits seconds into zero-padded hours, minutes and seconds, so 3725 gives 01:02:05.
         * Hours above 99 print more digits.
         */
        private fun formatCountdown(seconds: Long): String {
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val remainingSeconds = seconds % 60
            return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
        }
    }
}
