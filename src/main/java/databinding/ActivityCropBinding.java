/*
 * A view binding for the crop screen's layout. The inflate overloads create the view tree and hand
 * it to bind, which finds each of the five children by id, throws a NullPointerException naming
 * the first one missing, and wraps the root as a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Binds res/layout/uikit_activity_crop.xml.
 */
public final class ActivityCropBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final UCropView imageView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final UiKitLoadingView uikitCropLoading;

    private ActivityCropBinding(@NonNull FrameLayout rootView, @NonNull UCropView imageView, @NonNull ImageView btnBack, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull UiKitLoadingView uikitCropLoading) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.btnBack = btnBack;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.uikitCropLoading = uikitCropLoading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added afterwards, so bind runs on the root
        // itself. attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.uikit_activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCropBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error message names the id that failed.
        int id;
        id = R.id.imageView;
        // The view is searched for among the root's descendants.
        UCropView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnCancel;
        TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.btnConfirm;
        TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uikitCropLoading;
        UiKitLoadingView uikitCropLoading = ViewBindings.findChildViewById(rootView, id);
        if (uikitCropLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast fails with a ClassCastException if the root passed to bind is not a
        // FrameLayout.
        return new ActivityCropBinding((FrameLayout) rootView, imageView, btnBack, btnCancel, btnConfirm, uikitCropLoading);
    }
}
