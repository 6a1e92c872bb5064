package com.xx.specialguests.ui.main.fragment;

import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.widget.ShareDialog;

class ShareOptionListener implements ShareDialog.OnMoreListener {
    final MoreActionListener outer;

    ShareOptionListener(MoreActionListener moreActionListener) {
        outer = moreActionListener;
    }

    @Override
    public void listener(int type) {
        // Types 0 and 1 differ only in the final flag, and other types do nothing. bean.img_list
        // must hold an entry at index.
        if (type == 0) {
            ShareUtils.measureSize(outer.fragment.getActivity(), outer.bean.img_list.get(outer.index).image, outer.bean.image, outer.bean.name, true);
        } else if (type == 1) {
            ShareUtils.measureSize(outer.fragment.getActivity(), outer.bean.img_list.get(outer.index).image, outer.bean.image, outer.bean.name, false);
        }
    }
}
