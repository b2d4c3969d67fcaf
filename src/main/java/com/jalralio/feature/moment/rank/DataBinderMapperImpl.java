/*
 * Maps only RankLayoutIds.stateList, to StateListDataBinding, and only when the root tag is
 * "layout/moment_rank_rules_0". Any other id gives null, and a wrong tag on that id throws.
 */
package com.jalralio.feature.moment.rank;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.log.RankLayoutIds;
import feature.binding.StateListDataBinding;

/** Mapper for the moment ranking module's one bound layout, the rules sheet; it maps nothing else. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != RankLayoutIds.stateList) {
      return null;
    }
    Object tag = view.getTag();
    if ("layout/moment_rank_rules_0".equals(tag)) {
      return new StateListDataBinding(component, view);
    }
    // A null tag fails the check above too and ends here.
    throw new IllegalArgumentException("The tag for moment_rank_rules is invalid. Received: " + tag);
  }
}
