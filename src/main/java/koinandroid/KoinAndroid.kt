@file:OptIn(KoinInternalApi::class)

package koinandroid

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The Koin instance the fragment resolves from.
 */
fun koinOf(fragment: Fragment): Koin = fragment.getKoin()

/**
 * The fragment's own Koin scope, or the root scope when it has none.
 */
fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
