package com.cyvador.resource.bean;

/**
 * The envelope of every server answer: {"code":200,"msg":"ok","data":...}. Any code other than
 * CODE_SUCCESS is a failure, whose data may still carry a payload (e.g. 700 with a TokenBean).
 * msg is for people reading the traffic; the app shows its own texts.
 */
public class ResultBean<T> {

    public static final int CODE_SUCCESS = 200;

    public int code;
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
