/*
 * Abstract data-binding holder for a media preview layout with an image view, four frame layouts,
 * two constraint groups and a surface view. Its factories inflate the layout detached from any
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import publish.Layouts;

public abstract class MediaPreviewBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final FrameLayout leftLayout;

    public final FrameLayout rightLayout;

    public final Group groupMain;

    public final FrameLayout layoutFirst;

    public final FrameLayout layoutSecond;

    public final Group groupSecond;

    public final SurfaceView surfaceView;

    /**
     * The eight view references are final and set once here; localFieldCount passes to the base
     * class as its number of observable fields.
     */
    public MediaPreviewBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, FrameLayout leftLayout, FrameLayout rightLayout, Group groupMain, FrameLayout layoutFirst, FrameLayout layoutSecond, Group groupSecond, SurfaceView surfaceView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.groupMain = groupMain;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.groupSecond = groupSecond;
        this.surfaceView = surfaceView;
    }

    @Deprecated
    public static MediaPreviewBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attach false returns a detached root with no parent-derived layout
        // parameters, so the caller must attach getRoot() itself.
        return (MediaPreviewBinding) ViewDataBinding.inflateInternal(inflater, Layouts.mediaPreview, null, false, bindingComponent);
    }

    public static MediaPreviewBinding inflate(LayoutInflater inflater) {
        // Uses the default component registered on DataBindingUtil.
        return MediaPreviewBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
