/*
 * Finds the LiveRoomViewModel shared by a fragment's ancestors by walking up the parent chain and
 * reading each parent's ViewModelStore. The nearest ancestor holding a match wins. If none is
 * found by the time a BaseLiveContainerFragment is reached, one is created through Koin in that
 * container's store, so later lookups from other children find the same instance. If the chain
 * ends with neither a match nor a container, it throws. Every debug log is gated by
 * LiveBaseModule's config flag.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import app.fragment.getViewModelKeys
import app.fragment.fragmentSharedTag as tag
import app.liveroom.ui.LiveRoomViewModel
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import live.base.LiveBaseModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.ext.getFullName

/**
 * Implementing the function type lets an instance be used anywhere a () -> LiveRoomViewModel is
 * expected, such as a lazy initializer.
 */
class SharedViewModelResolver(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> LiveRoomViewModel {

    override operator fun invoke(): LiveRoomViewModel {

        if (LiveBaseModule.config().isEnabled) {
            fragment.getKoin().logger.debug(
                "$tag, shareViewModel:: class:" + LiveRoomViewModel::class.simpleName
                        + ", qualifier:" + qualifier
                        + ",extrasProducer:" + extrasProducer
                        + ",parameters:" + parameters
            )
        }

        if (LiveBaseModule.config().isEnabled) {

            fragment.getKoin().logger.debug(
                "$tag, getSharedViewModel::"
                        + " currentFragment:" + fragment
                        + ", targetViewModel:" + LiveRoomViewModel::class.getFullName()
                        + ", qualifier:" + qualifier
                        + ",extrasProducer:" + extrasProducer
                        + ",parameters:" + parameters
            )
        }
        // 逐级向上扫描父 fragment 的 ViewModelStore，找到目标 ViewModel 即停止；
        // 扫描到 BaseLiveContainerFragment 仍未找到时，在其上创建
        var targetModel: LiveRoomViewModel? = null
        // The search starts at the parent, so the requesting fragment's own store is never
        // checked.
        var parentFragment: Fragment? = fragment.parentFragment
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                // 按 qualifier 读取指定的 ViewModel
                targetModel = viewModelStore[qualifier.value] as? LiveRoomViewModel
                if (LiveBaseModule.config().isEnabled) {
                    fragment.getKoin().logger.debug(
                        "$tag, getSharedViewModel::"
                                + " by qualifier:" + qualifier
                                + ", currentFragment:" + fragment
                                + ",parent:" + parentFragment
                                + ", find targetViewModel:" + targetModel
                    )
                }
            } else {
                // Without a qualifier, every key is scanned; a null key list means nothing is
                // found in this parent.
                viewModelStore.getViewModelKeys()?.forEach { key ->
                    val value = viewModelStore[key as String]


                    if (LiveBaseModule.config().isEnabled) {
                        fragment.getKoin().logger.debug(
                            "$tag, getSharedViewModel::"
                                    + " currentFragment:" + fragment
                                    + ", targetViewModel:" + LiveRoomViewModel::class.getFullName()
                                    + ",parent:" + parentFragment
                                    + ",key:" + key
                                    + ",value:" + value
                        )
                    }


                    // Later matches overwrite earlier ones, so with several LiveRoomViewModels in
                    // one store the last one in key order is kept.
                    if (value is LiveRoomViewModel) {
                        targetModel = value
                    }
                }
            }

            if (targetModel == null) {
                // Creation happens only at a container; other parents without a match are skipped
                // and the walk moves up.
                if (parentFragment is BaseLiveContainerFragment) {
                    val deltaExtras =
                        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

                    val viewmodelScope = parentFragment.getKoinScope()

                    // Passing the parent's store with no key stores the new instance there, so
                    // sibling fragments resolving later find it in the scan above.
                    targetModel = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        null, deltaExtras, qualifier,
                        viewmodelScope,
                        parameters
                    )
                }
            }

            if (targetModel != null) {
                // 获得了目标ViewModel，跳出循环
                if (LiveBaseModule.config().isEnabled) {
                    fragment.getKoin().logger.debug(
                        "$tag, getSharedViewModel::"
                                + " currentFragment:" + fragment
                                + ", find the targetModel:" + targetModel
                                + " from " + parentFragment + "; break"
                    )
                }
                // Stopping at the first hit makes the nearest ancestor's instance take precedence
                // over any higher one.
                break
            } else {


                parentFragment = parentFragment.parentFragment
            }
        }

        // Reached only when the parent chain ended without a match and without passing a
        // BaseLiveContainerFragment.
        if (targetModel == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:" + LiveRoomViewModel::class.getFullName())
        }

        return targetModel
    }
}
