/*
 * Turns a share option into a ShareUtils.measureSize call for the photo at the menu's index in the
 * user's img_list, with the user's image and name. Option 0 passes true, option 1 passes false,
 * and any other option does nothing.
 */
package com.xx.specialguests.ui.main.fragment;

import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.widget.ShareDialog;

class ShareOptionListener implements ShareDialog.OnMoreListener {
    final MoreActionListener moreAction;

    ShareOptionListener(MoreActionListener moreActionListener) {
        moreAction = moreActionListener;
    }

    @Override
    public void listener(int type) {
        if (type == 0) {
            ShareUtils.measureSize(moreAction.fragment.getActivity(), moreAction.bean.img_list.get(moreAction.index).image, moreAction.bean.image, moreAction.bean.name, true);
        } else if (type == 1) {
            ShareUtils.measureSize(moreAction.fragment.getActivity(), moreAction.bean.img_list.get(moreAction.index).image, moreAction.bean.image, moreAction.bean.name, false);
        }
    }
}
