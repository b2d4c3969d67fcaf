/*
 * Wraps the inflated effect-button layout in a holder of its FrameLayout root and three child
 * views, built only through inflate or bind. Unlike the other bindings here, bind looks up all
 * three views first and checks them together, so a failure cannot say which one was absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;

/** Binds res/layout/uikit_svga_effect_button.xml, the inside of UiKitSvgaEffectButton. */
public final class GStateImpl implements ViewBinding {
    public final FrameLayout container;
    public final View backgroundView;
    public final ImageView imageView;
    public final UiKitSVGAImageView customSVGAImageView;

    private GStateImpl(FrameLayout container, View backgroundView, ImageView imageView,
                       UiKitSVGAImageView customSVGAImageView) {
        this.container = container;
        this.backgroundView = backgroundView;
        this.imageView = imageView;
        this.customSVGAImageView = customSVGAImageView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return container;
    }

    @NonNull
    public static GStateImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, and only when
        // attachToParent is set.
        View root = inflater.inflate(R.layout.uikit_svga_effect_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GStateImpl bind(@NonNull View root) {
        View backgroundView = ViewBindings.findChildViewById(root, R.id.backgroundView);
        ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView);
        UiKitSVGAImageView svga = ViewBindings.findChildViewById(root, R.id.customSVGAImageView);
        // Any one of the three being null rejects the whole binding; the message names the layout
        // resource rather than a view id, so finding the missing view means checking all three
        // ids.
        if (backgroundView == null || imageView == null || svga == null) {
            throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(R.layout.uikit_svga_effect_button));
        }
        // The cast requires the root itself to be a FrameLayout, and it runs only once all three
        // views are known to exist.
        return new GStateImpl((FrameLayout) root, backgroundView, imageView, svga);
    }
}
