/*
 * Declares one module's data-binding mapper, which builds no bindings itself and instead names the
 * mappers of other modules for the data-binding runtime to consult. collectDependencies returns a
 * fresh list of those mappers. Both binder lookups read layoutIdMap, which is created empty here,
 * so a lookup finds no local index, skips the tag check and returns null. The static map is shared
 * by every instance and is the only state the methods read.
 */
package com.melnetia.jalralio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to a local index of 1 or more. SparseIntArray.get yields 0 for an
   * absent key, and the lookups treat 0 as a layout this mapper does not own. The map is created
   * with capacity 0, and nothing in this class fills it.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 68 equals the number of add calls below, so the list never grows while it is
    // filled; adding or removing an entry should keep the two in step. Each call builds new mapper
    // instances rather than reusing them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(68);
    // Entries are instantiated by fully qualified name because every module's class has the same
    // simple name, DataBinderMapperImpl, which a single import could not tell apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.feature.products.products.purchase.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.home.DataBinderMapperImpl());
    result.add(new com.cynovo.jalralio.data.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.feature.settings.DataBinderMapperImpl());
    result.add(new com.pelvinix.login.login.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.config.setting.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.home.recommend.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.member.relation.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.activity.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.base.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.detail.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.notification.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.sayhello.DataBinderMapperImpl());
    result.add(new com.pelvinix.jalralio.feature.message.visitor.DataBinderMapperImpl());
    result.add(new com.obrovan.core.live.base.DataBinderMapperImpl());
    result.add(new com.obrovan.data.ab.DataBinderMapperImpl());
    result.add(new com.obrovan.data.device.DataBinderMapperImpl());
    result.add(new com.obrovan.data.live.DataBinderMapperImpl());
    result.add(new com.obrovan.data.member_info.DataBinderMapperImpl());
    result.add(new com.obrovan.data.message.DataBinderMapperImpl());
    result.add(new com.obrovan.data.wallet.DataBinderMapperImpl());
    result.add(new com.obrovan.gift_panel.DataBinderMapperImpl());
    result.add(new com.obrovan.gift_play.DataBinderMapperImpl());
    result.add(new com.obrovan.live.view.banner.DataBinderMapperImpl());
    result.add(new com.obrovan.live_single_team.DataBinderMapperImpl());
    result.add(new com.jalralio.data.bean.DataBinderMapperImpl());
    result.add(new com.jalralio.data.operation.DataBinderMapperImpl());
    result.add(new com.jalralio.data.translation.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.foundation.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.api.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.cp.seat.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.daily.contribution.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.friend.level.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.game.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.grab_red_packet.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.h5.container.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.level.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.presenter.evaluate.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.presenter.task.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room.addfriend.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room.input.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room.share.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room.stage.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.room1v1.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.live.roomlist.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.login.login_base.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.login.login_email.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.login.login_facebook.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.login.login_google.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.login.login_phone.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.member.privileges.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.message.conversation.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.message.family.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.message.follow.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.display.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.like.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.publish.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.rank.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.share.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.moment.shorts.video.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.register.register.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.share.app.DataBinderMapperImpl());
    result.add(new com.jalralio.feature.store.DataBinderMapperImpl());
    result.add(new com.jalralio.member.member_mine.DataBinderMapperImpl());
    result.add(new com.jalralio.member.profile.DataBinderMapperImpl());
    result.add(new com.setta.feature.live.processor.setting.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is a resource id; with the map as declared, get returns 0 for it, so the block
    // below is skipped and the method falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a mapped layout, a view without a tag cannot be matched to a binding, so the lookup
      // fails with a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller that this mapper has no binding for layoutId, whether or not the tag
    // check ran.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any map lookup, so views[0] below is read only
    // when at least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, as in the single-view lookup.
    return null;
  }
}
