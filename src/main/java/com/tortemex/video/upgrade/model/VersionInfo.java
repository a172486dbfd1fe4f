/*
 * Describes a published app version as returned by the latest-version endpoint, with public fields
 * that are read and written directly. The flags forced and prompt, plus the version number, are
 * ints. It is Parcelable so it can be passed in an Intent. String fields start as empty strings,
 * but a parcel that carried a null restores null.
 */
package com.tortemex.video.upgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
	public String _id = "";//介质ID
	public String title = "";//版本号
	public String platform = "";//平台
	public int product_type;//产品类型
	public int version;//版本
	public int forced;//是否强制更新 0否 1强制
	public String url = "";//下载链接
	public String creator = "";//制作人
	public int prompt;//更新提示 0否 1是
	public String tips = "";//提示语
	public String content = "";//版本内容
	public String created_time = "";//创建时间 时间戳
	public String published_time = "";//发布时间 时间戳
	public String modified_time = "";//修改时间 时间戳
	public VersionInfo() {

	}

	/**
	 * Reads in the same order writeToParcel writes, with ints at positions 4 to 6 and 9. A field
	 * added or moved on one side must be mirrored on the other, or every later value shifts.
	 */
	protected VersionInfo(Parcel in) {
		_id = in.readString();
		title = in.readString();
		platform = in.readString();
		product_type = in.readInt();
		version = in.readInt();
		forced = in.readInt();
		url = in.readString();
		creator = in.readString();
		prompt = in.readInt();
		tips = in.readString();
		content = in.readString();
		created_time = in.readString();
		published_time = in.readString();
		modified_time = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(_id);
		dest.writeString(title);
		dest.writeString(platform);
		dest.writeInt(product_type);
		dest.writeInt(version);
		dest.writeInt(forced);
		dest.writeString(url);
		dest.writeString(creator);
		dest.writeInt(prompt);
		dest.writeString(tips);
		dest.writeString(content);
		dest.writeString(created_time);
		dest.writeString(published_time);
		dest.writeString(modified_time);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by getParcelableExtra in UpgradeActivity to rebuild the object passed under
	 * "upgrade_info".
	 */
	public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
		@Override
		public VersionInfo createFromParcel(Parcel in) {
			return new VersionInfo(in);
		}

		@Override
		public VersionInfo[] newArray(int size) {
			return new VersionInfo[size];
		}
	};



}
