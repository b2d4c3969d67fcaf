/*
 * Shows the author header of a short-video post: the avatar with its live or online state, the
 * nickname, sex and age, the time, expandable post text, a face-auth badge and a follow button.
 * onCreate reads the newInstance arguments into fields. onCreateView then inflates the binding,
 * fills the views, wires the clicks and starts collecting the follow-button state, in that order.
 * The text collapses to two lines only after layout reports more than two, and isMomentExpand is
 * the flag the expand button flips. Avatar, link and mention clicks go through Router to member
 * detail, a live room or a webview.
 */
package com.jalralio.feature.moment.shorts.video

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.jalralio.feature.moment.common.bean.PostMember
import feature.moment.binding.MomentPostContentBinding
import app.router.Router
import app.shortvideo.PostShortVideoViewModel
import app.shortvideo.ShortVideoConfig
import app.util3.HtmlLinkConverter
import app.core2.setSafeClickListener
import live.view.ViewVisibilityUtils
import moment.MomentDrawables
import app.shortvideo.ui.BtnStatusState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostShortVideoUserFragment : Fragment() {
    // 定义一个伴生对象，包含一个常量字符串 TAG 和一个工厂方法
    companion object {
        // 定义一个常量字符串 TAG
        private const val TAG = "PostShortVideoUserFragment"
        // 创建一个新的 PostShortVideoUserFragment 实例
        fun newInstance(
            member: PostMember,
            timeInfo: String,
            postContent: String
        ): PostShortVideoUserFragment {
            // 创建一个 PostShortVideoUserFragment 实例
            val fragment = PostShortVideoUserFragment()
            // 创建一个 Bundle 实例
            val args = Bundle()
            // 将 member、timeInfo 和 postContent 放入 args 中
            args.putSerializable("member", member)
            // These keys must match the strings initData reads back, or the fields stay null or
            // empty.
            args.putString("timeInfo", timeInfo)
            args.putString("postContent", postContent)
            // 将 args 设置为 fragment 的参数
            fragment.arguments = args
            // 返回 fragment
            return fragment
        }
    }

    // 定义一个私有属性 _binding，类型为 MomentPostContentBinding?
    private var _binding: MomentPostContentBinding? = null
    // 定义一个私有属性 viewModel，用于获取 PostShortVideoViewModel 实例
    private val viewModel: PostShortVideoViewModel by viewModel { parametersOf(false) }
    // 定义一个属性 binding，用于获取 _binding 实例
    private val binding get() = _binding!!

    // 定义一个完整的成员变量 mTimeInfo，用于存储时间信息
    var mTimeInfo: String? = null
    // 定义一个完整的成员变量 mPostContent，用于存储帖子内容
    var mPostContent: String? = null
    // 定义一个成员变量 member，用于存储 PostMember 实例
    var member: PostMember? = null
    // 定义一个成员变量 isMomentExpand，用于存储朋友圈是否展开的状态
    private var isMomentExpand = false

    // 重写父类的 onCreate 方法，用于初始化数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注入 Router
        Router.inject(this)
        // 初始化数据
        initData()
    }

    // 重写父类的 onCreateView 方法，用于创建视图
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 创建一个 MomentPostContentBinding 实例
        _binding ?: MomentPostContentBinding.inflate(inflater).also { _binding = it }
        // 设置成员信息
        setMemberInfo()
        // 初始化监听器
        initListener()
        // 初始化视图模型
        initViewModel()
        // 返回 binding 的根视图
        return _binding?.root
    }

    // 初始化数据
    private fun initData() {
        // Each field is filled from arguments only while it is still null or empty, so a value
        // assigned to the public property before onCreate wins over the bundle.
        if (member == null) {
            // The cast is to a nullable type, so a missing key leaves member null, and
            // setMemberInfo then fills nothing.
            member = arguments?.getSerializable("member") as PostMember?
        }
        if (mTimeInfo.isNullOrEmpty()) {
            // A missing key becomes "", which later hides tvTimeInfo instead of showing blank
            // text.
            mTimeInfo = arguments?.getString("timeInfo") ?: ""
        }
        if (mPostContent.isNullOrEmpty()) {
            mPostContent = arguments?.getString("postContent") ?: ""
        }
    }

    // 设置成员信息
    private fun setMemberInfo() {
        ShortVideoConfig.logger.i(
            TAG,
            "setMemberInfo  member is null ${member == null}  avatar_url : " + member?.avatar_url
        )
        // The whole header is bound only when member is non-null; otherwise the views keep
        // whatever the layout declares.
        member?.let {
            binding.ivAvatar.setAvatar(it.avatar_url, true)
            binding.ivAvatar.setAvatarVisible(View.VISIBLE)
            val liveStatus = it.live_status
            // Living takes priority over online: while living, the online dot is hidden even if
            // the member is online.
            if (liveStatus != null && liveStatus.isLiving()) {
                binding.ivAvatar.setLivingStatusSVGAAssets("live_status_light_blue.svga")
                binding.ivAvatar.setLivingStatusVisible(View.VISIBLE)
                binding.ivAvatar.setWaveVisible(View.VISIBLE)
                binding.ivAvatar.setAvatarBorderVisible(View.VISIBLE)
                binding.ivAvatar.hideOnlineStatus()
            } else {
                binding.ivAvatar.setLivingStatusVisible(View.INVISIBLE)
                binding.ivAvatar.setWaveVisible(View.INVISIBLE)
                binding.ivAvatar.setAvatarBorderVisible(View.INVISIBLE)
                if (it.onLine()) {
                    binding.ivAvatar.showOnlineStatus()
                } else {
                    binding.ivAvatar.hideOnlineStatus()
                }
            }

            var nickname = it.nickname ?: ""
            // Nicknames longer than 15 characters are cut and marked. A 20-character name shows
            // its first 15 characters plus "...", while a 15-character name is shown whole.
            binding.tvNickname.text = if (nickname.length > 15) {
                "${nickname.substring(0, 15)}..."
            } else {
                nickname
            }
            binding.sexAgeView.updateSexAge(it.sex, it.age)

            // 设置时间信息
            if (mTimeInfo.isNullOrEmpty()) {
                binding.tvTimeInfo.visibility = View.GONE
            } else {
                binding.tvTimeInfo.visibility = View.VISIBLE
                binding.tvTimeInfo.text = mTimeInfo
            }

            // The post text is converted to markdown-style links for tvContent's link handling; an
            // empty result hides the content view.
            var content = HtmlLinkConverter.toMarkdownLinks(mPostContent,
                binding.tvContent
            )
            if (TextUtils.isEmpty(content)) {
                binding.tvContent?.visibility = View.GONE
            } else {
                binding.tvContent?.setContent(content)
                binding.tvContent?.visibility = View.VISIBLE
            }
            // This is deferred with post so it runs after layout, when lineCount reflects the
            // rendered text; read earlier, lineCount would not yet be measured.
            binding.tvContent?.post {
                setMemberInfoLambda()
            }
            ViewVisibilityUtils.setVisibleOrGone(binding.faceAuthView, it.isFaceAuth())
        }
    }

    // 设置 member info 的 lambda 函数：内容超过两行时显示展开按钮并收起
    private fun setMemberInfoLambda() {
        // Text of 5 lines shows the arrow and collapses to 2 lines. Text of 2 lines hides the
        // arrow and is marked expanded, so it has no line cap.
        if ((binding.tvContent?.lineCount ?: 0) > 2) {
            binding.ivExpand?.visibility = View.VISIBLE
            isMomentExpand = false
            setMomentInfoWithExpand()
        } else {
            binding.ivExpand?.visibility = View.GONE
            isMomentExpand = true
            setMomentInfoWithExpand()
        }
    }

    // 设置朋友圈展开的状态
    private fun setMomentInfoWithExpand() {
        if (isMomentExpand) {
            // Expanding lifts the line cap but leaves the END ellipsize set by the collapsed
            // branch in place.
            binding.tvContent?.maxLines = Int.MAX_VALUE
            binding.ivExpand?.setImageResource(MomentDrawables.arrowUp)
        } else {
            binding.tvContent?.maxLines = 2
            binding.tvContent?.ellipsize = TextUtils.TruncateAt.END
            binding.ivExpand?.setImageResource(MomentDrawables.arrowDown)
        }
    }

    // 初始化监听器
    private fun initListener() {
        // 设置头像点击事件
        binding.ivAvatar.setSafeClickListener {
            member?.let {
                // Live status is checked at click time from the current member, so the avatar
                // opens the live room only while the member is living.
                if (member?.live_status?.isLiving() == true) {
                    enterLiving(it)
                } else {
                    enterUserInfo(it)
                }
            }
        }

        // 设置关注按钮点击事件
        binding.shortVideoFollowIv.setSafeClickListener {
            member?.let {
                // A member without an id is sent as ""; the callback hides the follow button.
                viewModel.checkFollowStatus(it.id ?: "") {
                    binding.shortVideoFollowIv.visibility = View.GONE
                }
            }
        }

        // 设置展开/收起按钮点击事件
        binding.ivExpand?.setOnClickListener {
            // Flipping and reapplying updates both the line cap and the arrow icon together.
            isMomentExpand = !isMomentExpand
            setMomentInfoWithExpand()
        }

        // 设置内容中链接的点击事件
        binding.tvContent?.setLinkClickListener { type, linkText, linkUrl ->
            when (type) {
                // For LINK_TYPE the visible link text is used as the URL, whereas SELF opens
                // linkUrl; mentions are only logged.
                LinkType.LINK_TYPE -> handleClickedLink(linkText)
                LinkType.MENTION_TYPE -> matchingClickedMentionPerson(linkText)
                LinkType.SELF -> Router.buildRoute("/webview")
                    .addParameter("page_url", linkUrl)
                    .build()
            }
        }
    }

    // 初始化视图模型
    private fun initViewModel() {
        // The load is requested before collection starts. launchWhenStarted ties collection to the
        // view lifecycle and suspends it while the view is stopped.
        viewModel.loadBtnStatus(member?.id)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.btnStatusState.collect { state ->
                if (state?.status != BtnStatusState.STATUS_CAN_FOLLOW) {
                    // Any state other than STATUS_CAN_FOLLOW, including a null state, hides the
                    // follow button.
                    binding.shortVideoFollowIv.visibility = View.GONE
                } else {
                    binding.shortVideoFollowIv.visibility = View.VISIBLE
                }
            }
        }
    }

    // 匹配 mention person
    private fun matchingClickedMentionPerson(mentionText: String?) {
        ShortVideoConfig.logger.i(TAG, "matchingClickedMentionPerson :: mentionText = $mentionText")
    }

    // 处理点击的链接
    private fun handleClickedLink(linkUrl: String?) {
        // Null or empty text opens nothing.
        if (TextUtils.isEmpty(linkUrl)) return
        Router.buildRoute("/webview")
            .addParameter("page_url", linkUrl)
            .build()
    }


    // 进入用户信息页面
    private fun enterUserInfo(member: PostMember) {
        // source marks the navigation as coming from short video.
        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", member.id)
            .addParameter("source", "short_video")
            .build()
    }

    // 进入直播页面
    private fun enterLiving(member: PostMember) {
        // Without live_status, room_id, live_id and mode are passed as null; follow_who falls back
        // to "".
        val liveStatus = member.live_status
        Router.buildRoute("/live/join_live_room")
            .addParameter("room_id", liveStatus?.roomId)
            .addParameter("live_id", liveStatus?.liveId)
            .addParameter("mode", liveStatus?.mode)
            .addParameter("source", "short_video")
            .addParameter("follow_who", member.id ?: "")
            .build()
    }
}
