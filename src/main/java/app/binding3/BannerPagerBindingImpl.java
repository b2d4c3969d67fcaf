/*
 * Concrete binding for the pager layout that declares no variables, so executeBindings has nothing
 * to write into views and only clears the dirty state. The constructor resolves the views through
 * mapBindings, stores the root and the two children, and calls invalidateAll, so the binding
 * reports pending work until executeBindings runs.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.ResourceIds;

public class BannerPagerBindingImpl extends BannerPagerBinding {
    public long dirtyFlags;

    public final RelativeLayout rootLayout;

    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 holds the
     * root, which is why the array is sized 3.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ResourceIds.view_pager, 1);
        viewsWithIds.put(ResourceIds.indicator_layout, 2);
    }

    public BannerPagerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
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
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public BannerPagerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ViewPager2) objArr[1], (LinearLayout) objArr[2]);
        // The -1 is replaced by 1 in invalidateAll below, so hasPendingBindings returns true until
        // executeBindings resets the flags to 0.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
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
