/*
 * Download task categories, each carrying an integer priority from 4 down to 1.
 */
package com.obrovan.base.download

enum class TaskCategoryPriority(val priority: Int) {
    CURRENT_USE_RES(4),
    APP_LOAD_RES(3),
    GIFT_SPECIAL_RES(2),
    GIFT_ZIPS_RES(1);

}
