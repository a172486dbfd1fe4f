/*
 * Reports ad clicks and exposures by building an IFAdvertParam with the ad id and the tracking
 * URLs and passing it to the advert SDK's sendAdvertReq. The channel path uses AdsExposureSesssion
 * to tell an ad's first exposure in the session apart from later ones.
 */
package com.tortemex.video.dao.db.dao;

import android.text.TextUtils;

import com.tortemex.ifadvertsdk.IFAdvertSdk;
import com.tortemex.params.IFAdvertParam;
import com.tortemex.video.dao.util.AdsExposureSesssion;
import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

public class AdvertExposureDao {

	private static Logger logger = LoggerFactory.getLogger(AdvertExposureDao.class);

	public static void sendAdvertClickReq(String aid, List<String> urlList) {
		// Ids that are empty, or 0 after trimming, are not reported.
		if (TextUtils.isEmpty(aid) || aid.trim().equals("0"))
			return;

		 try {
            IFAdvertParam ifAdvertParam = new IFAdvertParam();
            ifAdvertParam.setAdid(aid);
            ifAdvertParam.setUrlList((ArrayList<String>) urlList);
            IFAdvertSdk.getAdvertSdk().sendAdvertReq(ifAdvertParam);
            logger.info("AD sendExposure success");
        } catch (Exception e) {
            // Any exception from building or sending the request is logged instead of thrown.
            logger.error("AD sendExposure error {}", e.getMessage());
        }
	}

	/**
	 * 用手机广告sdk请求曝光的广告形式添加曝光量
	 *
	 * @param aid      ADinfo id
	 * @param chid     Channel id
	 * @param exp_urls
	 */
	public static void addIfengAdvExposureForChannel(String aid, String chid, List<String> exp_urls, List<String> exp_urls2) {
		// On an ad's first exposure in the session, both URL lists are sent, with exp_urls2
		// appended to the caller's exp_urls list. Later exposures send only exp_urls2. Example:
		// exp_urls [a] and exp_urls2 [b] send [a, b] the first time and only [b] afterwards.
		if (!AdsExposureSesssion.getInstance().contains(aid)) {
			if (exp_urls2 == null || exp_urls2.size() <= 0) {
			} else {
				if (exp_urls == null) {
					exp_urls = exp_urls2;
				} else {
					exp_urls.addAll(exp_urls2);
				}
			}
			addIfengAdvExposureStatistics(aid, chid, exp_urls);
			// The id is recorded after sending, so the next call for it takes the else branch.
			AdsExposureSesssion.getInstance().add(aid);
		} else {
			addIfengAdvExposureForVisible(aid, chid, exp_urls2);
		}
	}

	public static void addIfengAdvExposureStatistics(String aid, String chid, List<String> exp_urls) {

		if (TextUtils.isEmpty(aid))
			return;
		IFAdvertParam ifAdvertParam = new IFAdvertParam();
		ifAdvertParam.setAdid(aid);
		// An empty list is sent as null rather than as an empty list.
		if (exp_urls == null || exp_urls.isEmpty()) {
			ifAdvertParam.setUrlList(null);
		} else {
			ifAdvertParam.setUrlList((ArrayList<String>) exp_urls);
		}
		IFAdvertSdk.getAdvertSdk().sendAdvertReq(ifAdvertParam);
	}

	/**
	 * 用feed流请求曝光的广告形式添加曝光量
	 *
	 * @param aid
	 * @param chid
	 * @param exp_urls
	 */
	public static void addIfengAdvExposureForVisible(String aid, String chid, List<String> exp_urls) {
		// Unlike addIfengAdvExposureStatistics, this sends the request even when aid is empty.
		IFAdvertParam ifAdvertParam = new IFAdvertParam();
		ifAdvertParam.setAdid(aid);
		if (exp_urls == null || exp_urls.isEmpty()) {
			ifAdvertParam.setUrlList(null);
		} else {
			ifAdvertParam.setUrlList((ArrayList<String>) exp_urls);
		}
		IFAdvertSdk.getAdvertSdk().sendAdvertReq(ifAdvertParam);
	}

}
