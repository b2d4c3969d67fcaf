/*
 * Exposes the audio message layout's views and nested bindings as final fields that the
 * constructor fills once, and offers static factories that inflate the messageAudio layout.
 * inflate() supplies DataBindingUtil's default component and calls inflateWithComponent(). That
 * method passes the layout id to ViewDataBinding.inflateInternal and returns the binding the
 * library creates for that layout. The constructor forwards the component, root and local field
 * count to ViewDataBinding before storing any field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.pelvinix.jalralio.feature.message.detail.view.audio.AudioMessageView;

/**
 * Binding for messageAudio. headerBinding and footerBinding are wrapped from plain views and are
 * null when those views are absent. medalBinding and commonTimeBinding are included bindings that
 * invalidateAll() dereferences.
 */
public abstract class MessageAudioBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final Space spacer;

  public final UserCardBinding headerBinding;

  public final LinearLayout contentLayout;

  public final ItemMessageMedalBinding medalBinding;

  public final ItemMessageBadgeBinding footerBinding;

  public final BaseTextBinding commonTimeBinding;

  public final AudioMessageView audioView;

  public MessageAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, UserCardBinding headerBinding,
      LinearLayout contentLayout, ItemMessageMedalBinding medalBinding,
      ItemMessageBadgeBinding footerBinding, BaseTextBinding commonTimeBinding,
      AudioMessageView audioView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.medalBinding = medalBinding;
    this.footerBinding = footerBinding;
    this.commonTimeBinding = commonTimeBinding;
    this.audioView = audioView;
  }

  /**
   * Marked deprecated, yet inflate() still goes through it; the component is taken as Object and
   * forwarded unchanged.
   */
  @Deprecated
  public static MessageAudioBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageAudio, root, attachToRoot, component);
  }

  /**
   * As with LayoutInflater, root supplies layout parameters and, when attachToRoot is true,
   * becomes the parent of the inflated view.
   */
  public static MessageAudioBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
