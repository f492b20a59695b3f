/*
 * Shows a two-row menu and, when a row is tapped, posts a ShowFragmentEvent on the default
 * EventBus carrying a new instance of the matching screen. The static lists give each row's title,
 * subtitle and tag pair by index, and onItemClick maps the same positions to the screens.
 * setupViews hands those lists to a MenuListAdapter and registers the fragment itself as the click
 * listener.
 */
package com.veldavo.mobile.kosova.ui.fragment.otherinformation;

import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.veldavo.mobile.kosova.ui.adapter.MenuListAdapter;
import com.veldavo.mobile.kosova.ui.fragment.personal.PersonalInformationFragment;
import com.veldavo.mobile.kosova.ui.fragment.portfolio.PersonalPortfolioFragment;
import com.tebkos.TebMobile.R;

import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;
import events.ShowFragmentEvent;

public class OtherInformationMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * titleIds, subtitleIds and rowTags are parallel, so index i of each describes row i; adding a
     * row needs an entry in all three plus a matching case in onItemClick.
     */
    private static final List<Integer> titleIds =
            Arrays.asList(
                    R.string.navigation_title_personal_information_bold,
                    R.string.personal_portfolio_information_bold
            );
    private static final List<Integer> subtitleIds =
            Arrays.asList(
                    R.string.navigation_sub_title_personal_information,
                    R.string.personal_portfolio_information_subtitle
            );
    /**
     * One tag pair per row, passed unchanged to MenuListAdapter alongside the titles and
     * subtitles.
     */
    private static final String[][] rowTags = {
            {"I", "B"}, {"I", "B"}
    };

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Left empty because the fragment reads nothing from its arguments.
     */
    @Override
    public void readArguments(Bundle arguments) {

    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return createViewAndSetup(
                inflater, container, savedInstanceState, R.layout.fragment_other_information, false);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.other_information_fragment_title);
    }

    @Override
    public void setupViews() {
        // mListView is dereferenced directly, so it must already be bound when this runs or this
        // line throws a NullPointerException.
        mListView.setAdapter(new MenuListAdapter(getContext(), titleIds, rowTags, subtitleIds));
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(
            final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position 0 opens the personal information screen and 1 opens the portfolio screen,
        // matching the row order above; any other position is ignored, and each tap builds a fresh
        // fragment instance.
        switch (position) {
            case 0:
                EventBus.getDefault().post(new ShowFragmentEvent(new PersonalInformationFragment(), true));
                break;
            case 1:
                EventBus.getDefault().post(new ShowFragmentEvent(new PersonalPortfolioFragment(), true));
                break;
            default:
                break;
        }
    }
}
