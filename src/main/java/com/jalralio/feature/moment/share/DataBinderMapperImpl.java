/*
 * Maps the share module's two layout ids to LoadingListBinding and SexAgeBinding. Each needs its
 * exact root tag, and a wrong tag throws.
 */
package com.jalralio.feature.moment.share;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.sexage.LoadingListBinding;
import app.databinding.sexage.SexAgeBinding;
import moment.like.SexAgeLayoutIds;

/** Mapper for the moment share module's bound layouts: the share sheet and its friend rows. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // One tag read serves both checks; a null tag fails both and throws for a known id.
    Object tag = view.getTag();
    if (layoutId == SexAgeLayoutIds.loading_list) {
      if ("layout/moment_share_0".equals(tag)) {
        return new LoadingListBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for moment_share is invalid. Received: " + tag);
    }
    if (layoutId == SexAgeLayoutIds.sex_age) {
      if ("layout/moment_share_friend_0".equals(tag)) {
        return new SexAgeBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for moment_share_friend is invalid. Received: " + tag);
    }
    // Any other layout id is not this module's and gives null, without looking at the tag.
    return null;
  }
}
