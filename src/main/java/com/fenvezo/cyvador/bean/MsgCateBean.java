package com.fenvezo.cyvador.bean;

/**
 * A message category: one tab of the messages screen, titled by name.
 */
public class MsgCateBean {

	public int rid;
	public String name;

	public int getRid() {
		return rid;
	}

	public String getName() {
		return name;
	}
}
