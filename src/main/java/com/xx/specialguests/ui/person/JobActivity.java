/*
 * Lets the user pick a job from a three-column grid or type one, then saves it to the profile and
 * hands it back to the caller. initContainerView pre-fills any job passed in, sets up the grid and
 * asks the presenter for the job list, which arrives through setData. Tapping a grid item copies
 * its name into the text field. The next button sends the job together with the cached name,
 * WeChat ID and birth date, and Update finishes with result code 1000 and the job as an extra.
 */
package com.xx.specialguests.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.xx.specialguests.R;
import com.xx.specialguests.adapter.JobAdapter;
import com.xx.specialguests.base.view.BaseActivity;
import com.xx.specialguests.cache.UserCache;
import com.xx.specialguests.modle.JobBean;
import com.xx.specialguests.modle.UserInfo;
import com.xx.specialguests.present.person.JobPresent;

import java.util.ArrayList;
import java.util.List;

public class JobActivity extends BaseActivity<JobPresent> {


    @BindView(R.id.user_job)
    EditText userJob;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.imv_empty)
    ImageView imvEmpty;
    protected GridLayoutManager layoutManager;
    private JobAdapter adapter;
    

    @Override
    public JobPresent newP() {
        return new JobPresent();
    }

    @Override
    protected int getToolbarStyle() {
        return 2;
    }

    @Override
    public String getBarTitle() {
        return "选择职业";
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.activity_job;
    }

    @Override
    public void logoutTokenError() {

    }

    List<String> jobList= new ArrayList<>();


    @Override
    public void initContainerView(Bundle savedInstanceState) {
        String job= getIntent().getStringExtra("job");
        if(job!=null){
            userJob.setText(job);
        }

        layoutManager = new GridLayoutManager(context, 3);
        this.mRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, selection changes redraw without the default change fade.
        mRecyclerView.setItemAnimator(null);
        //绑定Recyclerview
        adapter = new JobAdapter(context);
        adapter.setRecItemClick(new RecyclerItemCallback<JobBean, JobAdapter.JobHolder>() {
            @Override
            public void onItemClick(int position, JobBean model, int tag, JobAdapter.JobHolder holder) {
                userJob.setText(model.name);
                adapter.setDataSelect(position);
            }
        });
        mRecyclerView.setAdapter(adapter);
        getP().getJob();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void setData(List<JobBean> data) {
        // Appends rather than replaces, so a repeated getJob response would add the list a second
        // time.
        adapter.addData(data);

    }


    @OnClick({ R.id.next,R.id.imv_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // A blank or whitespace-only job is rejected with a toast, and nothing is sent.
                if (userJob.getText().toString().trim().isEmpty()){
                    Toast("请选择或自填您的职业");
                    return;
                }
                // Expects a logged-in user in UserCache; the other profile fields are sent with
                // their cached values, so only the job changes.
                UserInfo user =UserCache.getInstance().getLoginUserInfo();
                getP().updataUserInfo(user.name,user.wechat,""+ userJob.getText().toString().trim(),user.birth);
                break;
            case R.id.imv_empty:
                userJob.setText("");
                break;
        }
    }

    public void Update(){
        Intent resultIntent = new Intent();
        // The extra holds the trimmed text, the same value that was sent to the server.
        resultIntent.putExtra("job", userJob.getText().toString().trim());
        // The result code is 1000 rather than RESULT_OK, so the caller must check for 1000.
        setResult(1000, resultIntent);
        finish();
    }
}
