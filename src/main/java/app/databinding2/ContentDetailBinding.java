/*
 * Builds the concrete binding for the content page. The constructor walks the inflated tree once,
 * collecting each view whose id appears in sViewsWithIds into a 39-slot array at its listed slot,
 * then casts the slots into ContentBinding's constructor parameters and takes slot 0 as the root
 * ConstraintLayout. No variables or observable fields exist, so mDirtyFlags is the only state:
 * construction marks it dirty and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether that clear is still due.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.ViewIds;

public class ContentDetailBinding extends ContentBinding {
  /**
   * A null includes table means no included layouts are mapped into the bindings array.
   */
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slots run 1 to 38 with no gaps or
   * repeats, and slot 0 stays free for the root. A new view needs the next free slot and a
   * matching increase of the array size passed to mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.coordinator, 1);
    sViewsWithIds.put(ViewIds.app_bar, 2);
    sViewsWithIds.put(ViewIds.cover_view, 3);
    sViewsWithIds.put(ViewIds.info_layout, 4);
    sViewsWithIds.put(ViewIds.label_nine, 5);
    sViewsWithIds.put(ViewIds.label_six, 6);
    // The view under title_text lands in slot 7, which the constructor hands over as labelEleven.
    sViewsWithIds.put(ViewIds.title_text, 7);
    sViewsWithIds.put(ViewIds.sex_age_view, 8);
    sViewsWithIds.put(ViewIds.label_thirteen, 9);
    sViewsWithIds.put(ViewIds.detail_layout, 10);
    sViewsWithIds.put(ViewIds.name_view, 11);
    sViewsWithIds.put(ViewIds.tag_layout, 12);
    sViewsWithIds.put(ViewIds.banner_view, 13);
    sViewsWithIds.put(ViewIds.footer_layout, 14);
    sViewsWithIds.put(ViewIds.left_panel, 15);
    sViewsWithIds.put(ViewIds.close_view, 16);
    sViewsWithIds.put(ViewIds.label_four, 17);
    sViewsWithIds.put(ViewIds.label_two, 18);
    sViewsWithIds.put(ViewIds.state_title, 19);
    sViewsWithIds.put(ViewIds.right_panel, 20);
    sViewsWithIds.put(ViewIds.label_twelve, 21);
    sViewsWithIds.put(ViewIds.label_one, 22);
    sViewsWithIds.put(ViewIds.label_seven, 23);
    sViewsWithIds.put(ViewIds.label_three, 24);
    sViewsWithIds.put(ViewIds.divider_top, 25);
    sViewsWithIds.put(ViewIds.content_layout, 26);
    sViewsWithIds.put(ViewIds.label_five, 27);
    sViewsWithIds.put(ViewIds.badge_view, 28);
    sViewsWithIds.put(ViewIds.toolbar, 29);
    sViewsWithIds.put(ViewIds.divider_bottom, 30);
    sViewsWithIds.put(ViewIds.bottom_layout, 31);
    sViewsWithIds.put(ViewIds.avatar_view, 32);
    sViewsWithIds.put(ViewIds.subtitle_view, 33);
    sViewsWithIds.put(ViewIds.frame_container, 34);
    sViewsWithIds.put(ViewIds.state_header, 35);
    sViewsWithIds.put(ViewIds.state_content, 36);
    sViewsWithIds.put(ViewIds.label_ten, 37);
    sViewsWithIds.put(ViewIds.label_eight, 38);
  }

  /**
   * Starts as -1L, every bit set; the constructor's invalidateAll then replaces it with 1, and
   * executeBindings drops it to 0.
   */
  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ContentDetailBinding(DataBindingComponent bindingComponent, View root) {
    // 39 is the highest slot, 38, plus one; a slot at or beyond the array size would fall outside
    // the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  public ContentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows the slot table, for example slot 2 (app_bar) to appBar and slot 35
    // (state_header) to stateHeader; a view whose type differs from its parameter throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[35]
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[19]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[12]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[26]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[36]
        , (android.widget.FrameLayout) bindings[34]
        , (android.widget.TextView) bindings[33]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (androidx.appcompat.widget.Toolbar) bindings[29]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[25]
        , (com.obrovan.core.uikit.view.sex.UikitSexAgeView) bindings[8]
        , (android.view.View) bindings[30]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the plain view tag on the root layout once mapping has read the tree.
    this.rootLayout.setTag(null);
    // Stores this binding on root so it can be found again from the view, for example through
    // DataBindingUtil.getBinding.
    setRootTag(root);
    // Leaves the new binding with a pending rebind, so hasPendingBindings is true until
    // executeBindings first runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit 1; requestRebind is then called outside the lock and schedules
        // executeBindings through the runtime's pending-bindings path.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No variables or observable fields are bound in this layout.
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, since the constructor registers 0 local fields, so no change can
    // require a rebind.
    return false;
  }
}
