package com.fenvezo.cyvador.activity;

import com.fenvezo.cyvador.bean.TokenBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.PrefsUtil;

/**
 * A user of the server stand-in, logged in as the login screen does it: a code is sent to the
 * phone number (the stand-in shows it at /stub/code), the login answers a token, and the token is
 * stored where the app keeps it.
 */
final class Accounts {

    private Accounts() {
    }

    static TokenBean logIn(String baseUrl, String mobile) throws IOException {
        get(baseUrl + "api/appUser/sendCode?mobile=" + mobile);
        String code = get(baseUrl + "stub/code?to=" + mobile).get("data").getAsString();
        TokenBean token = new Gson().fromJson(
                get(baseUrl + "api/appUser/login?mobile=" + mobile + "&code=" + code).get("data"), TokenBean.class);
        PrefsUtil.putObject(TokenBean.class.getName(), token);
        return token;
    }

    /**
     * A token the app keeps without the server knowing it: enough to pass the app's own login
     * checks.
     */
    static void appOnly() {
        TokenBean token = new TokenBean();
        token.token = "app-only";
        PrefsUtil.putObject(TokenBean.class.getName(), token);
    }

    private static JsonObject get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
