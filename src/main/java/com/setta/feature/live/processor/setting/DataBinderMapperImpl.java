/*
 * Matches a requested layout id and the root view's tag together, for three layouts. Unlike a
 * mapper that throws on a bad tag, any mismatch here, including a null tag, falls through to null.
 */
package com.setta.feature.live.processor.setting;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding4.ConstraintRecyclerBinding;
import app.binding4.ConstraintTextureBinding;
import app.binding4.ConstraintViewPagerTabBinding;
import app.res.primary.LayoutIds;

/** Mapper for the beauty preview module's bound layouts: the settings sheet, a tab's effect row and the preview. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null tag fails every equals check below and leads to null rather than an exception.
    Object tag = view.getTag();
    if (layoutId == LayoutIds.viewPagerTab && "layout/beauty_setting_0".equals(tag)) {
      return new ConstraintViewPagerTabBinding(component, view);
    }
    if (layoutId == LayoutIds.recyclerView && "layout/beauty_effect_list_0".equals(tag)) {
      return new ConstraintRecyclerBinding(component, view);
    }
    if (layoutId == LayoutIds.beautyPreview && "layout/beauty_preview_0".equals(tag)) {
      return new ConstraintTextureBinding(component, view);
    }
    return null;
  }
}
