/*
 * Feed post built on AwhileInfo, with getters and setters for the inherited content, topic,
 * images, videos, related topics and creator. It adds its own status, referenced resource,
 * location, media type, availability, audit id, opinion and local id. Its Parcel form is the
 * parent's data followed by the content string alone. Every field declared in this class is
 * therefore at its default after a Parcel round trip.
 */
package com.elnonor.core.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.elnonor.core.bean.LocationInfo;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.awhile.AwhileInfo;

public class FeedInfo extends AwhileInfo {
    private int status;
    /**
     * Resource this post refers to; it is set and read through its accessors but is not part of
     * the Parcel form.
     */
    private ResourceInfo ref_resource;
    public LocationInfo location;
    public int media_type;
    private int available;
    private String audit_id;
    private String opinion;

    public FeedInfo() {
    }

    /**
     * content, topic, images, videos, related_topic and creator are inherited from AwhileInfo;
     * these accessors only pass them through.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ImageInfo[] getImages() {
        return images;
    }

    public void setImages(ImageInfo[] images) {
        this.images = images;
    }

    public VideoInfo[] getVideos() {
        return videos;
    }

    public String[] getRelated_topic() {
        return related_topic;
    }

    public int getStatus() {
        return status;
    }

    public ResourceInfo getRef_resource() {
        return ref_resource;
    }

    public int getAvailable() {
        return available;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setVideos(VideoInfo[] videos) {
        this.videos = videos;
    }

    public void setRelated_topic(String[] related_topic) {
        this.related_topic = related_topic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRef_resource(ResourceInfo ref_resource) {
        this.ref_resource = ref_resource;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public String getAudit_id() {
        return audit_id;
    }

    public void setAudit_id(String audit_id) {
        this.audit_id = audit_id;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
    }

    public UserInfo getCreator() {
        return creator;
    }

    /**
     * super(in) must run first so the parent's fields are consumed before content, in the same
     * order writeToParcel uses.
     */
    protected FeedInfo(Parcel in) {
        super(in);
        content = in.readString();
    }

    public static final Parcelable.Creator<FeedInfo> CREATOR = new Parcelable.Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            return new FeedInfo(in);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent data goes first so the Parcel constructor, which calls super(in) before
        // reading content, finds the bytes in the right order.
        super.writeToParcel(dest, flags);
        dest.writeString(content);
    }

    /**
     * Held only in memory, because writeToParcel does not write it.
     */
    private String localId;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
