// The start: opens MainActivity, fills the form and prints what it shows.
package com.brilenia.moneyxpress;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Returns the screen's first line: balance, notice, chosen method, account hint and input
     * type, joined by " | ". With next, it also clicks the button and adds a second line: latest
     * toast, stored balance, the record under withdraw/name, the next started activity and whether
     * the activity is finishing.
     */
    static String run(float dollarcount, String name, int method, String account, String amount, boolean next) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MoneyExpress", 0);
        // These are set before the activity opens, so the screen starts with this balance and
        // name; commit writes them at once.
        preferences.edit().putFloat("dollarcount", dollarcount).putString("name", name).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner);
        EditText field = activity.findViewById(R.id.paymentnumber);
        spinner.setSelection(method);
        // Lets the spinner's posted selection callback run, so the hint and input type read below
        // match the chosen method.
        shadowOf(Looper.getMainLooper()).idle();
        field.setText(account);
        ((EditText) activity.findViewById(R.id.howmuchpayment)).setText(amount);
        String screen = ((TextView) activity.findViewById(R.id.tvdollar)).getText() + " | " + ((TextView) activity.findViewById(R.id.withdraw_notice)).getText()
                + " | " + spinner.getSelectedItem() + " | " + field.getHint() + " | " + field.getInputType();
        if (!next) {
            return screen;
        }
        activity.findViewById(R.id.nextbtn).performClick();
        Object[] record = new Object[1];
        // The stub database calls the listener while registering it, so record[0] is filled before
        // the return below, or stays null when nothing sits under that name.
        FirebaseDatabase.getInstance().getReference("withdraw/" + name).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return screen + "\n" + ShadowToast.getTextOfLatestToast() + " | " + preferences.getFloat("dollarcount", 0) + " | "
                + record[0] + " | " + shadowOf(activity).getNextStartedActivity() + " | " + activity.isFinishing();
    }

    @Test
    public void start() {
        // Each argument comes from a -D system property; absent ones give balance 0, method 0,
        // empty text and no click.
        System.out.println(run(Float.parseFloat(System.getProperty("dollarcount", "0")), System.getProperty("name", ""),
                Integer.getInteger("method", 0), System.getProperty("account", ""), System.getProperty("amount", ""),
                Boolean.getBoolean("next")));
    }
}
