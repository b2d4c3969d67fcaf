/*
 * Binds the invite tab layout with Android data binding but declares no variables and no
 * expressions. The static table maps nine view ids to slots 1 to 9. The public constructor has
 * mapBindings walk the inflated tree once and fill a ten-slot array, and the private constructor
 * casts each slot to its field. Every override that drives binding updates does nothing or reports
 * nothing pending, so the views change only through code that sets them directly.
 */
package app.mine.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/** Binding of the "my invites" tab (fragment_my_invite): my invite counts, the sort switch and the invited members. */
public class FragmentMyInviteBinding extends ViewDataBinding {
  /**
   * Pairs each view id with the array slot mapBindings puts it in; no field reads slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.titleText, 1);
    sViewsWithIds.put(ViewIds.subtitleText, 2);
    sViewsWithIds.put(ViewIds.valueText, 3);
    sViewsWithIds.put(ViewIds.inviteSortView, 4);
    sViewsWithIds.put(ViewIds.inviteSortText, 5);
    sViewsWithIds.put(ViewIds.refreshLayout, 6);
    sViewsWithIds.put(ViewIds.recyclerView, 7);
    sViewsWithIds.put(ViewIds.emptyView, 8);
    sViewsWithIds.put(ViewIds.loadingView, 9);
  }

  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final LinearLayout sortView;
  public final TextView sortText;
  public final UiKitRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final View emptyView;
  public final UiKitLoadingView loadingView;

  public FragmentMyInviteBinding(DataBindingComponent bindingComponent, View root) {
    // The size 10 covers slots 0 through 9, so the highest slot in sViewsWithIds, 9, still fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FragmentMyInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is tracked, which is why onFieldChange can return
    // false.
    super(bindingComponent, root, 0);
    titleText = (TextView) bindings[1];
    subtitleText = (TextView) bindings[2];
    valueText = (TextView) bindings[3];
    sortView = (LinearLayout) bindings[4];
    sortText = (TextView) bindings[5];
    refreshLayout = (UiKitRefreshLayout) bindings[6];
    recyclerView = (RecyclerView) bindings[7];
    emptyView = (View) bindings[8];
    loadingView = (UiKitLoadingView) bindings[9];
    // Clears the layout tag that mapBindings read, then setRootTag stores this binding on the root
    // so DataBindingUtil.getBinding can find it later.
    root.setTag(null);
    setRootTag(root);
  }

  public static FragmentMyInviteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutFragmentMyInvite, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Returning false tells the caller that no variable id is accepted.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
