/*
 * Lets the user add a caption to a bitmap handed over from the previous screen and upload both.
 * initContainerView takes the bitmap out of an ImageBinder in the intent extras and shows it, and
 * a text watcher enables submit only while the caption is not blank. Submitting writes the bitmap
 * to a temporary JPEG through getFile, uploads it through UploadFileManager, and on success passes
 * the returned URL and the trimmed caption to the presenter's putImage.
 */
package com.xx.specialguests.ui.photo;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.CommonEvent;

import com.bumptech.glide.Glide;
import com.xx.specialguests.R;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.config.EventTag;
import com.xx.specialguests.present.person.PutPhotoPresent;
import com.xx.specialguests.upload.UploadFileCallback;
import com.xx.specialguests.upload.UploadFileManager;
import com.xx.specialguests.utils.ImageBinder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PutPhotoActivity extends BaseActivity<PutPhotoPresent>{
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Set only when the extras carry the binder on API 18 or higher; onViewClicked passes it to
     * getFile.
     */
    Bitmap bitmap;
    /**
     * Compresses at quality 100 into memory, then copies it in 100 KB chunks to temp.jpg at the
     * storage root, overwriting that file on every call. null is returned when writing fails.
     */
    public File getFile(Bitmap bitmap ){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        File f = new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            // The FileOutputStream has already created the file, so this call only returns false
            // here.
            f.createNewFile();
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024*100];
            int len = 0;
            // read returns -1 at the end; for example, a 250 KB image is written as 100, 100 and
            // 50 KB.
            while((len=is.read(buffer))!=-1){
                fos.write(buffer, 0, len);
            }
            fos.close();
            return f;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PutPhotoPresent newP() {
        return new PutPhotoPresent();
    }

    @Override
    public String getBarTitle() {
        return "编辑文案";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_put_photo;
    }

    @Override
    public void initContainerView(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Bundle.getBinder needs API 18, so below it the bitmap stays null.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ImageBinder mImageBinder = (ImageBinder) bundle.getBinder("bitmap");
                bitmap = mImageBinder.getBitmap();
                Glide.with(this).load(bitmap).into(image);
            }
        }
        // The button starts enabled with the active background; the watcher only updates it after
        // the first edit.
        submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
        submit.setEnabled(true);
        edit.addTextChangedListener(textWatcher);
    }

    @Override
    public void logoutTokenError() {

    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // onUploadFail dismisses this dialog, while onUploadOk leaves it open.
        showWaitingDialog();
        UploadFileManager.getInstance().uploadFile(getFile(bitmap), new UploadFileCallback() {


            @Override
            public void onUploadOk(String url, String msg) {
                // The trimmed caption is sent together with the URL the upload returned.
                getP().putImage(url,edit.getText().toString().trim());
            }

            @Override
            public void onUploadFail(int code, String msg) {
                dismissDialog();
                // Code 1003 posts TAG_PUTPHOTO_FAIL and closes this screen. The message is shown in
                // every failure case.
                if (1003 == code) {
                    BusProvider.getBus().post(new CommonEvent(EventTag.TAG_PUTPHOTO_FAIL));
                    finish();
                }
                Toast(msg);
            }
        });
    }
    /**
     * Blank or whitespace-only text disables submit and shows the inactive background; any other
     * text restores the active one.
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
            if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle_enable));
                submit.setEnabled(false);
            } else {
                submit.setBackground(getResources().getDrawable(R.drawable.login_circle));
                submit.setEnabled(true);
            }
        }
    };

}
