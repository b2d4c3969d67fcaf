/*
 * An open, empty lifecycle observer whose inherited callbacks all do nothing unless a subclass
 * overrides them.
 */
package com.pelvinix.jalralio.feature.message.detail.view.audio

import androidx.lifecycle.DefaultLifecycleObserver as LiveRoomViewModel

open class BaseLifeCyclePresenter() : LiveRoomViewModel {

}
