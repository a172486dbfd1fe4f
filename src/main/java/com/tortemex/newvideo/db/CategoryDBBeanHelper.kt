/*
 * Loads and saves category records through the default Realm. Saving replaces all stored records
 * in one transaction, and loading returns copies sorted by index.
 */
package com.tortemex.newvideo.db

import com.tortemex.newvideo.db.bean.CategoryDBBean
import io.realm.Realm

class CategoryDBBeanHelper {


    fun findCategoryDBBeanList(): List<CategoryDBBean> {
        val mDBList = mutableListOf<CategoryDBBean>()
        val mDBRealm = Realm.getDefaultInstance()
        val mDBQuery = mDBRealm
            .where(CategoryDBBean::class.java)
            .sort("index")
            .findAll()
        mDBQuery?.forEach {
            // Only _id and index are copied into new, unmanaged beans, so the returned list stays
            // usable after the Realm is closed below.
            val dbBean = CategoryDBBean()
            dbBean._id = it._id
            dbBean.index = it.index
            mDBList.add(dbBean)
        }
        mDBRealm.close()

        return mDBList

    }


    fun saveCategoryDBBeanList(dataList: List<CategoryDBBean>) {
        val mDBRealm = Realm.getDefaultInstance()
        mDBRealm.beginTransaction()
        //先删除分类数据
        mDBRealm.delete(CategoryDBBean::class.java)

        mDBRealm.insert(dataList)
        mDBRealm.commitTransaction()
        mDBRealm.close()
    }
}
