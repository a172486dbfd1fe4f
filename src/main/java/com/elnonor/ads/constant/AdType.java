/*
 * Maps ad source constants to int codes and back; fromValue resolves a code by a linear search
 * over all constants.
 */
package com.elnonor.ads.constant;

/**
 * 广告来源
 */
public enum AdType {
    GOOGLE(0),
    JG(1),
    UNKNOWN(2);
    private final int value;
    
    AdType(int value){
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
    
    /**
     * For example, 2 yields UNKNOWN, while 5 matches no constant and falls through to JG.
     */
    public static AdType fromValue(int value) {
        for (AdType type : AdType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return JG; // 默认返回已有广告
    }
}
