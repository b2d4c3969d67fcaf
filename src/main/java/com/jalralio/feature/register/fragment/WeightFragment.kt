/*
 * Shows a wheel of weight options from the runtime config, preselects a gender-specific default,
 * and saves the chosen option's id before moving to the next registration page. The binding is
 * created in onCreateView. buildModel then waits until the lifecycle is started before it styles
 * the wheel, fills it and attaches the next-button listener. If the config is null or empty, the
 * wheel stays unfilled and the next button gets no listener.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core2.ViewClickUtils
import com.obrovan.base.analysis.event.AlsScreen
import app.config3.AppRuntime
import kotlinx.coroutines.launch
import register.RegisterFeature
import feature.viewbinding.ConfirmWheelTwoBinding
import com.contrarywind.adapter.ArrayWheelAdapter as ListWheelAdapter

class WeightFragment : BaseInfoFragment(), AlsScreen {

    private var mBinding: ConfirmWheelTwoBinding? = null
    private val TAG = WeightFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ConfirmWheelTwoBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildModel()
    }

    private fun buildModel() {
        // The block runs only once the lifecycle reaches STARTED, so the view and the config are
        // read at that point.
        lifecycleScope.launchWhenStarted {
            launch {
                mBinding?.wheelView?.run {
                    setTypeface(Typeface.DEFAULT)
                    setCyclic(false)
                }
                // A null or empty weightConfig skips everything below.
                AppRuntime.instance
                    .store
                    .config
                    .weightConfig
                    .takeUnless { it.isNullOrEmpty() }
                    ?.run {
                        val list = map { it.name }
                        mBinding?.wheelView?.adapter = ListWheelAdapter(list)
                        // Picks the first entry flagged as default for the selected gender. If
                        // there are five entries and only index 2 is the male default, a male user
                        // starts at 2. When no entry is flagged, the result is -1, which the next
                        // line turns into 0.
                        val default = indexOfFirst { if (selectMale()) it.maleDefault() else it.femaleDefault() }
                        val position = if (default < 0) 0 else default
                        mBinding?.wheelView?.currentItem = position
                        mBinding?.wheelView?.setItemsVisibleCount(9)
                        mBinding?.btnNext?.run {
                            ViewClickUtils.setSafeClickListener(this) {
                                // Reads the wheel position at click time, not the preselected one.
                                val index = mBinding?.wheelView?.currentItem ?: 0
                                // The name is used only for the debug log.
                                val weight = list.getOrNull(index)
                                // A missing or non-numeric id gives null, which is still stored.
                                val weightId = getOrNull(index)?.id?.toIntOrNull()
                                // Written to the inherited weight property before startNextPage,
                                // so the next page can read it.
                                this@WeightFragment.weight = weightId
                                RegisterFeature.logger.debug(TAG, "weight :: weight = $weight")
                                startNextPage()
                            }
                        }
                    }
            }
        }
    }

    // AlsScreen 实现
    override val screenName: String get() = "选择体重页"
}
