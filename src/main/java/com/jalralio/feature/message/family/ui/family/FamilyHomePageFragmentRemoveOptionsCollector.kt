/*
 * Collects the view model's action channel with an ExitStateCollector built for this fragment.
 */
package com.jalralio.feature.message.family.ui.family

suspend fun FamilyHomePageFragment.collectActionChannel() {
    viewModel.actionChannel.collect(ExitStateCollector(this))
}
