/*
 * Drives ActivityRegister under Robolectric, with FragmentRegisterForm2 shown inside it. Each test
 * starts the activity with a country extra, taps a form field and inspects the latest dialog or
 * the field itself. The tests cover the country-dependent city picker, the free-text fallback, the
 * dialog height cap for long lists and the required-field check behind isValid.
 */
package cvu.development.kiss.UI.ActivityRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cvu.development.kiss.R;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FragmentRegisterForm2Test {

    private ActivityRegister start(String country) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityRegister.class)
                .putExtra("country", country)
                .putExtra("dateOfBirth", new GregorianCalendar(1990, 2, 25).getTimeInMillis());
        return Robolectric.buildActivity(ActivityRegister.class, intent).setup().get();
    }

    private static Dialog tap(ActivityRegister activity, int fieldId) {
        activity.findViewById(fieldId).performClick();
        // Idling the main looper runs work the click posted, so a dialog shown that way is
        // registered before getLatestDialog reads it; when none was shown the result is null.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(ActivityRegister activity, int fieldId) {
        return ((TextView) activity.findViewById(fieldId)).getText().toString();
    }

    @Test
    public void indiaOpensItsStatesAndAPickIsWrittenAndHighlighted() {
        ActivityRegister activity = start("India");
        assertEquals("Aries", text(activity, R.id.starSign));

        Dialog dialog = tap(activity, R.id.register2CityEditText);
        assertEquals("City", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        ListView list = dialog.findViewById(R.id.dialogData);
        assertEquals("Andhra Pradesh", list.getAdapter().getItem(0));
        assertEquals("Delhi", list.getAdapter().getItem(1));

        // Picking position 1 should write that item into the city field and give only that row the
        // pressed colour, while the others keep list_color.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("Delhi", text(activity, R.id.register2CityEditText));
        int pressed = activity.getResources().getColor(R.color.pressed_list_color);
        assertEquals(pressed, ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.list_color),
                ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());

        dialog.findViewById(R.id.buttonDialogDone).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCountryWithNoListTurnsTheCityIntoFreeText() {
        ActivityRegister activity = start("France");
        EditText city = activity.findViewById(R.id.register2CityEditText);
        // With no list for the country, the city field starts unfocusable, so a tap opens no
        // dialog and unlocks typing instead.
        assertFalse(city.isFocusable());

        assertNull(tap(activity, R.id.register2CityEditText));
        assertTrue(city.isFocusable());
        // Only the class bits are compared, so extra input flags set beside TYPE_CLASS_TEXT don't
        // fail the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, city.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void originStartsWithHollandAndOnlyALongListIsCapped() {
        ActivityRegister activity = start("India");
        // Read before the dialog opens, because the long country list caps its container at this
        // height minus 120 pixels.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        Dialog dialog = tap(activity, R.id.originally);
        ListAdapter countries = ((ListView) dialog.findViewById(R.id.dialogData)).getAdapter();
        assertEquals("Holland", countries.getItem(0));
        assertEquals("India", countries.getItem(1));
        assertEquals(screenHeight - 120,
                dialog.findViewById(R.id.relativeLayoutData).getLayoutParams().height);

        dialog = tap(activity, R.id.kids);
        assertEquals(2, ((ListView) dialog.findViewById(R.id.dialogData)).getAdapter().getCount());
        // A negative height is a layout constant such as WRAP_CONTENT, so the two-item list got no
        // pixel cap.
        assertTrue(dialog.findViewById(R.id.relativeLayoutData).getLayoutParams().height < 0);
    }

    @Test
    public void isValidNeedsEveryRequiredFieldFilled() {
        ActivityRegister activity = start("India");
        FragmentRegisterForm2 form = (FragmentRegisterForm2)
                activity.getSupportFragmentManager().findFragmentById(R.id.registerContainer);
        String error = activity.getString(R.string.error_all_fields);
        assertFalse(form.isValid());
        // errorMessage is read straight from the fragment's field, and each isValid call sets it.
        assertEquals(error, form.errorMessage);

        int[] required = { R.id.register2CityEditText, R.id.originally, R.id.citizenship,
                R.id.occupation, R.id.kids };
        for (int id : required) {
            ((EditText) activity.findViewById(id)).setText("x");
        }
        assertTrue(form.isValid());
        assertEquals("", form.errorMessage);

        // Each field in turn is set to spaces and then refilled, so whitespace must count as empty
        // for every field on its own and bring the error message back.
        for (int id : required) {
            ((EditText) activity.findViewById(id)).setText("  ");
            assertFalse(form.isValid());
            assertEquals(error, form.errorMessage);
            ((EditText) activity.findViewById(id)).setText("x");
        }
    }
}
