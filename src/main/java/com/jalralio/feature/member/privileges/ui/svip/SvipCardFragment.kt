/*
 * Renders one SVIP level card, whose index comes from the arguments set by newInstance. While the
 * view is STARTED, it collects the activity-shared SvipViewModel state, and on Success it draws
 * the level at its own index. That means playing the level effect, loading the icon and, for
 * locked levels, dimming the player and showing a coloured label with the unlock gold count.
 * Loading and Failure leave the views unchanged. The binding lives only between onCreateView and
 * onDestroyView.
 */
package com.jalralio.feature.member.privileges.ui.svip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jalralio.feature.member.privileges.repo.bean.SvipLevelInfoBean
import app.databinding2.ItemEffectBinding
import media.DrawableFactory
import app.image.loadUrl
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import member.privileges.MemberPrivilegesFlags
import state.SvipInfoState
import app.member.svip.SvipViewModel

/**
 * 会员等级卡片
 */
class SvipCardFragment : Fragment() {
    private val TAG = this::class.java.simpleName
    private var mPosition = 0
    /**
     * Scoped to the host activity, so every card instance observes the same state and picks its
     * own entry by mPosition.
     */
    private val mViewModel: SvipViewModel by activityViewModel()
    private var _binding: ItemEffectBinding? = null
    /**
     * Throws if read while _binding is null; all reads happen inside a collection tied to
     * viewLifecycleOwner, which is cancelled before onDestroyView clears the binding.
     */
    private val mBinding: ItemEffectBinding get() = _binding!!

    /**
     * These ARGB hex defaults are replaced on each Success, with an empty string when the bean's
     * value is null.
     */
    private var mLabelBackground = "#FF557172"
    private var mLabelStroke = "#FFBBC5CE"


    /**
     * 点击
     */
    var clickListener: ((position: Int) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = ItemEffectBinding.inflate(inflater, container, false)

        // position 无效时从保存的状态恢复，否则使用 arguments
        mPosition = if (savedInstanceState != null && mPosition < 0) {
            savedInstanceState.getInt("saved_position", -1)
        } else {
            arguments?.getInt(BUNDLE_KEY_CARD_INDEX, -1) ?: -1
        }

        initViewModel()
        MemberPrivilegesFlags.memberPrivilegesFlag.v(TAG, "onCreateView :: position = $mPosition")

        return _binding?.root
    }

    /**
     * Stores the value under the key that the restore branch in onCreateView reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("saved_position", mPosition)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below STARTED, so no UI update runs while the card is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.pintsMallState.collect { memberInfoUiState ->
                        MemberPrivilegesFlags.memberPrivilegesFlag.v(
                            TAG,
                            "memberSvipInfoUiState :: position = $mPosition"
                        )
                        when (memberInfoUiState) {
                            is SvipInfoState.Loading -> {

                            }

                            is SvipInfoState.Failure -> {

                            }

                            is SvipInfoState.Success -> {
                                val levelInfoList = memberInfoUiState.data.level_info_list
                                // For example, with three levels only positions 0 to 2 render; -1
                                // or 3 is ignored and the card keeps its inflated layout.
                                if (levelInfoList != null && mPosition >= 0 && mPosition < levelInfoList.size) {
                                    handleSvipCardUi(
                                        bean = levelInfoList[mPosition]
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private fun handleSvipCardUi(bean: SvipLevelInfoBean) {
        // The numeric level id, turned into a string, selects the looping effect.
        playEffect(bean.level_id.toString())

        mLabelBackground = bean.label_background ?: ""
        mLabelStroke = bean.label_stroke ?: ""

        // An unlocked level hides the label and plays at full opacity. A locked one plays at half
        // opacity under a label built from the bean colours and showing the unlock gold count.
        if (bean.isUnlock) {
            mBinding.container.visibility = View.GONE
            mBinding.player.alpha = 1f
        } else {
            mBinding.player.alpha = 0.5f
            mBinding.container.visibility = View.VISIBLE
            mBinding.container.background = DrawableFactory.createBackground(
                backgroundColors = mLabelBackground,
                borderColor = mLabelStroke,
                9
            )
            mBinding.title.text = bean.unlock_gold_count
        }
        // The icon loads in both branches, with an empty URL when svip_icon is null.
        mBinding.icon.loadUrl(bean.svip_icon ?: "")
    }


    private fun playEffect(id: String) {
        // The lambda sets properties on the request config, looping the effect and tagging it with
        // this scene name.
        mBinding.player.playWithRequestConfig {
            this.id = id
            loop = true
            alpha = 0F
            scene = "SvipCardFragment"
        }
    }


    companion object {
        const val BUNDLE_KEY_CARD_INDEX = "svip_card_index"

        /**
         * Puts the position under BUNDLE_KEY_CARD_INDEX, the key that onCreateView reads when no
         * saved position applies.
         */
        fun newInstance(position: Int): SvipCardFragment {
            val fragment = SvipCardFragment()
            val args = Bundle()
            args.putInt(BUNDLE_KEY_CARD_INDEX, position)
            fragment.arguments = args
            return fragment
        }
    }
}
