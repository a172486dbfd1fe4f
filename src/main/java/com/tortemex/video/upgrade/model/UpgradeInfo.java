/*
 * Holds one upgrade description and lets it travel between Android components as a Parcelable. It
 * carries a version, a summary, detail lines, a package URL, and force and show flags stored as
 * strings. writeToParcel and the private Parcel constructor depend on each other's field order,
 * and CREATOR is how the platform rebuilds instances from a parcel. The public no-argument
 * constructor plus setters let callers fill an instance field by field.
 */
package com.tortemex.video.upgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class UpgradeInfo implements Parcelable {

	
	private String currentVersion; // 当前版本号
	
	private String updateTips; // 更新简述
	
	/**
	 * May be null; writeStringArray and createStringArray carry a null array through a parcel as
	 * null.
	 */
	private String[] updateDetail; // 更新详细介绍
	
	private String updateUrl;// 更新包地址
	
	/**
	 * Stored as a string, so callers must compare it against "1" or "0" as text, not as a number.
	 */
	private String forceUpdate;
	
	// 是否强制更新 1:强制 0:非强制
	
	private String showTips; // 是否显示更新提示1:显示，0:不显示

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	public String getForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(String forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public String getShowTips() {
		return showTips;
	}

	public void setShowTips(String showTips) {
		this.showTips = showTips;
	}

	public String getUpdateTips() {
		return updateTips;
	}

	public void setUpdateTips(String updateTips) {
		this.updateTips = updateTips;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String[] getUpdateDetail() {
		return updateDetail;
	}

	public void setUpdateDetail(String[] updateDetail) {
		this.updateDetail = updateDetail;
	}


	public UpgradeInfo() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes: version, tips, detail array, url,
	 * forceUpdate, showTips. Reordering either side shifts every later field.
	 */
	private UpgradeInfo(Parcel in) {
		setCurrentVersion(in.readString());
		setUpdateTips(in.readString());
		setUpdateDetail(in.createStringArray());
		setUpdateUrl(in.readString());
		setForceUpdate(in.readString());
		setShowTips(in.readString());
	}

	/**
	 * Returns 0 because none of the written fields is a file descriptor.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(currentVersion);
		dest.writeString(updateTips);
		dest.writeStringArray(updateDetail);
		dest.writeString(updateUrl);
		dest.writeString(forceUpdate);
		dest.writeString(showTips);

	}

	/**
	 * The platform finds this through its exact name and public static modifiers when unparceling,
	 * so renaming it breaks Intent extras of this type.
	 */
	public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
		public UpgradeInfo createFromParcel(Parcel in) {
			return new UpgradeInfo(in);
		}

		// Returns an array of nulls, which Parcel fills when it reads arrays of this type.
		public UpgradeInfo[] newArray(int size) {
			return new UpgradeInfo[size];
		}
	};

	@Override
	public String toString() {
		// Arrays.toString prints the detail lines in brackets, or prints null when the array is
		// null.
		return "UpgradeInfo{" + "currentVersion='" + currentVersion + '\'' + ", updateTips='"
				+ updateTips + '\'' + ", updateDetail=" + Arrays.toString(updateDetail) + ", updateUrl='"
				+ updateUrl + '\'' + ", forceUpdate=" + forceUpdate + ", showTips='" + showTips + '\'' + '}';
	}
}
