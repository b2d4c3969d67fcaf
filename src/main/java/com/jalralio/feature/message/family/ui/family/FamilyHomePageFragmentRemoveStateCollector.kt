/*
 * Routes each removal result from the view model's result channel to this fragment's remove-state
 * handler.
 */
package com.jalralio.feature.message.family.ui.family

suspend fun FamilyHomePageFragment.collectResultChannel() {
    viewModel.resultChannel.collect(
        FamilyHomePageFragmentRemoveStateHandler(this)::collectRemoveState
    )
}
