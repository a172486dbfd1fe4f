package com.elnonor.core.bean

/**
 * Where a module takes its resources from: type "url" means they are fetched from url; otherwise
 * they come with the module in resources.
 */
class Datasource {
    var type: String? = null

    var url: String? = null

    var resources: ArrayList<BaseInfo>? = null
}
