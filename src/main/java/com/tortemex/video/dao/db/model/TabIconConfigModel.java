package com.tortemex.video.dao.db.model;

/**
 * The bottom tab icons the server sets, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class TabIconConfigModel {
}
