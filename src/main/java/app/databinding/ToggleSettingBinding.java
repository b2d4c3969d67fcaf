/*
 * Holds typed references to the toggle setting row: two images, two texts, a SwitchCompat and two
 * containers. It inflates LayoutIds.toggleSetting through ViewDataBinding.inflateInternal. Here
 * stateLayout, not rootLayout, receives the root view, and rootLayout is a ConstraintLayout nested
 * inside it. ToggleSettingBindingImpl fills all seven fields through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * app/databinding/ToggleSettingBinding
 */
@SuppressWarnings("unchecked")
public abstract class ToggleSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Despite its name, this field holds a nested view: the subclass fills it from slot 2, not from
   * the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments come in a different order from the fields, and the subclass passes its slots in
   * exactly this order.
   */
  public ToggleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, ImageView badgeImage, StateConstraintLayout stateLayout,
      ConstraintLayout rootLayout, SwitchCompat toggleSwitch, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.stateLayout = stateLayout;
    this.rootLayout = rootLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ToggleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToggleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Throws ClassCastException if the inflated layout maps to another binding type.
    return (ToggleSettingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.toggleSetting, parent, attachToParent, bindingComponent);
  }
}
