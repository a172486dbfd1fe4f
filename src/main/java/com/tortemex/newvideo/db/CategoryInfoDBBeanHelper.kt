/*
 * Saving category lists by parent id stores nothing, and lookups always return a new empty list.
 */
package com.tortemex.newvideo.db

import com.elnonor.core.bean.category.CategoryInfo

class CategoryInfoDBBeanHelper {

    fun saveCategoryDBBeanList(parentId: String?, dataList: List<CategoryInfo>?) {
    }

    fun findCategoryDBBeanList(parentId: String?): MutableList<CategoryInfo> {
        // Each call builds a new list, so changes one caller makes are never seen by another.
        return arrayListOf()
    }
}
