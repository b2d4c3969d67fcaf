/*
 * Shows a friend-request dialog in one of three modes: check, apply or wait. The mode comes from
 * the type field of a LiveAddFriendState, taken either from mAddFriendData or from the fragment
 * arguments. onCreateView inflates the binding once, then runs initData, initView, initListener
 * and initModel in that order, so the state is loaded before views are filled and buttons are
 * wired. Each button stores its action in mAddFriendAction and sends it through
 * LiveAddFriendViewModel. initModel collects actionFlow and uses that stored action to pick the
 * follow-up before dismissing, while looping scale animations are kept in mAnimators and cancelled
 * in onDestroy.
 */
package com.jalralio.feature.live.room.addfriend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.core2.recomIdFromFragment
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.image.ImageLoader
import app.router.Router
import com.cynovo.jalralio.data.relation.constant.AddFriendAction
import com.cynovo.jalralio.data.relation.constant.AddFriendType
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventCloseCardDialog
import databinding.AddFriendConfirmBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import live.addfriend.AddFriendStrings
import live.addfriend.GarlandIcons
import live.addfriend.LiveAddFriendLog
import live.addfriend.LiveAddFriendViewModel
import live.addfriend.bean.AddFriendResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import relation.live.LiveAddFriendState
import relation.live.summary
import util.time.TimeUtils

open class AddFriendConfirmDialogFragment : DialogFragment() {

    /**
     * Can be set directly before the dialog is shown; initData reads the arguments only while this
     * is still null.
     */
    var mAddFriendData: LiveAddFriendState? = null
    /**
     * Holds the last button's action; when a result arrives, initModel branches on this field, not
     * on anything carried by the event, so it must be set before the view model call.
     */
    internal var mAddFriendAction = AddFriendAction.APPLY.value
    /**
     * Null unless the caller put this key in the arguments; the companion show never puts it, so
     * ExtBean then gets an empty string.
     */
    private val addFriendSource by lazy {
        arguments?.getString(BUNDLE_KEY_ADD_FRIEND_SOURCE)
    }
    /**
     * Built lazily on the first button click, after the arguments are in place.
     */
    private val extBean by lazy {
        ExtBean(this.recomIdFromFragment, addFriendSource ?: "")
    }
    private var _binding: AddFriendConfirmBinding? = null
    private val mAnimators = mutableListOf<AnimatorSet>()
    /**
     * Non-null assertion, so it may only be read after onCreateView has inflated the binding.
     */
    val mBinding get() = _binding!!
    val mLiveAddFriendViewModel by viewModel<LiveAddFriendViewModel>()

    /**
     * Emits time down to 0 inclusive, one value per second, e.g. time 3 emits 3, 2, 1, 0; a
     * negative time emits nothing. flowOn keeps the delays on Dispatchers.Default while collection
     * stays on the caller's dispatcher.
     */
    private fun countdownFlow(time: Long): Flow<Long> = flow {
        var t = time
        while (t >= 0) {
            emit(t)
            delay(1000)
            t--
        }
    }.flowOn(Dispatchers.Default)

    private fun initData() {
        if (mAddFriendData == null) {
            mAddFriendData = arguments?.getSerializable(BUNDLE_KEY_DATA) as? LiveAddFriendState
        }

        LiveAddFriendLog.logger.d(TAG, "initData :: mAddFriendData = $mAddFriendData")
        if (mAddFriendData == null) {
            // Dismissal does not stop onCreateView, so initView still runs and returns early after
            // setMemberInfo has filled blank fields.
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        mBinding.addFriendClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The three listeners differ only in the action value; a missing target id is sent as an
        // empty string.
        mBinding.addFriendSendGiftTv.setSafeClickListener {
            mAddFriendAction = AddFriendAction.APPLY.value
            val data = mAddFriendData
            mLiveAddFriendViewModel.addFriendAction(
                targetMemberId = data?.targetId ?: "",
                action = AddFriendAction.APPLY.value,
                extraSource = data?.source ?: "",
                extraText = data?.extraText,
                extraUrl = data?.extraUrl,
                extraCode = data?.extraCode,
                extraTag = data?.extraTag,
                extBean = extBean,
            )
        }
        mBinding.addFriendRefuseTv.setSafeClickListener {
            mAddFriendAction = AddFriendAction.REJECT.value
            val data = mAddFriendData
            mLiveAddFriendViewModel.addFriendAction(
                targetMemberId = data?.targetId ?: "",
                action = AddFriendAction.REJECT.value,
                extraSource = data?.source ?: "",
                extraText = data?.extraText,
                extraUrl = data?.extraUrl,
                extraCode = data?.extraCode,
                extraTag = data?.extraTag,
                extBean = extBean,
            )
        }
        mBinding.addFriendAgreeTv.setSafeClickListener {
            mAddFriendAction = AddFriendAction.AGREE.value
            val data = mAddFriendData
            mLiveAddFriendViewModel.addFriendAction(
                targetMemberId = data?.targetId ?: "",
                action = AddFriendAction.AGREE.value,
                extraSource = data?.source ?: "",
                extraText = data?.extraText,
                extraUrl = data?.extraUrl,
                extraCode = data?.extraCode,
                extraTag = data?.extraTag,
                extBean = extBean,
            )
        }
    }

    private fun initModel() {
        // The collector starts once the lifecycle reaches CREATED and lives with lifecycleScope,
        // so results are handled while the dialog is still attached.
        lifecycleScope.launchWhenCreated {
            //监听添加好友响应结果
            launch {
                mLiveAddFriendViewModel.actionFlow.collect { event ->
                    when (event) {
                        is AddFriendResult.Success -> {
                            if (mAddFriendAction == AddFriendAction.APPLY.value) {
                                // The toast appears only for the live_room source, but the
                                // close-card event below is posted for every successful apply.
                                if (mAddFriendData?.source == "live_room") {
                                    ToastUtils.showToastText(
                                        I18nResources.getFragmentString(
                                            this@AddFriendConfirmDialogFragment,
                                            AddFriendStrings.SENT_TIP
                                        )
                                    )
                                }
                                //申请好友后关闭资料卡弹窗
                                EventBusUtil.post(EventCloseCardDialog())
                            } else if (mAddFriendAction == AddFriendAction.AGREE.value || mAddFriendAction == AddFriendAction.REJECT.value) {
                                // With null data no result dialog appears, but the dialog is still
                                // dismissed below.
                                event.data?.let {
                                    // The route comes from the result's summary; if the returned
                                    // fragment is not an AddFriendResultDialogFragment, the cast
                                    // yields null and nothing is shown.
                                    val fragment = Router.navigate(
                                        it.summary(),
                                        BUNDLE_KEY_DATA to it
                                    ) as? AddFriendResultDialogFragment
                                    fragment?.show(parentFragmentManager, "AddFriendResultDialogFragment")
                                }
                            }
                            // Every success ends the dialog, whichever action produced it.
                            dismissAllowingStateLoss()
                        }

                        is AddFriendResult.Failure -> {
                            // A failure only dismisses; this code shows no message.
                            dismissAllowingStateLoss()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun initView() {
        setMemberInfo()
        // With no state, only the blank member info is set and no mode is chosen.
        mAddFriendData ?: return
        // A null type falls through to the else branch and dismisses.
        mAddFriendData?.type.let { type ->
            when (type) {
                // Check mode shows the check header and pulses the send button.
                AddFriendType.CHECK.value -> {
                    //添加好友标题头
                    mBinding.addFriendCheckLayout.isVisible = true
                    mBinding.addFriendCheckDescTv.text = mAddFriendData?.actionDesc ?: ""
                    //添加好友按钮
                    starAnimation(mBinding.addFriendSendGiftTv)
                    //开始头像动画
                    startAvatarAnimation()
                }

                AddFriendType.APPLY.value -> {
                    //添加好友关闭时间
                    mAddFriendData?.showTime?.let {
                        // The countdown row appears only for a positive showTime.
                        if (it > 0) {
                            //添加好友关闭时间
                            mBinding.addFriendCountdownLayout.isVisible = true
                            //显示时间
                            val second: Long = TimeUtils.remainingSeconds(it)
                            mBinding.addFriendCountdownTv.text = TimeUtils.formatDuration(second)

                            // Only remaining times up to an hour tick live, e.g. 1800 counts down
                            // while 5400 stays as fixed text.
                            if (second <= 3600){
                                startCountDown(second)
                            }
                        }
                    }
                    mBinding.addFriendApplyDescTv.text = mAddFriendData?.actionDesc ?: ""

                    //开始头像动画
                    startAvatarAnimation()
                }

                // Wait mode reuses the refuse text view for an underlined bold tip and pulses the
                // agree button instead.
                AddFriendType.WAIT.value -> {
                    //等待中
                    mBinding.addFriendWaitLayout.isVisible = true
                    mBinding.addFriendRefuseTv.text = Html.fromHtml("<u><b>" + I18nResources.getFragmentString(
                            this@AddFriendConfirmDialogFragment,
                        AddFriendStrings.WAIT_TIP
                        ) + "</b></u>")
                    //等待中提示说明
                    mBinding.addFriendWaitDescTv.text = mAddFriendData?.actionDesc ?: ""
                    // For live_room, the hidden close button and setCancelable(false) in onStart
                    // leave the user no way to close the dialog except through an action result.
                    if (mAddFriendData?.source == "live_room") {
                        //直播间来源，隐藏关闭按钮
                        mBinding.addFriendClose.isVisible = false
                    }

                    //等待中按钮闪动效果
                    starAnimation(mBinding.addFriendAgreeTv)
                    //开始头像动画
                    startAvatarAnimation()
                }

                else -> {
                    // Any unknown type closes the dialog.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setMemberInfo() {
        //标题
        mBinding.addFriendTitleTv.text = mAddFriendData?.title ?: ""
        //描述
        mBinding.addFriendDescTv.text = mAddFriendData?.desc ?: ""
        //左侧头像
        ImageLoader.loadUrl(mBinding.addFriendAvatarLeftIv, mAddFriendData?.leftMemberAvatarUrl, isCircle = true)
        //右侧头像
        ImageLoader.loadUrl(mBinding.addFriendAvatarRightIv, mAddFriendData?.rightMemberAvatarUrl, isCircle = true)
        //左侧昵称
        var leftName = mAddFriendData?.leftMemberNickname ?: ""
        //右侧昵称
        var rightName = mAddFriendData?.rightMemberNickname ?: ""
        // Names over 10 characters keep their first 8 plus "...", e.g. a 12-character name shows
        // as 11 characters; a name of exactly 10 characters is shown whole.
        if (leftName.length > 10) {
            leftName = leftName.substring(0, 8) + "..."
        }
        mBinding.addFriendNicknameLeftTv.text = leftName

        if (rightName.length > 10) {
            rightName = rightName.substring(0, 8) + "..."
        }
        mBinding.addFriendNicknameRightTv.text = rightName
        //左侧光环
        if (mAddFriendData?.leftMemberSex == 0) {
            // Sex 0 picks GARLAND_A; any other value, null included, falls to GARLAND_B.
            ImageLoader.load(mBinding.addFriendAvatarLeftGarlandIv, GarlandIcons.GARLAND_A)
        } else {
            ImageLoader.load(mBinding.addFriendAvatarLeftGarlandIv, GarlandIcons.GARLAND_B)
        }
        //右侧光环
        if (mAddFriendData?.rightMemberSex == 0) {
            ImageLoader.load(mBinding.addFriendAvatarRightGarlandIv, GarlandIcons.GARLAND_A)
        } else {
            ImageLoader.load(mBinding.addFriendAvatarRightGarlandIv, GarlandIcons.GARLAND_B)
        }
        //礼物价格
        val giftPrice = mAddFriendData?.giftPrice ?: 0
        // isInvisible keeps the row's space, so a missing or zero price hides it without shifting
        // the layout.
        mBinding.addFriendGiftPriceLayout.isInvisible = giftPrice == 0

        mBinding.addFriendGiftPriceTv.text = giftPrice.toString()
        //礼物图标
        ImageLoader.loadUrl(mBinding.addFriendGiftIconIv, mAddFriendData?.giftIcon)
    }

    companion object {
        const val BUNDLE_KEY_DATA = "add_friend_data"
        const val BUNDLE_KEY_ADD_FRIEND_SOURCE = "add_friend_source"
        private val TAG = AddFriendConfirmDialogFragment::class.java.simpleName

        /**
         * Puts only the state into the arguments, so addFriendSource stays null for dialogs opened
         * here.
         */
        @JvmStatic
        fun show(
            addFriendData: LiveAddFriendState, fragmentManager: FragmentManager
        ) {
            val addFriendConfirmDialogFragment = AddFriendConfirmDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                BUNDLE_KEY_DATA, addFriendData
            )
            addFriendConfirmDialogFragment.arguments = bundle
            addFriendConfirmDialogFragment.show(fragmentManager, TAG)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The guard builds views and starts collectors once, even if onCreateView is called again
        // on the same instance.
        if (_binding == null) {
            _binding = AddFriendConfirmBinding.inflate(inflater, container, false)
            initData()
            initView()
            initListener()
            initModel()
        }
        return _binding?.root
    }

    /**
     * Scales between 0.95 and 1.05 every 400 ms, back and forth without end; each set is stored so
     * onDestroy can cancel it.
     */
    private fun starAnimation(v: View) {
        //x轴向的缩放
        val scaleX1 = ObjectAnimator.ofFloat(v, "scaleX", 0.95f, 1.05f).apply {
            duration = 400
            repeatCount = ObjectAnimator.INFINITE//无限重复
            repeatMode = ObjectAnimator.REVERSE//往返运行
        }
        //y轴向的缩放
        val scaleY1 = ObjectAnimator.ofFloat(v, "scaleY", 0.95f, 1.05f).apply {
            duration = 400
            repeatCount = ObjectAnimator.INFINITE//无限重复
            repeatMode = ObjectAnimator.REVERSE//往返运行
        }
        //将xy轴合并为一个动画
        AnimatorSet().apply {
            play(scaleX1).with(scaleY1)
            mAnimators.add(this)
            start()
        }
    }

    private fun startAvatarAnimation() {
        //左右头像闪动效果
        starAnimation(mBinding.addFriendAvatarLeftIv)
        starAnimation(mBinding.addFriendAvatarLeftGarlandIv)
        starAnimation(mBinding.addFriendAvatarRightIv)
        starAnimation(mBinding.addFriendAvatarRightGarlandIv)
    }

    /**
     * Each tick overwrites the text that initView set first, and any error in the flow dismisses
     * the dialog.
     */
    private fun startCountDown(second: Long) {
        lifecycleScope.launch {
            countdownFlow(second).catch {
                dismissAllowingStateLoss()
            }.collect {
                mBinding.addFriendCountdownTv.text = TimeUtils.formatDuration(it)
            }
        }
    }
    /**
     * Repeated show calls on the same instance are ignored once it is added or has a dialog.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded && this.dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so anything the router injects is present when initData checks
        // mAddFriendData.
        Router.inject(this, AddFriendConfirmDialogFragment::class.java)
    }

    override fun onDestroy() {
        // Infinite animators would otherwise keep running against the destroyed views.
        mAnimators.forEach { it.cancel() }
        mAnimators.clear()
        super.onDestroy()
    }

    /**
     * Gives the dialog a transparent full-width window that wraps its height and blocks back-press
     * and outside-tap cancel.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                w.attributes?.let { lp ->
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }

            }
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

}
