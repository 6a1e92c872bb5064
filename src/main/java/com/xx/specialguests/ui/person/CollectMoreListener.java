/*
 * Handles the options dialog for one collected profile. The share option opens a ShareDialog whose
 * ShareMoreListener reads this listener's activity, bean and index. The collect option toggles the
 * collect state through the presenter. The complaint option opens ComplaintActivity in report
 * mode.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;

import com.xx.specialguests.modle.HomeUserBean;
import com.xx.specialguests.widget.MoreDialog;
import com.xx.specialguests.widget.ShareDialog;

class CollectMoreListener implements MoreDialog.OnMoreListener {
    final CollectActivity  activity;
    final MoreDialog dialog;
    final HomeUserBean bean;
    final int index;
    final int position;

    CollectMoreListener(CollectActivity  activity, MoreDialog dialog, HomeUserBean bean,int index,int position) {
        this.activity = activity;
        this.dialog=dialog;
        this.bean=bean;
        this.index=index;
        this.position=position;
    }

    @Override
    public void listener(int tag) {
        switch (tag){
            case 0:
                // Each handled tag dismisses the options dialog before acting; any other tag
                // leaves it open.
                dialog.dismiss();
                ShareDialog shareDialog  = new ShareDialog(activity.context);
                shareDialog.setOnMoreListener(new ShareMoreListener(this));
                shareDialog.showPopupWindow();

                break;
            case 1:
                dialog.dismiss();
                activity.showWaitingDialog();
                // A profile already collected (is_collect 1) goes to userCollectStatus, and any
                // other value goes to userCollect; both receive the row position.
                if (bean.is_collect==1){
                    activity.getP().userCollectStatus(bean.uid,position);
                }else{
                    activity.getP().userCollect(bean.uid,position);
                }
                break;
            case 2:
                dialog.dismiss();
                Intent intent = new Intent(activity.context, ComplaintActivity.class);
                // With is_complaint true, ComplaintActivity reads complaint_id as the reported
                // user.
                intent.putExtra("is_complaint",true);
                intent.putExtra("complaint_id",bean.uid);
                activity.startActivity(intent);
                break;
        }
    }
}
