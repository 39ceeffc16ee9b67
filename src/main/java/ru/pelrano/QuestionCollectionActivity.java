/*
 * Shows a swipeable pager of question pages, optionally preceded by a rules page, built from the
 * case asset named in the launching intent's extras. onCreate reads the file name and the hint and
 * rules flags, gets the shuffled cases from CasesProvider and hands them to the pager adapter;
 * each question page receives its Case and the hint flag through fragment arguments. An
 * interstitial ad is loaded and handed to an AdController, which is started in onCreate and
 * stopped in onDestroy.
 */
package ru.pelrano;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class QuestionCollectionActivity extends FragmentActivity {
    /**
     * Keys for the launching intent's extras; SHOW_HINT_ARG is also reused as the fragment
     * argument key for the hint flag.
     */
    public static String SHOW_HINT_ARG = "show_hint";
    public static String SHOW_RULES_ARG = "show_rules";

    public static String QUESTIONS_FILE_ARG = "cases_file";

    DemoCollectionPagerAdapter mDemoCollectionPagerAdapter;
    ViewPager mViewPager;
    CasesProvider casesProvider;
    private InterstitialAd mInterstitialAd;
    private AdController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_collection);

        // Extras are used without a null check, so the activity must be started with at least the
        // cases file extra.
        Bundle bundle = getIntent().getExtras();
        String casesFile = bundle.getString(QUESTIONS_FILE_ARG);
        // A new provider per activity instance means the cases are reloaded and reshuffled each
        // time onCreate runs on a fresh instance.
        if (casesProvider == null) {
            casesProvider = new CasesProvider(casesFile, this);
        }

        // A flag missing from the extras reads as false.
        Boolean showHint = bundle.getBoolean(SHOW_HINT_ARG);
        Boolean showRules = bundle.getBoolean(SHOW_RULES_ARG);

        // ViewPager and its adapters use support library
        // fragments, so use getSupportFragmentManager.
        mDemoCollectionPagerAdapter =
                new DemoCollectionPagerAdapter(
                        getSupportFragmentManager(), casesProvider.getCases(),
                        showRules,showHint);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mDemoCollectionPagerAdapter);

        // COMMENT IT TO REMOVE ADVERTISEMENT
        initAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initAd having run in onCreate; without that call controller is still null
        // here.
        controller.stopShowAd();
    }

    private void initAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // A fresh ad is requested each time the shown one is closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        controller = new AdController(mInterstitialAd, this);
        controller.startShowAd();
    }

    /**
     * Maps pager positions to fragments: with showRules, position 0 is the rules page and position
     * i shows cases[i-1], otherwise position i shows cases[i]. For 3 cases with rules, count is 4
     * and position 2 shows cases[1]. getItem builds a new fragment on every call, as the state
     * adapter may drop and recreate pages.
     */
    public static class DemoCollectionPagerAdapter extends FragmentStatePagerAdapter {
        private Case[] cases;
        private FragmentManager fm;
        private Boolean showHint;
        private Boolean showRules;
        private int count;

        public DemoCollectionPagerAdapter(FragmentManager fm, Case[] cases,
                                          Boolean showRules, Boolean showHint) {
            super(fm);
            this.fm = fm;
            this.cases = cases;
            this.showRules = showRules;
            this.showHint = showHint;
            this.count = showRules ? cases.length+1 : cases.length;
        }

        @Override
        public Fragment getItem(int i) {
            if (showRules){
                switch (i) {
                    case 0:
                        return getRuleFragment();
                    default:
                        return getQuestionFragment(i - 1);
                }
            }else{
                return getQuestionFragment(i);
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        private Fragment getQuestionFragment(int i) {
            Fragment fragment = new QuestionObjectFragment();
            Bundle args = new Bundle();
            // The key "case" must match the one QuestionObjectFragment reads back.
            args.putSerializable("case",this.cases[i]);
            args.putBoolean(SHOW_HINT_ARG,this.showHint);
            fragment.setArguments(args);
            return fragment;
        }

        private Fragment getRuleFragment(){
            return new RuleObjectFragment();
        }
    }

    public static class RuleObjectFragment extends Fragment{
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState){
            return inflater.inflate(R.layout.fragment_rule_object, container, false);
        }
    }

    /**
     * Builds one question page from its arguments: the first choice, the second choice followed by
     * a question mark, an earlier answer if the Case holds one, and a hint button shown only when
     * the hint flag is set.
     */
    public static class QuestionObjectFragment extends Fragment{
        public static final String ARG_CASE1 = "case1";
        public static final String ARG_CASE2 = "case2";
        public static final String ARG_ID = "id";
        /**
         * Set from the activity's hint flag, which the adapter passes with the page's arguments.
         */
        private Boolean showHint = false;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(
                    R.layout.fragment_question_object, container, false);
            Bundle args = getArguments();
            showHint = args.getBoolean(SHOW_HINT_ARG);
            final Case question = (Case)args.getSerializable("case");
            final TextView orTextView = rootView.findViewById(R.id.or_textbox);
            // Restores the answer text OnCaseClickListener recorded on this Case object.
            if (question.getSelected() != null){
                orTextView.setText(question.getSelected());
            }
            // One listener serves both choices; it tells them apart by view id.
            final OnCaseClickListener caseClickListener = new OnCaseClickListener(orTextView,question);
            TextView caseA = rootView.findViewById(R.id.text_a);
            caseA.setText(question.getCase1());
            caseA.setOnClickListener(caseClickListener);
            TextView caseB = rootView.findViewById(R.id.text_b);
            caseB.setText(question.getCase2() + "?");
            caseB.setOnClickListener(caseClickListener);
            ImageButton hintButton = rootView.findViewById(R.id.hint_button);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            hintButton.setVisibility(showHint ? View.VISIBLE : View.INVISIBLE);
            hintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HintDialogFragment dialog = new HintDialogFragment();
                    Bundle args = new Bundle();
                    // A hint missing from the JSON arrives here as empty text.
                    args.putString(HintDialogFragment.HINT_ARG,question.getHint());
                    dialog.setArguments(args);
                    dialog.show(getFragmentManager(),"hint");
                }
            });
            return rootView;
        }
    }
}
