/*
 * Holds one album's name, cover image path and image count as immutable values.
 */
package com.tortemex.newvideo.imageselector.model

class LocalAlbumInfo(
    val albumName: String,//相簿名称
    val cover: String,//封面图片地址
    val count: Int//该相簿的图片数量
)
