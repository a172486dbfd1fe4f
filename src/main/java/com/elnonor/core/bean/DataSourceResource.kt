/*
 * Generic holder pairing a count with a nullable list of rows of type T.
 */
package com.elnonor.core.bean

import java.util.ArrayList

class DataSourceResource<T> {
    val count = 0

    val rows: ArrayList<T>? = null
}
