/*
 * Wraps the moment image grid layout: four image slots plus the count layout and its text, all
 * under a StateConstraintLayout root. Both inflate overloads route to bind. bind looks up the six
 * children in a fixed order (image1 through image4, then imageCountLayout, then tvImageCount) and
 * throws on the first one that is missing. A binding that bind returns therefore has every field
 * set, and getRoot hands back the same root instance each time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

/**
 * Binds res/layout/moment_post_images.xml.
 */
public final class PostImageFrameBinding implements ViewBinding {
    @NonNull
    private final StateConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final StateLinearLayout imageCountLayout;

    @NonNull
    public final TextView tvImageCount;

    private PostImageFrameBinding(@NonNull StateConstraintLayout rootView, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4, @NonNull StateLinearLayout imageCountLayout, @NonNull TextView tvImageCount) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.imageCountLayout = imageCountLayout;
        this.tvImageCount = tvImageCount;
    }

    @Override
    @NonNull
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostImageFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a root that is neither attached nor given a parent for layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostImageFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind runs on the inflated root itself. The parent,
        // when given, still supplies the layout params.
        View root = inflater.inflate(R.layout.moment_post_images, parent, false);
        if (attachToParent) {
            // Precondition: parent is non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostImageFrameBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only when building the error, so the
        // message names exactly the view that failed.
        int id;
        id = R.id.image1;
        ImageView image1 = ViewBindings.findChildViewById(rootView, id);
        if (image1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.image2;
        ImageView image2 = ViewBindings.findChildViewById(rootView, id);
        if (image2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.image3;
        ImageView image3 = ViewBindings.findChildViewById(rootView, id);
        if (image3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.image4;
        ImageView image4 = ViewBindings.findChildViewById(rootView, id);
        if (image4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imageCountLayout;
        StateLinearLayout imageCountLayout = ViewBindings.findChildViewById(rootView, id);
        if (imageCountLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tvImageCount;
        TextView tvImageCount = ViewBindings.findChildViewById(rootView, id);
        if (tvImageCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when all six lookups succeeded. The root must be a StateConstraintLayout,
        // or the cast throws ClassCastException.
        return new PostImageFrameBinding((StateConstraintLayout) rootView, image1, image2, image3, image4, imageCountLayout, tvImageCount);
    }
}
