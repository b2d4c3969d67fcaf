/*
 * Concrete binding for the video frame layout with a RelativeLayout root. The constructor maps the
 * tree into five slots and passes slots 3, 2, 1 and 4 to VideoFrameBinding as first image, second
 * image, video view and loading view. It keeps slot 0 as the root and forces an initial rebind.
 * mDirtyFlags alone records whether a binding pass is pending.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;

public class VideoLoadingFrameBinding extends VideoFrameBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(res.MomentFragmentIds.videoView, 1);
        sViewsWithIds.put(res.MomentFragmentIds.videoSecondImage, 2);
        sViewsWithIds.put(res.MomentFragmentIds.videoFirstImage, 3);
        sViewsWithIds.put(res.MomentFragmentIds.loadingView, 4);
    }

    @NonNull
    public final RelativeLayout rootRelative;
    public long mDirtyFlags = -1L;

    public VideoLoadingFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public VideoLoadingFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not passed in order: firstImage gets slot 3 (videoFirstImage), secondImage
        // gets slot 2, videoView gets slot 1 and loadingView gets slot 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (VideoView) bindings[1]
            , (UiKitLoadingView) bindings[4]
            );
        // Slot 0 must be a RelativeLayout, or the cast throws ClassCastException.
        this.rootRelative = (RelativeLayout) bindings[0];
        this.rootRelative.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 1 and schedules the first pass, which resets it to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so false is always returned and no rebind follows.
        return false;
    }
}
