/*
 * String parameters for a data source, each defaulting to empty.
 */
package com.elnonor.core.bean.program

class ModuleDataArgs {
    var labels = ""
    var category_id = ""
    var resource_type = ""//"episode,liveChannel,camera"
    var auto_data = ""
}
