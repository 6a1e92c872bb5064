package com.xx.specialguests.adapter;

import android.content.Context;

/**
 * Collected users: the same item_user row, bindings and click tags (100000 more, 100002 WeChat
 * icon, 100004 avatar, 100010 row) as UnlockedAdapter, whose ViewHolder it shares as
 * CollectAdapter.ViewHolder.
 */
public class CollectAdapter extends UnlockedAdapter {

    public CollectAdapter(Context context) {
        super(context);
    }
}
