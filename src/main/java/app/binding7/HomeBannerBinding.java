/*
 * Gathers the views of a ConstraintLayout screen into one object of final fields: a back button,
 * banner pager, background and cover images, a container, loading and placeholder views, a refresh
 * layout, tabs, an auto-height pager and a title. bind performs eleven ID lookups and throws on
 * the first that finds nothing, so a binding returned by bind holds no null child. The
 * one-argument inflate delegates to the three-argument form with no parent, which inflates and
 * then delegates to bind.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;
import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;
import com.jalralio.feature.foundation.view.AutoHeightViewPager;

public final class HomeBannerBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind obtains it by casting the passed
     * view.
     */
    public final ConstraintLayout rootView;
    public final ImageButton back;
    public final VideoRoomBannerPagerView bannerView;
    public final ImageView bgImageView;
    public final FrameLayout container;
    public final ImageView coverImageView;
    public final UiKitLoadingView loadingView;
    public final UiKitPlaceholderView placeHolderView;
    public final UiKitRefreshLayout refreshLayout;
    public final UiKitTabLayout tabLayout;
    public final AutoHeightViewPager viewPager;
    public final TextView title;

    /**
     * Stores the views as given with no checks; only bind verifies that none is null.
     */
    public HomeBannerBinding(
            ConstraintLayout rootView,
            ImageButton back,
            VideoRoomBannerPagerView bannerView,
            ImageView bgImageView,
            FrameLayout container,
            ImageView coverImageView,
            UiKitLoadingView loadingView,
            UiKitPlaceholderView placeHolderView,
            UiKitRefreshLayout refreshLayout,
            UiKitTabLayout tabLayout,
            AutoHeightViewPager viewPager,
            TextView title
    ) {
        this.rootView = rootView;
        this.back = back;
        this.bannerView = bannerView;
        this.bgImageView = bgImageView;
        this.container = container;
        this.coverImageView = coverImageView;
        this.loadingView = loadingView;
        this.placeHolderView = placeHolderView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order of lookups decides which missing ID is reported. With both back and tabLayout
     * absent, the exception names the resource of back.
     */
    public static HomeBannerBinding bind(View view) {
        int id = Ids.back;
        ImageButton back = ViewBindings.findChildViewById(view, id);
        if (back == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The banner pager here is found by Ids.bannerView, not Ids.autoBannerView as in
        // BannerBinding, so the two layouts use separate IDs.
        id = Ids.bannerView;
        VideoRoomBannerPagerView banner = ViewBindings.findChildViewById(view, id);
        if (banner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.bgImageView;
        ImageView bgImage = ViewBindings.findChildViewById(view, id);
        if (bgImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.coverImageView;
        ImageView coverImage = ViewBindings.findChildViewById(view, id);
        if (coverImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Both loadingView and placeHolderView must exist in the layout; neither is optional here.
        id = Ids.loadingView;
        UiKitLoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.placeHolderView;
        UiKitPlaceholderView placeHolderView = ViewBindings.findChildViewById(view, id);
        if (placeHolderView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.refreshLayout;
        UiKitRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.tabLayout;
        UiKitTabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        id = Ids.viewPager;
        AutoHeightViewPager viewPager = ViewBindings.findChildViewById(view, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The title field is filled from the view with Ids.message2, the same ID that
        // InputDialogBinding reads into its message2 field, so the field name and the layout ID
        // differ.
        id = Ids.message2;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Arguments follow the constructor's parameter order. The root cast throws
        // ClassCastException if view is not a ConstraintLayout.
        return new HomeBannerBinding(
                (ConstraintLayout) view,
                back,
                banner,
                bgImage,
                container,
                coverImage,
                loadingView,
                placeHolderView,
                refreshLayout,
                tabLayout,
                viewPager,
                title
        );
    }

    /**
     * With a null parent, the inflated root gets no layout parameters from a parent.
     * attachToParent false keeps the addView call from running on null.
     */
    public static HomeBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs for its cast. Attaching is then done by addView.
        View view = inflater.inflate(LayoutIds.homeBanner, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null.
            parent.addView(view);
        }
        return bind(view);
    }
}
