/*
 * Inflates the location guide dialog's layout and binds its views into one object. bind looks up
 * six child views by id in a fixed order and stops at the first one that is missing, throwing an
 * error that names it. Otherwise it groups the moment container and button into MomentLayout, and
 * the recommend container, image and button into RecommendLayout. inflate inflates the layout and
 * then calls bind, and every field is final, so a binding never changes after it is built.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;

/**
 * View binding of the location guide dialog: a close button and two layouts, one for the home page and one for
 * the moments page.
 */
public final class ViewBindingBase implements ViewBinding {

    /**
     * The inflated layout's root. bind casts the given view to FrameLayout, so a root of any other
     * type fails with a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final MomentLayout momentLayout;

    @NonNull
    public final RecommendLayout recommendLayout;

    private ViewBindingBase(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
            @NonNull MomentLayout momentLayout, @NonNull RecommendLayout recommendLayout) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.momentLayout = momentLayout;
        this.recommendLayout = recommendLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply only the layout params. The root
        // is added by hand below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_guide_request_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindingBase bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null it still holds
        // that view's id for the error message below.
        int id = R.id.guide_close_view;
        ImageView closeView = ViewBindings.findChildViewById(rootView, id);
        if (closeView != null) {
            id = R.id.moment_container;
            LinearLayout momentContainer = ViewBindings.findChildViewById(rootView, id);
            if (momentContainer != null) {
                id = R.id.moment_action_button;
                Button momentActionButton = ViewBindings.findChildViewById(rootView, id);
                if (momentActionButton != null) {
                    id = R.id.recommend_container;
                    LinearLayout recommendContainer = ViewBindings.findChildViewById(rootView, id);
                    if (recommendContainer != null) {
                        id = R.id.recommend_image;
                        ImageView recommendImage = ViewBindings.findChildViewById(rootView, id);
                        if (recommendImage != null) {
                            id = R.id.recommend_button;
                            Button recommendButton = ViewBindings.findChildViewById(rootView, id);
                            if (recommendButton != null) {
                                return new ViewBindingBase((FrameLayout) rootView, closeView,
                                        new MomentLayout(momentContainer, momentActionButton),
                                        new RecommendLayout(recommendContainer, recommendImage, recommendButton));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives package:type/entry,
        // so a missing recommend_image throws "Missing required view with ID:
        // <package>:id/recommend_image".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The moments page's guide. */
    public static final class MomentLayout {
        /**
         * Set once by the package-private constructor, which bind calls with the views found under
         * moment_container and moment_action_button.
         */
        @NonNull
        public final LinearLayout momentContainer;

        @NonNull
        public final Button momentActionButton;

        MomentLayout(@NonNull LinearLayout momentContainer, @NonNull Button momentActionButton) {
            this.momentContainer = momentContainer;
            this.momentActionButton = momentActionButton;
        }
    }

    /** The home page's guide. */
    public static final class RecommendLayout {
        /**
         * Filled by bind from recommend_container, recommend_image and recommend_button, in the
         * order they were looked up.
         */
        @NonNull
        public final LinearLayout recommendContainer;

        @NonNull
        public final ImageView recommendImage;

        @NonNull
        public final Button recommendButton;

        RecommendLayout(@NonNull LinearLayout recommendContainer, @NonNull ImageView recommendImage,
                @NonNull Button recommendButton) {
            this.recommendContainer = recommendContainer;
            this.recommendImage = recommendImage;
            this.recommendButton = recommendButton;
        }
    }
}
