/*
 * Shows the outcome of an add-friend request: two member avatars, nicknames and sex icons, plus an
 * agreed or rejected layout. The data comes from the field set during onCreate's injection step
 * or, failing that, from the arguments bundle. onCreateView then builds the view once and starts a
 * ten-second countdown flow. The flow updates a label each second and dismisses the dialog when it
 * completes.
 */
package com.jalralio.feature.live.room.addfriend

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import app.router.Router
import com.cynovo.jalralio.data.relation.constant.AddFriendType
import databinding.AddFriendResultBinding as FrameBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import live.addfriend.GState
import live.addfriend.LOGGER as logger
import relation.live.LiveAddFriendState

/**
 * 添加好友结果弹框
 */
open class AddFriendResultDialogFragment : DialogFragment() {

    companion object {
        private val TAG = AddFriendResultDialogFragment::class.java.simpleName
        /**
         * This key matches the "add_friend_data" parameter name that the injection classes use.
         */
        const val BUNDLE_KEY_DATA = "add_friend_data"
    }

    private var _binding: FrameBinding? = null
    /**
     * This throws if it is read while _binding is null. The shown code never resets _binding, so
     * it stays valid after the first inflate.
     */
    private val mBinding get() = _binding!!
    var mAddFriendData: LiveAddFriendState? = null
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Arguments are read only when nothing was set earlier, so a value injected in onCreate takes
     * precedence. Missing or non-LiveAddFriendState data closes the dialog.
     */
    private fun initData() {
        if (mAddFriendData == null) {
            mAddFriendData = (arguments?.getSerializable(BUNDLE_KEY_DATA) as? LiveAddFriendState)
        }
        logger.d(TAG, "initData :: mAddFriendData = $mAddFriendData")
        if (mAddFriendData == null) {
            dismissAllowingStateLoss()
        }
    }

    private fun initListener() {
        mBinding.ivAction.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Any type other than AGREED or REJECT closes the dialog, and so does null data. setMemberInfo
     * runs first and tolerates null through its elvis defaults.
     */
    private fun initView() {
        setMemberInfo()
        if (mAddFriendData?.type == AddFriendType.AGREED.value) {
            mBinding.agreedContent.visibility = View.VISIBLE
            // A count of 10 emits 10 down to 0, which is eleven ticks about a second apart. The
            // dialog closes roughly eleven seconds after it opens.
            startCountDown(10L)
        } else if (mAddFriendData?.type == AddFriendType.REJECT.value) {
            mBinding.ivResultImage.setImageResource(GState.rejectTopImage)
            mBinding.ivAction.setImageResource(GState.rejectButtonImage)
            mBinding.agreedContent.visibility = View.INVISIBLE
            startCountDown(10L)
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup runs only on the first call. Later calls return the same root without re-reading
        // data or restarting the countdown.
        if (_binding == null) {
            _binding = FrameBinding.inflate(inflater, container, false)
            initData()
            initView()
            initListener()
        }
        return _binding?.root
    }

    /**
     * The delay also follows the final 0, so the flow completes one second after "(0s)" is shown.
     * A negative n emits nothing and completes at once.
     */
    private fun countdownFlow(n: Long): Flow<Long> {
        return flow {
            var number = n
            while (number >= 0) {
                emit(number)
                delay(1000)
                number--
            }
        }.flowOn(Dispatchers.Default)
    }

    // 倒计时结束后关闭弹框
    private fun startCountDown(n: Long) {
        // lifecycleScope cancels this job when the fragment is destroyed. onCompletion runs on
        // cancellation as well as on normal completion.
        lifecycleScope.launch {
            countdownFlow(n)
                .onCompletion { dismissAllowingStateLoss() }
                .collect(CountdownCollector())
        }
    }

    private inner class CountdownCollector : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // flowOn moves only the upstream emission off the main thread. Collection stays in
            // lifecycleScope, so updating the view here happens on the main thread. For example, 7
            // renders as "(7s)".
            mBinding.tvCountdown.text = "($value" + "s)"
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The window background is made transparent so only the inflated layout's own
            // background is visible. The width is then set to full screen and the height to its
            // content.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.let { attributes ->
                attributes.width = width
                attributes.height = height
                dialog.window?.setLayout(width, height)
            }
            // A tap outside the dialog does not close it. Only the buttons or the countdown do.
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    private fun setMemberInfo() {
        mBinding.tvTitle.text = mAddFriendData?.title ?: ""
        mBinding.tvDesc.text = mAddFriendData?.desc ?: ""
        ImageLoader.loadGifUrl(mBinding.ivLeftAvatar, mAddFriendData?.leftMemberAvatarUrl, circle = true)
        ImageLoader.loadGifUrl(mBinding.ivRightAvatar, mAddFriendData?.rightMemberAvatarUrl, circle = true)

        val leftName = mAddFriendData?.leftMemberNickname ?: ""
        val rightName = mAddFriendData?.rightMemberNickname ?: ""
        // Names over 10 characters keep their first 8 plus "...": an 11-character name becomes 8
        // letters and three dots. A name of exactly 10 characters is shown whole.
        mBinding.tvLeftNickname.text =
            if (leftName.length > 10) leftName.substring(0, 8) + "..." else leftName
        mBinding.tvRightNickname.text =
            if (rightName.length > 10) rightName.substring(0, 8) + "..." else rightName

        // Only a value of exactly 0 selects the zero icon. Any other value, including null data,
        // gets the other icon.
        if (mAddFriendData?.leftMemberSex == 0) {
            ImageLoader.loadResource(mBinding.ivLeftSex, GState.sexZeroIcon)
        } else {
            ImageLoader.loadResource(mBinding.ivLeftSex, GState.sexOtherIcon)
        }

        if (mAddFriendData?.rightMemberSex == 0) {
            ImageLoader.loadResource(mBinding.ivRightSex, GState.sexZeroIcon)
        } else {
            ImageLoader.loadResource(mBinding.ivRightSex, GState.sexOtherIcon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateView, so initData sees any value it assigned.
        Router.inject2(this, AddFriendResultDialogFragment::class.java)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is added only if it is not yet attached and has no dialog. This keeps
        // repeated show calls from adding it twice.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}
