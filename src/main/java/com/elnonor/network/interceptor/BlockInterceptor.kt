/*
 * Removes blocked items from JSON responses in an OkHttp chain. A request opts in by carrying the
 * BLOCK_HEAD header, and a subclass supplies the blocked ids. The body is read once, and
 * filterBlockResult drops items whose _id or creator._id is listed. A rebuilt response then
 * carries the filtered JSON, and the original body is restored if filtering fails.
 */
package com.elnonor.network.interceptor

import android.text.TextUtils
import android.util.Log

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

abstract class BlockInterceptor : Interceptor {
    companion object {
        /**
         * Header name that marks a request for filtering; any non-empty value enables it.
         */
        var BLOCK_HEAD = "block"
    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val blockHeader: String? = request.header(BLOCK_HEAD)
        val blockList: Array<String>? = getBlockResourceList()
        // Filtering runs only when the header is present and non-empty and the block list holds at
        // least one id; otherwise the request, header included, goes through untouched.
        if (!(TextUtils.isEmpty(blockHeader) || blockList == null || blockList.isEmpty())) {
            Log.d("BlockInterceptor" ,"block--->request:"+request.url)
            val response: Response = chain.proceed(request)

            // string() consumes the body stream, so both the success and the failure path must
            // attach a fresh body built from this string.
            val responseString = response.body?.string()
            try {
                val blockedResponse = filterBlockResult(responseString, blockList)

                if (blockedResponse == null || blockedResponse.isEmpty()) {
                    throw Exception("response is null")
                }
                val resultResponse = ResponseBody.create("application/json".toMediaTypeOrNull(), blockedResponse)
                //构建Response对象
                return Response.Builder()
                    .code(response.code) //原始状态码
                    .headers(response.headers)
                    .request(request)
                    .protocol(response.protocol)
                    .message(response.message)
                    .body(resultResponse) //将处理后格式设置到Response中
                    .build()
            }catch (e:Exception){
                // Any failure above, including an empty or unparsable body, ends here and returns
                // the original response with its unfiltered body.
                e.printStackTrace()
                return response.newBuilder()
                    .body(ResponseBody.create(response.body?.contentType(), responseString ?: ""))
                    .build()
            }
        }
        return chain.proceed(request)
    }

    fun filterBlockResult(response : String ?, blockList : Array<String>) : String? {
        if ((response==null)||(response.isEmpty())){
            return response
        }
        // Only the first character decides the shape. An object must hold a "data" array, a
        // top-level array is filtered directly, and anything else, including text with leading
        // whitespace, comes back as is. A missing "data" or a non-object element throws
        // JSONException.
        if (response.startsWith("{")){
            val resultObject = JSONObject(response)
            val dataArray = resultObject.getJSONArray("data")
            val result = JSONArray()
            for (i in 0 until dataArray.length()){
                val itemObject = dataArray.getJSONObject(i)
                if (!checkResourceNeedFilter(itemObject, blockList)){
                    result.put(itemObject)
                }
            }
            resultObject.put("data",result)
            return resultObject.toString()
        } else if (response.startsWith("[")) {
            val dataArray = JSONArray(response)
            val result = JSONArray()
            for (i in 0 until dataArray.length()){
                val itemObject = dataArray.getJSONObject(i)
                if (!checkResourceNeedFilter(itemObject, blockList)){
                    result.put(itemObject)
                }
            }
            return result.toString()
        } else {
            return response
        }
    }

    private fun checkResourceNeedFilter(item : JSONObject,blockList: Array<String>) : Boolean {
        // item["_id"] throws if the key is missing, and contains() compares with equals, so a
        // numeric _id never matches the string ids in blockList.
        if (blockList.contains(item["_id"])){
            return true
        }
        if (item.has("creator") && blockList.contains(item.getJSONObject("creator")["_id"])){
            return true
        }
        return false
    }

    abstract fun getBlockResourceList(): Array<String>?
}
