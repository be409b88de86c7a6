/*
 * Receives JPush broadcasts, logs each action with its extras, and acts only when the user opens a
 * notification. Then it parses the EXTRA JSON into a PushBean and routes by its type: 1 opens the
 * score detail route with the data as mScoreId, 6 opens a web page with the data, and 9 opens a
 * news detail page. Registration, custom message, connection and unknown actions are only logged.
 */
package com.fenvezo.cyvador.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.NewsDetailActivity;
import com.fenvezo.cyvador.activity.WebActivity;
import com.fenvezo.cyvador.bean.PushBean;

import unnamed.RouterManager;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Builds one line per key, reading NOTIFICATION_ID as an int, CONNECTION_CHANGE as a boolean
     * and every other key as a string. Bundle.getString gives null for a value of another type, so
     * such values print as "null". A null bundle gives an empty string.
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "";
        }

        String logString = "";

        for (String key : bundle.keySet()) {
            switch (key) {
                case "cn.jpush.android.NOTIFICATION_ID":
                    logString += "\nkey:" + key + ", value:" + bundle.getInt(key);
                    break;
                case "cn.jpush.android.CONNECTION_CHANGE":
                    logString += "\nkey:" + key + ", value:" + bundle.getBoolean(key);
                    break;
                default:
                    logString += "\nkey:" + key + ", value:" + bundle.getString(key);
                    break;
            }
        }

        return logString;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A broadcast without extras is dropped before logging, even for actions that would
        // otherwise be handled.
        if (bundle == null) return;
        Log.d("JPush", "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 用户点击打开了通知");
            String mExtras = bundle.getString("cn.jpush.android.EXTRA");
            // Gson returns null for a null or empty string, which the next line handles; JSON that
            // does not parse throws out of onReceive.
            PushBean pushBean = new Gson().fromJson(mExtras, PushBean.class);
            if (pushBean == null) return;
            // Push types other than 1, 6 and 9 open nothing.
            switch (pushBean.getType()) {
                case 1:
                    RouterManager.getInstance().build("/app/score_detail")
                                 .withString("mScoreId", pushBean.getData())
                                 .withTransition(R.anim.tran_slide_in_bottom, R.anim.tran_slide_out_bottom)
                                 .navigation(context);
                    break;
                case 6:
                    WebActivity.start(context, "", pushBean.getData());
                    break;
                case 9:
                    NewsDetailActivity.start(context, pushBean.getData());
                    break;
            }

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing extra reads as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("JPush", "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("JPush", "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
