/*
 * Wraps a ConstraintLayout root and its single banner pager child so callers reach the pager
 * through a field. The caller either calls inflate, which passes the new view to bind, or passes
 * an already inflated view straight to bind.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VideoRoomBannerPagerView autoBannerView;

    public BannerBinding(ConstraintLayout rootView, VideoRoomBannerPagerView autoBannerView) {
        this.rootView = rootView;
        this.autoBannerView = autoBannerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BannerBinding bind(View view) {
        int id = Ids.autoBannerView;
        // A missing child stops binding with a NullPointerException that names the resource ID.
        VideoRoomBannerPagerView banner = ViewBindings.findChildViewById(view, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new BannerBinding((ConstraintLayout) view, banner);
    }

    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means parent only supplies layout parameters. The view
        // is added by hand below, so parent must be non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
