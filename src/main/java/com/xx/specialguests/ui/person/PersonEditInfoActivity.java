/*
 * Shows and edits the logged-in user's profile. initContainerView reads the cached UserInfo, fills
 * the labels and sets the birthday, height and job fields. Each of those fields starts as "" or 0
 * when the stored value is "0". The birthday and height pickers and JobActivity's result overwrite
 * those fields, and the submit handler sends them with the trimmed name and WeChat id to the
 * presenter's updataUserInfo. The birthday, height and job rows open their picker or screen, and
 * the account row opens LogoutActivity with the shown phone number.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.present.person.PersonEditInfoPresent;
import com.xx.specialguests.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonEditInfoActivity extends BaseActivity<PersonEditInfoPresent> {
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.ed_wechat)
    EditText edWechat;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.txt_zh)
    TextView txtZh;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.user_height)
    TextView userHeight;
    @BindView(R.id.ll_height)
    LinearLayout llHeight;
    @BindView(R.id.user_job)
    TextView userJob;
    @BindView(R.id.ll_job)
    LinearLayout llJob;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.account)
    LinearLayout account;
    @BindView(R.id.birth_go)
    ImageView birthGo;
    @BindView(R.id.job_go)
    ImageView jobGo;
    @BindView(R.id.height_go)
    ImageView heightGo;
    /**
     * These fields hold the values sent at submit. birthday is the text DateUtil produced, height
     * is in centimetres with 0 meaning unset, and job uses "" for unset.
     */
    private String birthday = "";
    private int height = 0;
    private String job = "";

    // Enables the submit button once the name and a WeChat id of at least 6 characters are entered
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(edName.getText().toString()) && !TextUtils.isEmpty(edWechat.getText().toString()) && edWechat.getText().toString().length() >= 6) {
                submit.setEnabled(true);
                // For example, a WeChat id of "abc12" (5 characters) keeps the button disabled
                // with the login_circle_enable background, while "abc123" enables it with
                // login_circle.
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
            } else {
                submit.setEnabled(false);
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Supplies the presenter that the submit handler reaches through getP() to send the edited
     * profile.
     */
    @Override
    public PersonEditInfoPresent newP() {
        return new PersonEditInfoPresent();
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        // Each optional stored value is compared with the string "0", which marks it unset. A set
        // value fills its label, turns the text to R.color.dd and switches the arrow to go_gray.
        // An unset one keeps black text and the go arrow.
        UserInfo sInfo = UserCache.getInstance().getLoginUserInfo();
        // A sex of 0 shows one label, and every other value shows the other.
        if (sInfo.sex==0)
            txtSex.setText("女");
        else
            txtSex.setText("男");
        txtZh.setText("" + sInfo.phone);
        edName.setText(sInfo.name);
        edWechat.setText(sInfo.wechat);
        if (!sInfo.vocation.equals("0")) {
            userJob.setText(sInfo.vocation);
            job = sInfo.vocation;
            userJob.setTextColor(getResources().getColor(R.color.dd));
            jobGo.setImageResource(R.mipmap.go_gray);
        } else {
            job = "";
            userJob.setTextColor(getResources().getColor(R.color.black));
            jobGo.setImageResource(R.mipmap.go);
        }
        if (!sInfo.stature.equals("0")) {
            userHeight.setText(sInfo.stature + "cm");
            userHeight.setTextColor(getResources().getColor(R.color.dd));
            heightGo.setImageResource(R.mipmap.go_gray);
            // stature must hold a plain integer here, because Integer.parseInt throws
            // NumberFormatException otherwise.
            height=Integer.parseInt(sInfo.stature);
        } else {
            userHeight.setTextColor(getResources().getColor(R.color.black));
            heightGo.setImageResource(R.mipmap.go);
            height=0;
        }
        // birth is stored in seconds; "000" turns it into milliseconds
        if (!sInfo.birth.equals("0")) {
            // For example, birth "86400" becomes 86400000 ms, one day after the epoch, before
            // DateUtil formats it.
            userBirthday.setText(DateUtil.timeStamp2Date(Long.parseLong(sInfo.birth+"000"),null));
            birthday=DateUtil.timeStamp2Date(Long.parseLong(sInfo.birth+"000"),null);
            userBirthday.setTextColor(getResources().getColor(R.color.dd));
            birthGo.setImageResource(R.mipmap.go_gray);
        } else {
            birthday = "";
            userBirthday.setTextColor(getResources().getColor(R.color.black));
            birthGo.setImageResource(R.mipmap.go);
        }
        // The pickers are built after the fields are set, and each reads sInfo again to choose its
        // starting position.
        initBirthdayPicker(sInfo);
        initHeightPicker(sInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result whose request and result codes are both 1000 updates the job label and
        // the job field, so the chosen job is sent at submit time.
        if (requestCode == 1000 && resultCode == 1000) {
            userJob.setText(data.getStringExtra("job"));
            job = data.getStringExtra("job");
        }
        // Any other request or result code leaves job and the label unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind, so nothing may touch the views before
        // it.
        ButterKnife.bind(this);
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "个人信息";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_person_edit_info;
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        showWaitingDialog();
        // This repeats the watcher's test, so submit validates the name and the 6-character WeChat
        // minimum on its own terms.
        if (!TextUtils.isEmpty(edName.getText().toString()) && !TextUtils.isEmpty(edWechat.getText().toString()) && edWechat.getText().toString().length() >= 6) {
            // A job is sent only if one was loaded at start or chosen in JobActivity. The label
            // text then replaces it.
            if (!job.isEmpty()) {
                job = userJob.getText().toString().trim();
            }
            getP().updataUserInfo(
                    edName.getText().toString().trim(),
                    edWechat.getText().toString().trim(),
                    birthday,
                    job,
                    height
            );
        } else {
            // On invalid input nothing is sent, and only the prompt is shown.
            Toast("请完善您的个人信息");
        }
    }

    @Override
    public void showWaitingDialog() {
    }

    @Override
    public void logoutTokenError() {

    }

    /**
     * These pickers are built once in initContainerView and shown again on each row click.
     * heightOptions is kept so the selection listener can map an index back to its label.
     */
    private OptionsPickerView heightPicker;
    private List<String> heightOptions;
    private TimePickerView birthdayPicker;

    /**
     * The picker allows dates from 100 years before today up to today, so a future birthday cannot
     * be picked.
     */
    private void initBirthdayPicker(UserInfo sInfo) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);
        startDate.set(year - 100, 1, 1);
        // The end date is today's year, month and day, which is the latest selectable date.
        endDate.set(year, month, day);

        if (!sInfo.birth.equals("0")) {
            selectedDate.setTime(new Date(Long.parseLong(sInfo.birth+"000")));
        } else {
            // With no stored birth, the picker opens on 1 January 1995, since Calendar months
            // start at 0.
            selectedDate.set(1995, 0, 1);
        }

        // setType shows only the year, month and day wheels and hides hour, minute and second.
        // setDate opens the picker on selectedDate within the range set by setRangDate.
        birthdayPicker = new TimePickerBuilder(PersonEditInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is formatted with the same DateUtil call used at load time, so
                // loaded and picked birthdays share one text form.
                birthday = DateUtil.timeStamp2Date(date.getTime(), null);
                userBirthday.setText(birthday);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleSize(16)
                .setTitleText("请选择出生日期")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubCalSize(14)
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(7)
                .setTextXOffset(20, 0, -20, 0, 0, 0)
                .setCancelColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    private void initHeightPicker(UserInfo sInfo) {
        heightOptions = new ArrayList<>();
        // This builds 71 entries, "140cm" through "210cm", so entry index i stands for i + 140
        // centimetres.
        for (int i = 140; i <= 210; i++) {
            heightOptions.add(i + "cm");
        }

        // 170 cm is the default start. It maps to index 30, and a stored stature of 175 maps to
        // index 35.
        int hInit = 170;
        if (!sInfo.stature.equals("0")) {
            // The preselected index is hInit - 140, so it lands on an entry only when the stored
            // stature lies between 140 and 210.
            hInit = Integer.parseInt(sInfo.stature);
        }

        heightPicker = new OptionsPickerBuilder(PersonEditInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                userHeight.setText(heightOptions.get(options1));
                // For example, index 35 shows "175cm" and sets height to 175.
                height = options1 + 140;
            }
        }).setSelectOptions(hInit-140)
                .setCancelColor(Color.parseColor("#000000"))
                .setSubmitColor(Color.parseColor("#000000"))
                .setTitleText("身高")
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(7)
                .build();
        // The options list is attached after build, and the onOptionsSelect listener reads from
        // the same list.
        heightPicker.setPicker(heightOptions);
    }

    @OnClick({R.id.ll_birthday, R.id.ll_height, R.id.ll_job, R.id.account})
    public void onViewClicked(View view) {
        // Each picker row hides the keyboard first, so the picker is not covered by the soft
        // input.
        switch (view.getId()) {
            case R.id.ll_birthday:
                hideKeyboard();
                birthdayPicker.show();
                break;
            case R.id.ll_height:
                hideKeyboard();
                heightPicker.show();
                break;
            case R.id.ll_job:
                hideKeyboard();
                Intent intent = new Intent(context, JobActivity.class);
                // The current job is passed only when the label does not read "0". JobActivity
                // then receives "" or the chosen job.
                if (!userJob.getText().toString().trim().equals("0")) {
                    intent.putExtra("job", job);
                }
                // Request code 1000 matches the check in onActivityResult that accepts the chosen
                // job.
                startActivityForResult(intent, 1000);
                break;
            case R.id.account:
                Intent accountIntent = new Intent(context, LogoutActivity.class);
                // The account screen receives the phone number exactly as shown in txtZh, trimmed.
                accountIntent.putExtra("account", txtZh.getText().toString().trim());
                startActivity(accountIntent);
                break;
        }
    }
}
