/*
 * A circular record button that, when clicked while idle, counts down once per second and then
 * reports that recording has started. It draws the countdown digit and then a progress arc that
 * grows with elapsed time. A java.util.Timer drives the countdown, but each tick is posted to the
 * view's handler, which owns every status change. A second handler polls every 50 ms to advance
 * the arc and ends the recording once maxRecordedTime seconds have passed. Both that time limit
 * and a click during recording end in the END message, which resets status, angle and countdown
 * and tells the listener. The circle geometry is fixed at the first measure, so onDraw depends on
 * onMeasure having run.
 */
package com.torvolin.app.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.torvolin.app.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义录制视频按钮
 * 单击时切换状态 ， 倒计时状态 + 开始录制状态
 */
public class CustomRecordedButton extends View {


    /**
     * Defaults for attributes the layout omits: the countdown in seconds, the text size in sp, the
     * recording length in seconds, and the two stroke widths in raw pixels.
     */
    private static final int DEFULAT_COUNTDOWN = 3;
    private static final int DEFULAT_NUM_TXT_SIZE = 14;
    private static final int DEFULAT_MAX_TIME = 10;
    private static final int DEFULAT_NUM_WIDTH = 10;
    private static final int DEFULAT_PROGRESS_WIDTH = 10;

    //进度画笔宽度
    private int progressPaintWidth;

    //进度画笔颜色
    private int progressPaintColor;

    //画笔
    private int numPaintWidth;
    private Paint numPaint;
    private Paint outCirclePaint;
    private Paint progressPaint;
    private Paint circlePaint ;
    //画笔颜色
    private int numPaintColor;

    //录制时间
    private int maxRecordedTime;

    //倒计时
    private int maxCountdown;

    //数字大小
    private int numTextSize;

    //半径
    private float radius1;
    /**
     * radius1 sizes the gray outer ring and radius2 the filled white disc; both start at 0.35 of
     * the measured width.
     */
    private float radius2;

    /**
     * Degrees of the progress arc; setProgress sets it and every reset puts it back to 0.
     */
    private float sweepAngle;

    //圆环的矩形区域
    private RectF oval;

    //当前的状态 只有 0:开始状态 1:倒数状态 2:录制状态
    private int status = 0;

    //初始缩放比例
    private float zoom = 0.7f;

    //缩放时间
    private int animTime = 200;

    //关闭模式
    private boolean closeMode = true;

    private OnRecordedListener onRecordedListener;

    /**
     * Seconds left in the countdown; it starts at maxCountdown, and the digit drawn is one more
     * than this value.
     */
    private int currentTime;

    /**
     * startTimer builds a new Timer after stopTimer clears this field, because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private Timer timer;

    private TimerTask timerTask;

    /**
     * Stays -1 until the first onMeasure. The radii and oval are computed only on that pass, so
     * later size changes keep the first width.
     */
    private int measuredWidth = -1;

    private float downX;

    private float downY;

    public CustomRecordedButton(Context context, AttributeSet attributeSet ,
                                int defStyleAttr ,int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Each attribute falls back to a DEFULAT_ constant or to white or red. The TypedArray is
        // recycled before init, which copies these values into the paints.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,R.styleable.CustomRecordButton,
                defStyleAttr,defStyleRes);

        numPaintWidth = typedArray.getDimensionPixelSize(R.styleable.CustomRecordButton_numPaintWidth,
                DEFULAT_NUM_WIDTH);

        progressPaintWidth = typedArray.getDimensionPixelSize(R.styleable.CustomRecordButton_progressPaintWidth,
                DEFULAT_PROGRESS_WIDTH);

        numPaintColor = typedArray.getColor(R.styleable.CustomRecordButton_numPaintColor,
                Color.WHITE);

        progressPaintColor = typedArray.getColor(R.styleable.CustomRecordButton_progressPaintColor,
                Color.RED);

        maxRecordedTime = typedArray.getInt(R.styleable.CustomRecordButton_maxRecodeTime,
                DEFULAT_MAX_TIME);

        maxCountdown = typedArray.getInt(R.styleable.CustomRecordButton_maxCountdown,
                DEFULAT_COUNTDOWN);

        // The default text size is 14 sp converted to pixels with the current display metrics, so
        // it follows the user's font scale.
        numTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomRecordButton_numTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFULAT_NUM_TXT_SIZE,
                        context.getResources().getDisplayMetrics()));

        typedArray.recycle();
        init(context);
    }

    public CustomRecordedButton(Context context) {
        // The shorter constructors chain with null attributes and zero style values into the
        // four-argument one, so every path reads the attributes and runs init.
        this(context, null);
    }


    public CustomRecordedButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomRecordedButton(Context context, AttributeSet attributeSet, int defStyle) {
        this(context, attributeSet, defStyle, 0);
    }

    private void init(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context is cast to Activity, so building this view from any other Context throws
        // ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        setBackgroundColor(getResources().getColor(R.color.transparency));

        numPaint = new Paint();
        numPaint.setColor(numPaintColor);
        numPaint.setStrokeWidth(numPaintWidth);
        numPaint.setAntiAlias(true);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setTextSize(numTextSize);

        outCirclePaint = new Paint();
        outCirclePaint.setStrokeWidth(progressPaintWidth);
        outCirclePaint.setColor(getResources().getColor(R.color.gray));
        outCirclePaint.setStyle(Paint.Style.STROKE);
        outCirclePaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setStrokeWidth(progressPaintWidth);
        progressPaint.setColor(progressPaintColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);


        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeWidth(numPaintWidth);
        circlePaint.setAntiAlias(true);

        currentTime = maxCountdown;
        //对状态的切换监听 +开始录制视频
        this.setOnClickListener(v -> {
                // A click while idle starts the countdown. Any other click comes during recording,
                // because the view is disabled while the countdown is drawn. It cancels the timer
                // and goes through END, which calls onRecordedStop.
                if (status == 0){
                    startTimer();
                }else {
                    stopTimer();
                    handler.sendEmptyMessage(END);
                }
                 });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both coordinates use the width, so the circles are centred in a width-by-width square
        // measured from the top-left corner.
        int centerX = measuredWidth / 2;
        int centerY = measuredWidth / 2;
        //画白色背景
        canvas.drawCircle(centerX, centerY, radius2, circlePaint);
        //画外圆
        canvas.drawCircle(centerX, centerY, radius1, outCirclePaint);
        switch (status) {
            //此阶段表示结束 结束倒计时 或者 结束视频录制 画弧形进度
            case 0:
                // The arc starts at 270 degrees, the top of the circle, and sweeps sweepAngle degrees
                // clockwise.
                canvas.drawArc(oval, 270, sweepAngle, false, progressPaint);
                setEnabled(true);
                break;
            //此阶段 显示倒计时
            case 1:
                Rect rect = new Rect();
                // The tick that set status 1 has already decremented currentTime, so adding 1
                // shows the current second: with maxCountdown 3 the digits are 3, 2, 1.
                String str = (currentTime + 1)  + "";
                numPaint.getTextBounds(str, 0, str.length(), rect);
                // Half the text-bounds height is added to the baseline so the digit sits
                // vertically centred on the circle.
                canvas.drawText(str, centerX, centerY + rect.height() / 2, numPaint);
                // Disabling the view here ignores clicks until recording starts; the other two
                // states enable it again.
                setEnabled(false);
                break;
            //此阶段是 视频录制 画倒计时进度
            // 带记录时长
            case 2:
                canvas.drawArc(oval, 270, sweepAngle, false, progressPaint);
                setEnabled(true);
                break;
            default:
                break;
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredWidth == -1) {
            measuredWidth = getMeasuredWidth();
            // With a measured width of 200 and zoom 0.7, both radii are 70 and the oval spans 30
            // to 170 on each axis, so the arc follows the outer ring.
            radius1 = measuredWidth * zoom / 2f;
            radius2 = measuredWidth * zoom / 2f;
            oval = new RectF();
            oval.left = (measuredWidth - radius1 * 2) / 2;
            oval.top = (measuredWidth - radius1 * 2) / 2;
            oval.right = measuredWidth - oval.left;
            oval.bottom = measuredWidth - oval.top;
        }
    }

    /**
     * 设置已录制的时长
     *
     * @param progress 已录制的毫秒数
     */
    public  void setProgress(float progress) {
        // Maps elapsed milliseconds onto degrees across maxRecordedTime seconds. With the default
        // 10, 5000 ms gives 5000 / 10000 * 370 = 185 degrees.
        sweepAngle = progress / (maxRecordedTime * 1000) * 370f;
        invalidate();
    }

    /**
     * 设置视频录制时间
     */
    public  void setmaxRecordedTime(int maxRecodeTime) {
        // A running recording picks this up at its next 50 ms poll, which compares elapsed time
        // against it.
        this.maxRecordedTime = maxRecodeTime;
    }

    /**
     * 设置录制监听
     *
     * @param onRecordedListener
     */
    public void setOnRecordedListener(OnRecordedListener onRecordedListener) {
        this.onRecordedListener = onRecordedListener;
    }

    /**
     * 对监听接口的定义
     */
    public interface OnRecordedListener {
        /**
         * onRecordedStart runs when START is handled, after the countdown or from again().
         * onRecordedStop runs when END is handled, after a click during recording or at the time
         * limit.
         */
        void onRecordedStart();
        void onRecordedStop();
    }

    private void startAnim(float fromeRidus, float toRidus) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromeRidus, toRidus).setDuration(animTime);
        valueAnimator.addUpdateListener(animation -> {
            float ridus = (float) animation.getAnimatedValue();
            radius1 = measuredWidth * (zoom + ridus) / 2f;
            radius2 = measuredWidth * (zoom - ridus) / 2f;
            invalidate();
        });
        valueAnimator.start();
    }

    /**
     * Message codes. handler treats START as the start of recording and END as its stop.
     * progressHandler also uses END for its 50 ms polls, which is why handling END removes END
     * messages from progressHandler.
     */
    private static final int END = 0x001;

    private static final int START = 0x003;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the view. Timer ticks are posted here so every status change and invalidate happens on that
     * thread.
     */
    Handler handler = new Handler(){

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == START){
                status = 2;
                // Every progress poll measures from startTime; the first poll comes 50 ms later.
                startTime = System.currentTimeMillis();
                progressHandler.sendEmptyMessageDelayed(END, 50);
                //开始记录录制时间
                if (onRecordedListener != null){
                    onRecordedListener.onRecordedStart();
                }
            }else if (msg.what == END){
                status = 0;
                sweepAngle = 0;
                currentTime = maxCountdown ;
                if (onRecordedListener != null){
                    onRecordedListener.onRecordedStop();
                }
                // Drops the pending poll so the arc stops advancing after a stop.
                progressHandler.removeMessages(END);
            }
            super.dispatchMessage(msg);
        }
    };

    /**
     * Reacts to any message code. While elapsed time is below the limit, it redraws the arc and
     * queues the next poll. Once the limit is reached, it resets the state and sends END so the
     * listener hears the stop.
     */
    Handler progressHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            if (System.currentTimeMillis() - startTime < maxRecordedTime * 1000){
                setProgress(System.currentTimeMillis() - startTime);
                progressHandler.sendEmptyMessageDelayed(END, 50);
            }else {
                status = 0;
                sweepAngle = 0;
                currentTime = maxCountdown;
                handler.sendEmptyMessage(END);
            }
            invalidate();
            super.dispatchMessage(msg);
        }
    } ;

    private  long startTime = 0;

    /**
     * Builds a fresh Timer and task when stopTimer has cleared them, then ticks at once and every
     * 1000 ms after. Each tick either sets status 1 and decrements currentTime or, once
     * currentTime is 0, stops the timer and sends START. With maxCountdown 3 there are three
     * decrementing ticks, and START follows about 3 s after the click.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(() -> {
                        if (currentTime == 0) {
                            stopTimer();
                            handler.sendEmptyMessage(START);
                        } else {
                            status = 1;
                            currentTime--;
                        }
                        invalidate();
                    });
                }
            };
        }
        timer.schedule(timerTask, 0, 1000 );
    }

    /**
     * Cancels and clears both fields so the next startTimer builds new ones; does nothing when
     * neither exists.
     */
    private void stopTimer() {
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer and drops every queued tick, START, END and poll on both handlers. It
        // then resets the state without calling onRecordedStop.
        stopTimer();
        handler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        status = 0;
        sweepAngle = 0;
        currentTime = maxCountdown;
        super.onDetachedFromWindow();
    }

    /**
     * 重置状态
     */
    public void resetButton() {
        // Only resets the fields and redraws. A running Timer or queued polls keep going, and the
        // listener is not told.
        status = 0;
        sweepAngle = 0;
        currentTime = maxCountdown;
        invalidate();
    }

    /**
     * 尝试再拍一次
     */
    public void again(){
        // Skips the countdown: handling START begins recording and calls onRecordedStart at once.
        resetButton();
        handler.sendEmptyMessage(START);
    }
}
