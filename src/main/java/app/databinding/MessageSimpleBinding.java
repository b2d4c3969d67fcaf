/*
 * Holds the simple message layout's icon, container, content layout and title text as final fields
 * set once by the constructor. It supplies factories that inflate the messageSimple layout through
 * inflateWithComponent() and ViewDataBinding.inflateInternal. inflate() fills in DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

public abstract class MessageSimpleBinding extends ViewDataBinding {

  public final ImageView icon;

  /**
   * MessageSimpleBindingImpl fills this from the view mapped under the contentLayout id, not from
   * the root.
   */
  public final LinearLayout container;

  /**
   * MessageSimpleBindingImpl passes the root view here.
   */
  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public MessageSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Deprecated
  public static MessageSimpleBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.messageSimple, root, attachToRoot, component);
  }

  /**
   * root gives layout parameters and, when attachToRoot is true, becomes the parent, following
   * LayoutInflater.
   */
  public static MessageSimpleBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
