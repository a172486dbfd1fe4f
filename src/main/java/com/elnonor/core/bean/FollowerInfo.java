package com.elnonor.core.bean;

/**
 * 追随者
 */
public class FollowerInfo {
}
