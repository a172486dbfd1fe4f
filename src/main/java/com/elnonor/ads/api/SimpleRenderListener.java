/*
 * Implements the close and video-complete callbacks of AdRenderListener as empty bodies.
 */
package com.elnonor.ads.api;

/**
 * 自定义实现部分方法
 */
public class SimpleRenderListener implements AdRenderListener{


    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdVideoComplete() {

    }
}
