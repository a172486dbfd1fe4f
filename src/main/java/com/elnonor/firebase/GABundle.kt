/*
 * Builds an Android Bundle of analytics parameters through chained add calls. Each call writes one
 * fs_ key into a single Bundle, and getBundle returns that Bundle itself, so later adds change
 * what callers already hold. Most string adders skip null or empty values so that absent fields
 * never appear, while the number adders always write. Adding the same key twice keeps the last
 * value.
 */
package com.elnonor.firebase

import android.os.Bundle

class GABundle {
    private val bundle = Bundle()

    /**
     * The parameter is non-null, unlike the other string adders, so callers must always pass a
     * value.
     */
    fun addFsID(value: String): GABundle {
        if (value.isNotEmpty()) {
            bundle.putString("fs_id", value)
        }
        return this
    }

    fun addFsTitle(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            // Longer titles keep only their first 20 characters; for example, a 25-character title
            // keeps characters 0 to 19.
            if (value.length > 20) {
                bundle.putString("fs_title", value.substring(0, 20))
            } else {
                bundle.putString("fs_title", value)
            }
        }
        return this
    }

    fun addFsType(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_type", value)
        }
        return this
    }

    fun addFsLocationPage(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_location_page", value)
        }
        return this
    }

    fun addFsLocationModule(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_location_module", value)
        }
        return this
    }

    /**
     * The value is stored as a string, not an Int, and with no argument it writes "0".
     */
    fun addFsLocationSegment(value: Int = 0): GABundle {
        bundle.putString("fs_location_segment", value.toString())
        return this
    }

    fun addFsElpasedTime(value: Long): GABundle {
        bundle.putLong("fs_elpased_time", value)
        return this
    }

    fun addFsDuration(value: Long): GABundle {
        bundle.putLong("fs_duration", value)
        return this
    }

    fun addFsDataId(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_data_id", value)
        }
        return this
    }

    fun addFsDataTitle(value: String?): GABundle {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_data_title", value)
        }
        return this
    }

    /**
     * putAll copies the other bundle's entries and overwrites matching keys. It returns Unit, so
     * it ends a chain.
     */
    fun addFsBundle(fsBundle: GABundle?) {
        if (fsBundle != null) {
            bundle.putAll(fsBundle.getBundle())
        }
    }

    /**
     * This returns Unit, unlike the earlier adders, so it cannot be chained.
     */
    fun addFsDataType(value: String?) {
        if (!value.isNullOrEmpty()) {
            bundle.putString("fs_data_type", value)
        }
    }

    fun addFsTime(value: Long?) {
        // A null value is written as 0 instead of being skipped.
        bundle.putLong("fs_time", value ?: 0L)
    }

    fun getBundle(): Bundle {
        return bundle
    }
}
