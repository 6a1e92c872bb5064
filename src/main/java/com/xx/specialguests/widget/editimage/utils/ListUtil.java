/*
 * Null-safe emptiness check in which null and a size of zero both count as empty.
 */
package com.xx.specialguests.widget.editimage.utils;

import java.util.List;

public class ListUtil {

	public ListUtil() {
	}

	public static boolean isEmpty(List list) {
		if (list == null || list.size() == 0) {
			return true;
		}
		return false;
	}
}
