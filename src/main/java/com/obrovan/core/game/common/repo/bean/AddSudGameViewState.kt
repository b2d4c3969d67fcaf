/*
 * Pairs a remove-view flag with an optional View, which may be null.
 */
package com.obrovan.core.game.common.repo.bean

import android.view.View
import androidx.annotation.Keep

@Keep
data class AddSudGameViewState(val isRemoveView: Boolean, val addView: View?)
