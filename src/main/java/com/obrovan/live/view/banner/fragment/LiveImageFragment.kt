/*
 * Fragment that shows one LiveBannerBean as an image with an optional caption. The caller supplies
 * the bean through setData before the view is built. onSaveInstanceState writes the bean into the
 * Bundle under "data", and onCreateView reads it back only while the field is still null, so a
 * recreated fragment keeps its content. onCreateView inflates ItemBannerBinding, loads imgUrl into
 * imageView, and either shows the bean's name in textView or hides it. The remaining lifecycle
 * overrides only forward to FragmentTrackHelper for analytics tracking.
 */
package com.obrovan.live.view.banner.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import live.banner.LiveBannerBean
import app.binding3.ItemBannerBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.image.ImageLoader
import app.log4.LogFacade
import text.TextUtil

class LiveImageFragment : Fragment() {

    private var mBinding: ItemBannerBinding? = null

    private val TAG = LiveImageFragment::class.java.simpleName

    private var data: LiveBannerBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFacade.verbose(TAG, "onCreate ::")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A bean passed to setData takes precedence; the Bundle copy is used only after
        // recreation, when the new instance's field starts out null.
        if (savedInstanceState != null && data == null) {
            data = savedInstanceState.getParcelable("data")
        }
        LogFacade.verbose(TAG, "onCreateView :: data = $data, savedInstanceState = $savedInstanceState")

        mBinding = ItemBannerBinding.inflate(inflater, container, false)

        ImageLoader.loadUrl(mBinding?.imageView, data?.imgUrl)

        val name = data?.name
        // A null or empty name hides the caption with GONE so it takes no layout space; otherwise
        // the caption is made visible and filled in.
        if (TextUtil.isNullOrEmpty(name)) {
            mBinding?.textView?.visibility = View.GONE
        } else {
            mBinding?.textView?.visibility = View.VISIBLE
            mBinding?.textView?.text = name
        }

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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogFacade.verbose(TAG, "onSaveInstanceState :: data = $data")
        // The key "data" must match the getParcelable call in onCreateView.
        outState.putParcelable("data", data)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Returns this so the call can be chained onto construction, e.g.
     * LiveImageFragment().setData(bean).
     */
    fun setData(data: LiveBannerBean?): LiveImageFragment {
        LogFacade.verbose(TAG, "setData :: data = $data")
        this.data = data
        return this
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
