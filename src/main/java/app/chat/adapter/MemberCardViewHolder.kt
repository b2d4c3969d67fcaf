/*
 * Renders a member-card chat message into an inflated profile layout. `create` inflates the
 * binding, and `bind` reads the member card from the message and fills the avatar, nickname, info
 * line, moments grid, markers, hobbies, medals, label flow, social-goal tag and relation header.
 * Each block sets its own visibility, so a recycled holder does not keep views from a previous
 * item. After the labels are added, `bind` restores the avatar's inflated layout params and posts
 * `adjustLinesLayout`, which re-anchors the avatar when the labels wrap. `createLabelDrawable`
 * decides how each label looks.
 */
package app.chat.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ActivityUtils
import app.core2.setSafeClickListener
import app.databinding.UserProfileBinding
import app.feature.core.BoolIds
import live.evaluate.DrawableIds
import app.chat.bean.MemberTag
import app.config3.AppRuntime
import app.image.loadUrlOptions
import app.message.ui.MomentAdapter
import app.message.ui.UserMarkerAdapter
import app.route3.RouteDispatcher
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.cynovo.jalralio.feature.message.base.bean.MemberCardResponse
import com.cynovo.jalralio.feature.message.base.bean.MemberLabel
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.pelvinix.jalralio.config.setting.bean.member.MemberEditConfigBean
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.feature.foundation.view.SocialGoalsTagView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import gift.res.GiftResRepository
import live.view.ViewVisibilityUtils.setVisibleOrGone
import text.isNullOrEmpty
import uikit.UiKit
import navigation.MarkerRouter
import app.di5.ImSdkHolder

/**
 * 用户名片实现
 */
class MemberCardViewHolder(
    private val binding: UserProfileBinding,
    private val ext: ConversationMsgExt?,
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    // Avatar layout params as inflated, restored on each bind before the labels are measured.
    private val avatarLayoutParams = (binding.imageOne.layoutParams as? ConstraintLayout.LayoutParams)
        ?.let { ConstraintLayout.LayoutParams(it) }

    /**
     * Holds the factory and the static click and layout helpers that `bind` calls.
     */
    companion object {

        /**
         * Inflates with the parent for layout params but without attaching, so the RecyclerView
         * attaches the view itself.
         */
        fun create(parent: ViewGroup, ext: ConversationMsgExt?): MemberCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = UserProfileBinding.inflate(inflater, parent, false)
            return MemberCardViewHolder(binding, ext);
        }

        /**
         * 打开会员详情页
         */
        @SensorsDataInstrumented
        fun openMemberDetail(item: MessageUIBean?, vp: MemberCardViewHolder, view: View) {
            // A valid member status only marks it through MarkerRouter and skips the detail route;
            // a null item always takes the route branch.
            if (item != null && item.isMemberStatusValid()) {
                MarkerRouter.mark(item.memberStatus)
            } else {
                // When the holder has an ext, that same object is changed here, so source and
                // conversationId stay set on it for later clicks.
                var extCpy = vp.ext ?: ConversationMsgExt()
                // Sets source to "conversation" only when it is empty, so a source the caller
                // already set is kept.
                if(extCpy.source.isNullOrEmpty()) { extCpy.source = "conversation" }
                // Overwritten on every click; it becomes null when the item is null.
                extCpy.conversationId = item?.conversationId
                Router.buildRoute("/member/member_detail")
                    .addParameter("target_id", item?.memberId)
                    .addParameter("conversation_msg_ext", extCpy)
                    .build()
            }
            // Tracking runs after either branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * Acts only when the label flow wraps past one line and never undoes its change, so `bind`
         * must reset the avatar params before posting this.
         */
        fun adjustLinesLayout(binding: UserProfileBinding) {
            if (binding.labelsFlow.getLines() > 1) {
                // 获取 ConstraintLayout 的 LayoutParams
                val params = binding.imageOne.layoutParams as? ConstraintLayout.LayoutParams
                // 标签多于一行时，把头像约束到昵称和标签区域
                params?.topToTop = binding.ageText.id
                // Stretches the avatar's vertical constraints from the top of the nickname to the
                // bottom of the label flow.
                params?.bottomToBottom = binding.labelsFlow.id
                params?.topMargin = 0.dpToPx()

                // 应用修改后的布局参数
                binding.imageOne.setLayoutParams(params)
            }
        }

        @SensorsDataInstrumented
        private fun onGreetClick(item: MemberCardResponse?, view: View) {
            // Follows an empty id when the card is null, with source "conversation" and an empty
            // result callback.
            ImSdkHolder.getFriendRelationService()?.follow(item?.member_id ?: "", source = "conversation") { }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Fills every view from the message's member card, which may be null.
     */
    override fun bind(item: MessageUIBean?) {
        val memberCard = item?.getMemberCard()

        binding.root.layoutParams.run {
            // A missing card gets a fixed 132dp height, and a present card wraps its content; the
            // params are reassigned so the new height is applied.
            height = if (memberCard == null) 132.dpToPx() else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.root.layoutParams = this
        }
        // Loads the avatar circle-cropped, with the placeholder shown when the URL is null.
        binding.imageOne.loadUrlOptions(
            memberCard?.avatar_url,
            placeholder = DrawableIds.avatarPlaceholder,
            circleCrop = true,
        )

        binding.ageText.text = memberCard?.nickname
        //获取个性标签
        val config = AppRuntime.instance.store.setting
        // Sex and age fall back to 0 when the card is null.
        binding.sexAgeView.updateSexAge(memberCard?.sex ?: 0, memberCard?.age ?: 0)

        var infoText = memberCard?.info
        if (infoText.isNullOrEmpty()) {
            val tagIds = memberCard?.character_id_list
            // When info is empty, it is built from the character config. Sex 0 uses the male list,
            // and any other value uses the female list. String ids that do not parse as numbers
            // never match. Example: card ids [3,7] and config entries "3"=A, "5"=B, "7"=C give
            // "A·C".
            infoText = (if (memberCard?.sex == 0) config.characterConfig?.male else config.characterConfig?.female)
                ?.filter { tagIds?.contains(it.id?.toIntOrNull()) == true }
                ?.joinToString("·") { it.name ?: "" }
        }
        binding.nameText.text = infoText
        // The info row is hidden when both info and the fallback are null or empty.
        binding.infoLayout.isVisible = !infoText.isNullOrEmpty()

        // INVISIBLE keeps the online dot's space, so the layout does not shift.
        binding.imageThree.visibility = if (memberCard?.online() == true) View.VISIBLE else View.INVISIBLE

        //动态数据逻辑处理
        val moments = memberCard?.moments
        val context = binding.root.context
        // Moments show in a 4-column grid; the adapter and its click handlers are rebuilt on every
        // bind.
        if (moments?.isNotEmpty() == true) {
            binding.listThree.isVisible = true
            binding.listThree.layoutManager = GridLayoutManager(context, 4)
            binding.listThree.adapter = MomentAdapter(moments).apply {
                // Image clicks preview the whole image list, starting at the tapped position.
                onImageClick = { position, images ->
                    UiKit.facade.previewImages(context, position, *images.toTypedArray())
                }
                onLinkClick = { url ->
                    UiKit.facade.previewVideo(context, url)
                }
            }
        } else {
            binding.listThree.isVisible = false
        }
        //获取标记
        if (memberCard?.hasMarker() == true) {
            binding.listTwo.isVisible = true
            val userTags = memberCard.user_tags
            binding.listTwo.adapter = UserMarkerAdapter(context, userTags)
            // Markers scroll horizontally in one row.
            binding.listTwo.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        } else {
            binding.listTwo.isVisible = false
        }

        //获取爱好
        val hobbys = memberCard?.hobby_id_list
        // Collects the matching entries from every hobby group's sub list; the order follows the
        // config, not the card's id list.
        val hobbyNames = mutableListOf<MemberEditConfigBean>()
        config?.hobbyConfig?.forEach {
            it.sub?.forEach { bean ->
                if (hobbys?.contains(bean.id?.toIntOrNull()) == true) {
                    hobbyNames.add(bean)
                }
            }
        }
        if (hobbyNames.isEmpty()) {
            binding.tagsFlow.isVisible = false
        } else {
            // Old hobby chips are cleared only in the non-empty branch, right before the new chips
            // are added below.
            binding.tagsFlow.apply {
                isVisible = true
                removeAllViews()
            }
        }
        // 为每个爱好创建 TextView 并添加到 tagsFlow 中
        for (hobby in hobbyNames) {
            // Each chip wraps its text with 8dp horizontal and 2dp vertical padding, 11sp text,
            // and 4dp right and 5dp top margins.
            val textView = TextView(context).apply {
                val layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(8f.dpToPx(), 2f.dpToPx(), 8f.dpToPx(), 2f.dpToPx())
                setBackgroundResource(DrawableIds.hobbyTagBackground)
                text = hobby.name
                // The text color is resolved from the application context, not the view's context.
                setTextColor(ContextCompat.getColor(ActivityUtils.getAppContext(), BoolIds.hobbyTextColor))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                layoutParams.rightMargin = 4f.dpToPx()
                layoutParams.topMargin = 5f.dpToPx()
                setLayoutParams(layoutParams)
            }
            binding.tagsFlow.addView(textView)
        }

        //获取勋章
        binding.labelsFlow.removeAllViews()
        binding.labelsFlow.setMaxLines(2)
        val medals = memberCard?.effect?.medals
        if (medals.isNullOrEmpty()) {
            binding.listOne.isVisible = false
        } else {
            // Writes each medal's image URL in place from GiftResRepository by id, then drops
            // medals that have no image.
            val medalList = medals.onEach {
                it.url = GiftResRepository.getGiftImage(it.id.toString())
            }.filter { !it.url.isNullOrEmpty() }
            binding.listOne.isVisible = true
            // The target id falls back to an empty string.
            binding.listOne.adapter = MedalAdapter(medalList, targetId = memberCard?.member_id ?: "")
        }
        //获取用户标签
        memberCard?.labels?.filter { it.type != "age" }?.forEach { label ->
            val isMale = memberCard.sex == 0
            val tag = createLabelDrawable(isMale, label)
            // This is also true when the tag is null, because the safe call yields null.
            if (tag?.resUrl.isNullOrEmpty()) {
                val tv = TextView(context).apply {
                    text = label.value
                    textSize = 10f
                    setTextColor(ContextCompat.getColor(context, BoolIds.labelTextColor))
                    if (tag == null) {
                        setBackgroundResource(DrawableIds.labelBackground)
                    } else {
                        background = tag?.bgDrawable
                    }
                    // The left icon is used only for a positive resource id, at 10dp square with
                    // 2dp padding.
                    tag?.leftResId?.let { leftResId ->
                        if (leftResId > 0) {
                            val drawable = ContextCompat.getDrawable(context, leftResId)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 10.dpToPx(), 10.dpToPx())
                                setCompoundDrawables(drawable, null, null, null)
                                compoundDrawablePadding = 2.dpToPx()
                            }
                        }
                    }
                    setPadding(8.dpToPx(), 0, 8.dpToPx(), 0)
                    gravity = Gravity.CENTER
                    // Text chips, images and the goal tag all use 16dp height with 4dp top and 5dp
                    // right margins, so they line up in the flow.
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        16.dpToPx()
                    ).apply {
                        setMargins(0, 4.dpToPx(), 5.dpToPx(), 0)
                    }
                    layoutParams = lp
                }

                binding.labelsFlow.addView(tv)
            } else {
                val imageView = ImageView(context).apply {
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        16.dpToPx()
                    ).apply {
                        setMargins(0, 4.dpToPx(), 5.dpToPx(), 0)
                    }
                    layoutParams = lp
                    loadUrlOptions(tag?.resUrl)
                }

                binding.labelsFlow.addView(imageView)
                // The description becomes "medal_id_null" when the tag has no medal id.
                imageView.contentDescription = "medal_id_" + tag?.medalId
                // Adds targetId to the label's schema and dispatches it; a tag with no schema does
                // nothing on click.
                imageView.setSafeClickListener {
                    tag?.schema?.let {
                        Uri.parse(it)
                            .buildUpon()
                            .appendQueryParameter("targetId", memberCard.member_id)
                            .build()
                            .run {
                                RouteDispatcher.dispatch(this)
                            }
                    }
                }
            }
        }
        // The social-goal tag is always appended last, with id 0 when the card has none.
        binding.labelsFlow.addView(SocialGoalsTagView(context).apply {
            bindTag(memberCard?.socialize_target_id ?: 0)
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                16.dpToPx()
            ).apply {
                setMargins(0, 4.dpToPx(), 5.dpToPx(), 0)
            }
        })
        // Avatar taps open the detail page or mark the status, as decided by `openMemberDetail`.
        binding.imageOne.setOnClickListener {
            openMemberDetail(item, this, it)
        }
        // A fresh copy is set each time, so `adjustLinesLayout` changes that copy and never the
        // stored inflated params; this clears the constraints left by a previous bind.
        avatarLayoutParams?.let { binding.imageOne.layoutParams = ConstraintLayout.LayoutParams(it) }
        // Posted so the line count is read after the label flow has been measured with its new
        // children.
        binding.labelsFlow.post {
            adjustLinesLayout(binding)
        }
        // All three header parts are hidden first, then the relation type shows at most one of
        // them.
        binding.header.timeView.isVisible = false
        binding.header.statusLayout.isVisible = false
        binding.header.contentText.isVisible = false
        // A missing relation passes an empty string; any type not listed falls to `else` and
        // leaves all three hidden.
        val relationType = RelationType.fromValue(memberCard?.relationType ?: "")
        when (relationType) {
            RelationType.FRIEND -> {
                binding.header.contentText.isVisible = true
            }
            RelationType.FOLLOW -> {
                binding.header.timeView.isVisible = true
            }
            RelationType.NONE, RelationType.FOLLOWED, RelationType.BLACKED, RelationType.BE_BLACKED, RelationType.BLACK_EACH_OTHER -> {
                binding.header.statusLayout.isVisible = true
            }
            else -> {}
        }
        // Tapping the status area follows the member through `onGreetClick`.
        binding.header.statusLayout.setOnClickListener() { onGreetClick(memberCard, it) }
        // The face-auth badge gets the nullable result directly.
        setVisibleOrGone(binding.imageTwo, memberCard?.isFaceAuth())
    }

    /**
     * Maps a label type to its style. "occupation", "local_desc" and "high" each get a rounded
     * 12dp rectangle in their own color. "medal" carries the image URL, id and schema. Any other
     * type returns null, so `bind` uses the default text background.
     */
    private fun createLabelDrawable(
        isMale: Boolean,
        label: MemberLabel
    ): MemberTag? {
        when (label.type) {
            "occupation" -> {
                // 处理 occupation 类型的特殊样式
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor("#4DA6FF")) // Medium Blue
                    cornerRadius = 12.dpToPx().toFloat() // Rounded corners
                }
                return MemberTag(
                    bgDrawable = drawable,
                )
            }

            "local_desc" -> {
                // 处理 local_desc 类型
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor("#FF20D8D8")) // Turquoise
                    cornerRadius = 12.dpToPx().toFloat() // Rounded corners
                }
                return MemberTag(
                    bgDrawable = drawable,
                )

            }

            "high" -> {
                // 处理 high 类型
                val drawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(Color.parseColor("#FFBB33")) // Golden Orange
                    cornerRadius = 12.dpToPx().toFloat() // Rounded corners
                }
                return MemberTag(
                    bgDrawable = drawable,
                )

            }

            "medal" -> {
                // The medal fields come straight from the label, so an empty resUrl still ends up
                // in the text-chip branch of `bind`.
                return MemberTag(
                    resUrl = label.resUrl,
                    medalId = label.resUrlId,
                    schema = label.schema
                )
            }

            else -> {
                return null
            }
        }
    }

}
