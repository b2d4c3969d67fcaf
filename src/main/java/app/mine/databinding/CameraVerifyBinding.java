/*
 * Holds typed references to nine views of the LayoutIds.camera_verify layout, including a
 * NISCameraPreview, a StateTextView and a UiKitLoadingView. It builds nothing itself. A subclass
 * maps the inflated tree and passes the views to the constructor, which stores them.
 * inflate(inflater) supplies the default binding component to the two-argument inflate, and that
 * method inflates the layout through the data-binding library and casts the result.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.netease.nis.alivedetected.NISCameraPreview;

import app.res.primary.LayoutIds;

public abstract class CameraVerifyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final NISCameraPreview cameraPreview;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final StateTextView btnReAuth;
    @NonNull
    public final UiKitLoadingView loading;

    /**
     * The parameter order is not the field order. stateTitle is stored as btnReAuth and
     * loadingView as loading, so a subclass must pass views in parameter order.
     */
    public CameraVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StateTextView stateTitle
        , NISCameraPreview cameraPreview
        , ImageView coverImage
        , LinearLayout firstLayout
        , LinearLayout secondLayout
        , ConstraintLayout rootLayout
        , UiKitLoadingView loadingView
        , TextView firstText
        , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReAuth = stateTitle;
        this.cameraPreview = cameraPreview;
        this.coverImage = coverImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.rootLayout = rootLayout;
        this.loading = loadingView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    @NonNull
    public static CameraVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes DataBindingUtil's default component, so binding adapters registered there apply
        // to this layout.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("UnusedDeclaration")
    @Deprecated
    public static CameraVerifyBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attach false, so the root gets no layout params from a
        // parent. The cast holds only if the binding made for LayoutIds.camera_verify extends
        // CameraVerifyBinding.
        return (CameraVerifyBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, LayoutIds.camera_verify, null, false, component);
    }

}
