package com.xx.specialguests.net;

/**
 * Declares no members.
 */
public class RetrofitHelper {
}
