/*
 * Reloads family data each time the fragment reaches RESUMED; repeatOnLifecycle cancels the load
 * when the fragment falls below RESUMED and returns only once the fragment is destroyed.
 */
package com.jalralio.feature.message.family.ui.family

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * @Description 事件处理协程
 */
class FamilyStateRepeatCoroutine(private val fragment: FamilyHomePageFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FamilyIdSyncCoroutine(fragment).invoke()
        }
    }
}
