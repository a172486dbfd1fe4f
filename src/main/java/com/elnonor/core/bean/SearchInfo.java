/*
 * Models a search result as BaseInfo plus content, icon, nickname and memo, made Parcelable by
 * extending the superclass's parcel layout. Values travel in one fixed order: the superclass part,
 * content, icon, brief, the id, the inherited fields, then counter, favors_detail and
 * subscription_type. nickname and memo are not in that order, so they are null on a copy rebuilt
 * from a Parcel.
 */
package com.elnonor.core.bean;

import android.os.Parcel;

import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;

import java.util.ArrayList;

public class SearchInfo extends BaseInfo {

	public String content;
	public String icon;
	public String nickname;//昵称
	public String memo;//简介

	/**
	 * content and icon start empty so that unset values are not null.
	 */
	public SearchInfo() {
		content = "";
		icon = "";
	}

	protected SearchInfo(Parcel in) {
		super(in);
		content = in.readString();
		icon = in.readString();
		brief = in.readString();
		set_id(in.readString());
		title = in.readString();
		resource_id = in.readString();
		resource_type = in.readString();
		created_time = in.readString();
		modified_time = in.readString();
		cover = in.readString();
		display_type = in.readInt();
		allow_comment = in.readInt();
		source = in.readString();
		showType = in.readString();
		adUrl = in.readString();
		adVideoUrl = in.readString();
		labels = in.createStringArrayList();
		cover_list = in.createStringArrayList();
		duration = in.readInt();
		// readList adds to the list it is given, so marks must exist before the call.
		marks = new ArrayList<>();
		in.readList(marks,Integer.class.getClassLoader());
		subscription_id = in.readString();
		subscription_name = in.readString();
		subscription_icon = in.readString();
		subscription_brief = in.readString();
		// counter and favors_detail are read with their own class loaders so the nested Parcelable
		// types can be found. A null written by writeParcelable comes back as null.
		counter = in.readParcelable(CounterInfo.class.getClassLoader());
		favors_detail = in.readParcelable(FavorsDetailBean.class.getClassLoader());
		subscription_type = in.readString();
	}

	public static final Creator<SearchInfo> CREATOR = new Creator<SearchInfo>() {
		@Override
		public SearchInfo createFromParcel(Parcel in) {
			return new SearchInfo(in);
		}

		@Override
		public SearchInfo[] newArray(int size) {
			return new SearchInfo[size];
		}
	};

	/**
	 * Must mirror SearchInfo(Parcel) value for value, so a field added here has to be read at the
	 * same position there.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(content);
		dest.writeString(icon);
		dest.writeString(brief);
		dest.writeString(get_id());
		dest.writeString(title);
		dest.writeString(resource_id);
		dest.writeString(resource_type);
		dest.writeString(created_time);
		dest.writeString(modified_time);
		dest.writeString(cover);
		dest.writeInt(display_type);
		dest.writeInt(allow_comment);
		dest.writeString(source);
		dest.writeString(showType);
		dest.writeString(adUrl);
		dest.writeString(adVideoUrl);
		dest.writeStringList(labels);
		dest.writeStringList(cover_list);
		dest.writeInt(duration);
		dest.writeList(marks);
		dest.writeString(subscription_id);
		dest.writeString(subscription_name);
		dest.writeString(subscription_icon);
		dest.writeString(subscription_brief);
		dest.writeParcelable(counter, flags);
		dest.writeParcelable(favors_detail, flags);
		dest.writeString(subscription_type);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
