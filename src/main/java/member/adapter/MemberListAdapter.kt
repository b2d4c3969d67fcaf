/*
 * Renders member search rows from MemberState items in a RecyclerView, with ItemDiffCallback
 * deciding row identity by member id and redraws by a fixed set of shown fields.
 * onCreateViewHolder inflates a MemberSearchBinding per row, and onBindViewHolder fills it:
 * analytics tags, avatar live or online animation, divider, medal list and action buttons. A
 * global setting, read once per adapter, picks one of two button modes: follow, or message and
 * say-hi. Clicks go to the optional ItemActionListener with the item captured at bind time.
 */
package member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config3.AppRuntime
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import app.ui.adapter2.MedalAdapter
import app.ui.binding.MemberSearchBinding
import app.ui.state2.MemberState
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.melnetia.jalralio.R
import org.json.JSONObject
import text.isNullOrEmpty
import view.walk.ViewChildren

class MemberListAdapter(private val listener: ItemActionListener?) :
    ListAdapter<MemberState, MemberListAdapter.ItemViewHolder>(ItemDiffCallback) {

    private val tag = MemberListAdapter::class.java.simpleName

    // Flirt 开关状态（通过全局配置读取）
    private val isFlirtOpen by lazy {
        AppRuntime.store.setting.modules?.all?.ligar_switch?.android_open == true
    }

    fun isFlirtEnabled(): Boolean = isFlirtOpen

    /**
     * Follow clicks fire only in Flirt mode; message and say-hi clicks only when it is off.
     */
    interface ItemActionListener {
        fun onMessageClick(item: MemberState)
        fun onItemClick(item: MemberState)

        fun onSayHiClick(item: MemberState, position: Int)
        fun onFollowClick(item: MemberState)
    }

    class ItemViewHolder(val binding: MemberSearchBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        /**
         * Each view returned by ViewChildren.children gets a recom_id property for SensorsData
         * tracking; a missing live status gives an empty string.
         */
        ViewChildren.children(holder.itemView).forEach { view ->
            SensorsDataAPI.sharedInstance().setViewProperties(
                view, JSONObject().put("recom_id", item?.liveStatus?.recomId ?: ""))
        }
        val member = item.member
        val liveStatus = item.liveStatus
        val medals = item.medals

        // 设置用户信息
        holder.binding.countText.text = member.nickname
        holder.binding.ageText.text = member.member_id

        // 设置头像
        holder.binding.avatar.apply {
            setAvatar(member.avatar_url, true)
            setAvatarVisible(View.VISIBLE)
            // Only an explicit true selects live styling; a null liveStatus takes the non-live
            // branch.
            if (liveStatus?.isLiving() == true) {
                // 直播状态：显示直播 SVGA 动画和波浪动画
                setLivingStatusSVGAAssets("live_status_light_blue.svga")
                setLivingStatusVisible(View.VISIBLE)
                setWaveVisible(View.VISIBLE)
                setAvatarBorderVisible(View.VISIBLE)
                stopWave()
            } else {
                // 非直播状态
                setLivingStatusVisible(View.INVISIBLE)
                setWaveVisible(View.INVISIBLE)
                setAvatarBorderVisible(View.INVISIBLE)
                // 根据在线状态控制动画
                if (member.onLine()) {
                    startWave()
                } else {
                    stopWave()
                }
            }
        }

        // 列表最后一个 item 隐藏横线
        if (position == itemCount - 1) {
            holder.binding.emptyView.visibility = View.GONE
        } else {
            holder.binding.emptyView.visibility = View.VISIBLE
        }

        // 勋章列表
        if (!medals.isNullOrEmpty()) {
            holder.binding.recyclerView.visibility = View.VISIBLE
            // A fresh MedalAdapter is built on every bind; a null member id passes an empty
            // targetId.
            val adapter = MedalAdapter(medals, targetId = member.id ?: "")
            holder.binding.recyclerView.adapter = adapter
        } else {
            holder.binding.recyclerView.visibility = View.GONE
        }

        // 根据 Flirt 开关控制按钮状态
        if (isFlirtEnabled()) {
            // Flirt 开启：使用 Follow 按钮
            holder.binding.btnFollow.visibility =
                if (item.relationType == RelationType.FOLLOWED || item.relationType == RelationType.NONE) View.VISIBLE else View.GONE

            ViewClickUtils.setSafeClickListener(holder.binding.btnFollow) {
                listener?.onFollowClick(item)
            }
        } else {
            holder.binding.messageButton.apply {
                setChatText(
                    I18nResources.getString(
                        context,
                        R.string.member_search_chat
                    )
                )
                // The message and say-hi buttons take opposite results of isNullOrEmpty on
                // conversionId, so a row with a conversation shows message and one without shows
                // say-hi.
                isVisible = item.conversionId.isNullOrEmpty() == false
                setOnClickListener { handleMessageClick(item, it) }
            }

            holder.binding.sayHiButton.apply {
                setHiText(
                    I18nResources.getString(
                        context,
                        R.string.member_search_say_hi
                    )
                )
                isVisible = item.conversionId.isNullOrEmpty() == true
                // Hands the listener the row's adapter position at click time.
                setOnClickListener {
                    // Reading the position here matters because DiffUtil can move rows without
                    // rebinding, which leaves the bind-time position stale; a click while the row
                    // has NO_POSITION is dropped.
                    val currentPosition = holder.adapterPosition
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        handleSayHiClick(item, currentPosition, it)
                    }
                }
            }
        }

        // 设置点击事件
        holder.binding.root.setOnClickListener {
            handleItemClick(item, it)
        }
    }

    /**
     * These handlers only forward to the listener; with a null listener, clicks do nothing.
     */
    private fun handleMessageClick(item: MemberState, view: View) {
        listener?.onMessageClick(item)
    }

    private fun handleSayHiClick(item: MemberState, position: Int, view: View) {
        listener?.onSayHiClick(item, position)
    }

    private fun handleItemClick(item: MemberState, view: View) {
        listener?.onItemClick(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = MemberSearchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<MemberState>() {
        /**
         * Only shown or tracked fields are compared. Tags and medals are compared through
         * joinToString, so they depend on element toString output, and a null list differs from an
         * empty one (null vs "").
         */
        override fun areContentsTheSame(oldItem: MemberState, newItem: MemberState): Boolean {
            return oldItem.member.id == newItem.member.id &&
                    oldItem.member.nickname == newItem.member.nickname &&
                    oldItem.member.avatar_url == newItem.member.avatar_url &&
                    oldItem.tags?.joinToString() == newItem.tags?.joinToString() &&
                    oldItem.liveStatus?.liveId == newItem.liveStatus?.liveId &&
                    oldItem.liveStatus?.status == newItem.liveStatus?.status &&
                    oldItem.liveStatus?.mode == newItem.liveStatus?.mode &&
                    oldItem.liveStatus?.status == newItem.liveStatus?.status &&
                    oldItem.liveStatus?.roomId == newItem.liveStatus?.roomId &&
                    oldItem.conversionId == newItem.conversionId &&
                    oldItem.medals?.joinToString() == newItem.medals?.joinToString() &&
                    oldItem.liveStatus?.recomId == newItem.liveStatus?.recomId &&
                    oldItem.relationType == newItem.relationType
        }

        /**
         * Identity is the member id alone; two members with null ids count as the same item.
         */
        override fun areItemsTheSame(oldItem: MemberState, newItem: MemberState): Boolean {
            return oldItem.member.id == newItem.member.id
        }
    }
}
