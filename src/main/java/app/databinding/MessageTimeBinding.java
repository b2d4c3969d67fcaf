/*
 * Holds the time message layout's views, the user card binding and the included common-time
 * binding as final fields assigned once by the constructor. It offers factories that inflate the
 * messageTime layout. inflate() supplies DataBindingUtil's default component and calls
 * inflateWithComponent(), which hands the layout id to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class MessageTimeBinding extends ViewDataBinding {

  public final Barrier barrier;

  public final Space spacer;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  /**
   * MessageTimeBindingImpl passes null here when the avatar view is absent.
   */
  public final UserCardBinding headerBinding;

  public final LinearLayout contentLayout;

  public final ConstraintLayout bubbleLayout;

  /**
   * An included data binding that MessageTimeBindingImpl registers as a child.
   */
  public final BaseTextBinding commonTimeBinding;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * subtitleText comes before titleText in this parameter list, so callers must pass them in that
   * order.
   */
  public MessageTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, ImageView leftIcon, ImageView rightIcon,
      UserCardBinding headerBinding, LinearLayout contentLayout,
      ConstraintLayout bubbleLayout, BaseTextBinding commonTimeBinding,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.bubbleLayout = bubbleLayout;
    this.commonTimeBinding = commonTimeBinding;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Deprecated
  public static MessageTimeBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageTime, root, attachToRoot, component);
  }

  /**
   * root supplies layout parameters and, when attachToRoot is true, becomes the parent, following
   * LayoutInflater.
   */
  public static MessageTimeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
