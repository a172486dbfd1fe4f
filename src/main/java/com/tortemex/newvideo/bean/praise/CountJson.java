package com.tortemex.newvideo.bean.praise;

/**
 * list返回某type多个指定_id对应的点赞收藏数量  返回数据实体
 */
public class CountJson extends BasePraiseListDataJson<CountBean>{
}
