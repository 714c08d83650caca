/*
 * Runs an account settings screen that shows the current user's name, a masked password and the
 * e-mail address from the activity's shared user info, and lets the user edit each one in a
 * dialog. Tapping a row opens its dialog, and the dialog's save button checks the input. It then
 * builds a request carrying the session id and passes it to doNetWork, with this fragment as the
 * callback. onPreUpdateUI shows a progress dialog and onPostExecute closes it. On success,
 * onPostExecute copies the pending new value, held in a field, into the user info, choosing which
 * one by the request id of the response.
 */
package com.syvaria.JFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syvaria.activity.ActBase;
import com.syvaria.android.R;
import com.syvaria.model.propt.ProptBase;
import com.syvaria.model.propt.ProptChgPw;
import com.syvaria.model.propt.ProptChgUserName;
import com.syvaria.model.propt.ProptUpdateEmail;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetTaskCallBack;
import com.syvaria.until.ClientInfo;
import com.syvaria.until.ComUtil;

public class JFmentAcountSet extends JFmentBase implements View.OnClickListener,
		NetTaskCallBack {
	private View mJView;
	
	private TextView mUserNameTv;
	private TextView mPswTv;
	private TextView mEmail;
	
	private RelativeLayout mRlUserName;
	private RelativeLayout mRlPassword;
	private RelativeLayout mRlEmail;
	

	
	private String mUserName;
	private String mPsw;
	
	/**
	 * Pending values are stored before a request goes out, because onPostExecute only gets the
	 * result object and reads them from here to update the user info.
	 */
	private String mNewEmail;
	private String mNewPw;
	
	private String mNewName;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mJView = inflater.inflate(R.layout.act_acount_set, container, false);
		
		mUserNameTv = (TextView) mJView.findViewById(R.id.tv_user_name);
		mPswTv = (TextView) mJView.findViewById(R.id.tv_password);
		mEmail = (TextView) mJView.findViewById(R.id.tv_email);
		
		mUserNameTv.setText(getActBase().getVoUserInfo().mName);
		// A fixed mask is shown, so neither the stored password nor its length appears on screen.
		mPswTv.setText("***********");
		mEmail.setText(getActBase().getVoUserInfo().mEmail);


        mRlUserName = (RelativeLayout) mJView
				.findViewById(R.id.relative_user_name);
		mRlPassword = (RelativeLayout) mJView
				.findViewById(R.id.relative_password);
		
		mRlEmail = (RelativeLayout) mJView
				.findViewById(R.id.relative_email);
		
		
		// All three rows share the onClick below, which picks the dialog by the clicked view's id.
		mRlUserName.setOnClickListener(this);
		mRlPassword.setOnClickListener(this);
		mRlEmail.setOnClickListener(this);
		return mJView;
	}

	
	/**
	 * The new address is stored in mNewEmail as soon as save is pressed, before it is checked, so
	 * the field holds whatever was last typed, valid or not. Only a non-empty address that passes
	 * ComUtil.isEmail leads to a request.
	 */
	private void showChangeEmail(){
		   AlertDialog.Builder nBuilder = new AlertDialog.Builder(getActivity());
		   
           LinearLayout nLayout = (LinearLayout) getActBase().getLayoutInflater()
                   .inflate(R.layout.view_change_email, null);
           
           TextView nOldUserNameTv = (TextView) nLayout.findViewById(R.id.tv_old_email);
           nOldUserNameTv.setText(getActBase().getVoUserInfo().mEmail);
           
           final EditText nEmailEdit = (EditText) nLayout.findViewById(R.id.tv_new_email);
           
           nBuilder.setTitle("修改邮件地址").setView(nLayout)
           .setPositiveButton(
                   "保存",
                   new android.content.DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(
                               android.content.DialogInterface dialog,
                               int which) {
                    	   mNewEmail = nEmailEdit.getText().toString();
                           // The empty check comes first, so an empty string gets the "cannot be
                           // empty" toast and never reaches isEmail. Input such as "abc" would
                           // reach isEmail and, if rejected, get the "incorrect" toast instead.
                           if (mNewEmail.length() == 0) {
                               getActBase()
                                       .showToastShort(getActBase()
                                               .getApplicationContext(),
                                               "邮件地址不能为空");
                           } else {

                        	   if (ComUtil.isEmail(mNewEmail)){
                                   alterUserEmail(mNewEmail);
                        	   } else {
                               getActBase()
                                       .showToastShort(
                                               getActBase()
                                                       .getApplicationContext(),
                                               "邮件地址不正确");                       		   
                        	   }
                           }

                       }
                   }).setNegativeButton("取消", null).show(); 
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder nBuilder = new AlertDialog.Builder(getActBase());

		switch (v.getId()) {
		case R.id.relative_user_name:

			LinearLayout nLayout = (LinearLayout) getActBase().getLayoutInflater()
					.inflate(R.layout.view_alter_user_name, null);

			TextView nOldUserNameTv = (TextView) nLayout.findViewById(R.id.tv_old_userName);
			nOldUserNameTv.setText(getActBase().getVoUserInfo().mName);
			final EditText nUserNameEdit = (EditText) nLayout.findViewById(R.id.tv_new_userName);

			nBuilder.setTitle("修改账号").setView(nLayout)
					.setPositiveButton("保存", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(android.content.DialogInterface dialog,
								int which) {
							// Only emptiness is checked here, so any non-empty text is sent as the
							// new name. alterUserName copies it into mNewName, which is the field
							// onPostExecute reads.
							mUserName = nUserNameEdit.getText().toString();
							if (mUserName.length() == 0) {
								getActBase()
										.showToastShort(getActBase()
												.getApplicationContext(),
												"新用户名不能为空");
							} else {
								alterUserName(mUserName);
							}

						}
					}).setNegativeButton("取消", null).show();
			break;

		case R.id.relative_password:
			
			 TableLayout nTabLayout = (TableLayout)getActBase().getLayoutInflater()
			 .inflate(R.layout.view_alter_password, null);
			 
			 final EditText nOldPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_old_psw); 
			 final EditText nNewPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_new_psw); 
			 final EditText nRepeatPswEdit = (EditText) nTabLayout.findViewById(R.id.edit_repeat_psw); 
	         
			 nBuilder.setTitle("修改密码").setView(nTabLayout)
	                    .setPositiveButton(
	                            "保存",
	                            new android.content.DialogInterface.OnClickListener() {
	                                @Override
	                                public void onClick(
	                                        android.content.DialogInterface dialog,
	                                        int which) {
	     
	                                	 String nOldPsw = nOldPswEdit.getText().toString();
	                                     mPsw = nNewPswEdit.getText().toString();
	                                     String nRepeatPsw = nRepeatPswEdit.getText().toString();
	                                     
	                                     // All three fields must be non-empty, and the new and
	                                     // repeated passwords must then match exactly. For
	                                     // example, new "abc" with repeat "abd" only shows the
	                                     // mismatch toast and sends nothing. The old password is
	                                     // not checked locally; it is sent along for the server to
	                                     // verify.
	                                     if (nOldPsw.length() == 0 ||
	                                    		 mPsw.length() == 0 ||
	                                    		 nRepeatPsw.length() == 0) {
	                                         getActBase()
	                                                 .showToastShort(getActBase()
	                                                         .getApplicationContext(),
	                                                         "三项内容不能为空");
	                                     } else {
	                                    	 if (!mPsw.equals(nRepeatPsw)){
	                                    		 getActBase()
	                                    		 .showToastShort(getActBase()
	                                    				 .getApplicationContext(),
	                                    		 "输入的新密码，两次不一致");
	                                    		 
	                                    	 } else {
	                            				  // The new password comes first and the old one
	                            				  // second, matching the parameter order of alterPSW.
	                            				  alterPSW(mPsw, nOldPsw);
	                                    	 }
	                            			  
	                                     }
	    
	                                }
	                            }).setNegativeButton("取消", null).show();      
	                   
	                                
		
			break;
		case R.id.relative_email:
			showChangeEmail();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows an information prompt whose two buttons have empty handlers, so either one simply
	 * closes the dialog.
	 */
	private void showDialog(){
		AlertDialog nDialog = new AlertDialog.Builder(getActBase())
	    .setTitle("提示")
	    .setMessage("若需修改邮件地址，请进入 '个人资料 '修改")
	    .setPositiveButton("前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
	    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                
            }
        }).show();
	}
	
	private void alterUserName(String aUserName) {

		// The name is kept for onPostExecute, and the shared user info is not changed until the
		// server reports success.
		mNewName = aUserName;
		ProptChgUserName nPropt = new ProptChgUserName();
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		nPropt.setUserName(aUserName);

		// Passing this fragment as the NetTaskCallBack is what routes the request's progress and
		// result to onPreUpdateUI and onPostExecute below.
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	
	private void alterUserEmail(String aEmail){
		// No pending field is set here, because the e-mail dialog has already put the address into
		// mNewEmail.
		ProptUpdateEmail nPropt = new ProptUpdateEmail();
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		nPropt.setEmail(aEmail);
		doNetWork(ClientInfo.isCmwapNet, this, nPropt);
	}
	
	private void alterPSW(String aPsw, String aOldPsw) {

		// Saved so onPostExecute can update the stored password once the change succeeds.
		mNewPw = aPsw;
		ProptChgPw nPropt = new ProptChgPw();
		nPropt.setSessionId(getActBase().getVoUserInfo().mSessionId);
		nPropt.setOldPsw(aOldPsw);
		nPropt.setPsw(aPsw);

		doNetWork(ClientInfo.isCmwapNet, this, nPropt);

	}
	
	@Override
	public void onPostExecute(NetDataSet result) {

		// The progress dialog opened in onPreUpdateUI is closed first, whatever the outcome.
		getActBase().closeDialog();
		// Success is read from the base class's mNetProcess rather than from result.
		// result.mDataObj is cast to ProptBase only to find out which request has finished.
		if (super.mNetProcess.getResponseData()) {
			ProptBase nPropt = (ProptBase) result.mDataObj;
			getActBase().showToastLong(getActBase(), "修改成功");
			// The request id picks which pending field is applied. For example, a finished name
			// change reports 10033, so mNewName is copied into the user info. Only the e-mail case
			// also refreshes its on-screen text.
			switch (nPropt.getPROPT_ID()) {
			// password changed
			case 10031:
						getActBase().getVoUserInfo().mPw = mNewPw;
				break;
			// user name changed
			case 10033:
						getActBase().getVoUserInfo().mName = mNewName;
				break;
			// e-mail changed
			case 10043:
					getActBase().getVoUserInfo().mEmail = mNewEmail;
					mEmail.setText(getActBase().getVoUserInfo().mEmail);
				break;
			default:
				break;
			}
		} else {
			// The failure toast adds the message carried by the request object held in
			// mNetProcess.
			getActBase().showToastLong(getActBase(),
					"修改失败：" + super.mNetProcess.getPropt().getMsg());
		}

	}

	@Override
	public void onPreUpdateUI() {
		// Called before the request runs, so the user sees a blocking progress dialog until
		// onPostExecute closes it.
		getActBase().showDialog("正在修改中.....", null);
	}

	@Override
	public void onUpdateUI(Object aObj) {

	}

	@Override
	public void initMenuLeft(View aView) {
		clearAllMenuStatus(aView);
	}
}
