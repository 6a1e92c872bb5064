/*
 * Drives a countdown on a TextView, though the class itself is not a view. A CountDownTimer
 * subclass forwards its ticks and its finish to a TimeCountTimer, which is either the built-in one
 * that disables the text and shows the seconds left, or one the caller supplies. start calls
 * onStart before the timer begins, and cancel stops it.
 */
package com.xx.specialguests.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCountTextView {


    private CountDownAdapter countDown;
    private TimeCountTimer timerListener;
    private TextView textView;
    private Context context;



    public TimeCountTextView(TextView textView, Context context, long millisInFuture, long countDownInterval) {
        this.textView = textView;
        this.context = context;
        countDown = new CountDownAdapter(millisInFuture, countDownInterval);
        timerListener = new TimeCountTimer() {

            @Override
            public void onStart() {
                // Clicks stay off until onFinished turns them back on; cancel does not call
                // onFinished, so a cancelled countdown leaves the view unclickable.
                textView.setClickable(false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59400 ms left shows "59s".
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinished() {
                textView.setText("重新获取");
                textView.setClickable(true);
            }

        };
    }

    public void start(){
        timerListener.onStart();
        countDown.start();
    }

    /**
     * Stops the countdown, so the timer no longer holds the text view once its screen is gone.
     */
    public void cancel(){
        countDown.cancel();
    }
    /**
     * With a caller's listener, the text view and context are only stored, and every text change
     * is up to that listener.
     */
    public TimeCountTextView(TextView textView, Context context, long millisInFuture, long countDownInterval, TimeCountTimer timerListener){
        this.textView = textView;
        this.context = context;
        this.countDown = new CountDownAdapter(millisInFuture,countDownInterval);
        this.timerListener = timerListener;
    }


    public interface TimeCountTimer{
        void onStart();

        void onTick(long millisUntilFinished);

        void onFinished();
    }

    private class CountDownAdapter extends CountDownTimer {

        public CountDownAdapter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timerListener.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            timerListener.onFinished();
        }
    }
}
