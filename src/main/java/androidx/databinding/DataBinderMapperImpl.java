package androidx.databinding;

/**
 * The app's merged binder mapper, which the build's data-binding compiler would generate: DataBindingUtil
 * creates it and asks each module mapper added here for the binding of an inflated layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelvinix.jalralio.feature.home.recommend.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.message.conversation.DataBinderMapperImpl());
    addMapper(new com.jalralio.member.profile.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.live.room1v1.DataBinderMapperImpl());
    addMapper(new com.obrovan.core.live.base.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.live.room.input.DataBinderMapperImpl());
    addMapper(new com.jalralio.member.member_mine.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.moment.publish.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.member.privileges.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.message.follow.DataBinderMapperImpl());
    addMapper(new com.obrovan.gift_panel.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.moment.rank.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.moment.share.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.moment.display.DataBinderMapperImpl());
    addMapper(new com.pelvinix.jalralio.feature.message.detail.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.moment.shorts.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.share.app.DataBinderMapperImpl());
    addMapper(new com.jalralio.feature.live.room.DataBinderMapperImpl());
    addMapper(new com.obrovan.live_single_team.DataBinderMapperImpl());
    // the beauty preview and settings
    addMapper(new com.setta.feature.live.processor.setting.DataBinderMapperImpl());
    // the mic-seat rewards
    addMapper(new com.obrovan.live_mic_rewards.DataBinderMapperImpl());
    // the register wizard's social-goals step
    addMapper(new com.jalralio.feature.register.register.DataBinderMapperImpl());
  }
}
