/*
 * Abstract binding for a layout whose root is a ConstraintLayout holding a
 * VideoRoomBannerPagerView, both kept as final fields set by the subclass constructor. The inflate
 * overloads pass a fixed layout id to ViewDataBinding.inflateInternal, and the three-argument form
 * uses DataBindingUtil's default component.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.BannerLayoutIds;
import com.obrovan.live.view.banner.view.VideoRoomBannerPagerView;

public abstract class VideoRoomBannerBinding extends ViewDataBinding {
    public final VideoRoomBannerPagerView bannerPager;

    public final ConstraintLayout rootLayout;

    /**
     * The root ConstraintLayout arrives as the last argument with the pager just before it, so
     * subclasses must keep this order.
     */
    public VideoRoomBannerBinding(Object obj, View view, int i, VideoRoomBannerPagerView videoRoomBannerPagerView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        bannerPager = videoRoomBannerPagerView;
        rootLayout = constraintLayout;
    }

    @Deprecated
    public static VideoRoomBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return ViewDataBinding.inflateInternal(layoutInflater, BannerLayoutIds.video_room_banner, viewGroup, z, obj);
    }

    public static VideoRoomBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
