package com.tortemex.video.dao.db.model.live;

/**
 * One business live event's details, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class BusinessInfoModel {
}
