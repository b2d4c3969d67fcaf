/*
 * Fills the tab pager binding. Fourteen view ids map to slots 1 to 14, mapBindings collects them
 * into a fifteen-slot array with the root ConstraintLayout at slot 0, and the array constructor
 * casts each slot into the parent's fields. Without variables or observed fields, setVariable and
 * onFieldChange return false, and the dirty flag only tracks the rebind the constructor requests.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.ViewIds;

public class TabPagerBindingImpl extends TabPagerBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIds = new SparseIntArray();

  // Maps each view id to its slot in the bindings array.
  static {
    viewIds.put(ViewIds.tabDivider, 1);
    // The view with id contentLayout goes to slot 2, which the constructor passes as bottomLayout;
    // the root at slot 0 is kept in this class's own contentLayout field.
    viewIds.put(ViewIds.contentLayout, 2);
    viewIds.put(ViewIds.backIcon, 3);
    viewIds.put(ViewIds.hintText, 4);
    viewIds.put(ViewIds.tabEmptyText, 5);
    viewIds.put(ViewIds.tabHeaderLayout, 6);
    viewIds.put(ViewIds.tabSubtitleText, 7);
    viewIds.put(ViewIds.tabShareButton, 8);
    viewIds.put(ViewIds.tabTitleText, 9);
    viewIds.put(ViewIds.tabStateText, 10);
    viewIds.put(ViewIds.tabCountText, 11);
    viewIds.put(ViewIds.tabLayout, 12);
    viewIds.put(ViewIds.tabPager, 13);
    viewIds.put(ViewIds.tabStateLayout, 14);
  }

  // views
  public final ConstraintLayout contentLayout;

  // Non-zero while a rebind is pending.
  public long dirtyFlags = -1L;

  public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Fifteen slots: fourteen mapped ids plus slot 0 for the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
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
    requestRebind();
  }

  public TabPagerBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order and parameter order differ: stateLayout comes from slot 14 and dividerView from
    // slot 1. A slot left null by mapBindings simply yields a null field.
    super(bindingComponent, root, 0
        , (StateLinearLayout) bindings[14]
        , (StateTextView) bindings[10]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[8]
        , (ConstraintLayout) bindings[2]
        , (TabLayout) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (ViewPager2) bindings[13]
        , (View) bindings[1]
        );
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Runs last so that every field is set before the binding is marked dirty.
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
