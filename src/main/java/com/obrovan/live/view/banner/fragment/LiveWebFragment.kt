/*
 * Fragment that shows one LiveBannerBean as an embedded web page with an optional title. setData
 * stores the bean, and onCreateView inflates LiveBannerBinding and then calls addRoomPKFragment
 * with the bean's h5 and name. addRoomPKFragment asks Router for the fragment at
 * "/webview/fragment", passes it the url, adds it to the child fragment manager under a fixed tag,
 * and then shows or hides titleView. The bean is not written to instance state, so after
 * recreation data stays null unless setData is called again.
 */
package com.obrovan.live.view.banner.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import live.banner.LiveBannerBean
import app.binding3.LiveBannerBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.res2.ResourceIds
import app.router.Router
import text.TextUtil

class LiveWebFragment : Fragment() {

    private var mBinding: LiveBannerBinding? = null

    private var data: LiveBannerBean? = null

    private fun addRoomPKFragment(url: String?, title: String?) {
        // The tag lookup keeps a second web fragment from being added when the view is rebuilt,
        // because the child manager keeps the earlier one, including across recreation.
        val fragment = childFragmentManager.findFragmentByTag("room_web_view_banner_fragment")
        if (fragment == null) {
            val f =
                Router.navigateWithParams("/webview/fragment", "url" to url) as? Fragment
            if (f != null) {
                childFragmentManager.beginTransaction()
                    .add(
                        ResourceIds.containerId,
                        f,
                        "room_web_view_banner_fragment"
                    )
                    .commit()
            }
        }

        // The title is updated on every call, even when the web fragment already existed.
        if (TextUtil.isNullOrEmpty(title)) {
            mBinding?.titleView?.visibility = View.GONE
        } else {
            mBinding?.titleView?.visibility = View.VISIBLE
            mBinding?.titleView?.text = title
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = LiveBannerBinding.inflate(inflater, container, false)
        addRoomPKFragment(data?.h5, data?.name)
        return mBinding?.root
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Must be called before onCreateView for h5 and name to reach the view; a later call does not
     * refresh what is shown.
     */
    fun setData(data: LiveBannerBean?): LiveWebFragment {
        this.data = data
        return this
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
