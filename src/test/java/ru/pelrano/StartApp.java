/*
 * Replays the real launch under Robolectric: the intent MainActivity starts is captured and used
 * to build QuestionCollectionActivity. The view of the page at the pager's current item is then
 * walked depth-first, and each TextView's text is printed in child order.
 */
package ru.pelrano;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host would: launches MainActivity, starts the activity it asks for and
 * prints what the first screen shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        QuestionCollectionActivity activity =
                Robolectric.buildActivity(QuestionCollectionActivity.class, intent).setup().get();
        // The pager's current item is used instead of a fixed index, so whichever page opens first
        // is the one printed.
        Fragment page = (Fragment) activity.mDemoCollectionPagerAdapter.instantiateItem(
                activity.mViewPager, activity.mViewPager.getCurrentItem());
        print(page.getView());
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print too; leaf views of other kinds print
        // nothing.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
