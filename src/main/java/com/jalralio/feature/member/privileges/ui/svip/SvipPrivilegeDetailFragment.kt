/*
 * Shows the detail of one privilege from one SVIP card level. The card index and privilege
 * position come from the arguments set by newInstance and are read once when the view is first
 * created. While the fragment is started, it collects the activity-shared view model's state. On
 * each Success it picks that level and privilege, then rebuilds the background and fills the image
 * and texts. An effect animation starts on resume unless it is already playing, and is cancelled
 * on pause and stop; tapping close calls closeListener with true.
 */
package com.jalralio.feature.member.privileges.ui.svip

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding2.EffectBinding
import app.image.ImageLoader
import app.member.svip.SvipViewModel
import app.util2.dpToPx
import util.dpToPxInt
import com.jalralio.feature.member.privileges.repo.bean.SvipPrivilegeInfo
import state.SvipInfoState
import kotlinx.coroutines.launch
import member.privileges.memberPrivilegesFlag as pages_lite_memberPrivilegesFlag
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SvipPrivilegeDetailFragment : Fragment() {

    /**
     * Scoped to the host activity through Koin, so the state collected here is the one other
     * screens of that activity share.
     */
    private val mViewModel: SvipViewModel by activityViewModel()

    private var _binding: EffectBinding? = null
    /**
     * Throws if read while _binding is null, so it is valid only from onCreateView on.
     */
    private val mBinding get() = _binding!!

    private val TAG = SvipPrivilegeDetailFragment::class.java.simpleName

    private var mCardIndex = 0 // 卡片的位置

    private var mPosition = 0 // 权益的位置

    /**
     * ARGB hex string for Color.parseColor; it is replaced by the level's value, or reset to this
     * default, on every Success.
     */
    private var bgColor = "#FF0C1612"

    /**
     * Privilege id used to name the effect; it stays 0 until a privilege is shown.
     */
    private var mEffectId = 0

    var closeListener: ((isClose: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and kept, so a recreated view returns the same root without
        // repeating data and listener setup.
        if (_binding == null) {
            _binding = EffectBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    private fun initData() {
        // Missing arguments or a missing key both give 0.
        mCardIndex = this.arguments?.getInt(BUNDLE_KEY_CARD_INDEX, 0) ?: 0
        mPosition = this.arguments?.getInt(BUNDLE_KEY_PRIVILEGE_POSITION, 0) ?: 0
        pages_lite_memberPrivilegesFlag.i(
            TAG,
            "svip_center -> initData :: mCardIndex = $mCardIndex, mPosition = $mPosition"
        )
    }

    private fun initView() {
        initViewModel()

        initListener()
    }

    private fun initListener() {
            mBinding.closeImage.setOnClickListener {
                closeListener?.invoke(true)
        }
    }

    private fun initViewModel() {
        // Collection is suspended below STARTED and resumes when the fragment starts again.
        lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.pintsMallState.collect { state ->
                    when (state) {
                        is SvipInfoState.Success -> {
                            val levelInfoBeans = state.data.level_info_list
                            // getOrNull makes an out-of-range card index give null, which leads to
                            // an empty privilege list and the default color.
                            val detailBean = levelInfoBeans?.getOrNull(mCardIndex)
                            val privilegeList = detailBean?.privileges ?: emptyList()
                            bgColor = detailBean?.privilege_detail_background ?: "#FF0C1612"
                            setBackground(createCustomBackground())
                            val listSize = privilegeList.size
                            // With 3 privileges, positions 0 to 2 fill the UI; 3 or -1 leave the
                            // views unchanged while the background still updates.
                            if (mPosition in 0..< listSize) {
                                handlePrivilegeDetailUi(privilegeList[mPosition])
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun handlePrivilegeDetailUi(
        privilegeInfo: SvipPrivilegeInfo
    ) {
        pages_lite_memberPrivilegesFlag.v(
            TAG,
            "svip_center -> handlePrivilegeDetailUi :: mPosition = $mPosition, effectId = ${privilegeInfo.popup?.privilege_id}, name = ${privilegeInfo.name}"
        )
        // A missing popup gives id 0.
        mEffectId = privilegeInfo.popup?.privilege_id ?: 0
        ImageLoader.loadUrl(mBinding.backImage, privilegeInfo.popup?.background_url)
        mBinding.countText.text = privilegeInfo.name
        mBinding.titleText.text = privilegeInfo.popup?.desc
    }

    /**
     * The id and asset name come from mEffectId, which is 0 if no Success arrived before resume;
     * for example, 12 gives "avatar_gift_id_12.svga".
     */
    private fun playEffect() {
        mBinding.effectPlayer.playWithRequestConfig {
            id = mEffectId.toString()
            needPreload = true
            name = "avatar_gift_id_$mEffectId.svga"
            alpha = 0f
        }
    }

    private fun createCustomBackground(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        // 设置背景颜色
        drawable.setColor(Color.parseColor(bgColor))

        // 设置圆角（左上、右上圆角15dp，左下、右下圆角40dp）
        val radius15dp = 15.dpToPx().toFloat()
        val radius40dp = 40.dpToPx().toFloat()
        // cornerRadii takes an x/y pair per corner in the order top-left, top-right, bottom-right,
        // bottom-left, hence 8 values.
        val radii = FloatArray(8)
        radii[0] = radius15dp     // 左上圆角
        radii[1] = radius15dp
        radii[2] = radius15dp     // 右上圆角
        radii[3] = radius15dp
        radii[4] = radius40dp     // 右下圆角
        radii[5] = radius40dp
        radii[6] = radius40dp     // 左下圆角
        radii[7] = radius40dp

        drawable.cornerRadii = radii

        // 设置边框
        val borderWidth = 1.dpToPxInt()
        // The 1dp border color is fixed and does not follow the level's background color.
        drawable.setStroke(borderWidth, Color.parseColor("#FF836D43"))

        return drawable
    }

    private fun setBackground(drawable: GradientDrawable) {
        mBinding.containerLayout.background = drawable
    }

    override fun onStop() {
        super.onStop()
        mBinding.effectPlayer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Resume can follow a pause that already cancelled the effect, so it is replayed only when
        // not already running.
        if (!mBinding.effectPlayer.isPlaying) {
            playEffect()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding.effectPlayer.cancel()
    }

    companion object {

        private const val BUNDLE_KEY_CARD_INDEX = "svip_card_index"

        private const val BUNDLE_KEY_PRIVILEGE_POSITION = "svip_privilege_position"

        /**
         * Both indices are stored under the private keys that initData reads back, so creating the
         * fragment any other way leaves them at 0.
         */
        fun newInstance(cardIndex: Int, privilegeIndex: Int): SvipPrivilegeDetailFragment {
            val dialog = SvipPrivilegeDetailFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_KEY_CARD_INDEX, cardIndex)
            bundle.putInt(BUNDLE_KEY_PRIVILEGE_POSITION, privilegeIndex)
            dialog.arguments = bundle
            return dialog
        }
    }

}
