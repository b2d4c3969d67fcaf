/*
 * Resolves a binding for an inflated view by its layout id, then by the view's tag, which must be
 * the layout name with the "_0" suffix. For the SVIP prompt, the no-face tip and the image
 * overlay, a tag mismatch throws. The three contribution layouts test id and tag together, so a
 * mismatch falls through to the later checks. A layout id that no check matches gets null.
 */
package com.jalralio.feature.live.room;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.NoLayoutDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.effects.ImageOverlayBindingImpl;
import app.databinding.contribution.ContributionBinding;
import app.databinding.contribution.EmptyContributionBinding;
import app.databinding.contribution.SummaryBinding;
import di.ContributionLayoutIds;
import app.module3.AudioMicLayoutIds;

/**
 * Mapper of the room module's bound layouts in the build: the audio seat row's empty seat, the SVIP prompt and the no-face tip,
 * and the daily contribution ranking dialog (its layout, empty state and rows).
 */
public class DataBinderMapperImpl extends NoLayoutDataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // the room's SVIP prompt (LiveSVipDialog)
    if (layoutId == liveroom.CoreLayouts.stateTextImage) {
      if ("layout/live_svip_dialog_0".equals(view.getTag())) {
        return new app.binding6.StateTextImageConstraintBinding(component, view);
      }
      // A view tagged for another layout under this id is treated as an error, not as a miss.
      throw new IllegalArgumentException("The tag for live_svip_dialog is invalid. Received: " + view.getTag());
    }
    // the host's no-face tip (LiveNoFaceTipDialog)
    if (layoutId == liveroom.CoreLayouts.frameImageText) {
      if ("layout/live_no_face_tip_0".equals(view.getTag())) {
        return new app.binding6.ConstraintFrameImageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for live_no_face_tip is invalid. Received: " + view.getTag());
    }
    if (layoutId == ContributionLayoutIds.daily_contribution && "layout/daily_contribution_0".equals(view.getTag())) {
      return new ContributionBinding(component, view);
    }
    if (layoutId == ContributionLayoutIds.view_daily_contribution_empty && "layout/view_daily_contribution_empty_0".equals(view.getTag())) {
      return new EmptyContributionBinding(component, view);
    }
    if (layoutId == ContributionLayoutIds.contribution_summary && "layout/contribution_summary_0".equals(view.getTag())) {
      return new SummaryBinding(component, view);
    }
    // This point is also reached by a contribution layout whose tag did not match, which then
    // returns null unless its id is the image overlay's.
    if (layoutId != AudioMicLayoutIds.imageOverlay) {
      return null;
    }
    // The tag is read once and reused in the error message.
    Object tag = view.getTag();
    if ("layout/audio_mic_layout_ids_image_overlay_0".equals(tag)) {
      return new ImageOverlayBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for audio_mic_layout_ids_image_overlay is invalid. Received: " + tag);
  }
}
