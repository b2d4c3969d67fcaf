/*
 * Hands each string from the view model's message channel to a new exit options handler bound to
 * this fragment.
 */
package com.jalralio.feature.message.family.ui.family

suspend fun FamilyHomePageFragment.collectMessageChannel() {
    viewModel.messageChannel.collect(
        FamilyHomePageFragmentExitOptionsHandler(this)::showExitOptionsDialog
    )
}
