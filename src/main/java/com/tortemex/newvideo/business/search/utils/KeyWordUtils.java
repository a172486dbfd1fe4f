package com.tortemex.newvideo.business.search.utils;

import android.text.TextUtils;

import com.tortemex.newvideo.preferences.SharePreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyWordUtils {
    public static final String LOCAL_KEY_WORD="LocalKeyWord";//本地存放关键词的key
    public static final String DIVIDER="~!@#";//关键词分隔符,
    private static final int SAVE_KEYWORD_MAX_COUNT=20;//本地保存最大关键词个数

    /**
     * 删除恰当的相同的key
     *
     * @param keyWord eg.美人
     * @return 删除相同关键词后的列表
     */
    public static List<String> deleteSameKey(String keyWord){
        // Collects the saved keywords and removes at most one entry equal to keyWord, matched by
        // equals; a null keyWord throws. The returned list is what saveKeyWord writes back after
        // the new keyword.
        List<String> keyWords=getKeyWords();
        int hashCode=keyWord.hashCode();
        for(int i=0;i<keyWords.size();i++){
            //防止基地址比较
            if(hashCode==keyWords.get(i).hashCode()&&keyWord.equals(keyWords.get(i))){
                keyWords.remove(i);
                break;
            }
        }
        return keyWords;
    }

    /**
     * 将关键词保存在本地存放自己定义的key中
     *
     * @param keyWord eg.美人
     */
    public static void saveKeyWord(String keyWord){
        List<String> keyWords=deleteSameKey(keyWord);//将相同的关键词删除
        StringBuilder keyWordBuilder=new StringBuilder(keyWord);
        // The new keyword goes first, followed by up to 20 older ones, so up to 21 can be stored.
        // For example, with 20 stored, saving "X" writes X plus 20 others, and getKeyWords then
        // returns only the first 20, which drops the oldest.
        int max_count=Math.min(keyWords.size(),SAVE_KEYWORD_MAX_COUNT);//防止关键词越来越多，将某个时候的列表值取出保存
        for(int i=0;i<max_count;i++){
            String key=keyWords.get(i);
            keyWordBuilder.append(DIVIDER).append(key);
        }
        SharePreUtils.getInstance().setString(LOCAL_KEY_WORD,keyWordBuilder.toString());
    }

    /**
     * 从本地保存的关键词取出
     *
     * @return 本地保存的关键词列表
     */
    public static List<String> getKeyWords(){
        String keyWords=SharePreUtils.getInstance().getString(LOCAL_KEY_WORD);
        // Covers both a missing value and the empty string written by clearKeyWords.
        if(TextUtils.isEmpty(keyWords)){
            return new ArrayList<>();
        }else{
            String[] keys=keyWords.split(DIVIDER);
            List<String> keyList;
            // A stored value made only of dividers splits into an empty array, so this branch is
            // needed.
            if(keys.length>0){
                keyList=new ArrayList<>(Arrays.asList(keys));
                if(keyList.size()>SAVE_KEYWORD_MAX_COUNT){
                    // The result is a subList view, which is still mutable, so deleteSameKey can
                    // remove from it.
                    keyList=keyList.subList(0,SAVE_KEYWORD_MAX_COUNT);
                }
            }else{
                keyList=new ArrayList<>();
            }
            return keyList;
        }
    }

    /**
     * 清除所有数据
     */
    public static void clearKeyWords(){
        SharePreUtils.getInstance().setString(LOCAL_KEY_WORD,"");
    }
}
