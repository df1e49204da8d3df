/*
 * Base activity that runs the init, initInflation and initLoading hooks from onCreate. If launched
 * with a true "exitApp" extra, it finishes instead and skips the hooks. When
 * mIsSendScreenViewOnResume is true, each onResume queues a screen-view report through a handler.
 * The report arrives 20 ms later and reaches gaSendScreenView, which is empty here.
 */
package com.dw.news.YouTubePackage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

    // For GA log
    protected final String CLASS_TAG = this.getClass().getSimpleName();
    /**
     * Defaults to the runtime class's simple name, for example "WebFragmentActivity" in that
     * subclass.
     */
    protected String mScreenName = CLASS_TAG;
    protected boolean mIsSendScreenViewOnResume = false;

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * handleMessage runs on that thread.
     */
    protected Handler screenViewHandler = new Handler() {
        public void handleMessage(Message msg) {
            doSendScreenView(msg.obj);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here means none of the three hooks run for an exit request.
        if (getIntent().getBooleanExtra("exitApp", false)) {
            finish();
            return;
        }

        init();
        initInflation();
        initLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsSendScreenViewOnResume) {
            queueSendScreenView();
        }
    }

    protected void queueSendScreenView() {
        // 避免同時出現問題
        if (!screenViewHandler.hasMessages(1)) {
            // Message code 1 carries mScreenName as it stands at queue time, not at delivery.
            Message msg = screenViewHandler.obtainMessage(1, mScreenName);
            // Because of the hasMessages check, two resumes within 20 ms produce only one report.
            screenViewHandler.sendMessageDelayed(msg, 20);
        }
    }

    protected void doSendScreenView(Object screenName) {
        // screenName is mScreenName, so it must not be null when queued.
        gaSendScreenView(screenName.toString());
    }

    protected void gaSendScreenView(String screenName) {
    }

    protected void init(){
    }

    protected void initInflation(){
        throw new NullPointerException();
    }

    protected void initLoading(){
    }
}
