/*
 * Collects a job posting and submits it. Free-text fields are EditTexts, while sex, job type and
 * salary are TextViews set through TypeSelector pick lists, and the address comes from the city
 * returned by SelectPlaceActivity. Tapping send, guarded by the ResetFlagThread flag, runs submit.
 * submit reads and trims every field, checks the required ones, shows a loading dialog, copies the
 * fields into a fresh JobSendPara and starts a PublishJobTask.
 */
package com.example.xlwisschool.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xlwisschool.MyApplication;
import com.example.xlwisschool.R;
import com.example.xlwisschool.common.AppConfig;
import com.example.xlwisschool.util.LoadingDialog;
import com.example.xlwisschool.util.PrefUtil;
import com.example.xlwisschool.util.ResetFlagThread;
import com.example.xlwisschool.util.TypeSelector;
import com.example.xlwisschool.util.ToastUtil;
import com.example.xlwisschool.model.input.JobSendPara;

public class PublishJobInforActivity extends Activity implements OnClickListener{
	
	private RelativeLayout returnLayout;
	private RelativeLayout sendLayout;
	private EditText nameInput;
	private TextView sexView;
	private EditText peopleInput;
	private EditText phoneInput;
	private TextView typeView;
	private TextView addressView;
	private EditText positionInput;
	private TextView salaryView;
	private EditText experienceInput;
	private EditText descInput;
	/**
	 * Snapshots of the form, assigned only by readInputs.
	 */
	private String jobName,jobSex,jobPhone,jobType;
	private String jobPosition,jobPay,jobWorkTime,jobIntroduce,jobAddress,jobPeople;
	JobSendPara sendParams;
	private Intent intent;
	
	private void initViews(){
		returnLayout = (RelativeLayout)findViewById(R.id.job_return);
		returnLayout.setOnClickListener(this);
		sendLayout = (RelativeLayout)findViewById(R.id.job_send_l);
		sendLayout.setOnClickListener(this);
		nameInput = (EditText)findViewById(R.id.job_personal_name);
		sexView = (TextView)findViewById(R.id.job_sex);
		sexView.setOnClickListener(this);
		peopleInput = (EditText)findViewById(R.id.job_exception_pepole);
		phoneInput = (EditText)findViewById(R.id.job_phone);
		typeView = (TextView)findViewById(R.id.job_type);
		typeView.setOnClickListener(this);
		addressView = (TextView)findViewById(R.id.job_address);
		addressView.setOnClickListener(this);
		positionInput = (EditText)findViewById(R.id.job_exception_work);
		salaryView = (TextView)findViewById(R.id.et_exception_salary);
		salaryView.setOnClickListener(this);
		experienceInput = (EditText)findViewById(R.id.job_work_experience);
		descInput = (EditText)findViewById(R.id.job_personal_desc);
	}
	
	private void readInputs(){
		// Every value is trimmed, so a field holding only spaces reads as empty and fails the
		// checks in submit.
		jobName = nameInput.getText().toString().trim();
		jobSex = sexView.getText().toString().trim();
		jobPhone = phoneInput.getText().toString().trim();
		jobType = typeView.getText().toString().trim();
		jobPosition = positionInput.getText().toString().trim();
		jobPay = salaryView.getText().toString().trim();
		jobWorkTime = experienceInput.getText().toString().trim();
		jobIntroduce = descInput.getText().toString().trim();
		jobAddress = addressView.getText().toString().trim();
		jobPeople = peopleInput.getText().toString().trim();
	}
	
	void submit() {
		readInputs();
		// Name, phone and address are required and are checked in that order. The first empty one
		// shows its toast and returns before the dialog opens; every other field may be sent
		// empty. Example: a blank name and a blank phone yield only the name toast.
		if (jobName == null || jobName.equals("")) {
			ToastUtil.show("对不起商品名称不能为空");
			return;
		}
		if (jobPhone == null || jobPhone.equals("")) {
			ToastUtil.show("对不起联系方式不能为空");
			return;
		}
		if (jobAddress == null || jobAddress.equals("")) {
			ToastUtil.show("对不起工作地点不能为空");
			return;
		}

		LoadingDialog.show(this, "正在发布信息...");
		// A new JobSendPara is built for each submission, so values from an earlier attempt never
		// carry over.
		sendParams = new JobSendPara();
		sendParams.userid = PrefUtil.getInstance(this).getUserId();
		sendParams.job_name = jobName;
		sendParams.job_sex = jobSex;
		sendParams.job_phone = jobPhone;
		sendParams.job_type = jobType;
		sendParams.job_position = jobPosition;
		sendParams.job_pay = jobPay;
		sendParams.job_worktime = jobWorkTime;
		sendParams.job_introduce = jobIntroduce;
		sendParams.job_address = jobAddress;
		sendParams.job_people = jobPeople;
		new PublishJobTask(this).execute("");
	}
	
	// Result code 20 carries the city chosen in SelectPlaceActivity
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, and for result 20 data must be non-null; any other result
        // leaves the address text unchanged.
        if (resultCode == 20) {
            String selectCity = data.getStringExtra("city");
            addressView.setText(selectCity);
        }
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.job_return:
			MyApplication.create(this).removeActivity(this);
			finish();
			break;
		case R.id.job_send_l:
			// Ignore repeated taps until the flag is reset after 1000 ms
			if (ResetFlagThread.enabled) {
				// The flag is a static field of ResetFlagThread, so every user of that class
				// shares it. It is cleared even when submit stops on a validation toast, so a
				// second tap within the second is ignored either way.
				ResetFlagThread.disable();
				submit();
				new ResetFlagThread(1000).start();
			}
			break;
		case R.id.job_sex:
			TypeSelector.show(this, sexView, AppConfig.genders);
			break;
		case R.id.job_address:
	        intent = new Intent(PublishJobInforActivity.this, SelectPlaceActivity.class);
	        // Uses request code 0; the chosen city comes back through onActivityResult.
	        startActivityForResult(intent, 0);
			break;
		case R.id.job_type:
			TypeSelector.show(this, typeView, AppConfig.jobTypes);
			break;
		case R.id.et_exception_salary:
			TypeSelector.show(this, salaryView, AppConfig.salaryRanges);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.publish_job_infor);
		MyApplication.create(this).addActivity(this);
		initViews();
	}

}
