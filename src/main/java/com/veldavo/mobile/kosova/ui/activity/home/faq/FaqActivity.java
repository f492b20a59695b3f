/*
 * Lists frequently asked questions fetched when the views are set up. initViews wires the list and
 * back button, shows the loading indicator and starts FaqService.getFaqList. The result arrives in
 * onEventMainThread, which rebuilds faqList from the returned strings via toFaq and refreshes the
 * adapter. faqList is shared by the adapter and the click listener, and each question's expanded
 * flag lives on its Faq, so toggling it and calling notifyDataSetChanged redraws the row.
 */
package com.veldavo.mobile.kosova.ui.activity.home.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.veldavo.mobile.kosova.tebservice.model.Faq;
import com.veldavo.mobile.kosova.tebservice.service.FaqService;
import com.tebkos.TebMobile.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.activity.BaseActivity;

/**
 * Frequently asked questions, opened from the splash screen. The questions come from
 * FaqService.getFaqList, one entry per question (a Faq written as JSON); a tap on a question shows
 * or hides its answer.
 */
public class FaqActivity extends BaseActivity {

    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<Faq> faqList = new ArrayList<>();
    private FaqAdapter adapter;

    private ListView faqListView;
    private TextView emptyTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreateLocalized(savedInstanceState, R.layout.activity_faq);
    }

    @Override
    public void initViews() {
        faqListView = findViewById(R.id.faqListView);
        emptyTextView = findViewById(R.id.emptyTextView);
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new FaqAdapter();
        faqListView.setAdapter(adapter);
        faqListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes faqList directly, because the adapter's rows are faqList in
                // order.
                Faq faq = faqList.get(position);
                faq.setExpanded(!faq.isExpanded());
                adapter.notifyDataSetChanged();
            }
        });

        // The indicator stays until onEventMainThread runs, which hides it on success and on
        // failure alike.
        showLoading(null);
        new FaqService.getFaqList().execute();
    }

    @Override
    public void onNewIntent2(Intent intent) {

    }

    public void onEventMainThread(FaqService.getFaqList event) {
        hideLoading();
        // Cleared before success is checked, so a failed request shows the empty text instead of
        // stale entries.
        faqList.clear();
        if (event.isSuccess() && event.getResult() != null) {
            for (String entry : event.getResult()) {
                Faq faq = toFaq(entry);
                // Entries the server marks as hidden are not listed.
                if (faq != null && (faq.getShow() == null || faq.getShow())) {
                    faqList.add(faq);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text appears when the request failed or returned null, or when every entry was
        // blank or hidden.
        emptyTextView.setVisibility(faqList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * An entry is a Faq written as JSON; a plain text entry is taken as a question without an
     * answer.
     */
    static Faq toFaq(String entry) {
        // Null or blank entries yield null, which the caller skips.
        if (entry == null || entry.trim().isEmpty()) {
            return null;
        }
        String text = entry.trim();
        if (text.startsWith("{")) {
            try {
                return new Gson().fromJson(text, Faq.class);
            } catch (JsonParseException e) {
                // falls through to the plain-text form
            }
        }
        Faq faq = new Faq();
        faq.setQuestion(text);
        return faq;
    }

    private class FaqAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return faqList.size();
        }

        @Override
        public Faq getItem(int position) {
            return faqList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled convertView is reused, so both texts and the answer visibility must be
            // set on every call.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_faq_item, parent, false);
            }
            Faq faq = getItem(position);
            TextView questionText = view.findViewById(R.id.txtQuestion);
            TextView answerText = view.findViewById(R.id.txtAnswer);
            questionText.setText(faq.getQuestion());
            answerText.setText(faq.getAnswer());
            // With no answer text, expanding a question changes nothing visible.
            boolean showAnswer = faq.isExpanded() && faq.getAnswer() != null && !faq.getAnswer().isEmpty();
            answerText.setVisibility(showAnswer ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
