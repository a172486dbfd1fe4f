/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * one change of a group's profile.
 */
package com.tencent.imsdk.v2;

/**
 * Lacks the SDK's getKey method and its custom-field change type, so a change to a custom group
 * field cannot be told apart here.
 */
public class V2TIMGroupChangeInfo {

    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION = 2;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_OWNER = 5;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_SHUT_UP_ALL = 8;

    private final int type;
    private final String value;
    private final boolean boolValue;

    V2TIMGroupChangeInfo(int type, String value, boolean boolValue) {
        this.type = type;
        this.value = value;
        this.boolValue = boolValue;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean getBoolValue() {
        return boolValue;
    }

    @Override
    public String toString() {
        return "V2TIMGroupChangeInfo{type=" + type + ", value=" + value + ", boolValue=" + boolValue + "}";
    }
}
