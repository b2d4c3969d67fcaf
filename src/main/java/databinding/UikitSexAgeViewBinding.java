/*
 * Binds the uikit_sex_age_view layout: a FrameLayout root with a LinearLayout container, an
 * ImageView and a TextView. The inflate overloads create the view tree and forward its root to
 * bind. bind resolves the three children by id in order and throws a NullPointerException naming
 * the first missing id. The binding then exposes the views as final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds res/layout/uikit_sex_age_view.xml.
 */
public final class UikitSexAgeViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout sexAgeContainer;

    @NonNull
    public final ImageView sexIconImg;

    @NonNull
    public final TextView ageTv;

    private UikitSexAgeViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout sexAgeContainer, @NonNull ImageView sexIconImg, @NonNull TextView ageTv) {
        this.rootView = rootView;
        this.sexAgeContainer = sexAgeContainer;
        this.sexIconImg = sexIconImg;
        this.ageTv = ageTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitSexAgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UikitSexAgeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent;
        // addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.uikit_sex_age_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UikitSexAgeViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run container, icon, age; id tracks the current one so the exception names it.
        id = R.id.sexAgeContainer;
        LinearLayout sexAgeContainer = ViewBindings.findChildViewById(rootView, id);
        if (sexAgeContainer == null) {
            // getResourceName yields the package:type/name form of the id, so the message reads as
            // a resource name rather than a number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sexIconImg;
        ImageView sexIconImg = ViewBindings.findChildViewById(rootView, id);
        if (sexIconImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.ageTv;
        TextView ageTv = ViewBindings.findChildViewById(rootView, id);
        if (ageTv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast succeeds only when the layout root is a FrameLayout.
        return new UikitSexAgeViewBinding((FrameLayout) rootView, sexAgeContainer, sexIconImg, ageTv);
    }
}
