/*
 * Exposes the card message layout's views and two nested bindings as final fields set once by the
 * constructor, and supplies factories that inflate the messageCard layout. inflate() fills in
 * DataBindingUtil's default component and calls inflateWithComponent(). That method passes the
 * layout id to ViewDataBinding.inflateInternal.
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

public abstract class MessageCardBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final Space spacer;

  public final UserCardBinding headerBinding;

  public final LinearLayout contentLayout;

  /**
   * A view binding wrapped from a plain view rather than an included data binding;
   * MessageCardBindingImpl passes null when the card view is absent.
   */
  public final MessageHeaderBinding cardBinding;

  /**
   * An included data binding that MessageCardBindingImpl registers as a child and invalidates
   * together with the parent.
   */
  public final BaseTextBinding commonTimeBinding;

  public MessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, UserCardBinding headerBinding,
      LinearLayout contentLayout, MessageHeaderBinding cardBinding,
      BaseTextBinding commonTimeBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.cardBinding = cardBinding;
    this.commonTimeBinding = commonTimeBinding;
  }

  @Deprecated
  public static MessageCardBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageCard, root, attachToRoot, component);
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, becomes the parent, following
   * LayoutInflater.
   */
  public static MessageCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
