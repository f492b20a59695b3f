/*
 * Sends a cardless-cash code, identified by codeId, to either a phone number or an email address.
 * The screen shows one phone row in a RecyclerView and an email field. contactMode records which
 * one is chosen and is changed by the radio buttons and by contact picking. Continue validates the
 * chosen input and starts SendSMS or SendEmail, and a successful event of either kind opens a
 * congratulations screen. The phone row's check icon opens a contact picker, asking for
 * READ_CONTACTS first if needed, and a picked number starting with "04" replaces the single phone
 * entry.
 */
package com.veldavo.mobile.kosova.ui.fragment.cardlesscash;

import app.ui.base.BaseFragment;
import app.analytics2.ResponseCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.veldavo.mobile.kosova.common.util.CongratulationsLauncher;
import com.veldavo.mobile.kosova.common.util.DialogUtils;
import com.veldavo.mobile.kosova.common.util.ViewAnimationUtils2;
import com.veldavo.mobile.kosova.tebservice.service.CardlessCashService;
import com.veldavo.mobile.kosova.widget.input.TEBTextInputLayout;
import com.veldavo.mobile.sdk.util.InputUtil;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareCodeFragment extends BaseFragment {

    @BindView(R.id.progressBar)
    ProgressWheel progressBar;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.mobileNumberRv)
    RecyclerView mobileNumberRv;
    @BindView(R.id.emailTebInputLayout)
    TEBTextInputLayout emailTebInputLayout;
    @BindView(R.id.emailRadioBtn)
    RadioButton emailRadioBtn;
    @BindView(R.id.actualNumberCont)
    LinearLayout actualNumberCont;
    @BindView(R.id.continueButton)
    Button continueButton;

    /**
     * After setupViews this holds exactly one entry, at index 0. Typing, contact picking and SMS
     * sending all read or write that index. The adapter holds this same list.
     */
    List<String> phoneNumbers = new ArrayList<>();

    private ContactPhoneAdapter phoneAdapter;
    // 0: phone, 1: email
    private int contactMode = 0;
    /**
     * Neither field is assigned in this class, and both start empty. codeId is passed to both send
     * requests.
     */
    public String codeValue = "";
    public String codeId = "";

    @Override
    public void readArguments(Bundle bundle) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stops the keyboard from resizing or panning the window. The mode is set on the
        // activity's window and is not restored in this class.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return createView(inflater, container, savedInstanceState, R.layout.fragment_sharecode);
    }

    /**
     * Reads the first row of the picked contact and takes its phone NUMBER column. Any exception
     * here leaves the phone list unchanged and shows no message. That includes null data, an empty
     * cursor, or a number shorter than two characters, which throws inside substring.
     */
    private void handlePickedContact(Intent data) {
        Cursor cursor = null;
        try {
            String phoneNumber = "";
            Uri contactUri = data.getData();
            cursor = getContext().getContentResolver().query(contactUri, null,
                    null, null, null);
            cursor.moveToFirst();
            int column = cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER);
            phoneNumber = cursor.getString(column);
            // For example, "044123456" is accepted, while a number starting with "+383" gets the
            // format error dialog.
            if (phoneNumber.substring(0, 2).equals("04")) {
                // Replaces the single entry and rebuilds the adapter's selection, so the picked
                // number is selected and the mode returns to phone.
                phoneNumbers.set(0, phoneNumber);
                phoneAdapter.updatePhoneNumbers(phoneNumbers);
                contactMode = 0;
            } else {
                DialogUtils.createMessageDialogWithButton(getContext(), R.string.phone_number_format_message, R.string.error, null);
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when the contact picker is started in
        // onCheckClicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            handlePickedContact(data);
        }
    }

    /**
     * Shows the phone list with a radio button per row. selectionMap keys the checked state by the
     * number's text.
     */
    class ContactPhoneAdapter extends RecyclerView.Adapter<ContactPhoneAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ContactPhoneAdapter.ViewHolder holder, int position) {
            String contact = phoneNumbers.get(position);
            // Remembers the input of the last bound row. With the single row used here, this is
            // the phone field that isPhoneValid checks.
            currentInputLayout = holder.phoneNumberTebInputLayout;
            // The watcher is added only once per holder, so a rebound holder does not collect
            // duplicate watchers.
            if (!holder.watcherAdded) {
            holder.watcherAdded = true;
            currentInputLayout.addTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-empty text is copied to index 0 of the fragment's list. Clearing the
                    // field leaves the previous number in the list.
                    if (s.length() != 0) {
                        ShareCodeFragment.this.phoneNumbers.set(0, s.toString());
                    }
                }
            });
            }
            holder.selectRadioBtn.setChecked(selectionMap.get(contact));
            // Setting the text also fires the watcher, which writes the same text back to index 0.
            holder.phoneNumberTebInputLayout.getEditText().setText(contact);
            holder.teyitCheckImageView.setVisibility(View.VISIBLE);
            holder.teyitCheckImageView.setOnClickListener(this::onCheckClicked);
        }

        private TEBTextInputLayout currentInputLayout;

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if (phoneNumbers == null) {
                return 0;
            }
            return phoneNumbers.size();
        }

        @Override
        public ContactPhoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sharecode_phone_number_verification, parent, false);
            return new ContactPhoneAdapter.ViewHolder(itemView);
        }

        /**
         * In this screen this is the fragment's own phoneNumbers list, so changes made through
         * either reference are seen by both.
         */
        private List<String> phoneNumbers;
        private HashMap<String, Boolean> selectionMap;

        /**
         * Only the first number starts selected; every later one starts unselected.
         */
        public ContactPhoneAdapter(List<String> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;
            selectionMap = new HashMap<>();
            if (this.phoneNumbers != null) {
                for (int i = 0; i < this.phoneNumbers.size(); i++) {
                    selectionMap.put(this.phoneNumbers.get(i), i == 0 ? Boolean.TRUE : Boolean.FALSE);
                }
            }
        }

        /**
         * Needs at least one bound row, because currentInputLayout stays null until
         * onBindViewHolder has run.
         */
        public boolean isPhoneValid() {
            return currentInputLayout.validate();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.selectRadioBtn)
            RadioButton selectRadioBtn;
            @BindView(R.id.phoneNumberTebInputLayout)
            TEBTextInputLayout phoneNumberTebInputLayout;
            @BindView(R.id.teyitCheckImageView)
            ImageView teyitCheckImageView;
            boolean watcherAdded;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }

            /**
             * Switches to phone mode, unchecks the email radio button, marks index 0 as selected
             * and redraws the rows.
             */
            @OnClick(R.id.selectRadioBtn)
            public void radioClicked() {
                contactMode = 0;
                emailRadioBtn.setChecked(false);
                selectionMap.put(phoneNumbers.get(0), Boolean.TRUE);
                ContactPhoneAdapter.this.notifyDataSetChanged();
            }
        }

        /**
         * With the permission granted, opens the phone picker with request code 1. Without it,
         * asks for the permission instead of opening the picker.
         */
        private void onCheckClicked(View view) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {

                final Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1);
            } else {
                requestContactPermission();
            }
        }

        /**
         * Marks index 0 as unselected and switches to email mode. It does nothing when there is no
         * list.
         */
        public void selectEmail() {
            if (phoneNumbers == null) {
                return;
            }
            selectionMap.put(phoneNumbers.get(0), Boolean.FALSE);
            contactMode = 1;
            ContactPhoneAdapter.this.notifyDataSetChanged();
        }

        /**
         * Rebuilds the selection map from scratch, so its keys match the new number texts and the
         * first one is selected.
         */
        public void updatePhoneNumbers(List<String> phoneNumbers) {
            this.phoneNumbers = phoneNumbers;

            selectionMap = new HashMap<>();
            if (this.phoneNumbers != null) {
                for (int i = 0; i < this.phoneNumbers.size(); i++) {
                    selectionMap.put(this.phoneNumbers.get(i), i == 0 ? Boolean.TRUE : Boolean.FALSE);
                }
            }

            ContactPhoneAdapter.this.notifyDataSetChanged();
        }
    }


    /**
     * Hides the keyboard before any dialog or request. Mode 0 validates the phone row and mode 1
     * the email field; any other value does nothing.
     */
    @OnClick(R.id.continueButton)
    public void onContinueClicked() {
        InputUtil.hideKeyboard(getActivity());
        switch (contactMode) {
            case 0:
                if (phoneAdapter.isPhoneValid()) {
                    sendCodeBySms();
                } else {
                    DialogUtils.createMessageDialogWithButton(getContext(), R.string.enter_valid_phone, R.string.error, null);
                }
                break;
            case 1:
                if (emailTebInputLayout.validate()) {
                    sendCodeByEmail();
                } else {
                    DialogUtils.createMessageDialogWithButton(getContext(), R.string.enter_valid_email, R.string.error, null);
                }
                break;
        }
    }


    /**
     * Only successful events are acted on here. Both send paths end on the same success message.
     */
    public void onEventMainThread(CardlessCashService.SendEmail event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(),
                    getString(R.string.successful_code_share_message)
            );
        }
    }

    public void onEventMainThread(CardlessCashService.SendSMS event) {
        if (event.isSuccess()) {
            CongratulationsLauncher.startWithMessage(getActivity(),
                    getString(R.string.successful_code_share_message)
            );
        }
    }


    private void sendCodeByEmail() {
        new CardlessCashService.SendEmail(codeId, emailTebInputLayout.getText()).execute();
    }


    private void sendCodeBySms() {
        // Sends the text at index 0, which the text watcher and the contact picker keep up to
        // date.
        new CardlessCashService.SendSMS(codeId, phoneNumbers.get(0)).execute();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.share_code_title);
    }

    /**
     * Replaces the progress wheel with the form. setupViews also calls it to show the form at the
     * start.
     */
    @Override
    public void onServiceFailure() {
        ViewAnimationUtils2.swapViews(progressBar, contentView);
    }

    @Override
    public void setupViews() {
        onServiceFailure();
        // This single empty entry creates the one phone row and makes sure index 0 exists for the
        // later set(0, …) calls.
        phoneNumbers.add("");
        actualNumberCont.setVisibility(View.VISIBLE);

        phoneAdapter = new ContactPhoneAdapter(phoneNumbers);
        mobileNumberRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mobileNumberRv.setAdapter(phoneAdapter);
    }

    /**
     * Does nothing before setupViews has built the adapter.
     */
    @OnClick(R.id.emailRadioBtn)
    public void EmailRadioBtnClicked() {
        if (phoneAdapter != null) {
            contactMode = 1;
            phoneAdapter.selectEmail();
        }
    }

    /**
     * When READ_CONTACTS is missing, shows a rationale dialog and requests the permission with
     * code 1 once the user confirms. The grant check is repeated here even though onCheckClicked
     * already checked it.
     */
    private void requestContactPermission() {
        final String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        View.OnClickListener viewClickListener = null;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            DialogUtils.createMessageDialogWithButton(getContext(),
                    R.string.permission_contact_rationale, R.string.warning, new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                        }
                    });
        } else {
            // the listener is created but never attached to a view
            viewClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                }
            };
        }
    }
}
