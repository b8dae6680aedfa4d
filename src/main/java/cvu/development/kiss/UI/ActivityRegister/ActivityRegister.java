package cvu.development.kiss.UI.ActivityRegister;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import cvu.development.kiss.BLL.ZodiacSign;
import cvu.development.kiss.DAL.Models.UserModel;
import cvu.development.kiss.R;

/**
 * Registration step 2. The step before hands on the user's country (extra "country") and date of
 * birth (extra "dateOfBirth", milliseconds); this screen keeps them and shows FragmentRegisterForm2.
 */
public class ActivityRegister extends ActionBarActivity {

    private final UserModel user = new UserModel();
    public ZodiacSign _ZodiacSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        user.getProfile().setCountry(getIntent().getStringExtra("country"));
        // A missing extra gives 0 millis, which falls on 31 December or 1 January locally, both
        // Capricorn.
        _ZodiacSign = new ZodiacSign(getIntent().getLongExtra("dateOfBirth", 0));

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.registerContainer, new FragmentRegisterForm2())
                    .commit();
        }
    }

    /**
     * Always the same instance, so profile changes stay with this activity.
     */
    public UserModel getUserModel() {
        return user;
    }
}
