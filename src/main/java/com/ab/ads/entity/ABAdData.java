/*
 * Holds one ad's display, download, media and placement data as a mutable bean that can cross
 * Android component boundaries as a Parcelable and can also be stored with Java serialization.
 * Fields are filled through setters or through the Parcel constructor. writeToParcel and that
 * constructor must write and read the same fields in the same order, because a Parcel carries
 * values by position rather than by name. Only the fields handled there survive a Parcel round
 * trip, so images, the express bean and impId come back null in a rebuilt instance.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.entity.express.ExpressAdBean;

import java.io.Serializable;
import java.util.List;

public class ABAdData implements Parcelable, Serializable {

    /**
     * Fixes the Java serialization version; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8626151810972841570L;

    /**
     * title
     *
     */
    private String title;

    /**
     * description
     *
     */
    private String description;

    /**
     * the icon url
     *
     */
    private String iconUrl;

    /**
     * the interaction type
     *
     */
    private int interactType;

    /**
     * the creative type
     *
     */
    private int creativeType;

    /**
     * Not written to the Parcel, so it is lost on a Parcel round trip. For Java serialization the
     * list and its Image elements must be Serializable, or writing fails with
     * NotSerializableException.
     */
    private List<Image> images;

    /**
     * the Current ad expire time
     *
     */
    private Long expiryTime;

    /**
     * the landing page url
     *
     */
    private String landingUrl;

    /**
     * the package name when app download ad
     *
     */
    private String appPkg;

    /**
     * the app name when app download ad
     *
     */
    private String appName;

    /**
     * the url for download
     *
     */
    private String appDownloadUrl;

    /**
     * the video url
     *
     */
    private String videoUrl;

    /**
     * the video md5
     *
     */
    private String videoMd5;

    /**
     * the audio url
     *
     */

    private String audioUrl;

    /**
     * the creative id
     *
     */
    private String creativeUid;

    /**
     * the ad platform type
     *
     */
    private int platformType;

    private String tmpUrl;

    /**
     * Like images, kept only in memory and in Java serialization; a non-null bean must be
     * Serializable for this object to serialize.
     */
    private ExpressAdBean mAdBean;

    private String placementId;

    /**
     * Defaults to 0 when never set; parcelled as a plain int after placementId.
     */
    private int countdown;

    /**
     * Not part of the Parcel layout, so it is null after the object is rebuilt from a Parcel.
     */
    private String impId;

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Inserting or moving a read
     * shifts every later value into the wrong field, so both methods must be changed together.
     */
    protected ABAdData(Parcel in) {
        title = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        interactType = in.readInt();
        creativeType = in.readInt();
        // A presence byte precedes the nullable expiry: 0 means null and no long follows, while
        // any other value means the next value is the long itself.
        if (in.readByte() == 0) {
            expiryTime = null;
        } else {
            expiryTime = in.readLong();
        }
        creativeUid = in.readString();
        videoUrl = in.readString();
        landingUrl = in.readString();
        appDownloadUrl = in.readString();
        appName = in.readString();
        appPkg = in.readString();
        platformType = in.readInt();
        tmpUrl = in.readString();
        placementId = in.readString();
        countdown = in.readInt();
        audioUrl = in.readString();
        videoMd5 = in.readString();
    }

    /**
     * Leaves the strings, images, expiryTime and the bean null and the int fields 0 until setters
     * fill them.
     */
    public ABAdData() {

    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getAppPkg() {
        return appPkg;
    }

    public void setAppPkg(String appPkg) {
        this.appPkg = appPkg;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getCreativeUid() {
        return creativeUid;
    }

    public void setCreativeUid(String creativeUid) {
        this.creativeUid = creativeUid;
    }

    /**
     * Returns null when no expiry was set or the parcelled flag was 0; unboxing it straight into a
     * long then throws NullPointerException.
     */
    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public String getTmpUrl() {
        return tmpUrl;
    }

    public void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    public ExpressAdBean getAdBean() {
        return mAdBean;
    }

    public void setAdBean(ExpressAdBean mAdBean) {
        this.mAdBean = mAdBean;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and primitives, with no file
        // descriptors.
        return 0;
    }

    /**
     * Writes the layout the Parcel constructor consumes. For example, an unset expiry writes only
     * byte 0, while an expiryTime of 5000 writes byte 1 and then long 5000; either way creativeUid
     * lands at the position the reader expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeInt(interactType);
        dest.writeInt(creativeType);
        if (expiryTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiryTime);
        }
        dest.writeString(creativeUid);
        dest.writeString(videoUrl);
        dest.writeString(landingUrl);
        dest.writeString(appDownloadUrl);
        dest.writeString(appName);
        dest.writeString(appPkg);
        dest.writeInt(platformType);
        dest.writeString(tmpUrl);
        dest.writeString(placementId);
        dest.writeInt(countdown);
        dest.writeString(audioUrl);
        dest.writeString(videoMd5);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances and arrays
     * when unparcelling.
     */
    public static final Creator<ABAdData> CREATOR = new ABAdDataCreator();
}
