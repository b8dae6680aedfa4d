// Stand-in for appcompat-v7's ActionBarActivity, which no registry here serves: only the members
// this app calls, working through the framework's own action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

    /**
     * Returns a new wrapper per call, unlike appcompat, which keeps one bar.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
