package com.fenvezo.cyvador.bean;

import java.io.File;

/**
 * A local folder shown as a category. check is the local selection flag (1 = chosen).
 */
public class FileCateBean {

    public File file;
    public int check;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
