/*
 * Binds the tab pager layout: a StateConstraintLayout root with an image, a UiKitTabLayout and a
 * ViewPager. inflate creates it from LiveRoomInputLayoutIds.tabPager and passes the root to bind.
 * bind looks up the image, tabs and pager in that order and throws naming the first id it does not
 * find. The binding only holds the views and does not connect the tab layout to the pager.
 */
package app.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import liveroom.LiveRoomInputIds;
import app.liveroom.input.LiveRoomInputLayoutIds;

import com.obrovan.core.uikit.view.UiKitTabLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class TabPagerBinding implements ViewBinding {

    public final StateConstraintLayout rootView;

    public final ImageView imageView;
    public final UiKitTabLayout tabLayout;
    public final ViewPager viewPager;

    public TabPagerBinding(StateConstraintLayout rootView, ImageView imageView,
            UiKitTabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public StateConstraintLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params during inflation, and addView attaches the root only when
        // attachToParent is true.
        View root = inflater.inflate(LiveRoomInputLayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        // Any missing view breaks out to the error below.
        missingId: {
            // Each lookup sets id first, so a failure here reports the tabPagerImage id's name.
            id = LiveRoomInputIds.tabPagerImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = LiveRoomInputIds.tabLayout;
            UiKitTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = LiveRoomInputIds.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three views exist; the root cast throws ClassCastException for
            // a root that is not a StateConstraintLayout.
            return new TabPagerBinding((StateConstraintLayout) rootView, imageView, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
