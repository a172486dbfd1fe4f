/*
 * Renders a text label as a Drawable. A layout is inflated with the given text and background,
 * then measured, laid out and captured into a bitmap.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tortemex.newvideo.R;

public class TagUtils {

    public static Drawable getDrawableByXml(Context context, String name, int resId) {
        final View view = LayoutInflater.from(context).inflate(R.layout.tag, null);
        final TextView mShow = view.findViewById(com.elnonor.video.R.id.tv_tag);
        mShow.setText(name);
        mShow.setBackgroundResource(resId);
        Bitmap bitmap = convertViewToBitmap(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        ZLog.d("寬："+mShow.getWidth()+"高："+mShow.getHeight());
        // Width and height are non-zero here only because convertViewToBitmap has already measured
        // and laid out the view.
        drawable.setBounds(0, 0, mShow.getWidth(), mShow.getHeight());
        return drawable;
    }

    private static Bitmap convertViewToBitmap(View view){
        // UNSPECIFIED specs let the view pick its own size. Layout then applies that size at the
        // origin before the drawing cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

}
