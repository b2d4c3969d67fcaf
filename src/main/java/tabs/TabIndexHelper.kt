package tabs

import app.account.AccountManager
import com.obrovan.base.util.utils.DeviceUtil
import app.config3.AppRuntime
import app.core2.ActivityUtils
import storage.StorageManager
import strings.StringUtils

object TabIndexHelper {
    /**
     * The first region_config entry whose regions contain the device region code, ignoring case,
     * wins. A null tab_index in that entry falls back to the top-level value, then to 0.
     */
    fun getTabIndex(): Int {
        val company = AppRuntime.store.config.modules?.all?.app_tab_config?.android_tab_config_test
        val myDevice = DeviceUtil.getRegionCode(ActivityUtils.getAppContext())
        // 优先使用地区匹配的配置，未匹配时回退到默认配置
        val match = company?.let { it.region_config?.firstOrNull{it.regions?.firstOrNull{ StringUtils.equals(it, myDevice,true) } != null} }
        return match?.tab_index ?: company?.tab_index ?: 0
    }

    /**
     * Same region matching and fallback order as getTabIndex, applied to sub_tab_index.
     */
    fun getSubTabIndex(): Int {
        val company = AppRuntime.store.config.modules?.all?.app_tab_config?.android_tab_config_test
        val myDevice = DeviceUtil.getRegionCode(ActivityUtils.getAppContext())
        // 优先使用地区匹配的配置，未匹配时回退到默认配置
        val match = company?.let { it.region_config?.firstOrNull{it.regions?.firstOrNull{ StringUtils.equals(it, myDevice, true) } != null} }
        return match?.sub_tab_index ?: company?.sub_tab_index ?: 0
    }
    
    /**
     * 获取当前用户的副Tab索引
     * @param parentTabIndex 父Tab的索引
     */
    fun loadSubTabIndex(parentTabIndex: Int): Int {
        // The key includes the member id, so each member keeps its own index per parent tab. -1
        // means nothing has been saved.
        val key = "key_sub_tab_index_${AccountManager.uid}_$parentTabIndex"
        return StorageManager.getSecondaryStore().getInt(key, -1)
    }
    
    /**
     * 保存当前用户的副Tab索引
     * @param parentTabIndex 父Tab的索引
     * @param position 副Tab的索引
     */
    fun saveSubTabIndex(parentTabIndex: Int, position: Int) {
        // Must build exactly the same key as loadSubTabIndex, or the saved value is never read
        // back.
        val key = "key_sub_tab_index_${AccountManager.uid}_$parentTabIndex"
        StorageManager.getSecondaryStore().putInt(key, position)
    }

}
