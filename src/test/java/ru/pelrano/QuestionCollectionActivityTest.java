/*
 * Exercises QuestionCollectionActivity under Robolectric with the bundled cases.json asset. Every
 * test builds the activity through the start helper, which passes the three launch extras and runs
 * the full setup lifecycle. Pages are reached by moving the pager, draining the main looper so the
 * fragment is attached, and fetching that fragment back from the adapter. Time in the ad test
 * passes only as the paused main looper's clock is advanced.
 */
package ru.pelrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QuestionCollectionActivityTest {

    /**
     * setup() drives the activity from create through resume and visible, so loading, paging and
     * any timers started in the lifecycle are in place before a test acts.
     */
    private static ActivityController<QuestionCollectionActivity> start(String file, boolean rules,
                                                                         boolean hint) {
        Intent intent = new Intent()
                .putExtra(QuestionCollectionActivity.QUESTIONS_FILE_ARG, file)
                .putExtra(QuestionCollectionActivity.SHOW_RULES_ARG, rules)
                .putExtra(QuestionCollectionActivity.SHOW_HINT_ARG, hint);
        return Robolectric.buildActivity(QuestionCollectionActivity.class, intent).setup();
    }

    private static Fragment page(QuestionCollectionActivity activity, int i) {
        // Passing false skips smooth scrolling, and idling the looper then runs the work the
        // switch posted, so the page's fragment and view exist.
        activity.mViewPager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        // For a position that already has a fragment, instantiateItem returns that same fragment
        // instead of making another.
        return (Fragment) activity.mDemoCollectionPagerAdapter.instantiateItem(activity.mViewPager, i);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void launcherStartsQuestionsWithRulesAndHints() {
        // setup() runs onCreate, which starts the next activity and finishes; Robolectric records
        // the started intent instead of launching it.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuestionCollectionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cases.json", intent.getStringExtra(QuestionCollectionActivity.QUESTIONS_FILE_ARG));
        assertTrue(intent.getBooleanExtra(QuestionCollectionActivity.SHOW_RULES_ARG, false));
        assertTrue(intent.getBooleanExtra(QuestionCollectionActivity.SHOW_HINT_ARG, false));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void questionsLoadFromAssetOnePageEach() {
        QuestionCollectionActivity activity = start("cases.json", false, false).get();
        // There is one page per question: the asset holds 6, and with the rules page the count
        // becomes 7.
        assertEquals(6, activity.mDemoCollectionPagerAdapter.getCount());
        Case first = activity.casesProvider.getCases()[0];
        assertEquals(first.getCase1(), text(page(activity, 0), R.id.text_a));
        assertEquals(first.getCase2() + "?", text(page(activity, 0), R.id.text_b));
    }

    @Test
    public void malformedOrMissingFileGivesTheDefaultQuestion() {
        // A file that fails to parse and one that does not exist both fall back to one built-in
        // question.
        for (String file : new String[]{"malformed.json", "missing.json"}) {
            QuestionCollectionActivity activity = start(file, false, false).get();
            assertEquals(1, activity.mDemoCollectionPagerAdapter.getCount());
            assertEquals("быть", text(page(activity, 0), R.id.text_a));
            assertEquals("не быть?", text(page(activity, 0), R.id.text_b));
        }
    }

    @Test
    public void saveToJsonWritesTheCasesAsGetCasesReadsThem() throws JSONException {
        CasesProvider provider = start("cases.json", false, false).get().casesProvider;
        Case[] cases = provider.getCases();
        // SaveToJson puts the cases in an array under the key cases, in the same order getCases
        // returns them.
        JSONArray saved = new JSONObject(provider.SaveToJson()).getJSONArray("cases");
        assertEquals(cases.length, saved.length());
        for (int i = 0; i < cases.length; ++i) {
            JSONObject c = saved.getJSONObject(i);
            assertEquals(cases[i].getCase1(), c.getString("case1"));
            assertEquals(cases[i].getCase2(), c.getString("case2"));
            // optString gives "" for a missing key, so a question saved without a hint matches a
            // Case whose hint is empty.
            assertEquals(cases[i].getHint(), c.optString("hint"));
        }
    }

    @Test
    public void hintButtonShowsTheHintOnlyWithShowHint() {
        View hidden = page(start("cases.json", false, false).get(), 0).getView();
        assertEquals(View.INVISIBLE, hidden.findViewById(R.id.hint_button).getVisibility());

        QuestionCollectionActivity activity = start("cases.json", false, true).get();
        // Only one question in the asset has no hint: pick a page whose hint is not empty.
        int i = activity.casesProvider.getCases()[0].getHint().isEmpty() ? 1 : 0;
        View button = page(activity, i).getView().findViewById(R.id.hint_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.casesProvider.getCases()[i].getHint(),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rulesPageComesFirst() {
        QuestionCollectionActivity activity = start("cases.json", true, false).get();
        assertEquals(7, activity.mDemoCollectionPagerAdapter.getCount());
        // The rules page takes position 0 and shifts each question one place right.
        assertTrue(page(activity, 0) instanceof QuestionCollectionActivity.RuleObjectFragment);
        Case first = activity.casesProvider.getCases()[0];
        assertEquals(first.getCase1(), text(page(activity, 1), R.id.text_a));
    }

    @Test
    public void tapsShowPercentsThatAddUpAndStayWhenThePageIsRebuilt() {
        QuestionCollectionActivity activity = start("cases.json", false, false).get();
        Fragment page = page(activity, 0);
        // The expected percent comes from the page's own case argument rather than a fixed number,
        // so the test follows whatever the asset holds.
        int percent = ((Case) page.getArguments().getSerializable("case")).getPercent();
        page.getView().findViewById(R.id.text_a).performClick();
        assertEquals(activity.getString(R.string.answer_label, percent), text(page, R.id.or_textbox));
        page.getView().findViewById(R.id.text_b).performClick();
        // The two options' percents add up to 100: if tapping A shows 30, tapping B shows 70.
        String second = activity.getString(R.string.answer_label, 100 - percent);
        assertEquals(second, text(page, R.id.or_textbox));

        // Jumping three pages away makes the pager drop page 0's fragment, as the next assertion
        // confirms, so the answer must come back from saved state and not from the old view.
        page(activity, 3);
        Fragment rebuilt = page(activity, 0);
        assertTrue(rebuilt != page);
        assertEquals(second, text(rebuilt, R.id.or_textbox));
    }

    @Test
    public void adShowsAfterTheIntervalAndNotAfterDestroy() {
        ActivityController<QuestionCollectionActivity> controller = start("cases.json", false, false);
        Duration interval = Duration.ofMillis(AdController.SHOW_INTERVAL_MS);
        shadowOf(Looper.getMainLooper()).idleFor(interval.dividedBy(2));
        // The first show waits a full interval: nothing is logged at 90 s, and one log from the
        // stub's show() appears at 180 s.
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        shadowOf(Looper.getMainLooper()).idleFor(interval.dividedBy(2));
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // The stub's show() clears loaded, so this second log at 360 s also proves the ad was
        // loaded again after it closed.
        shadowOf(Looper.getMainLooper()).idleFor(interval);
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());

        // Handler posts outlive the activity, so this checks that the lifecycle removes the
        // runnable: three more intervals pass and the count stays at 2.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(interval.multipliedBy(3));
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
