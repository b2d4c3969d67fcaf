/*
 * Fills one follow row from a MessageFollowUiBean: the avatar with its live indicators, the
 * nickname, the signature, a sex-dependent badge showing the age, and one of three relation
 * layouts. Holders are recycled, so bind sets each view it uses on every call and nothing from a
 * previous item stays visible.
 */
package live.follow.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.member.message.MessageFollowUiBean
import app.ui.binding2.UserAvatarBinding
import com.cynovo.jalralio.data.relation.constant.RelationType
import message.follow.FollowRes
import message.follow.messageFollowFlag

class FollowViewHolder(
    val binding: UserAvatarBinding
) : RecyclerView.ViewHolder(binding.root) {
    
    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches the row view itself.
         */
        fun create(parent: ViewGroup) = FollowViewHolder(
            UserAvatarBinding.inflateDefault(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
    val tag = FollowViewHolder::class.java.simpleName

    fun bind(data: MessageFollowUiBean) {
        // 加载头像
        binding.avatarView.loadUrl(data.avatarUrl, true)
        binding.avatarView.setAvatarVisible(View.VISIBLE)
        //开播状态,直接通过字段判断即可
        if(data.isLiving){
            binding.avatarView.setLivingStatusSVGAAssets("live_status_light_blue.svga")
            binding.avatarView.setLivingStatusVisible(View.VISIBLE)
            binding.avatarView.setWaveVisible(View.VISIBLE)
            binding.avatarView.setAvatarBorderVisible(View.VISIBLE)
        }else{
            binding.avatarView.setLivingStatusVisible(View.INVISIBLE)
            binding.avatarView.setWaveVisible(View.INVISIBLE)
            binding.avatarView.setAvatarBorderVisible(View.INVISIBLE)
        }
        //用户昵称
        binding.countText.text = data.nickname
        //用户签名
        binding.subtitleText.text = data.preview
        //性别角标背景
        binding.contentLayout.setBackgroundResource(if(data.sex==0)FollowRes.bgSexZero else FollowRes.bgSexOther)
        //角标值显示年龄
        binding.nameText.text = data.age.toString()//年龄
        // A sex of 0 selects the zero background and icon; any other value, including unexpected
        // ones, selects the other pair.
        binding.statusImage.setImageResource(if(data.sex==0) FollowRes.iconSexZero else FollowRes.iconSexOther)//性别


        // 底层状态恢复
        binding.bodyLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE


        //根据数据加载不同的状态信息
        messageFollowFlag.debug(tag, "bindData :: data.relation = ${data.relation}，" +
                " nickname = ${data.nickname}")
        // All three layouts were set to GONE just above, so at most one becomes visible; any other
        // relation leaves all three hidden.
        when(data.relation){
            RelationType.FOLLOW -> binding.headerLayout.visibility = View.VISIBLE
            RelationType.FOLLOWED -> binding.bodyLayout.visibility = View.VISIBLE
            RelationType.FRIEND -> binding.footerLayout.visibility =  View.VISIBLE
            else->{
            }
        }
        
    }
}
