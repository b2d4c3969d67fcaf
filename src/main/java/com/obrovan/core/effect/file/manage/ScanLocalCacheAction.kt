/*
 * Fallback task after a failed list request: it rescans local gift files only.
 */
package com.obrovan.core.effect.file.manage

import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.useTimeTracker

internal object ScanLocalCacheAction : () -> Unit {
    override fun invoke() {
        useTimeTracker.scanGiftFiles()
    }
}
