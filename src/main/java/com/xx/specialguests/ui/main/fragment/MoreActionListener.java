/*
 * Handles the choices of one user's more menu on the home feed, using the fragment, dialog, user
 * bean, photo index and row position it was built with. Choice 0 opens a ShareDialog whose options
 * go to ShareOptionListener, which reads this object's fields. Choice 1 sends a collect or
 * uncollect request, and choice 2 opens the complaint screen for the user. Each of these first
 * dismisses the menu; any other choice is ignored.
 */
package com.xx.specialguests.ui.main.fragment;

import android.content.Intent;

import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.ui.person.ComplaintActivity;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.ShareDialog;

class MoreActionListener implements MoreDialog.OnMoreListener {
    final HomePageFragment fragment;
    final MoreDialog dialog;
    final HomeUserBean bean;
    final int index;
    final int position;


    MoreActionListener(HomePageFragment fragment, MoreDialog dialog, HomeUserBean bean, int index, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.bean = bean;
        this.index = index;
        this.position = position;

    }

    @Override
    public void listener(int type) {
        switch (type) {
            case 0:
                dialog.dismiss();
                ShareDialog shareDialog = new ShareDialog(fragment.context);
                shareDialog.setOnMoreListener(new ShareOptionListener(this));
                shareDialog.showPopupWindow();
                break;
            case 1:
                dialog.dismiss();
                fragment.showWaitingDialog();
                // is_collect 1 calls userCollectStatus and any other value calls userCollect, both
                // with uid and the row position.
                if (bean.is_collect == 1) {
                    fragment.getP().userCollectStatus(bean.uid, position);
                } else {
                    fragment.getP().userCollect(bean.uid, position);
                }

                break;
            case 2:
                dialog.dismiss();
                Intent intent = new Intent(fragment.context, ComplaintActivity.class);
                intent.putExtra("is_complaint", true);
                intent.putExtra("complaint_id", bean.uid);
                fragment.startActivity(intent);
                break;
        }
    }
}
