/*
 * Lists the four corners of the ad container, each paired with an int code from 0 to 3.
 */
package com.elnonor.ads.constant;

/**
 * 自定义广告标识字符在广告容器的位置
 */
public enum AdTagLocation {
    TOP_LEFT(0),
    TOP_RIGHT(1),
    BOTTOM_LEFT(2),
    BOTTOM_RIGHT(3);
    
    private final int value;
    
    AdTagLocation(int value){
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
}
