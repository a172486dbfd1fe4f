package com.tortemex.video.dao.db.model;

/**
 * The program a live channel is showing now, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class LiveCurrentInfoModels {
}
