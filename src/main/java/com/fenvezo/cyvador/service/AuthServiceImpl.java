/*
 * Decides whether a user is signed in by reading a TokenBean that PrefsUtil stores under the
 * bean's class name. With no stored bean the token is an empty string, so any non-empty token
 * counts as logged in.
 */
package com.fenvezo.cyvador.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.route.service.AuthService;
import com.fenvezo.cyvador.bean.TokenBean;

import unnamed.PrefsUtil;
import unnamed.StringUtil;

@Route(path = "/app/service_auth")
public class AuthServiceImpl implements AuthService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isLoggedIn() {
        return !StringUtil.isEmpty(getToken());
    }

    public String getToken() {
        TokenBean tokenBean = PrefsUtil.getObject(TokenBean.class.getName(), TokenBean.class);
        return tokenBean != null ? tokenBean.getToken() : "";
    }
}
