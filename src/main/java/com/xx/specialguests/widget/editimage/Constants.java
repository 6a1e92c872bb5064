/*
 * Holds a shared sticker button half-size of 30.
 */
package com.xx.specialguests.widget.editimage;

public class Constants {

	public static final int STICKER_BTN_HALF_SIZE = 30;
	
}
