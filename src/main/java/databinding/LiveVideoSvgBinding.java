/*
 * Wraps a FrameLayout root holding one UiKitSVGAImageView. Unlike the other bindings it has no
 * bind step: the single inflate looks up the child directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;

/**
 * Binds res/layout/uikit_live_video_svg.xml: the live badge's effect view (UiKitLiveVideoSvgView).
 */
public final class LiveVideoSvgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final UiKitSVGAImageView svgView;

    private LiveVideoSvgBinding(@NonNull FrameLayout rootView, @NonNull UiKitSVGAImageView svgView) {
        this.rootView = rootView;
        this.svgView = svgView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveVideoSvgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the layout root itself is returned and the parent only serves
        // for LayoutParams.
        View root = inflater.inflate(R.layout.uikit_live_video_svg, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // root.findViewById checks the root and its descendants. Its result goes to the
        // constructor as returned, and the root cast requires a FrameLayout.
        return new LiveVideoSvgBinding((FrameLayout) root, root.findViewById(R.id.svgView));
    }
}
