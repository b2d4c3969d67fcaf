/*
 * Answers a binding only for the emoji panel's layout id, and only when the view's tag names that
 * layout with its "_0" suffix.
 */
package com.jalralio.feature.live.room.input;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.live.binding.EmojiInputPanelBindingImpl;
import app.liveroom.input.LiveRoomInputLayoutIds;

/** Mapper for the room input's one bound layout, the input view's emoji panel; it maps nothing else. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gets null rather than an exception.
    if (layoutId != LiveRoomInputLayoutIds.emojiInputPanel) {
      return null;
    }
    Object tag = view.getTag();
    if ("layout/live_room_input_layout_ids_emoji_input_panel_0".equals(tag)) {
      return new EmojiInputPanelBindingImpl(component, view);
    }
    // The right id with a different tag throws, naming the tag received.
    throw new IllegalArgumentException("The tag for live_room_input_layout_ids_emoji_input_panel is invalid. Received: " + tag);
  }
}
