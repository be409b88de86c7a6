/*
 * Pairs an int count with a File scoreDir. Nothing here keeps count in step with what that
 * directory actually contains.
 */
package com.fenvezo.cyvador.bean;

import java.io.File;

public class VideoLocalDirBean {
	public int count;
	public File scoreDir;

	public int getCount() {
		return count;
	}

	public File getScoreDir() {
		return scoreDir;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setScoreDir(File scoreDir) {
		this.scoreDir = scoreDir;
	}
}
