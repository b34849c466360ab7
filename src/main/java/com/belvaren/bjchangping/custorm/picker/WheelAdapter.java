package com.belvaren.bjchangping.custorm.picker;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * @return the wheel items count.
	 */
	public int getItemsCount();
	
	/**
	 * @return the maximum length of wheel item.
	 */
	public int getMaximumLength();
	
	/**
	 * Returns the item by specific index (if exists).
	 * @param index the item index
	 * @return the wheel item text or null.
	 */
	public String getItem(int index);
}
