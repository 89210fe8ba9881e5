/*
 * Draws a sign-in strip from a JSON array: a gray line with one circle per entry, colored by the
 * entry's isSign value, numbered from 1 and labeled with its date string. Entries are drawn in
 * reverse, so the last array element becomes circle 1. setData replaces the array and redraws, and
 * without data the view shows a no-data message instead. onMeasure stores the width and height
 * that onDraw uses for its layout.
 */
package com.torvolin.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 签到效果 天数View
 */

public class CustomSignInView extends View {

    /**
     * Also used as the text size; every position in onDraw is a multiple of it, in pixels.
     */
    private float radius = 46;
    private int mHeight;
    private int mWidth;
    private float intervalDis = 0;
    private Paint mPaint;
    private JSONArray SIData;
    /**
     * The attribute constructors leave SIData null until setData is called.
     */
    public CustomSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomSignInView(Context context , JSONArray data) {
        super(context);
        SIData = data;
    }

    public void setData(JSONArray data){
        this.SIData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //签到点间距计算
       try {
           // The spacing is recomputed on every draw that has data, from the current width and
           // length. With width 1030, radius 46 and 7 entries it
           // is (1000 - 92) / 6, about 151. Any JSON or number-parse failure ends drawing silently
           // at that entry.
           if (SIData != null) {
               intervalDis = ((mWidth - 30) - radius * 2) / Math.max(1, SIData.length() - 1);
           }

           // A new Paint is made on each draw. Its 10 px stroke only affects the line, since
           // circles and text use the default fill style.
           mPaint = new Paint();
           mPaint.setStrokeWidth(10);
           mPaint.setAntiAlias(true);
           mPaint.setTextSize(radius);


           //无数据状态
           if (SIData == null) {
               mPaint.setColor(Color.WHITE);
               // With width 1030 the message starts at 1000 / 2 - 69 = 431, roughly centred.
               canvas.drawText("暂无签到数据", (mWidth - 30) / 2 - radius / 2f * 3, radius * 2, mPaint);
               return;
           }
           mPaint.setColor(Color.GRAY);
           //画横线
           canvas.drawLine(15, radius, mWidth - 30, radius, mPaint);

           JSONObject jb = null;
           // j walks back from the last entry while i counts forward, so circles and numbers run
           // left to right over the reversed array.
           int j = SIData.length() - 1;
           for (int i = 0; i < SIData.length(); i++) {
               jb = (JSONObject) SIData.get(j);
               // isSign is read as a string and parsed. A non-numeric value throws and stops
               // drawing through the catch below.
               if (Integer.parseInt(jb.getString("isSign")) == 1) {
                   mPaint.setColor(Color.argb(255, 255, 97, 3));
               } else {
                   //未签到或者未开始的状态
                   mPaint.setColor(Color.argb(255, 153, 98, 18));
               }
               //签到圆
               canvas.drawCircle(intervalDis * i + radius + 15, radius, radius, mPaint);
               //签到序号
               mPaint.setColor(Color.WHITE);
               // The number sits a quarter radius left of and below the centre; for i 0 it is at
               // (49.5, 57.5).
               canvas.drawText(i + 1 + "", intervalDis * i + radius - radius / 4f + 15, radius + radius / 4f, mPaint);
               //画日期
               String date = jb.getString("date");
               // Each character is taken as half a radius wide, and longer dates sit lower. For a
               // five-character date at i 0, x is 46 - 57.5 + 15 = 3.5 and y is 115 + 57.5 =
               // 172.5.
               canvas.drawText(date, (i * intervalDis) + radius - (radius / 2f * date.length()) / 2f + 15, (int) (radius * 2.5) + (radius / 2f * date.length()) / 2f, mPaint);
               j--;
           }
       }catch (Exception e){
       }
    }

    /**
     * dip转为PX
     *
     * @param size dp值
     * @return px值
     */
    private int dipToPx(int size) {
        return (int) (size * this.getContext().getResources().getDisplayMetrics().density + (size >= 0 ? 1 : -1) * 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width comes from the spec unless it is UNSPECIFIED, in which case the view measures 0
        // wide.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            //精确值或最大值模式
            mWidth = widthSize;
        } else {
            //未指定模式
            mWidth = 0;
        }

        // wrap_content and UNSPECIFIED heights fit what onDraw draws: the circles, two radii
        // high, and under them the dates, whose "MM.dd" line is 3.75 radii down.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            //wrap_content
            mHeight = (int) (radius * 4);

        } else {
            //精确值模式
            mHeight = heightSize;
        }

        // onDraw reuses mWidth for spacing and centring.
        setMeasuredDimension(mWidth, mHeight);

    }
}
