/*
 * Fragment that shows a family task card: the subtitle is the prestige text, and a tap opens a web
 * dialog for the family task page. onCreate reads the family id and prestige from arguments, so
 * onCreateView can use them. On click, the fragment builds the page URL with family_id and asks
 * Router for the /web/web_dialog route, then shows the result on the child fragment manager.
 */
package com.jalralio.feature.message.family.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import common.safeClickListener
import app.binding7.FrameCardBinding
import app.router.Router

/**
 * 家族任务栏目入口
 */
class FamilyTaskEntryFragment : androidx.fragment.app.Fragment() {

    companion object {

        // 透传参数：家族ID
        private const val ARG_FAMILY_ID = "arg_family_id"
        // 透传参数：家族威望描述
        private const val ARG_PRESTIGE = "arg_prestige"
    }


    private var mFamilyId : Int = 0
    private var mPrestige : String = ""
    private var _binding : FrameCardBinding? = null
    private val mBinding get() = _binding!!
    private val TAG = FamilyTaskEntryFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments are missing, the family id falls back to 0 and prestige to an empty string.
        mFamilyId = arguments?.getInt(ARG_FAMILY_ID, 0) ?: 0
        mPrestige = arguments?.getString(ARG_PRESTIGE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = FrameCardBinding.inflate(inflater, container, false)
        }
        mBinding.friendFootFloatCl.safeClickListener {
            val dialog : DialogFragment? = Router.navigateWithParams("/web/web_dialog",
                "page_url" to "https://h5.app.example/webview/page/view/family/task/index.html?half=1&family_id=${mFamilyId}")
                    // If the route does not resolve to a DialogFragment, the safe cast yields null
                    // and the tap does nothing.
                    as? DialogFragment
            dialog?.show(childFragmentManager, "WebDialogFragment")

        }
        mBinding.subtitle.text = mPrestige
        return _binding?.root
    }
}
