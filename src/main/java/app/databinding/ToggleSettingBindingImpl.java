/*
 * Builds the toggle setting binding from an inflated tree, with one dirty flag and no includes or
 * observed fields. mapBindings fills seven slots: 0 is the root, a StateConstraintLayout, and 1 to
 * 6 are found through the IDs below. The constructor casts the slots into the base fields, clears
 * the root's tag, stores the binding on the root and invalidates. executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

/**
 * app/databinding/ToggleSettingBindingImpl
 */
@SuppressWarnings("unchecked")
public class ToggleSettingBindingImpl extends ToggleSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because this layout includes no other layouts.
    sIncludes = null;
    // The IDs fill slots 1 to 6; the constructor sends slot 2, toggleRootLayout, to the rootLayout
    // field and slot 6 to the switch.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.toggleAvatarImage, 1);
    sViewsWithIds.put(ViewIds.toggleRootLayout, 2);
    sViewsWithIds.put(ViewIds.toggleSubtitleText, 3);
    sViewsWithIds.put(ViewIds.toggleTitleText, 4);
    sViewsWithIds.put(ViewIds.toggleBadgeImage, 5);
    sViewsWithIds.put(ViewIds.toggleSwitch, 6);
  }
  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1;

  public ToggleSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is one root plus six ID entries; an unfound view leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ToggleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, goes to the stateLayout parameter; the rest follow the base constructor's
    // order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // The root's lookup tag is cleared once the view is held in stateLayout.
    this.stateLayout.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with hasPendingBindings and executeBindings.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // With no children, pending means only a non-zero flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports true for every id without storing anything.
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No values are bound, so the pass only resets the flag.
      mDirtyFlags = 0;
    }
  }

}
