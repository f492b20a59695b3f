/*
 * Shows a menu of personal-information items and acts on taps by position. The first two rows open
 * a language dialog for a document preview type. The dialog reports back through
 * onLanguageSelected, which builds a PreviewFragment and posts it on the EventBus. The third row
 * posts an identity review screen. setupViews decides from the session's pending request whether
 * that third row is shown.
 */
package com.veldavo.mobile.kosova.ui.fragment.personal;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.veldavo.mobile.kosova.tebservice.service.AccountStatementService;
import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.veldavo.mobile.kosova.ui.dialog.ChooseLanguageDialogWrapper;
import com.tebkos.TebMobile.R;

import app.review.IdentityReviewFragment;

import app.analytics2.AppConstants;
import app.analytics2.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import de.greenrobot.event.EventBus;

import events.ShowFragmentEvent;

public class PersonalInformationFragment extends BaseFragment implements AdapterView.OnItemClickListener,
    ChooseLanguageDialogWrapper.LanguageSelectionListener {
    /**
     * Shared by every instance; setupViews shows a copy of it. Its order must match subtitleResIds
     * and the positions in onItemClick.
     */
    private static List<Integer> titleResIds = new LinkedList<>(Arrays.asList(
              R.string.personal_information_title_visa_confirmation_title,
              R.string.personal_information_title_confirmation_for_no_debts_title,
              R.string.review_menu_title));

    /**
     * This list is passed whole, with three entries, even when setupViews trims the title list to
     * two.
     */
    private static final List<Integer> subtitleResIds =
            Arrays.asList(
                    R.string.personal_information_sub_title_visa_confirmation,
                    R.string.personal_information_sub_confirmation_for_no_debts,
                R.string.review_menu_subtitle);

    /**
     * Passed unchanged to MenuListAdapter with the titles.
     */
    private static final String[][] optionCodes = {{"V", "C", "U"}, {"V", "K", "P"}};
    @BindView(R.id.listView)
    ListView listView;
    private Unbinder unbinder;

    @Override
    public void readArguments(Bundle args) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createViewAndSetup(inflater, container, savedInstanceState,
                R.layout.fragment_personal_information, true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. A second call would throw.
        unbinder.unbind();
    }

    @Override
    public void onLanguageSelected(AppConstants.Language language, AppConstants.PreviewType type) {
        // The preview is configured by setting its fields directly, then shown through a
        // ShowFragmentEvent posted on the EventBus.
        PreviewFragment previewFragment = new PreviewFragment();
        previewFragment.previewType = type;
        previewFragment.serviceMode = AppConstants.FunctionKind.Callable;
        // The language code and the preview type's code are passed as getBelge's two arguments.
        previewFragment.service = new AccountStatementService.getBelge(language.getCode(), type.getCode());

        EventBus.getDefault().post(new ShowFragmentEvent(previewFragment, true));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseLanguageDialogWrapper dialog;
        // Positions follow the titleResIds order. There is no default case, so any other position
        // does nothing, and position 2 exists only when the review row is listed.
        switch (position) {
            case 0:
                // The preview type given here comes back in onLanguageSelected once a language is
                // chosen.
                dialog = new ChooseLanguageDialogWrapper(requireContext(), AppConstants.PreviewType.Visa);
                dialog.setListener(this);
                dialog.show();
                break;
          case 1:
            dialog = new ChooseLanguageDialogWrapper(requireContext(), AppConstants.PreviewType.ForNoDept);
            dialog.setListener(this);
            dialog.show();
            break;
            case 2:
                // The review screen is posted on the EventBus like the preview.
                IdentityReviewFragment eIdFormFragment = new IdentityReviewFragment(false);
                EventBus.getDefault().post(new ShowFragmentEvent(eIdFormFragment, true));
                break;
        }
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.personal_information_fragment_title);
    }

    @Override
    public void setupViews() {
        // A null status (or no pending request), "H" or the literal text "null" drops the last
        // title, the customer-data review. The removal is made on this screen's own copy, so the
        // review row comes back once the status allows it.
        String status = Session.getInstance().getPendingRequest() == null
                ? null : Session.getInstance().getPendingRequest().getStatus();
        List<Integer> titles = new ArrayList<>(titleResIds);
        if ((status == null || Objects.equals(status, "H") || Objects.equals(status, "null"))
                && titles.size() == 3)
            titles.remove(titles.size() - 1);

        // The trimmed copy, the option codes and the full subtitle list go to one adapter, and the
        // fragment handles the row taps.
        listView.setAdapter(new MenuListAdapter(getContext(), titles, optionCodes, subtitleResIds));
        listView.setOnItemClickListener(this);
    }

}
