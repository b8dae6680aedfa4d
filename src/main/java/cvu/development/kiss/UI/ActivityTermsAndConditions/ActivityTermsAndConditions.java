/*
 * Shows a terms-and-conditions screen. onCreate loads a raw text resource, chosen by name, into
 * the tcText view, then replaces the action bar with a custom view and hides its title view; that
 * lookup relies on setContentView having run first.
 */
package cvu.development.kiss.UI.ActivityTermsAndConditions;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cvu.development.kiss.BLL.Utils.DataUtils;
import cvu.development.kiss.R;

import java.io.InputStream;

public class ActivityTermsAndConditions extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);

        TextView text = (TextView) findViewById(R.id.tcText);
        // Name of the raw resource holding the terms and conditions.
        String termfilename = "dutctc";

        if ("dutc".equals("40pl"))
            termfilename = "fypltc";
        else if ("dutc".equals("50pl"))
            termfilename = "fipltc";
        else if ("dutc".equals("60pl"))
            termfilename = "sipltc";

        // getIdentifier resolves the name at run time and returns 0 if no raw resource has that
        // name, and openRawResource then throws.
        int resID = getResources().getIdentifier(termfilename, "raw", getPackageName());
        InputStream instream = getResources().openRawResource(resID);
        text.setText(DataUtils.getInstance().getRawTextFromStream(instream));

        createTheActionBar();
    }

    /**
     * Create the actionbarActivity with custom view.
     */
    public void createTheActionBar()
    {
        LayoutInflater linf = getLayoutInflater();
        final View customActionBarView = linf.inflate(
                R.layout.actionbar_login_create, null);

        final ActionBar actionBar = getSupportActionBar();
        int actionBarOptions = ActionBar.DISPLAY_SHOW_CUSTOM;
        // setDisplayOptions replaces every option, so only the custom view shows, without the home
        // icon or default title.
        actionBar.setDisplayOptions(actionBarOptions);
        actionBar.setCustomView(customActionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        TextView t = (TextView) findViewById(R.id.title);
        // INVISIBLE keeps the title's space in the layout, unlike GONE.
        t.setVisibility(View.INVISIBLE);
    }
}
