package com.jalralio.feature.store.repo.bean

import androidx.annotation.Keep

/**
 * activity/v1/need_eval_pop: whether to ask the user to rate the app.
 */
@Keep
data class EvaluateResponse(
    val need_pop: Boolean = false
)
