/*
 * Lets Gson read loosely typed integer fields: booleans, numeric strings, numbers and JSON null
 * all become an Int?, and writing emits a plain number or null.
 */
package com.elnonor.network.converter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntTypeAdapter : TypeAdapter<Int?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Int? {
        // peek() chooses the branch without consuming the token. For example, true gives 1 and
        // "42" gives 42. A non-numeric string throws NumberFormatException from toInt(), and
        // objects or arrays throw IOException.
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> {
                if (reader.nextBoolean()) 1 else 0
            }
            JsonToken.STRING -> {
                reader.nextString().toInt()
            }
            JsonToken.NUMBER -> {
                reader.nextInt()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw IOException("IntTypeAdapter read error")
        }
    }

}
