/*
 * Checks that ActivityTermsAndConditions shows the whole dutctc raw resource, line breaks kept, in
 * tcText. It also checks that the action bar shows only a custom view whose title view is hidden.
 */
package cvu.development.kiss.UI.ActivityTermsAndConditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import cvu.development.kiss.R;

import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityTermsAndConditionsTest {

    @Test
    public void showsTheTermsTextUnderTheCustomBarWithItsTitleHidden() {
        ActivityTermsAndConditions activity =
                Robolectric.buildActivity(ActivityTermsAndConditions.class).setup().get();

        // The \A delimiter matches only at the start of input, so next() returns the whole
        // resource as one token.
        String terms = new Scanner(activity.getResources().openRawResource(R.raw.dutctc), "UTF-8")
                .useDelimiter("\\A").next();
        TextView text = activity.findViewById(R.id.tcText);
        assertTrue(terms.contains("\n"));
        assertEquals(terms, text.getText().toString());

        ActionBar bar = activity.getActionBar();
        // Equality rather than a bit test, so no display option besides DISPLAY_SHOW_CUSTOM may be
        // set.
        assertEquals(ActionBar.DISPLAY_SHOW_CUSTOM, bar.getDisplayOptions());
        View title = bar.getCustomView().findViewById(R.id.title);
        // The activity's own view lookup reaches the same title view, which shows the custom bar
        // is part of the window's view hierarchy.
        assertSame(title, activity.findViewById(R.id.title));
        assertEquals(View.INVISIBLE, title.getVisibility());
    }
}
