/*
 * Shows a login form whose button sends the account, password, agent and server id through
 * ApiClient.login, then handles the answer in a callback. A success stores a new UserInfo in the
 * UserManager singleton, closes the dialog and hands the server's LoginMessageInfo, marked
 * "success", to the listener. A failure shows a toast, hands a "fail" message to the same
 * onSuccess method and keeps the dialog open. The switch button clears the current user and tells
 * the user listener; when nobody is logged in, it only shows a toast.
 */
package com.galneza.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.config.SdkConfig;
import com.galneza.net.ApiClient;
import com.galneza.net.api.ApiCallback;
import com.galneza.net.api.response.ApiResult;
import com.galneza.utils.ResourceUtil;

import java.util.HashMap;

/**
 * The login screen: an account and its password, checked by the channel server. A success keeps
 * the user and closes; a failure answers "fail" and stays open. Its switch button logs the user
 * out.
 */
public class LoginDialog extends Dialog implements View.OnClickListener {
    private final LoginInfo info;
    private final ApiListenerInfo listener;
    private final UserApiListenerInfo userListener;
    private final EditText accountEdit;
    private final EditText passwordEdit;

    public LoginDialog(Activity activity, LoginInfo info, ApiListenerInfo listener, UserApiListenerInfo userListener) {
        super(activity);
        this.info = info;
        this.listener = listener;
        this.userListener = userListener;
        setTitle("登录");
        // The back key cannot close it; it leaves only through dismiss, which this class calls
        // only after a successful login.
        setCancelable(false);
        // The layout must be set before the findViewById calls below, which search inside it.
        setContentView(ResourceUtil.getId(activity, "sjdlg_login", "layout"));
        accountEdit = (EditText) findViewById(ResourceUtil.getId(activity, "et_account", "id"));
        passwordEdit = (EditText) findViewById(ResourceUtil.getId(activity, "et_password", "id"));
        findViewById(ResourceUtil.getId(activity, "btn_login", "id")).setOnClickListener(this);
        findViewById(ResourceUtil.getId(activity, "btn_switch", "id")).setOnClickListener(this);
        // Pre-fills the account of a user already kept; the password is never pre-filled.
        UserInfo user = UserManager.getInstance().getCurrentUser();
        if (user != null) accountEdit.setText(user.account);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click. Any clicked view other than the switch button,
        // which here can only be the login button, falls through to the login request.
        if (v.getId() == ResourceUtil.getId(getContext(), "btn_switch", "id")) {
            if (UserManager.getInstance().getCurrentUser() == null) {
                Toast.makeText(getContext(), "尚未登录", Toast.LENGTH_SHORT).show();
                return;
            }
            // The user is logged out before the field is cleared and the user listener is told;
            // userListener may be null, but listener is used without a check.
            UserManager.getInstance().logout();
            accountEdit.setText("");
            if (userListener != null) userListener.onLogout(null);
            return;
        }
        // The account is trimmed and the password is sent as typed; the trimmed account is also
        // what the stored UserInfo keeps.
        final String account = accountEdit.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("password", passwordEdit.getText().toString());
        params.put("agent", info.getAgent());
        params.put("server_id", info.getServer_id());
        ApiClient.getInstance().login(String.valueOf(info.getAppid()), info.getAppkey(), params)
                .subscribe(new ApiCallback<LoginMessageInfo>(info.getAppkey(), SdkConfig.cacheKey) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onResult(ApiResult<LoginMessageInfo> result) {
                        // Success needs all three: a result, its success flag and its data.
                        // Anything else is a failure, reported with the fixed text "登录失败" when the
                        // result itself is null.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            LoginMessageInfo message = result.getData();
                            message.setResult("success");
                            message.setMessage(result.getMessage());
                            UserInfo user = new UserInfo();
                            user.isLogin = true;
                            user.account = account;
                            user.uid = message.getUid();
                            user.token = message.getToken();
                            // The user is stored before dismiss and the listener call, so code run
                            // from onSuccess already sees a logged-in user.
                            UserManager.getInstance().setCurrentUser(user);
                            dismiss();
                            listener.onSuccess(message);
                        } else {
                            fail(result == null ? "登录失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(e.getMessage());
                    }
                });
    }

    /**
     * Failures also go through onSuccess, marked by the "fail" result, and the dialog stays open
     * for another try.
     */
    private void fail(String reason) {
        Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
        LoginMessageInfo message = new LoginMessageInfo();
        message.setResult("fail");
        message.setMessage(reason);
        listener.onSuccess(message);
    }
}
