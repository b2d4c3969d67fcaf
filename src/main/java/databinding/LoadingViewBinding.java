/*
 * Gives the loading layout's four child views as typed fields over a RelativeLayout root. inflate
 * adds the root to the parent only on request and then calls bind. bind looks up loadingGroup,
 * loadingImg, loadingTxt and uikitLoadingSvgaView in that order and throws at the first missing
 * one. Each check throws in place instead of breaking to a shared error path, but the message
 * format is the same.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;

/**
 * Binds res/layout/uikit_loading_view.xml.
 */
public final class LoadingViewBinding implements ViewBinding {
    /**
     * The root is private and must be a RelativeLayout, since bind casts it to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout loadingGroup;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final TextView loadingTxt;

    /**
     * Typed as UiKitSVGAImageView, so the view behind this id must be that class or a subclass.
     */
    @NonNull
    public final UiKitSVGAImageView uikitLoadingSvgaView;

    /**
     * Only bind calls this, after all four views are found, so it stores references without
     * checks.
     */
    private LoadingViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout loadingGroup, @NonNull ImageView loadingImg, @NonNull TextView loadingTxt, @NonNull UiKitSVGAImageView uikitLoadingSvgaView) {
        this.rootView = rootView;
        this.loadingGroup = loadingGroup;
        this.loadingImg = loadingImg;
        this.loadingTxt = loadingTxt;
        this.uikitLoadingSvgaView = uikitLoadingSvgaView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the caller sets LayoutParams when adding the root.
     */
    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so inflate returns the layout root instead of the parent.
        View root = inflater.inflate(R.layout.uikit_loading_view, parent, false);
        // parent must be non-null here, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view inflated elsewhere from this layout, and returns only a full binding.
     */
    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so each exception message uses the id just searched for.
        int id;
        id = R.id.loadingGroup;
        LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
        if (loadingGroup == null) {
            // Example: if loadingGroup is absent, this throws before any other lookup runs, with
            // the message ending in the resource name id/loadingGroup.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingImg;
        ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
        if (loadingImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingTxt;
        TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
        if (loadingTxt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.uikitLoadingSvgaView;
        UiKitSVGAImageView uikitLoadingSvgaView = ViewBindings.findChildViewById(rootView, id);
        if (uikitLoadingSvgaView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Casting rootView throws a ClassCastException if the root is not a RelativeLayout.
        return new LoadingViewBinding((RelativeLayout) rootView, loadingGroup, loadingImg, loadingTxt, uikitLoadingSvgaView);
    }
}
