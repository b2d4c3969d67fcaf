/*
 * Fills a wheel picker with the occupation names from the runtime config, preselects the entry
 * flagged as default, and on confirm turns the chosen name back into its id, stores it in work and
 * calls startNextPage. All setup runs in a coroutine started once the lifecycle reaches STARTED,
 * after onCreateView has created the binding.
 */
package com.jalralio.feature.register.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.obrovan.base.analysis.event.AlsScreen
import app.config3.AppRuntime
import app.core2.setSafeClickListener
import kotlinx.coroutines.launch
import register.RegisterFeature
import feature.viewbinding.ConfirmWheelThreeBinding
import com.contrarywind.adapter.ArrayWheelAdapter as ListWheelAdapter

class WorkFragment : BaseInfoFragment(), AlsScreen {
    private val Tag = WorkFragment::class.java.simpleName
    private var mBinding: ConfirmWheelThreeBinding? = null
    /**
     * Fixed screen name reported through AlsScreen.
     */
    override val screenName: String get() {
        return "选择职业页"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = ConfirmWheelThreeBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launchWhenStarted {
            launch {
                mBinding?.wheelView?.setTypeface(Typeface.DEFAULT)
                // Non-cyclic means the wheel stops at the first and last occupation.
                mBinding?.wheelView?.setCyclic(false) // 关闭循环滚动

                // 获取配置中的职业列表
                val config = AppRuntime.store.config
                val occupationConfig = config.occupationConfig
                // Only this inner coroutine returns, so a null or empty list leaves the wheel
                // without an adapter and the confirm button without a listener, and the page
                // cannot advance.
                if (occupationConfig.isNullOrEmpty()) return@launch

                // 提取职业名称列表用于显示
                val occupationNames = occupationConfig.map { it.name }

                mBinding?.wheelView?.setAdapter(ListWheelAdapter(occupationNames))
                // 默认选中配置中标记为默认的职业，没有则选第一项
                val defaultIndex =
                    occupationConfig.indexOfFirst { it.is_default == 1 }.takeIf { it >= 0 } ?: 0
                // indexOfFirst gives -1 when no entry is flagged, and takeIf turns that into the
                // fallback 0; flags [0,1,0] select row 1, while [0,0] select row 0.
                mBinding?.wheelView?.currentItem = defaultIndex
                mBinding?.wheelView?.setItemsVisibleCount(9)

                mBinding?.confirmButton?.setSafeClickListener {
                    val selected = mBinding?.wheelView?.currentItem ?: 0
                    // getOrNull gives null for an out-of-range row instead of throwing; the name
                    // is then matched with firstOrNull, so with duplicate names the first entry's
                    // id is used, and a non-numeric id leaves work null.
                    val selectName = occupationNames.getOrNull(selected)

                    // 将职业名称转换回id
                    work =
                        occupationConfig.firstOrNull { it.name == selectName }?.id?.toIntOrNull()
                    RegisterFeature.logger.d(Tag, "work = $work ,selectName = $selectName")
                    startNextPage()
                }
            }
        }
    }
}
