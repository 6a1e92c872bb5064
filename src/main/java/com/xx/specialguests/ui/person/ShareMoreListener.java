/*
 * Turns the share dialog's choice into a ShareUtils.measureSize call for the profile held by a
 * CollectMoreListener, using the photo at its index together with the bean's image and name.
 */
package com.xx.specialguests.ui.person;

import com.xx.specialguests.ui.utils.ShareUtils;
import com.xx.specialguests.widget.ShareDialog;

class ShareMoreListener implements ShareDialog.OnMoreListener {
    final CollectMoreListener collectMoreListener;

    ShareMoreListener(CollectMoreListener collectMoreListener) {
        this.collectMoreListener = collectMoreListener;
    }

    @Override
    public void listener(int tag) {
        switch (tag) {
            case 0:
                // Tags 0 and 1 differ only in the final flag, which is true for 0 and false for 1;
                // index must lie within img_list, or get throws.
                ShareUtils.measureSize(collectMoreListener.activity, collectMoreListener.bean.img_list.get(collectMoreListener.index).image, collectMoreListener.bean.image, collectMoreListener.bean.name, true);
                break;
            case 1:
                ShareUtils.measureSize(collectMoreListener.activity, collectMoreListener.bean.img_list.get(collectMoreListener.index).image, collectMoreListener.bean.image, collectMoreListener.bean.name, false);
                break;
        }
    }
}
