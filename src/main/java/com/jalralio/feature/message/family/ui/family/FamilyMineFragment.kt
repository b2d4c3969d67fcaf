/*
 * Shows the families passed in as Parcelable arguments and opens a group chat when one is tapped.
 * newInstance stores the list under "data". onCreateView inflates the view once, then initData
 * reads the list back and builds the adapter, and initViews either shows the list or hides the
 * whole root. Because inflation is guarded by _binding, a view recreated later reuses the same
 * binding, so both init steps run once per fragment instance.
 */
package com.jalralio.feature.message.family.ui.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding7.RecyclerLayoutBinding
import app.family.FamilyLogger
import app.family.ui.FamilyListAdapter
import app.util2.AppUtils
import com.jalralio.feature.message.family.ui.group.GroupChatActivity
import family.FamilyInfo2

class FamilyMineFragment : Fragment() {

    // region properties
    companion object {
        private const val TAG = "FamilyMineFragment"

        fun newInstance(data: ArrayList<FamilyInfo2>): FamilyMineFragment {
            val fragment = FamilyMineFragment()
            val bundle = Bundle()
            // "data" is the key initData reads.
            bundle.putParcelableArrayList("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: RecyclerLayoutBinding? = null
    private var mFamilyMineListAdapter: FamilyListAdapter? = null
    private var mFamilyMineBeans: List<FamilyInfo2> = emptyList()
    // endregion

    // region functions
    private fun initData() {
        // Missing arguments or a missing key give null, which is treated as an empty list.
        val beans = arguments?.getParcelableArrayList<FamilyInfo2>("data")
        mFamilyMineBeans = beans ?: emptyList()
        mFamilyMineListAdapter = FamilyListAdapter {
            // A tap can arrive after the fragment is detached, when requireContext would throw.
            if (AppUtils.isFragmentAlive(this)) {
                FamilyLogger.logger.v(TAG, "initData: conversationId = $it")
                GroupChatActivity.start(requireContext(), it)
            }
        }
    }

    /**
     * create views
     */
    private fun initViews() {
        // An empty list hides the root entirely, so the fragment takes no space in its parent.
        if (mFamilyMineBeans.isNotEmpty()) {
            binding.root.visibility = View.VISIBLE
            binding.smallMsgRecyclerView.adapter = mFamilyMineListAdapter
            mFamilyMineListAdapter?.submitList(mFamilyMineBeans)
        } else {
            binding.root.visibility = View.GONE
        }
    }
    // endregion

    // region life cycle
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = RecyclerLayoutBinding.inflate(inflater, container, false)
            initData()
            initViews()
        }
        return _binding?.root
    }

    /**
     * This throws if read before onCreateView has inflated the binding.
     */
    val binding get() = _binding!!
    // endregion
}
