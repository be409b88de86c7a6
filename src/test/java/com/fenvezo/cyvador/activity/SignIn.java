package com.fenvezo.cyvador.activity;

import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import unnamed.PrefsUtil;
import unnamed.SessionUtils;
import unnamed.UrlConfig;

/**
 * The account side of the server stand-in for tests: the code it sent to a phone or address (what
 * its owner would read), and a signed-in state made the way a login leaves it.
 */
public final class SignIn {

    private SignIn() {
    }

    /**
     * The envelope a stand-in path answers, asked as the signed-in user (the stored token).
     */
    public static JsonObject call(String pathAndQuery) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(UrlConfig.BASE_URL_PROPERTY) + pathAndQuery).openConnection();
            connection.setRequestProperty("token", SessionUtils.getToken());
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the code the app asked the stand-in to send.
     */
    public static String codeSentTo(String to) {
        JsonObject[] answer = new JsonObject[1];
        AppDriver.waitUntil("the code sent to " + to,
                () -> (answer[0] = call("stub/code?to=" + URLEncoder.encode(to, StandardCharsets.UTF_8))).has("data"));
        return answer[0].get("data").getAsString();
    }

    /**
     * Logs the phone in through the stand-in and stores its token as the login screens do.
     */
    public static TokenBean as(String phone) {
        call("api/appUser/sendCode?mobile=" + phone);
        JsonObject answer = call("api/appUser/login?mobile=" + phone + "&code=" + codeSentTo(phone));
        TokenBean token = new Gson().fromJson(answer.get("data"), TokenBean.class);
        PrefsUtil.putObject(TokenBean.class.getName(), token);
        return token;
    }
}
