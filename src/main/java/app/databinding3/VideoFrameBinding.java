/*
 * Declares the views shared by bindings of the video frame layout: two images, a VideoView and a
 * loading view, each stored once in the constructor. The static inflate methods inflate that
 * layout through ViewDataBinding and cast the result to this type. inflate uses the default
 * binding component when none is given.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;

public abstract class VideoFrameBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final UiKitLoadingView loadingView;

    /**
     * Arguments are stored by position, so subclasses must pass the images, video and loading view
     * in this order.
     */
    public VideoFrameBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage, VideoView videoView, UiKitLoadingView loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

    @NonNull
    @Deprecated
    public static VideoFrameBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to VideoFrameBinding, which throws ClassCastException if the binding
        // made for this layout has another type.
        return (VideoFrameBinding) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.layoutVideoFrame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VideoFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and delegates to inflateInternal.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
