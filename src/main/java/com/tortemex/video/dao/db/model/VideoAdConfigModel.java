/*
 * Holds the advertising configuration document as a tree of plain beans, each field with a getter
 * and setter, so a JSON mapper such as fastjson can fill it from the shape shown in the comment
 * below. The root carries version and debug strings plus two branches. videoAD names ad unit IDs
 * for the head, pause and cover slots, and infoAD lists in-feed ad placements by channel and
 * position. Callers walk down from getVideoAD or getInfoAD, and any branch missing from the input
 * stays null, so each step needs a null check. Apart from accessors and toString, the only logic
 * is PauseBean.get, which picks a pause ad unit by channel name.
 */
package com.tortemex.video.dao.db.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 *
 *
{
	"version": "2.0",
	"debug": "1",
	"videoAD": {
		"interface": "",
		"ADUNITID": {
			"head": {
				"special": [""],
				"focus": [""],
				"lianbo": [""],
				"wemedia":[""]
			},
			"pause": {
				"news": "",
				"column": "",
				"documentary": "",
				"special": "",
				"focus": "",
				"lianbo": ""
			},
			"cover": {
				"show": [""]
			}
		}
	},
	"infoAD": {
		"adHost":"",
		"adMoreUrl":"",
		"adUpdateUrl":"",
		"focus": [
			{
				"channelId": "",
				"pos": "",
				"index": "",
				"adId": ""
			}
		],
		"textbar": [...],
		"banner": [...]
	}
}

 */

public class VideoAdConfigModel {
	private static final Logger logger = LoggerFactory.getLogger(VideoAdConfigModel.class);

    /**
     * debug stays the raw string from the document, such as "1", and is not turned into a flag
     * here.
     */
    private String debug;
	/**
	 * Null until a setter or the mapper supplies it; every nested bean field below follows the
	 * same rule.
	 */
	private VideoADBean videoAD;
	private InfoADBean infoAD;
	private String version;

	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDebug() {
		return debug;
	}
	public void setDebug(String debug) {
		this.debug = debug;
	}
	public VideoADBean getVideoAD() {
		return videoAD;
	}
	public void setVideoAD(VideoADBean videoAD) {
		this.videoAD = videoAD;
	}
	public InfoADBean getInfoAD() {
		return infoAD;
	}
	public void setInfoAD(InfoADBean infoAD) {
		this.infoAD = infoAD;
	}



	/**
	 * Player ad settings: a request interface address and the ADUNITID tree of unit IDs for each
	 * slot.
	 */
	public static class VideoADBean {

	    private String multinterface;
		/**
		 * The JSON key is "interface", which is a reserved word in Java, so this annotation binds
		 * that key to the field interfaceUrl when fastjson reads or writes the bean.
		 */
		@JSONField(name = "interface")
		private String interfaceUrl;
		/**
		 * The upper-case field name matches the JSON key ADUNITID, and the accessors getADUNITID
		 * and setADUNITID follow from it.
		 */
		private ADUNITIDBean ADUNITID;

		public String getMultinterface() {
			return multinterface;
		}

		public void setMultinterface(String multinterface) {
			this.multinterface = multinterface;
		}

		public String getInterfaceUrl() {
			return interfaceUrl;
		}

		public void setInterfaceUrl(String interfaceUrl) {
			this.interfaceUrl = interfaceUrl;
		}

		public ADUNITIDBean getADUNITID() {
			return ADUNITID;
		}

		public void setADUNITID(ADUNITIDBean ADUNITID) {
			this.ADUNITID = ADUNITID;
		}

		/**
		 * Starts with a newline so that nested beans begin on their own line when the whole config
		 * is logged.
		 */
		@Override
		public String toString() {
			return "\nVideoADBean{" +
					"interfaceUrl='" + interfaceUrl + '\'' +
					", ADUNITID=" + ADUNITID +
					'}';
		}

		/**
		 * Groups unit IDs by slot. head and cover hold lists, while pause holds a single value for
		 * each channel.
		 */
		public static class ADUNITIDBean {

			private HeadBean head;
			private PauseBean pause;
			private CoverBean cover;

			public HeadBean getHead() {
				return head;
			}

			public void setHead(HeadBean head) {
				this.head = head;
			}

			public PauseBean getPause() {
				return pause;
			}

			public void setPause(PauseBean pause) {
				this.pause = pause;
			}

			public CoverBean getCover() {
				return cover;
			}

			public void setCover(CoverBean cover) {
				this.cover = cover;
			}

			@Override
			public String toString() {
				return "ADUNITIDBean{" +
						"head=" + head +
						", pause=" + pause +
						", cover=" + cover +
						'}';
			}

			/**
			 * Each channel key maps to a list of unit IDs, so one channel can carry several. The
			 * getters return the held list itself, so a caller's edits change this bean.
			 */
			public static class HeadBean {
				private List<String> special;
				private List<String> focus;
				private List<String> lianbo;
				private List<String> wemedia;

				public List<String> getWemedia() {
					return wemedia;
				}

				public void setWemedia(List<String> wemedia) {
					this.wemedia = wemedia;
				}

				public List<String> getSpecial() {
					return special;
				}

				public void setSpecial(List<String> special) {
					this.special = special;
				}

				public List<String> getFocus() {
					return focus;
				}

				public void setFocus(List<String> focus) {
					this.focus = focus;
				}

				public List<String> getLianbo() {
					return lianbo;
				}

				public void setLianbo(List<String> lianbo) {
					this.lianbo = lianbo;
				}

				@Override
				public String toString() {
					return "HeadBean{" +
							"special=" + special +
							", focus=" + focus +
							", lianbo=" + lianbo +
							", wemedia=" + wemedia +
							'}';
				}
			}

			/**
			 * Unlike HeadBean, each channel here has a single unit ID string, and there is a news
			 * entry but no wemedia entry.
			 */
			public static class PauseBean {
				private String news;
				private String column;
				private String documentary;
				private String special;
				private String focus;
				private String lianbo;

				public String getNews() {
					return news;
				}

				public void setNews(String news) {
					this.news = news;
				}

				public String getColumn() {
					return column;
				}

				public void setColumn(String column) {
					this.column = column;
				}

				public String getDocumentary() {
					return documentary;
				}

				public void setDocumentary(String documentary) {
					this.documentary = documentary;
				}

				public String getSpecial() {
					return special;
				}

				public void setSpecial(String special) {
					this.special = special;
				}

				public String getFocus() {
					return focus;
				}

				public void setFocus(String focus) {
					this.focus = focus;
				}

				public String getLianbo() {
					return lianbo;
				}

				public void setLianbo(String lianbo) {
					this.lianbo = lianbo;
				}

				/**
				 * Maps a channel name to its field through a String switch. Any name not listed
				 * falls back to news, so get("wemedia") and get("") both return the news unit ID.
				 * Switching on a null String throws NullPointerException, so callers must pass a
				 * non-null name.
				 */
				public String get(String channelId) {
					switch (channelId) {
						case "special":// 专题
							return special;
						case "column":// 栏目
							return column;
						case "lianbo":
							return lianbo;
						case "news":// 新闻
							return news;
						case "focus":
							return focus;
						case "documentary":// 纪录片
							return documentary;
						// Because of this fallback, an unknown channel still gets the news unit
						// ID. A null comes back only when the chosen field itself was never set.
						default:
							return news;
					}
				}

				@Override
				public String toString() {
					return "\nPauseBean{" +
							"news='" + news + '\'' +
							", column='" + column + '\'' +
							", documentary='" + documentary + '\'' +
							", special='" + special + '\'' +
							", focus='" + focus + '\'' +
							", lianbo='" + lianbo + '\'' +
							'}';
				}
			}

			/**
			 * show holds the cover slot's unit IDs as a list in document order, returned without
			 * copying.
			 */
			public static class CoverBean {
				private List<String> show;

				public List<String> getShow() {
					return show;
				}

				public void setShow(List<String> show) {
					this.show = show;
				}

				@Override
				public String toString() {
					return "CoverBean{" +
							"show=" + show +
							'}';
				}
			}
		}
	}

	/**
	 * In-feed ad settings: three endpoint strings and three placement lists, focus, textbar and
	 * banner, whose entries share the same four fields.
	 */
	public static class InfoADBean {

		/**
		 * adHost :
		 * adMoreUrl :
		 * adUpdateUrl :
		 * focus : [{"channelId":"","pos":"","index":"","adId":""}]
		 * textbar : [{"channelId":"","pos":"","index":"","adId":""}]
		 * banner : [{"channelId":"","pos":"","index":"","adId":""}]
		 */

		private String adHost;
		private String adMoreUrl;
		private String adUpdateUrl;
		/**
		 * Each list stays null when its key is missing from the input, so callers must check
		 * before iterating.
		 */
		private List<FocusBean> focus;
		private List<TextbarBean> textbar;
		private List<BannerBean> banner;

		public String getAdHost() {
			return adHost;
		}

		public void setAdHost(String adHost) {
			this.adHost = adHost;
		}

		public String getAdMoreUrl() {
			return adMoreUrl;
		}

		public void setAdMoreUrl(String adMoreUrl) {
			this.adMoreUrl = adMoreUrl;
		}

		public String getAdUpdateUrl() {
			return adUpdateUrl;
		}

		public void setAdUpdateUrl(String adUpdateUrl) {
			this.adUpdateUrl = adUpdateUrl;
		}

		public List<FocusBean> getFocus() {
			return focus;
		}

		public void setFocus(List<FocusBean> focus) {
			this.focus = focus;
		}

		public List<TextbarBean> getTextbar() {
			return textbar;
		}

		public void setTextbar(List<TextbarBean> textbar) {
			this.textbar = textbar;
		}

		public List<BannerBean> getBanner() {
			return banner;
		}

		public void setBanner(List<BannerBean> banner) {
			this.banner = banner;
		}

		@Override
		public String toString() {
			return "\nInfoADBean{" +
					"adHost='" + adHost + '\'' +
					", adMoreUrl='" + adMoreUrl + '\'' +
					", adUpdateUrl='" + adUpdateUrl + '\'' +
					", focus=" + focus +
					", textbar=" + textbar +
					", banner=" + banner +
					'}';
		}

		/**
		 * channelId :
		 * pos :
		 * index :
		 * adId :
		 */

		public static class FocusBean {
			/**
			 * pos and index are int rather than String as in the sample, so each is 0 until set,
			 * and the mapper must turn the document's values into numbers.
			 */
			private String channelId;
			private int pos;
			private int index;
			private String adId;

			public String getChannelId() {
				return channelId;
			}

			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}

			public int getPos() {
				return pos;
			}

			public void setPos(int pos) {
				this.pos = pos;
			}

			public int getIndex() {
				return index;
			}

			public void setIndex(int index) {
				this.index = index;
			}

			public String getAdId() {
				return adId;
			}

			public void setAdId(String adId) {
				this.adId = adId;
			}

			@Override
			public String toString() {
				return "\nFocusBean{" +
						"channelId='" + channelId + '\'' +
						", pos=" + pos +
						", index=" + index +
						", adId='" + adId + '\'' +
						'}';
			}
		}

		/**
		 * Has the same four fields and accessors as FocusBean. Only the list it belongs to and the
		 * toString label differ.
		 */
		public static class TextbarBean {
			private String channelId;
			private int pos;
			private int index;
			private String adId;

			public String getChannelId() {
				return channelId;
			}

			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}

			public int getPos() {
				return pos;
			}

			public void setPos(int pos) {
				this.pos = pos;
			}

			public int getIndex() {
				return index;
			}

			public void setIndex(int index) {
				this.index = index;
			}

			public String getAdId() {
				return adId;
			}

			public void setAdId(String adId) {
				this.adId = adId;
			}

			@Override
			public String toString() {
				return "\nTextbarBean{" +
						"channelId='" + channelId + '\'' +
						", pos=" + pos +
						", index=" + index +
						", adId='" + adId + '\'' +
						'}';
			}
		}

		/**
		 * The same shape again, used for entries of the banner list.
		 */
		public static class BannerBean {
			private String channelId;
			private int pos;
			private int index;
			private String adId;

			public String getChannelId() {
				return channelId;
			}

			public void setChannelId(String channelId) {
				this.channelId = channelId;
			}

			public int getPos() {
				return pos;
			}

			public void setPos(int pos) {
				this.pos = pos;
			}

			public int getIndex() {
				return index;
			}

			public void setIndex(int index) {
				this.index = index;
			}

			public String getAdId() {
				return adId;
			}

			public void setAdId(String adId) {
				this.adId = adId;
			}

			@Override
			public String toString() {
				return "\nBannerBean{" +
						"channelId='" + channelId + '\'' +
						", pos=" + pos +
						", index=" + index +
						", adId='" + adId + '\'' +
						'}';
			}
		}
	}

	/**
	 * Prints the whole tree through the nested toString methods. The leading newlines in
	 * VideoADBean, PauseBean and InfoADBean start those parts on new lines.
	 */
	@Override
	public String toString() {
		return "VideoAdConfigModel{" +
				"version='" + version + '\'' +
				", debug='" + debug + '\'' +
				", videoAD=" + videoAD +
				", infoAD=" + infoAD +
				'}';
	}
}
