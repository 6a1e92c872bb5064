/*
 * Collects the new user's avatar, name, sex, birthday and the text in userWx, and submits them for
 * registration. Each input path updates one piece of state and then calls updateSubmitState: the
 * shared text watcher, the sex dialog, the birthday picker and the gallery callback. That method
 * enables submit only when all five pieces are present. On submit the cropped avatar file is
 * uploaded first, and only the returned URL is passed to the presenter's userRegister, together
 * with the phone and code from the launching intent. intentToMainActivity opens the main screen
 * flagged as a new registration.
 */
package com.xx.specialguests.ui.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.present.login.UserInfoPresent;
import com.xx.specialguests.ui.main.MainActivity;
import com.xx.specialguests.ui.utils.GlideEngine;
import com.xx.specialguests.upload.UploadFileCallback;
import com.xx.specialguests.upload.UploadFileManager;
import com.xx.specialguests.utils.ClickUtils;
import com.xx.specialguests.utils.DateUtil;
import com.xx.specialguests.widget.CommonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresent> {

    /**
     * Read from the launching intent's extras in initContainerView and passed unchanged to
     * userRegister. Either is null if the extra was absent.
     */
    public String phone, code;

    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.user_sex)
    TextView userSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.user_wx)
    EditText userWx;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.user_name)
    EditText userName;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * Stays -1 until the sex dialog sets it, and -1 keeps submit disabled. Dialog choice 0 stores
     * 1 and choice 1 stores 0.
     */
    public int sex = -1;
    /**
     * Local path of the cropped avatar. An empty string means no image has been chosen, and it is
     * checked both for the button state and again before upload.
     */
    public String avatarPath = "";
    CommonDialog sexDialog;
    private TimePickerView birthdayPicker;
    /**
     * Set only in onTimeSelect. The birthday check in updateSubmitState and on submit uses this
     * flag, not the TextView's text.
     */
    private boolean birthdaySelected = false;

    /**
     * One watcher is shared by userName and userWx, so any edit in either field re-evaluates the
     * submit button after the text has changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        code = intent.getStringExtra("code");

        mHeaderView.getTextTitle().setTextColor(getResources().getColor(R.color.black));

        userName.addTextChangedListener(textWatcher);
        userWx.addTextChangedListener(textWatcher);
        // Option 0 is the first label passed here and option 1 the second. The listener maps them
        // to the userSex text and the sex code.
        sexDialog = new CommonDialog(context, "男生", "女生");
        sexDialog.setOnMoreListener(new CommonDialog.OnCommonListener() {
            @Override
            public void listener(int pos) {
                // Any other position leaves sex and its text unchanged, although the colour change
                // and the submit check below still run.
                switch (pos) {
                    case 0:
                        UserInfoActivity.this.userSex.setText("男");
                        UserInfoActivity.this.sex = 1;
                        break;
                    case 1:
                        UserInfoActivity.this.userSex.setText("女");
                        UserInfoActivity.this.sex = 0;
                        break;
                }

                userSex.setTextColor(getResources().getColor(R.color.black));
                updateSubmitState();
            }
        });

        // The picker is built once here and reused by every click on ll_birthday.
        initBirthdayPicker();
        // Runs once at start so the button begins disabled, since every field is still empty.
        updateSubmitState();
    }

    private void initBirthdayPicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar nowDate = Calendar.getInstance();
        nowDate.setTimeInMillis(System.currentTimeMillis());
        int nYear = nowDate.get(Calendar.YEAR);
        int nMonth = nowDate.get(Calendar.MONTH);
        int nDay = nowDate.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so month 1 is February. The earliest selectable day is 1
        // February of the year 100 before the current one, for example year N gives N-100.
        startDate.set(nYear - 100, 1, 1);
        // Today's month comes straight from Calendar, already zero-based, so today is the latest
        // selectable day.
        endDate.set(nYear, nMonth, nDay);
        Calendar selectedDate = Calendar.getInstance();
        // Month 0 is January, so the wheels open on the first day of that year.
        selectedDate.set(1995, 0, 1);
        // The flags are year, month, day, hour, minute and second, so only the three date wheels
        // are shown.
        boolean[] type = {true, true, true, false, false, false};
        birthdayPicker = new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdaySelected = true;
                long timeStamp = date.getTime();
                // Converts the selected date's milliseconds to text with DateUtil's null-pattern
                // format. This shown text is what userRegister later receives as the birthday.
                String realDate = DateUtil.timeStamp2Date(timeStamp, null);
                userBirthday.setText(realDate);
                userBirthday.setTextColor(getResources().getColor(R.color.black));
                updateSubmitState();
            }
        })
                .setType(type)
                .setTitleSize(16)
                .setTitleText("请选择出生日期")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubCalSize(14)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)//设置间距倍数
                .setItemVisibleCount(7)//设置显示7项条目
                .setTextXOffset(20, 0, -20, 0, 0, 0)
                .setCancelColor(Color.parseColor("#000000"))//取消按钮
                .setSubmitColor(Color.parseColor("#000000"))//确定按钮
                .setDate(selectedDate)//默认选中
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Enables the button only when all five hold: avatarPath is non-empty, sex is not -1, the name
     * is non-empty, birthdaySelected is true, and userWx is non-blank after trimming. Otherwise it
     * disables the button and swaps the background drawable.
     */
    private void updateSubmitState(){
        if (TextUtils.isEmpty(avatarPath) || sex == -1 || TextUtils.isEmpty(userName.getText().toString()) || !birthdaySelected || TextUtils.isEmpty(userWx.getText().toString().trim())){
            submit.setEnabled(false);
            submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
        } else {
            submit.setEnabled(true);
            submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
        }
    }

    /**
     * 进入主页，并标记为新注册用户
     */
    public void intentToMainActivity(int id) {
        // Only the isRegister extra is attached, so MainActivity receives no other data from this
        // call.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isRegister", true);
        startActivity(intent);

    }

    @Override
    public UserInfoPresent newP() {
        return new UserInfoPresent();
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "填写个人资料";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * All four ids are routed here by their click listeners and dispatched by view id after the
     * throttle check.
     */
    @OnClick({R.id.circleImageView, R.id.submit, R.id.ll_sex, R.id.ll_birthday})
    public void onViewClicked(View view) {
        // A click is handled only when ClickUtils.isClickAllowed() returns true. This throttling
        // sits on top of the binding's own debouncing.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.circleImageView:
                // Opens the gallery for one image without a camera entry, in portrait. The image
                // is cropped square (150:150 ratio), without rotation or compression.
                PictureSelector.create(context)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)// 单选或裁剪模式下是否直接返回，PictureConfig.SINGLE模式下有效
                        .previewImage(true)
                        .isCamera(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isZoomAnim(true)
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(150, 150)
                        .compress(false)// 是否压缩 true or false
                        .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single mode returns one item. Its crop path is both shown in the
                                // circle view and kept as avatarPath for the later upload.
                                Glide.with(UserInfoActivity.this.context).load(result.get(0).getCutPath()).into(UserInfoActivity.this.circleImageView);
                                avatarPath = result.get(0).getCutPath();
                                updateSubmitState();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.ll_sex:
                // Closes the soft keyboard from the text fields before the popup appears over the
                // form.
                hideKeyboard();
                sexDialog.showPopupWindow();
                break;
            case R.id.submit:
                // Repeats the updateSubmitState conditions. A click that reaches here with
                // incomplete data only shows a toast and uploads nothing.
                if (TextUtils.isEmpty(avatarPath) || sex == -1 || TextUtils.isEmpty(userName.getText().toString()) || !birthdaySelected || TextUtils.isEmpty(userWx.getText().toString().trim())){
                    Toast("请完善您的个人信息");
                } else {
                    // The waiting dialog stays up through the upload and the registration call.
                    // Only the failure branch below dismisses it here.
                    showWaitingDialog();
                    File imageFile = new File(avatarPath);
                    UploadFileManager.getInstance().uploadFile(imageFile, new UploadFileCallback() {
                        @Override
                        public void onUploadOk(String ossUrl, String message) {
                            // Registers with the uploaded URL, not the local path. The name and
                            // userWx are trimmed, and the birthday is the text the picker wrote.
                            getP().userRegister(phone, code, userName.getText().toString().trim(), sex, ossUrl, userWx.getText().toString().trim(), userBirthday.getText().toString().trim());
                        }

                        @Override
                        public void onUploadFail(int code, String message) {
                            // On upload failure the dialog closes and the callback's message is
                            // shown. The form keeps its values, so submit can be pressed again.
                            dismissDialog();
                            Toast(message);
                        }
                    });
                }
                break;
            case R.id.ll_birthday:
                hideKeyboard();
                birthdayPicker.show();
                break;
        }
    }

    @Override
    public void logoutTokenError() {

    }
}
