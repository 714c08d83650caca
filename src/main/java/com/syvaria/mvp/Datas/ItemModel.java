/*
 * Serializable holder of text content plus a selected flag, both public fields.
 */
package com.syvaria.mvp.Datas;

import java.io.Serializable;

public class ItemModel implements Serializable {
	public boolean isSelect;
	public String content;
}
