/*
 * Feed post model layered on AwhileInfo. Content, topic, images, videos, related topics and
 * creator live in the superclass and are exposed here through accessors. This class adds audit,
 * status, availability, opinion, local id, media type, location and a referenced resource. Parcel
 * support writes the superclass state and then content alone.
 */
package com.tortemex.newvideo.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.LocationInfo;

/**
 * 项目 Video的一些信息
 */
public class FeedInfo extends AwhileInfo {

    /**
     * These fields are filled by setters or deserialization; none of them goes into the Parcel, so
     * a parcelled copy holds them at null or 0.
     */
    private String audit_id;
    private ResourceInfo ref_resource;
    private int status;
    private int available;
    private String opinion;
    private String localId;
    /**
     * Public and not parcelled, so a restored copy has media_type 0 and location null.
     */
    public int media_type;
    public LocationInfo location;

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

    // Fully qualified: the inherited Parcelable.Creator would otherwise shadow this package's Creator
    public void setCreator(com.tortemex.newvideo.bean.topic.Creator creator) {
        this.creator = creator;
    }

    public com.tortemex.newvideo.bean.topic.Creator getCreator() {
        return creator;
    }

    public FeedInfo() {
    }

    /**
     * super(in) must run first and content must be read last, mirroring writeToParcel; any other
     * order would hand the superclass bytes meant for content.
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
        // Superclass state is written before content so that the Parcel constructor, which reads
        // in the same order, lines up.
        super.writeToParcel(dest, flags);
        dest.writeString(content);

    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }
}
