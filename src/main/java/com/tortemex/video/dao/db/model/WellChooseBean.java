package com.tortemex.video.dao.db.model;

/**
 * A page of a channel's picked items, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class WellChooseBean {
}
