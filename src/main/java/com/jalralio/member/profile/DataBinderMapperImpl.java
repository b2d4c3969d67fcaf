/*
 * Turns a layout resource id into the binding class for one of this module's nine layouts. A
 * static table maps each layout id to a local index from 1 to 9. getDataBinder switches on that
 * index, checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding. collectDependencies hands the data-binding runtime the mappers of ten other
 * modules so their layouts can be resolved too. Ids missing from the table give 0, so null is
 * returned.
 */
package com.jalralio.member.profile;

import app.res.primary.LayoutIds;

import app.ui.binding.ImageTextBindingImpl;
import app.ui.binding.ProfileDetailBindingImpl;
import app.ui.binding.TextBindingImpl;
import app.ui.binding.ContentLayoutBindingImpl;
import app.ui.binding.ListFragmentBindingImpl;
import app.ui.binding.AvatarUploadBindingImpl;
import app.ui.binding.TwoIconBindingImpl;
import app.ui.binding.RecyclerListBindingImpl;
import app.ui.binding.SettingsListBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to this module's local binding indices
  public static final SparseIntArray layoutIds = new SparseIntArray(9);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
    // mean "not a layout of this module".
    layoutIds.put(LayoutIds.activity_report, 1);
    layoutIds.put(LayoutIds.dialog_edit_social_goals, 2);
    layoutIds.put(LayoutIds.dialog_edit_upload_avatar, 3);
    layoutIds.put(LayoutIds.dialog_no_album_tip, 4);
    layoutIds.put(LayoutIds.dialog_social_goals, 5);
    layoutIds.put(LayoutIds.dialog_unfriended, 6);
    layoutIds.put(LayoutIds.item_dialog_unfriended, 7);
    layoutIds.put(LayoutIds.item_edit_user_info_content, 8);
    layoutIds.put(LayoutIds.item_report_category, 9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below; it is only the initial size, so
    // adding more still works.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.device.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.dialog_unfriended yields 6 and reaches case 6, while a layout id
    // owned by another module yields 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from a binding layout carries a tag, so a null tag here means the view did
      // not come from such a layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag string; any other tag throws
      // IllegalArgumentException naming the layout and the tag that was received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and leads to the exception.
          if ("layout/activity_report_0".equals(tag)) {
            return new ContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_edit_social_goals_0".equals(tag)) {
            return new ListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_social_goals is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_edit_upload_avatar_0".equals(tag)) {
            return new AvatarUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_upload_avatar is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_no_album_tip_0".equals(tag)) {
            return new TwoIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_album_tip is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_social_goals_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_social_goals is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_unfriended_0".equals(tag)) {
            return new SettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unfriended is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_dialog_unfriended_0".equals(tag)) {
            return new ImageTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_unfriended is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_edit_user_info_content_0".equals(tag)) {
            return new ProfileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_user_info_content is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_report_category_0".equals(tag)) {
            return new TextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_report_category is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Multi-root overload: a null or empty array returns null before the table is consulted.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; no binding is built for multiple roots, so null is
      // returned once the check passes.
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any tag maps to 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id yields null.
    return null;
  }
}
