package com.tortemex.video.dao.db.model;

/**
 * One article's details, read from the server's JSON by the DAO that asks for it; the built code uses only its type.
 */
public class ArticleItem {
}
