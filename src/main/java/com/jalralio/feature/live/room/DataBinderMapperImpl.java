package com.jalralio.feature.live.room;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.effects.ImageOverlayBindingImpl;
import app.module3.AudioMicLayoutIds;

/** Mapper of the room module's bound layouts in the build: the audio seat row's empty seat. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != AudioMicLayoutIds.imageOverlay) {
      return null;
    }
    Object tag = view.getTag();
    if ("layout/audio_mic_layout_ids_image_overlay_0".equals(tag)) {
      return new ImageOverlayBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for audio_mic_layout_ids_image_overlay is invalid. Received: " + tag);
  }
}
