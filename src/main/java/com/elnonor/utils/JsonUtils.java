package com.elnonor.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static <T> T parseObject(String jsonString, Class<T> clazz ){
        return JSON.parseObject(jsonString , clazz );
}

    /**
     * 检查一条数据的有效性
     * @param value
     * @return true：有效     false：无效
     */
    public static boolean checkDataInJSONObject(String value){
        // Null, empty, and the text "null" in any letter case all count as invalid.
        return (null != value
                && !value.toLowerCase().equals("null")
                && value.length() > 0);
    }


    /**
     * Returns false at the first invalid entry. An empty array returns true.
     */
    public static boolean checkDataInJSONObject(String[] values){
        for (String value: values) {
            if (null == value
                    || value.toLowerCase().equals("null")
                    || value.length() == 0){
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否是json 对象
     * @param str
     * @return
     */
    public static boolean isJsonObject(String str){
       // Parses the whole string only to test it. Any exception gives false.
       try {
           JSON.parseObject(str);
           return true;
       }catch (Exception e){
           return false;
       }
    }

    /**
     * 判断字符串是否是json 数组
     * @param str
     * @return
     */
    public static boolean isJsonArray(String str){
        try {
            JSON.parseArray(str);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 判断字符串是否是json
     * @param str
     * @return
     */

    public static boolean isJson(String str){
        // Tries object first and then array, so an array string is parsed twice.
        return  (isJsonObject(str) ||(isJsonArray(str)));
    }
}
