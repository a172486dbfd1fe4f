/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.tortemex.video.dao.db.dao;

public class TopicDao {
}
