/*
 * Fills the app bar pager binding from an inflated tree. The static table pairs 27 view ids with
 * slots 1 to 27, mapBindings walks the root and drops each matching view into a 28-slot array, and
 * the array constructor casts each slot into the parent's constructor. Slot 0 holds the root
 * ConstraintLayout, kept as contentLayout. There are no variables or observed fields, so the dirty
 * flag only tracks whether the pending rebind has run: the constructor calls invalidateAll, which
 * sets the flag and calls requestRebind, and executeBindings clears it.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.ViewIds;

public class AppBarPagerBindingImpl extends AppBarPagerBinding {
  /**
   * No included layouts are described, so mapBindings matches views only by the ids in viewIds and
   * by the root tag.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Maps each view id to its slot in the bindings array.
  static {
    viewIds.put(ViewIds.appBarCoordinator, 1);
    viewIds.put(ViewIds.appBar, 2);
    viewIds.put(ViewIds.appBarBackIcon, 3);
    viewIds.put(ViewIds.appBarBarrier, 4);
    viewIds.put(ViewIds.appBarPriceText, 5);
    viewIds.put(ViewIds.appBarSubtitleText, 6);
    viewIds.put(ViewIds.appBarFeedList, 7);
    viewIds.put(ViewIds.appBarGiftList, 8);
    viewIds.put(ViewIds.appBarTitleText, 9);
    viewIds.put(ViewIds.appBarProfileLayout, 10);
    viewIds.put(ViewIds.appBarStatsLayout, 11);
    viewIds.put(ViewIds.appBarInfoLayout, 12);
    viewIds.put(ViewIds.appBarActionLayout, 13);
    viewIds.put(ViewIds.appBarStateLayout, 14);
    viewIds.put(ViewIds.appBarTagText, 15);
    viewIds.put(ViewIds.appBarLocationText, 16);
    viewIds.put(ViewIds.appBarNameText, 17);
    viewIds.put(ViewIds.appBarAgeText, 18);
    viewIds.put(ViewIds.appBarFollowText, 19);
    viewIds.put(ViewIds.appBarFansText, 20);
    viewIds.put(ViewIds.appBarToolbar, 21);
    viewIds.put(ViewIds.bottomLayout, 22);
    viewIds.put(ViewIds.appBarShareIcon, 23);
    viewIds.put(ViewIds.appBarGiftText, 24);
    viewIds.put(ViewIds.appBarActionText, 25);
    viewIds.put(ViewIds.appBarTabLayout, 26);
    viewIds.put(ViewIds.appBarPager, 27);
  }

  // views
  public final ConstraintLayout contentLayout;

  // Non-zero while a rebind is pending.
  public long dirtyFlags = -1L;

  /**
   * Sizes the array at 28, one more than the highest slot in viewIds, because slot 0 is reserved
   * for the root.
   */
  public AppBarPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includes, viewIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Nothing is bound from variables, so running the bindings only clears the flag; the lock
      // keeps this in step with invalidateAll called on another thread.
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction until the first executeBindings, since both the initial -1
    // and the 1 set by invalidateAll are non-zero.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    // Called after the lock is released, so requestRebind does not run while this binding's
    // monitor is held.
    requestRebind();
  }

  public AppBarPagerBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast must match the view class in the layout at that slot. For example,
    // ViewIds.appBarBarrier is put at slot 4, so bindings[4] is cast to Barrier and becomes
    // barrier; a view of another type there would throw ClassCastException. A slot whose id is
    // absent from the tree stays null, and the field is then null.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (Barrier) bindings[4]
        , (ImageView) bindings[3]
        , (TextView) bindings[9]
        , (StateTextView) bindings[25]
        , (CoordinatorLayout) bindings[1]
        , (ImageView) bindings[23]
        , (TextView) bindings[17]
        , (TextView) bindings[18]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (TabLayout) bindings[26]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[13]
        , (StateLinearLayout) bindings[14]
        , (RecyclerView) bindings[7]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[24]
        , (ConstraintLayout) bindings[22]
        , (Toolbar) bindings[21]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (ViewPager2) bindings[27]
        );
    this.contentLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings read from the root view.
    this.contentLayout.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding can find it later from the
    // view.
    setRootTag(root);
    // Runs last, after every field is set, and marks the binding dirty so hasPendingBindings stays
    // true until the first pass runs.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id because this binding declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
