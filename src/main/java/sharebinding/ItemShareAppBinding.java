/*
 * Holds the data binding for one row of the share-app sheet, exposing an ImageView and a TextView
 * with no binding variables. The public constructor or inflate maps the row's tree into an array.
 * The private constructor reads the two views from slots 1 and 2 and tags the root. The remaining
 * overrides do nothing or report false.
 */
package sharebinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;

/**
 * Binding of res/layout/item_share_app.xml, one target of the share-app sheet (the binding
 * com.jalralio.feature.share.app.DataBinderMapperImpl builds): its icon and name.
 */
public class ItemShareAppBinding extends ViewDataBinding {
  /**
   * The slot numbers start at 1 because slot 0 is the root. iv_icon goes to slot 1 and tv_name to
   * slot 2, and the private constructor reads the views back at those indexes.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_name, 2);
  }

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  public ItemShareAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 sizes the array for the root plus the two id-mapped views. Changing the map without
    // changing this count would misalign or overflow the slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemShareAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable local fields, because nothing in the row is watched for
    // changes.
    super(bindingComponent, root, 0);
    this.ivIcon = (ImageView) bindings[1];
    this.tvName = (TextView) bindings[2];
    ((View) bindings[0]).setTag(null);
    // Registers this binding on the row's root view after the layout tag on slot 0 has been
    // cleared.
    setRootTag(root);
  }

  @NonNull
  public static ItemShareAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through inflateInternal using the layout id from LayoutIds and the default
    // component. The result is built by the public constructor's mapping path.
    return ViewDataBinding.<ItemShareAppBinding>inflateInternal(inflater, LayoutIds.layoutItemShareApp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The row defines no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
