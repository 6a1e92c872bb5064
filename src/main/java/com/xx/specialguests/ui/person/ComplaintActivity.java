/*
 * Lets the user write either a report about another user or general feedback, then sends it
 * through the presenter. initContainerView reads the mode once from the is_complaint extra and
 * sets the title and hint to match. A text watcher enables the submit button only for non-blank
 * text. onViewClicked sends the trimmed text to userReport or to Complaint, depending on the mode.
 */
package com.xx.specialguests.ui.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.present.person.ComplaintPresent;

public class ComplaintActivity extends BaseActivity<ComplaintPresent> {

    @BindView(R.id.complaint)
    EditText complaint;
    @BindView(R.id.submit)
    Button submit;

    private boolean isComplaint;  // true：举报；false：反馈建议
    private int complaintId ;  // 举报用户id

    @Override
    public ComplaintPresent newP() {
        return new ComplaintPresent();
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void logoutTokenError() {

    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // A missing extra defaults to report mode.
        isComplaint=getIntent().getBooleanExtra("is_complaint",true);
        if (isComplaint){
            mHeaderView.setTitle("举报");
            // Without complaint_id the id stays -1 and is still sent, as "-1".
            complaintId =getIntent().getIntExtra("complaint_id",-1);
            complaint.setHint("请在这输入您举报内容(不超过180字)");
        }else{
            mHeaderView.setTitle("反馈建议");
            complaint.setHint("请在这输入您宝贵的意见(不超过180字)");
        }
        // The watcher reacts only to edits, so before the first keystroke the button keeps the
        // state set in the layout.
        complaint.addTextChangedListener(complaintWatcher);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void showWaitingDialog() {
        // 不显示loading
    }

    private TextWatcher complaintWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The button is enabled for any text that is not empty once trimmed, as it is sent.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(complaint.getText().toString().trim())) {
                submit.setEnabled(false);
                submit
                        .setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
            } else {
                submit.setEnabled(true);
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
            }

        }
    };

    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (isComplaint){
            // The report id is sent as a string built from the int field.
            getP().userReport(complaint.getText().toString().trim(),""+ complaintId);
        }else{
            getP().Complaint(complaint.getText().toString().trim());
        }

    }
}
