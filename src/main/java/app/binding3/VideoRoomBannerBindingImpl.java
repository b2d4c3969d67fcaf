/*
 * Concrete binding with no variables: executeBindings only clears dirtyFlags, and setVariable and
 * onFieldChange return false for any id. The constructor takes the views from mapBindings, whose
 * array holds the root in slot 0 and the pager in slot 1. It then calls invalidateAll, so a rebind
 * is requested and hasPendingBindings returns true until executeBindings runs.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ResourceIds;
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

public class VideoRoomBannerBindingImpl extends VideoRoomBannerBinding {
    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts includes = null;

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ResourceIds.banner_pager, 1);
    }

    public VideoRoomBannerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root, and the one child listed in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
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

    public VideoRoomBannerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (VideoRoomBannerPagerView) objArr[1], (ConstraintLayout) objArr[0]);
        dirtyFlags = -1;
        // rootLayout is the inherited field that the super constructor sets from slot 0, so this
        // step has to come after super.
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
