/*
 * Binds the views of a page layout that has no binding variables. At construction it collects the
 * root and 38 identified views into a 39-slot array and passes each view, cast to its widget type,
 * to the superclass constructor. The dirty-flag methods share the single field mDirtyFlags under a
 * lock on this binding. invalidateAll marks a rebind as pending, executeBindings only clears the
 * mark because there is nothing to bind, and hasPendingBindings reports whether the mark is still
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnetia.jalralio.R;

/**
 * The binding of LayoutIds.content_page (res/layout/exclusive_space.xml) as the binding compiler would make it: the
 * views by id, no variables.
 */
public class ContentBindingImpl extends ContentBinding {

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so these run
   * 1 to 38 and the array has 39 entries. For instance R.id.coordinator goes to slot 4, which the
   * constructor casts to CoordinatorLayout, so changing a slot number here means changing the
   * matching cast index too.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.space_app_bar, 1);
    sViewsWithIds.put(R.id.space_state_header, 2);
    sViewsWithIds.put(R.id.space_state_title, 3);
    sViewsWithIds.put(R.id.coordinator, 4);
    sViewsWithIds.put(R.id.space_avatar_view, 5);
    sViewsWithIds.put(R.id.badge_view, 6);
    sViewsWithIds.put(R.id.cover_view, 7);
    sViewsWithIds.put(R.id.space_name_view, 8);
    sViewsWithIds.put(R.id.space_banner_view, 9);
    sViewsWithIds.put(R.id.space_close_view, 10);
    sViewsWithIds.put(R.id.space_info_layout, 11);
    sViewsWithIds.put(R.id.space_detail_layout, 12);
    sViewsWithIds.put(R.id.space_tag_layout, 13);
    sViewsWithIds.put(R.id.footer_layout, 14);
    sViewsWithIds.put(R.id.space_left_panel, 15);
    sViewsWithIds.put(R.id.space_right_panel, 16);
    sViewsWithIds.put(R.id.content_layout, 17);
    sViewsWithIds.put(R.id.space_state_content, 18);
    sViewsWithIds.put(R.id.frame_container, 19);
    sViewsWithIds.put(R.id.subtitle_view, 20);
    sViewsWithIds.put(R.id.bottom_layout, 21);
    sViewsWithIds.put(R.id.toolbar, 22);
    sViewsWithIds.put(R.id.space_label_one, 23);
    sViewsWithIds.put(R.id.space_label_two, 24);
    sViewsWithIds.put(R.id.space_label_three, 25);
    sViewsWithIds.put(R.id.space_label_four, 26);
    sViewsWithIds.put(R.id.space_label_five, 27);
    sViewsWithIds.put(R.id.space_label_six, 28);
    sViewsWithIds.put(R.id.space_label_seven, 29);
    sViewsWithIds.put(R.id.space_label_eight, 30);
    sViewsWithIds.put(R.id.space_label_nine, 31);
    sViewsWithIds.put(R.id.space_label_ten, 32);
    sViewsWithIds.put(R.id.title_text, 33);
    sViewsWithIds.put(R.id.space_label_twelve, 34);
    sViewsWithIds.put(R.id.space_label_thirteen, 35);
    sViewsWithIds.put(R.id.divider_top, 36);
    sViewsWithIds.put(R.id.space_sex_age_view, 37);
    sViewsWithIds.put(R.id.divider_bottom, 38);
  }

  /**
   * -1 sets every bit, so any check counts the binding as dirty until executeBindings clears it to
   * 0.
   */
  public long mDirtyFlags = -1;

  public ContentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The null argument means there are no included layouts to map; 39 is the root plus the 38 ids
    // above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
  }

  private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields this binding tracks, which is none here. Each cast
    // must match the widget at that id in the layout or construction throws ClassCastException,
    // while a null slot casts without error. After this call the root's layout tag is cleared.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[2]
        , (com.obrovan.core.uikit.view.stateview.StateTextView) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[13]
        , (com.obrovan.core.uikit.view.stateview.StateLinearLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[17]
        , (com.obrovan.core.uikit.view.stateview.StateConstraintLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (androidx.appcompat.widget.Toolbar) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.view.View) bindings[36]
        , (com.obrovan.core.uikit.view.sex.UikitSexAgeView) bindings[37]
        , (android.view.View) bindings[38]
        );
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can later be looked up from its view.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so an executeBindings pass is scheduled after
    // construction.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // With no variables or expressions there is nothing to apply, so a pass only resets the
      // flags, which makes hasPendingBindings return false.
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // The flag is set before the request, so the rebind that follows sees pending work.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells the caller that this layout does not use the variable id, whatever the
    // id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever calls for a rebind.
    return false;
  }
}
