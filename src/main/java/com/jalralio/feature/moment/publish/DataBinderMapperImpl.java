/*
 * Maps the four publish layout ids to their bindings in three steps. It first picks the layout
 * name each id expects and returns null for any other id. It then throws if the root tag is not
 * "layout/<name>_0". Only after that does it construct the matching binding.
 */
package com.jalralio.feature.moment.publish;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.FrameLayoutBindingImpl;
import app.binding.InfoBindingImpl;
import app.binding.MediaPreviewBindingImpl;
import app.binding.PublishMediaBindingImpl;
import publish.Layouts;

/** Mapper for the moment publish module's bound layouts: the Q&A prompt and the camera's screen, capture and preview pages. */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String name;
    if (layoutId == Layouts.info) {
      name = "moment_publish_qa_guide";
    } else if (layoutId == Layouts.frameLayout) {
      name = "moment_publish_camera";
    } else if (layoutId == Layouts.publishMedia) {
      name = "moment_publish_camera_capture";
    } else if (layoutId == Layouts.mediaPreview) {
      name = "moment_publish_camera_preview";
    } else {
      return null;
    }
    Object tag = view.getTag();
    // Example: Layouts.info expects "layout/moment_publish_qa_guide_0". Any other tag, null
    // included, throws.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    if (layoutId == Layouts.info) {
      return new InfoBindingImpl(component, view);
    } else if (layoutId == Layouts.frameLayout) {
      return new FrameLayoutBindingImpl(component, view);
    } else if (layoutId == Layouts.publishMedia) {
      return new PublishMediaBindingImpl(component, view);
    }
    // Only mediaPreview can reach this line, since every other id returned above or was rejected
    // first.
    return new MediaPreviewBindingImpl(component, view);
  }
}
