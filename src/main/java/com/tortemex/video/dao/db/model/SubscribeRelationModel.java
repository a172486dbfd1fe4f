/*
 * Maps one ORMLite row of the subscribe_relation table for a user and a we-media account. The full
 * constructor builds the primary key from the user id and the account id, so saving the same pair
 * again writes to the same row.
 */
package com.tortemex.video.dao.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether a user follows a we-media account (is_subscribe 1) or has unfollowed it (0), with the
 * account's name, head image and follower count. One row per user and account.
 */
@DatabaseTable(tableName = "subscribe_relation")
public class SubscribeRelationModel {

    /**
     * Set only by the full constructor, as userId + "_" + weMediaId: "u1" and "w9" give "u1_w9". A
     * null userId gives "null_w9" by string concatenation.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField(columnName = "wemedia_id")
    private String weMediaId;
    @DatabaseField(columnName = "user_id")
    private String userId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "head_img")
    private String head_img;
    /**
     * Kept as text, as the column stores it, not as a number.
     */
    @DatabaseField(columnName = "follow_num")
    private String follow_num;
    @DatabaseField(columnName = "is_subscribe")
    private int isSubscribe;

    /**
     * ORMLite calls this no-argument constructor to build each row it reads back.
     */
    public SubscribeRelationModel() {
    }

    public SubscribeRelationModel(String userId, String weMediaId, String name, String head_img, String follow_num,
                                  int isSubscribe) {
        this.id = userId + "_" + weMediaId;
        this.userId = userId;
        this.weMediaId = weMediaId;
        this.name = name;
        this.head_img = head_img;
        this.follow_num = follow_num;
        this.isSubscribe = isSubscribe;
    }

    public String getWeMediaId() {
        return weMediaId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }
}
