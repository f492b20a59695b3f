/*
 * Shows a login panel that is either a welcome block for a remembered customer or a username and
 * password form, and starts the login request from it. onCreateView binds the views, prefills the
 * saved username and picks the visible block from whether a customer name is stored. A text
 * watcher keeps the remember-me controls hidden while the username is empty. onStart and onStop
 * register and unregister with the event bus, so a ClearPasswordEvent empties the password only
 * while the fragment is started. The login click either opens password verification or validates
 * the form, stores remember-me settings and runs the CheckParola task.
 */
package com.veldavo.mobile.kosova.ui.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldavo.mobile.kosova.tebservice.service.LoginService;
import com.veldavo.mobile.kosova.ui.activity.home.passwordverification.PasswordVerificationActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.CreateNewUserActivity;
import com.veldavo.mobile.kosova.ui.activity.pintest.ResetPasswordActivity;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.ActivityUtil;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.veldavo.mobile.sdk.util.SharedUtil;
import com.veldavo.mobile.sdk.util.StringUtil;
import com.veldavo.mobile.sdk.util.TextViewUtil;
import com.tebkos.TebMobile.R;

import app.analytics2.Session;

import lb.ClientInfoUtil;

import de.greenrobot.event.EventBus;

import nb.ClearPasswordEvent;
import events.ButtonStateEvent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields are set by LoginPartialFragment_ViewBinding when ButterKnife.bind runs in
 * onCreateView, and that binding's unbind sets them back to null.
 */
public class LoginPartialFragment extends Fragment {
    @BindView(R.id.textLayout)
    RelativeLayout textLayout;
    @BindView(R.id.inputLayout)
    RelativeLayout inputLayout;
    @BindView(R.id.txtLastLogin)
    TextView txtLastLogin;
    @BindView(R.id.txtUsername)
    TEBTextInputLayout txtUsername;
    @BindView(R.id.txtPassword)
    TEBTextInputLayout txtPassword;
    @BindView(R.id.btnRememberMe)
    CheckBox btnRememberMe;
    @BindView(R.id.btnForgot)
    Button btnForgot;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnNewUser)
    Button btnNewUser;
    @BindView(R.id.btnChange)
    Button btnChange;
    @BindView(R.id.txtRemember)
    TextView txtRemember;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_partial, container, false);
        ButterKnife.bind(this, view);
        // A non-empty saved username is prefilled with remember-me checked and its views shown,
        // while a null or empty one hides the checkbox and its label.
        String id = ClientInfoUtil.getSavedUsername(getActivity());
        if (!StringUtil.isNullOrEmpty(id)) {
            txtUsername.setText(id);
            btnRememberMe.setChecked(true);
            txtRemember.setVisibility(View.VISIBLE);
            btnRememberMe.setVisibility(View.VISIBLE);
        } else {
            txtRemember.setVisibility(View.GONE);
            btnRememberMe.setVisibility(View.GONE);
        }

        // The watcher is added after the prefill, so setText above does not trigger it. From then
        // on, each edit decides visibility: deleting the last character gives length 0 and hides
        // both remember-me views, and typing one character shows them again.
        txtUsername.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                txtRemember.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
                btnRememberMe.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        // Any non-null name, even an empty one, shows the welcome block and hides the form; only
        // null shows the form. The welcome string and the capitalized name are passed with the
        // two-line pattern "%s\n%s".
        String name = ClientInfoUtil.getCustomerName(getContext());
        if (name != null) {
            textLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            TextViewUtil.setLinesBoldNormal(txtLastLogin, getString(R.string.welcome), StringUtil.capitalizeWords(name), "%s\n%s");
        } else {
            textLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The password is emptied every time the page resumes, after the superclass call.
        txtPassword.setText("");
    }

    /**
     * Setting an empty string is the whole effect; the username and the remember-me state are left
     * as they are.
     */
    public void clearPassword() {
        txtPassword.setText("");
    }

    /**
     * Called on the main thread for each ClearPasswordEvent posted while this fragment is
     * registered, between onStart and onStop.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClearPasswordEvent event) {
        clearPassword();
    }

    // Register this fragment for events
    @Override
    public void onStart() {
        super.onStart();
        // Pairing this with the unregister in onStop limits delivery to the started lifetime, so
        // events posted while the fragment is stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    // Unregister this fragment from events
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Swaps the welcome block for the entry form so different credentials can be typed; stored
     * names and ids are not changed here.
     */
    @OnClick(R.id.btnChange)
    public void onChangeClick() {
        textLayout.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btnForgot)
    public void onForgotClick() {
        ActivityUtil.startActivity(getActivity(), ResetPasswordActivity.class);
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        // A remembered customer (welcome block shown) confirms with the password and a security
        // code on the verification screen, which logs in with the remembered customer id.
        if (textLayout.getVisibility() == View.VISIBLE) {
            ActivityUtil.startActivity(getActivity(), PasswordVerificationActivity.class);
            return;
        }
        // The && stops at the first check that fails, so the password is validated only after the
        // username passes.
        if (txtUsername.validate() && txtPassword.validate()) {
            InputUtil.hideKeyboard(getActivity());
            txtUsername.clearFocus();
            txtPassword.clearFocus();
            String username = txtUsername.getText();
            String password = txtPassword.getText();

            // REMEMBER_ME is written on every attempt, true or false, but the username is stored
            // only when checked; unchecking does not remove an id stored earlier.
            SharedUtil.setBoolean("REMEMBER_ME", btnRememberMe.isChecked(), getContext());
            if (btnRememberMe.isChecked())
                SharedUtil.setString("WEBKLNC_KOSOVA_ID", username, getContext());
            // The smart key activation flag and the stored key id, which is null if none was
            // saved, travel with the credentials into CheckParola.
            boolean isActivated = Session.getInstance().getSmartKey().isActivated();
            String keyid = SharedUtil.getString("BIREYSEL_KEYID", null, getActivity());


            // Posted before the request starts, so subscribers receive the login button with the
            // true flag ahead of any result.
            EventBus.getDefault().post(new ButtonStateEvent(btnLogin, true));

            // The session username is set to the stored installation id, which is null if none was
            // saved, and not to the typed username.
            String data = SharedUtil.getString("BIREYSEL_INSTALLATIONID", null, getContext());
            Session.getInstance().setUsername(data);
            // execute only starts the request; this method returns without waiting for its
            // outcome.
            new LoginService.CheckParola(username, password, isActivated, keyid).execute();
        }
    }

    @OnClick(R.id.btnNewUser)
    public void onNewUserClick() {
        ActivityUtil.startActivity(getActivity(), CreateNewUserActivity.class);
    }
}
