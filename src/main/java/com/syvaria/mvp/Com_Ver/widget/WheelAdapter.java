package com.syvaria.mvp.Com_Ver.widget;

/**
 * Wheel items adapter interface
 *
 */
public interface WheelAdapter {
	
	/**
	 * Gets items count
	 * @return the item count
	 */
	public int getItemsCount();
	
	/**
	 * Gets a wheel item by index.
	 * 
	 * @param index the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);

	/**
	 * Get the max length of the items in a WheelAdapter
	 * @return the max length of String text of the items in a WheelAdapter
	 */
	public int getMaximumLength();
}
