/*
 * Holds the data binding for the share-app sheet's layout. The layout exposes one RecyclerView and
 * declares no binding variables. inflate, or the public constructor on an already inflated view,
 * maps the tree into an array. The private constructor takes the list from slot 1 and tags the
 * root. The remaining overrides report that there is nothing to bind, observe or accept.
 */
package sharebinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.primary.LayoutIds;
import com.melnetia.jalralio.R;

/**
 * Binding of res/layout/dialog_share_app.xml, the share-app sheet (the binding
 * com.jalralio.feature.share.app.DataBinderMapperImpl builds): the list of its targets.
 */
public class DialogShareAppBinding extends ViewDataBinding {
  /**
   * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
   * root, so recycler_view takes slot 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  @NonNull
  public final RecyclerView recyclerView;

  public DialogShareAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes that array for the root plus the one id-mapped view. The null means no
    // included layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogShareAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable local fields, which is zero because the layout has no
    // expressions to watch.
    super(bindingComponent, root, 0);
    this.recyclerView = (RecyclerView) bindings[1];
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so that data-binding lookups on that view return it. The
    // layout tag on the root was cleared on the line before, so this tag replaces it.
    setRootTag(root);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id comes from LayoutIds rather than R.layout, with the default binding component.
    return ViewDataBinding.<DialogShareAppBinding>inflateInternal(inflater, LayoutIds.layoutDialogShareApp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
    // No variable id is accepted, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
