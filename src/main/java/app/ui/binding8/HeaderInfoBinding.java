/*
 * Gives typed access to seven views of the header info layout (one image, two panels and four text
 * views) and inflates Layouts.header_info through the data-binding library. inflate supplies the
 * default component to inflateWithComponent, which calls ViewDataBinding.inflateInternal. The
 * constructor only stores what it receives.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.feature.Layouts;

/**
 * Abstract: HeaderInfoBindingImpl finds the views and supplies them through the constructor. After
 * that, the final fields do not change.
 */
public abstract class HeaderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  /**
   * Assigns the arguments in order with no checks. The leading three belong to ViewDataBinding.
   */
  public HeaderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout topPanel, ConstraintLayout bottomPanel, TextView nameText,
      TextView infoText, TextView statusText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.nameText = nameText;
    this.infoText = infoText;
    this.statusText = statusText;
    this.countText = countText;
  }

  @NonNull
  @Deprecated
  public static HeaderInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.<HeaderInfoBinding>inflateInternal(inflater, Layouts.header_info, root, attachToRoot, component);
  }

  /**
   * Passes DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * params.
   */
  @NonNull
  public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
