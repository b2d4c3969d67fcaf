package viewmodel

import androidx.lifecycle.ViewModel
import gift2.GiftProvider

/** The gift-play screens' view model over the room's gift messages (app.di7.module binds it). */
class GiftViewModel(private val giftProvider: GiftProvider) : ViewModel()
