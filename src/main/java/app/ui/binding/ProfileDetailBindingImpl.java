/*
 * Builds a ProfileDetailBaseBinding by letting mapBindings scan root into a thirteen-slot array
 * and casting each slot to the field it feeds. It also tracks a single pending-rebind flag.
 * sViewsWithIds fixes the slots: slot 0 is the root view, which becomes contentLayout, and twelve
 * IDs fill slots 1 to 12. No variables or observables exist, so executeBindings only clears the
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.obrovan.core.uikit.view.BaseFlowLayout;

import app.res.primary.ViewIds;

/**
 * Profile Detail Binding Impl.
 */
public class ProfileDetailBindingImpl extends ProfileDetailBaseBinding {
  public static final IncludedLayouts sIncludes;

  /**
   * Slot numbers must stay below 13, the count passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // root_layout lands in slot 1, which the constructor casts to ConstraintLayout for rootLayout;
    // the layout root itself is slot 0.
    sViewsWithIds.put(ViewIds.root_layout, 1);
    sViewsWithIds.put(ViewIds.subtitle_text, 2);
    sViewsWithIds.put(ViewIds.barrier, 3);
    // title_text feeds nameText through slot 4, while subtitle_text in slot 2 feeds subtitleText.
    sViewsWithIds.put(ViewIds.title_text, 4);
    sViewsWithIds.put(ViewIds.avatar_image, 5);
    sViewsWithIds.put(ViewIds.tag_text, 6);
    sViewsWithIds.put(ViewIds.bottom_line, 7);
    sViewsWithIds.put(ViewIds.age_text, 8);
    sViewsWithIds.put(ViewIds.scroll_view, 9);
    sViewsWithIds.put(ViewIds.detail_flow_layout, 10);
    sViewsWithIds.put(ViewIds.bottom_divider, 11);
    sViewsWithIds.put(ViewIds.top_divider, 12);
  }

  public long mDirtyFlags = -1L;

  public ProfileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order. For example, slot 3
    // (barrier) comes first and slot 0 comes fifth, as contentLayout.
    super(bindingComponent, root, 0
    , (Barrier) bindings[3]
    , (ConstraintLayout) bindings[1]
    , (BaseFlowLayout) bindings[10]
    , (ImageView) bindings[5]
    , (LinearLayout) bindings[0]
    , (NestedScrollView) bindings[9]
    , (View) bindings[12]
    , (View) bindings[11]
    , (TextView) bindings[4]
    , (TextView) bindings[8]
    , (TextView) bindings[6]
    , (TextView) bindings[2]
    , (View) bindings[7]
    );
    // Clears the root view's tag before setRootTag records this binding on root.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means pending. The initial -1 is replaced here by 1, and
        // executeBindings sets it to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change asks for a rebind.
    return false;
  }
}
