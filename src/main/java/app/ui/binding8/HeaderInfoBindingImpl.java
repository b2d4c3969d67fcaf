/*
 * Maps the inflated header info tree into eight slots and casts each slot into HeaderInfoBinding's
 * fields. The root takes slot 0, and seven view ids take slots 1 to 7 per the static table.
 * dirtyFlags, guarded by this, is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. The layout has no variables or
 * observed fields.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.Ids;

public class HeaderInfoBindingImpl extends HeaderInfoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public HeaderInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: slot 0 for the root and one for each entry in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1;
    }
    requestRebind();
  }

  public HeaderInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Several fields use ids with different names: topPanel is Ids.container (slot 2), bottomPanel
    // is Ids.bottomLayout (slot 5), nameText is Ids.titleText (slot 3), infoText is
    // Ids.subtitleText (slot 4) and statusText is Ids.labelText (slot 6).
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so the view can lead back to it.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.icon, 1);
    sViewsWithIds.put(Ids.container, 2);
    sViewsWithIds.put(Ids.titleText, 3);
    sViewsWithIds.put(Ids.subtitleText, 4);
    sViewsWithIds.put(Ids.bottomLayout, 5);
    sViewsWithIds.put(Ids.labelText, 6);
    sViewsWithIds.put(Ids.countText, 7);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
