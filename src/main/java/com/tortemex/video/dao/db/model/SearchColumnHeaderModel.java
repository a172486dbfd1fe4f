package com.tortemex.video.dao.db.model;

/**
 * The column header of a search result, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class SearchColumnHeaderModel {
}
