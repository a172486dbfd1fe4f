/*
 * Models one comment row: server fields, nested replies, counters and favors, plus list-entry
 * sentinels that are not real comments. getComment_type classifies a row by checking its _id
 * against the sentinel strings, and otherwise by whether parent_id is empty, storing the result in
 * comment_type. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, recursing through child replies with the same CREATOR. creator_type, announcer and
 * comment_type are not parcelled, so a copy rebuilt from a Parcel has them at defaults and
 * recomputes comment_type on its next getComment_type call.
 */
package com.elnonor.core.bean.comment;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;

import java.util.List;

public class CommentInfo implements Parcelable {
    private int creator_type;
    private String _id;
    private String parent_id;
    private String resource_id;
    private String resource_type;
    private String resource_title;
    private String resource_cover;
    private String author_id;
    private String author_name;
    private String creator_icon;
    private String content;
    private String creator_id;
    private String creator_name;
    private long created_time;
    private long modified_time;
    /**
     * New comments start as CommentStatus.PENDING (1) until the server value or setStatus replaces
     * it.
     */
    private int status = CommentStatus.PENDING;
    private CommentSource commentSource;
    /**
     * Nested replies, themselves CommentInfo; child_count is held separately and is not taken from
     * this list's size.
     */
    private List<CommentInfo> child;
    private int child_count;
    public CounterInfo counter;
    public FavorsDetailBean favors_detail;
    //是否置顶
    public int is_top;
    //是否是作者
    public int is_author;
    //是否为官方评论
    public int is_official;

    /**
     * Public and also returned by getAnnouncer; there is no setter, and it is not written to the
     * Parcel.
     */
    public Announcer announcer;

    public Announcer getAnnouncer() {
        return announcer;
    }

    /**
     * Uses this comment's own _id, not resource_id, together with resource_type for the new
     * BaseInfo.
     */
    public BaseInfo convert2BaseInfo(String channel) {
        return new BaseInfo(get_id(), getResource_type());
    }

    /**
     * Copies six identity and text fields into a fresh CommentSource; parent, resource, status,
     * counters and replies are not carried over.
     */
    public CommentSource convert2Source() {
        CommentSource source = new CommentSource();
        source.set_id(_id);
        source.setContent(content);
        source.setCreated_time(created_time);
        source.setCreator_icon(creator_icon);
        source.setCreator_name(creator_name);
        source.setCreator_id(creator_id);
        return source;
    }

    /**
     * Inner rather than static, so each instance holds a reference to an enclosing CommentInfo.
     * Only getters exist, and nothing in this class assigns its fields.
     */
    public class Announcer {
        private String type;
        private String _id;
        private String icon;
        private String name;
        private int certificate;

        private int certification_type;

        public String getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getCertificate() {
            return certificate;
        }

        public int getCertification_type() {
            return certification_type;
        }
    }


    /**
     * Sentinel ids are checked first, in this order, so a row whose _id equals one of them is
     * never counted as a parent or child. A null _id fails every equals check and falls through to
     * the parent_id test. Each branch except the resource one overwrites the comment_type field as
     * well as returning it.
     */
    public int getComment_type() {
        if (COMMENT_LOAD_MORE_ID.equals(get_id())) {
            comment_type = COMMENT_LOAD_MORE;
        } else if (COMMENT_EMPTY_ID.equals(get_id())) {
            comment_type = COMMENT_EMPTY;
        } else if (COMMENT_EMPTY_VIEW_ID.equals(get_id())) {
            comment_type = COMMENT_EMPTY_VIEW;
        } else if (COMMENT_NOT_ALLOW_ID.equals(get_id())) {
            comment_type = COMMENT_NOT_ALLOW;
        } else if (COMMENT_COLLAPSE_ID.equals(get_id())) {
            comment_type = COMMENT_COLLAPSE;
        } else if (COMMENT_SWITCH_ID.equals(get_id())) {
            comment_type = COMMENT_SWITCH;
        } else if (COMMENT_RESOURCE_ID.equals(get_id())) {
            // resource entries keep their current type
        } else if (TextUtils.isEmpty(getParent_id())) {
            // An empty or null parent_id, e.g. _id "abc" with parent_id "", gives
            // COMMENT_TYPE_PARENT (1).
            comment_type = COMMENT_TYPE_PARENT;
        } else if (!TextUtils.isEmpty(getParent_id())) {
            // Any non-empty parent_id, e.g. "p1", gives COMMENT_TYPE_CHILD (2); together with the
            // branch above, this covers every non-sentinel id.
            comment_type = COMMENT_TYPE_CHILD;
        }

        return comment_type;
    }

    /**
     * Row kinds returned by getComment_type; the values are distinct but not a contiguous range
     * (there is no 7, and EMPTY_VIEW is 9 while SWITCH is 8), so compare against the constants
     * rather than relying on order.
     */
    public static final int COMMENT_TYPE_PARENT = 1;//父评论
    public static final int COMMENT_TYPE_CHILD = 2;//子评论
    public static final int COMMENT_LOAD_MORE = 3;//加载更多按钮
    public static final int COMMENT_COLLAPSE = 4;//点击收起评论
    public static final int COMMENT_NOT_ALLOW = 5;//资源不支持评论信息
    public static final int COMMENT_EMPTY = 6;//评论为空、加载失败
    public static final int COMMENT_EMPTY_VIEW = 9;//评论区为空
    public static final int COMMENT_SWITCH = 8;//工具栏开关信息


    /**
     * Sentinel _id strings for synthetic list rows; getComment_type maps each one to its constant,
     * except COMMENT_RESOURCE_ID, which leaves comment_type unchanged.
     */
    public static final String COMMENT_LOAD_MORE_ID = "#COMMENT_LOAD_MORE_ID#";
    public static final String COMMENT_EMPTY_ID = "#COMMENT_EMPTY_ID#";
    public static final String COMMENT_EMPTY_VIEW_ID = "#COMMENT_EMPTY_VIEW_ID#";
    public static final String COMMENT_COLLAPSE_ID = "#COMMENT_COLLAPSE_ID#";
    public static final String COMMENT_NOT_ALLOW_ID = "#COMMENT_NOT_ALLOW_ID#";
    public static final String COMMENT_RESOURCE_ID = "#COMMENT_RESOURCE_ID#";
    public static final String COMMENT_SWITCH_ID = "#COMMENT_SWITCH_ID#";

    /**
     * Starts at COMMENT_TYPE_PARENT, which is what a COMMENT_RESOURCE_ID row reports unless
     * setComment_type has changed it.
     */
    private int comment_type = COMMENT_TYPE_PARENT;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_title() {
        return resource_title;
    }

    public void setResource_title(String resource_title) {
        this.resource_title = resource_title;
    }

    public String getResource_cover() {
        return resource_cover;
    }

    public void setResource_cover(String resource_cover) {
        this.resource_cover = resource_cover;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getCreator_icon() {
        return creator_icon;
    }

    public void setCreator_icon(String creator_icon) {
        this.creator_icon = creator_icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public long getModified_time() {
        return modified_time;
    }

    public void setModified_time(long modified_time) {
        this.modified_time = modified_time;
    }

    public CommentSource getSource() {
        return commentSource;
    }

    public void setSource(CommentSource commentSource) {
        this.commentSource = commentSource;
    }

    public List<CommentInfo> getChild() {
        return child;
    }

    public void setChild(List<CommentInfo> child) {
        this.child = child;
    }

    public int getChild_count() {
        return child_count;
    }

    public void setChild_count(int child_count) {
        this.child_count = child_count;
    }

    public int getCreator_type() {
        return creator_type;
    }

    public void setCreator_type(int creator_type) {
        this.creator_type = creator_type;
    }

    public CounterInfo getCounter() {
        return counter;
    }

    public void setCounter(CounterInfo counter) {
        this.counter = counter;
    }

    public FavorsDetailBean getFavors_detail() {
        return favors_detail;
    }

    public void setFavors_detail(FavorsDetailBean favors_detail) {
        this.favors_detail = favors_detail;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_author() {
        return is_author;
    }

    public void setIs_author(int is_author) {
        this.is_author = is_author;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    /**
     * Has lasting effect only for COMMENT_RESOURCE_ID rows; for any other _id, the next
     * getComment_type call overwrites it.
     */
    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this._id);
        dest.writeString(this.parent_id);
        dest.writeString(this.resource_id);
        dest.writeString(this.resource_type);
        dest.writeString(this.resource_title);
        dest.writeString(this.resource_cover);
        dest.writeString(this.author_id);
        dest.writeString(this.author_name);
        dest.writeString(this.creator_icon);
        dest.writeString(this.content);
        dest.writeString(this.creator_id);
        dest.writeString(this.creator_name);
        dest.writeLong(this.created_time);
        dest.writeLong(this.modified_time);
        dest.writeInt(this.status);
        // A null commentSource, counter or favors_detail is allowed; readParcelable gives back
        // null for it.
        dest.writeParcelable(this.commentSource, flags);
        // Each reply is written by this same method, so the reply tree is written depth-first; a
        // null list is recorded and read back as null.
        dest.writeTypedList(this.child);
        dest.writeInt(this.child_count);
        dest.writeParcelable(this.counter, flags);
        dest.writeParcelable(this.favors_detail, flags);
        dest.writeInt(this.is_top);
        dest.writeInt(this.is_author);
        dest.writeInt(this.is_official);
    }

    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        this._id = in.readString();
        this.parent_id = in.readString();
        this.resource_id = in.readString();
        this.resource_type = in.readString();
        this.resource_title = in.readString();
        this.resource_cover = in.readString();
        this.author_id = in.readString();
        this.author_name = in.readString();
        this.creator_icon = in.readString();
        this.content = in.readString();
        this.creator_id = in.readString();
        this.creator_name = in.readString();
        this.created_time = in.readLong();
        this.modified_time = in.readLong();
        this.status = in.readInt();
        // Each nested Parcelable is read with its own class's loader so that its CREATOR can be
        // resolved.
        this.commentSource = in.readParcelable(CommentSource.class.getClassLoader());
        // createTypedArrayList builds each element with this class's CREATOR, so the reply tree is
        // rebuilt recursively.
        this.child = in.createTypedArrayList(CommentInfo.CREATOR);
        this.child_count = in.readInt();
        this.counter = in.readParcelable(CounterInfo.class.getClassLoader());
        this.favors_detail = in.readParcelable(FavorsDetailBean.class.getClassLoader());
        this.is_top = in.readInt();
        this.is_author = in.readInt();
        this.is_official = in.readInt();
    }

    @Override
    public String toString() {
        // Prints the core fields and the nested replies through their own toString; counter,
        // favors_detail, the is_ flags and announcer are left out.
        return "CommentInfo{" +
                "_id='" + _id + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", resource_id='" + resource_id + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", resource_title='" + resource_title + '\'' +
                ", resource_cover='" + resource_cover + '\'' +
                ", author_id='" + author_id + '\'' +
                ", author_name='" + author_name + '\'' +
                ", creator_icon='" + creator_icon + '\'' +
                ", content='" + content + '\'' +
                ", creator_id='" + creator_id + '\'' +
                ", creator_name='" + creator_name + '\'' +
                ", created_time=" + created_time +
                ", modified_time=" + modified_time +
                ", status=" + status +
                ", source=" + commentSource +
                ", child=" + child +
                ", child_count=" + child_count +
                '}';
    }

    /**
     * Used both by the Parcel lookup and by createTypedArrayList when reading child replies.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel source) {
            return new CommentInfo(source);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };
}
