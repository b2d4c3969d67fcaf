/*
 * Chooses the generated binding class for an inflated root view. Each of the three layouts must
 * match on both its layout id and the tag on its root view, so a matching id with a different tag
 * still gets no binding.
 */
package com.jalralio.feature.moment.shorts;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;
import feature.moment.binding.ConstraintPagerBinding;
import feature.moment.binding.RelativeTextureViewBinding;
import feature.moment.binding.ViewPagerBinding;

/** Mapper for the short-video module's bound layouts: the screen's pager, the list page's pager and the player's surface. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The literal is the receiver of equals, so an untagged view (null tag) fails every check
    // instead of throwing.
    Object tag = view.getTag();
    if (layoutId == LayoutIds.constraintPager && "layout/moment_short_video_activity_0".equals(tag)) {
      return new ConstraintPagerBinding(component, view);
    }
    if (layoutId == LayoutIds.viewPager && "layout/moment_short_video_list_0".equals(tag)) {
      return new ViewPagerBinding(component, view);
    }
    if (layoutId == LayoutIds.controlVideoView && "layout/moment_short_video_view_0".equals(tag)) {
      return new RelativeTextureViewBinding(component, view);
    }
    // Any other id and tag pair returns null.
    return null;
  }
}
