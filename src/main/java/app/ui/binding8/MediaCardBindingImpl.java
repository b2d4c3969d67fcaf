/*
 * Maps the inflated media card tree into ten slots and casts each slot into a MediaCardBinding
 * field. The root takes slot 0, and nine ids take slots 1 to 9. The layout has no variables or
 * observed fields, so the only state is dirtyFlags under this lock. invalidateAll sets it and
 * executeBindings clears it.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feature.Ids;

public class MediaCardBindingImpl extends MediaCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public MediaCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: one for the root plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

  public MediaCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Field names differ from the ids: avatar is Ids.icon (slot 2), frame is Ids.mediaFrame (slot
    // 1), headerLayout is Ids.container (slot 4), footerLayout is Ids.bottomLayout (slot 7),
    // giftView is Ids.svgaView (slot 3) and priceText is Ids.labelText (slot 8).
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (com.obrovan.core.uikit.view.UiKitSVGAImageView) bindings[3]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root view so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(Ids.mediaFrame, 1);
    sViewsWithIds.put(Ids.icon, 2);
    sViewsWithIds.put(Ids.svgaView, 3);
    sViewsWithIds.put(Ids.container, 4);
    sViewsWithIds.put(Ids.titleText, 5);
    sViewsWithIds.put(Ids.subtitleText, 6);
    sViewsWithIds.put(Ids.bottomLayout, 7);
    sViewsWithIds.put(Ids.labelText, 8);
    sViewsWithIds.put(Ids.countText, 9);
  }

  /**
   * Returns true for any id and keeps nothing.
   */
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
