/*
 * Turns a JSON array of danmaku records, read from an app asset, into scrolling DanmakuFlameMaster
 * items. The constructor loads the asset as a JSONSource. Later, parse reads that array, maps each
 * element to DanmaInfo with Gson, and builds one right-to-left danmaku from each record. An empty
 * array gives an empty collection.
 */
package com.tortemex.newvideo.danmaku;

import android.content.Context;
import android.graphics.Color;

import com.google.gson.Gson;
import com.tortemex.newvideo.utils.ZLog;
import com.elnonor.utils.DisplayUtils;

import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.android.JSONSource;

import org.json.JSONArray;
import org.json.JSONException;

public class FengShowDanmakuParser extends BaseDanmakuParser {

    private Context context;

    public FengShowDanmakuParser(Context context) {
        this.context = context;
        // The data source is loaded at construction, so parse has an array to read. mContext and
        // the timer must also be set on the parser before parse runs.
        load(mockDanmaJson());
    }

    @Override
    protected IDanmakus parse() {
        // This value is computed once before the loop, so every danmaku gets the same text size.
        int dip = DisplayUtils.convertDipToPixel(18);
        JSONArray jsonArray = (JSONArray) mDataSource.data();
        IDanmakus danmakus = new Danmakus();
        Gson gson = new Gson();
        for (int i = 0; i < jsonArray.length(); i++) {
            // An element that is not a JSON object yields null from optJSONObject, and the
            // toString call then throws.
            DanmaInfo danmaInfo = gson.fromJson(jsonArray.optJSONObject(i).toString(), DanmaInfo.class);
            BaseDanmaku danma = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, mContext);
            danma.flags = mContext.mGlobalFlagValues;
            danma.text = danmaInfo.getContent();
            danma.padding = 5;
            danma.textSize = dip;
            // IllegalArgumentException is thrown if the color string can't be parsed, and that
            // ends the whole parse.
            danma.textColor = Color.parseColor(danmaInfo.getColor());
            danma.textShadowColor = 0xff000000;
            danma.obj = danmaInfo.getResource_id();
            danma.setTimer(getTimer());
            danma.setTime(danmaInfo.getTimestamp());
            danmakus.addItem(danma);
            ZLog.d("danmaku danma title " + danmaInfo.getContent() + " time " + danmaInfo.getTimestamp());
        }
        return danmakus;
    }


    private JSONSource mockDanmaJson() {
        try {
            InputStream stream = context.getAssets().open("temp_danma2.json");
            return new JSONSource(stream);
        } catch (IOException | JSONException e) {
            try {
                return new JSONSource("[]");
            } catch (JSONException e1) {
            }
        }
        return null;
    }
}
