/*
 * Wraps one private String, guiGeName, behind a getter and a setter, and is Serializable with no
 * declared serialVersionUID.
 */
package com.valsalix.ypd.bean;

import java.io.Serializable;

public class GuiGeBean implements Serializable{
	private String guiGeName;

	public String getGuiGeName() {
		return guiGeName;
	}

	public void setGuiGeName(String guiGeName) {
		this.guiGeName = guiGeName;
	}

	@Override
	public String toString() {
		return "GuiGeBean{" +
				"guiGeName='" + guiGeName + '\'' +
				'}';
	}
}
