/*
 * Base fragment for live-room containers that resets the live stream state and experience tracking
 * when it is created and destroyed, and reports view and visibility events to the analytics
 * helper. It also owns a Koin scope, built on first read of scope. That step reuses a scope
 * already registered under this fragment's id or creates one that closes when the fragment's
 * lifecycle is destroyed, then links it to the host activity's scope if one exists. Subclasses
 * override the empty open hooks to release UI, stop the live stream, leave the room and handle
 * activity results.
 */
package com.obrovan.core.liveroom.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.getScopeOrNull
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import org.koin.core.scope.ScopeID
import org.koin.ext.getFullName
import live.repo.LiveStreamState
import live.tracking.LiveExperienceTracker

abstract class BaseLiveContainerFragment : Fragment(), AndroidScopeComponent {
  /**
   * Because createScope calls requireActivity, the first read of scope must happen while the
   * fragment is attached to an activity.
   */
  override val scope: Scope by lazy {
    createScope()
  }

  open fun releaseFragment() {
    // 释放Fragment及其对应的UI内容
  }

  open fun stopLive() {
    // 结束直播，不退出房间，不关闭引擎
  }

  open fun apiLeaveLiveRoom() {
    // 退出房间
  }

  open fun activityFinished() {
    // acitivity 销毁，退出房间， 销毁视图
  }

  open fun startActivityBackResult(requestCode: Int, resultCode: Int, data: Intent?) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both resets run before super.onCreate and are tagged with the concrete subclass name, not
    // the base name.
    LiveExperienceTracker.start(this.javaClass.simpleName)
    LiveStreamState.reset("${this.javaClass.simpleName}   onCreate")
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    LiveExperienceTracker.reset()
    LiveStreamState.reset("${this.javaClass.simpleName}   onDestroy")
    super.onDestroy()
  }

  private fun createScope(parent: Boolean = true): Scope {
    // A scope already registered under this id is reused as is, so it gets no second lifecycle
    // observer or callback.
    var currentScope = getKoin().getScopeOrNull(scopeId)
    if (currentScope == null) {
      currentScope = createScopeForCurrentLifecycle(this)
    }

    // The only call passes the default true, so linking is always attempted; with no activity
    // scope, the fragment scope stands alone and only a debug line is logged.
    if (parent) {
      val parentScope =
        requireActivity().getScopeOrNull()
      if (parentScope != null) {
        currentScope.linkTo(parentScope)
      } else {
        currentScope.logger.debug("Fragment '$this' can't be linked to parent activity scope")
      }
    }

    return currentScope
  }

  private fun createScopeForCurrentLifecycle(owner: LifecycleOwner): Scope {
    // The fragment is the scope's source, and the qualifier is the base class, so every subclass
    // shares one scope name.
    val scope = getKoin().createScope(scopeId, getScopeName(), this)

    scope.registerCallback(ScopeLifecycleCallback())

    // The owner passed in is this fragment, so the scope lives until the fragment's onDestroy, not
    // the view's.
    registerScopeForLifecycle(owner, scope)

    return scope
  }

  /**
   * Uses the base class name, not the subclass, e.g.
   * "com.obrovan.core.liveroom.ui.BaseLiveContainerFragment@12345678", so hashCode alone separates
   * instances.
   */
  private val scopeId: ScopeID
    get() = "${BaseLiveContainerFragment::class.getFullName()}@${this.hashCode()}"

  private fun getScopeName(): TypeQualifier {
    return TypeQualifier(BaseLiveContainerFragment::class)
  }

  private fun registerScopeForLifecycle(owner: LifecycleOwner, scope: Scope) {
    owner.lifecycle.addObserver(
      object : DefaultLifecycleObserver {

        // Closing the scope on destroy matters because the id includes hashCode, so a later
        // fragment instance builds its own scope rather than finding this one.
        override fun onDestroy(owner: LifecycleOwner) {
          super.onDestroy(owner)
          scope.close()
        }
      }
    )
  }

  internal class ScopeLifecycleCallback : ScopeCallback {

    // Nothing extra to release when the scope closes
    override fun onScopeClose(scope: Scope) {
    }
  }

  /**
   * Each lifecycle and visibility override below calls super first, then reports the event for
   * this fragment to the analytics helper.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    FragmentTrackHelper.trackFragmentResume(this)
  }

  override fun onPause() {
    super.onPause()
    FragmentTrackHelper.trackFragmentPause(this)
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
  }
}
