/*
 * Turns a moment layout id into a local index from 1 to 9 through layoutIds, checks the root
 * view's tag, and constructs the binding class for that layout. An id this module does not own
 * returns null, which passes the lookup on to the twelve dependency mappers returned by
 * collectDependencies. A known layout whose root has no tag, or a tag other than
 * "layout/<name>_0", throws. The multi-root overload only validates the first tag, and getLayoutId
 * and convertBrIdToString return 0 and null.
 */
package com.jalralio.feature.moment.display;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import app.databinding3.FourViewFrameBinding;
import app.databinding3.EmojiInputBindingImpl;
import app.databinding3.PostInputFrameBindingImpl;
import app.databinding3.MomentLikeStatBinding;
import app.databinding3.MomentVideoPlayBinding;
import app.databinding3.PostItemBindingImpl;
import app.databinding3.PostVideoBindingImpl;
import app.databinding3.TextureViewBindingImpl;
import app.databinding3.ViewPagerBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bindings for the nine moment display layouts. The mapper of
 * com.jalralio.feature.moment.common is among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper{
    // Maps layout resource ids to the local indexes used by getDataBinder.
    public static final SparseIntArray layoutIds;

    static {
        // Nine entries at indexes 1 to 9. Index 0 is kept free because SparseIntArray.get returns
        // 0 for an absent id.
        layoutIds = new SparseIntArray(9);
        layoutIds.put(LayoutIds.moment_activity_input_edit_text, 1);
        layoutIds.put(LayoutIds.moment_empty_control_video_view, 2);
        layoutIds.put(LayoutIds.moment_fragment_preview, 3);
        layoutIds.put(LayoutIds.moment_video_full_screen_activity, 4);
        layoutIds.put(LayoutIds.moment_view_comment_input, 5);
        layoutIds.put(LayoutIds.moment_view_img_indicator, 6);
        layoutIds.put(LayoutIds.moment_view_input_theme, 7);
        layoutIds.put(LayoutIds.moment_view_like_stat, 8);
        layoutIds.put(LayoutIds.moment_view_video_play, 9);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 equals the mappers added. Ids that are not in layoutIds are resolved
        // by these.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.home.DataBinderMapperImpl());
        result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
        result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
        result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
        result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
        result.add(new com.obrovan.data.message.DataBinderMapperImpl());
        result.add(new com.obrovan.live.view.banner.DataBinderMapperImpl());
        result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
        result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
        result.add(new com.jalralio.feature.moment.common.DataBinderMapperImpl());
        result.add(new com.evdevik.data.analysis.ext.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: an id from another module's layout is absent, gives 0 and skips to return null,
        // leaving the view to a dependency mapper.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout must have a tagged root. A null tag is a RuntimeException, not a null
            // result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case compares the tag to one exact string and either returns a new binding or
            // throws IllegalArgumentException with the received tag, so no case falls through.
            switch(localizedLayoutId) {
                case  1: {
                    // Example: the root of moment_activity_input_edit_text is tagged
                    // "layout/moment_activity_input_edit_text_0". It maps to index 1 and gets a
                    // PostInputFrameBindingImpl.
                    if("layout/moment_activity_input_edit_text_0".equals(tag)) {
                        return new PostInputFrameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_activity_input_edit_text is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/moment_empty_control_video_view_0".equals(tag)) {
                        return new TextureViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_empty_control_video_view is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/moment_fragment_preview_0".equals(tag)) {
                        return new PostItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_fragment_preview is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/moment_video_full_screen_activity_0".equals(tag)) {
                        return new PostVideoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_video_full_screen_activity is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/moment_view_comment_input_0".equals(tag)) {
                        return new EmojiInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_view_comment_input is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/moment_view_img_indicator_0".equals(tag)) {
                        return new ViewPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_view_img_indicator is invalid. Received: " + tag);
                }
                // Cases 7 to 9 construct FourViewFrameBinding, MomentLikeStatBinding and
                // MomentVideoPlayBinding directly, with the same (component, view) arguments as
                // the Impl classes in cases 1 to 6.
                case  7: {
                    if("layout/moment_view_input_theme_0".equals(tag)) {
                        return new FourViewFrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_view_input_theme is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/moment_view_like_stat_0".equals(tag)) {
                        return new MomentLikeStatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_view_like_stat is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/moment_view_video_play_0".equals(tag)) {
                        return new MomentVideoPlayBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_view_video_play is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids outside the nine, since indexes 1 to 9 all return or throw.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is touched.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // For a known layout the first root's tag has already been required to be non-null. The
        // result is null for every id.
        return null;
    }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for every id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag, matching the absent-key value of layoutIds.
    return 0;
  }
}
