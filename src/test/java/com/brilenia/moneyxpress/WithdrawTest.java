/*
 * Drives the withdraw screen through Start.run and compares the " | "-joined text it returns: the
 * opening view, the account field for each payment method, a valid request, a closed screen and
 * each rejected input. A valid request must leave a pending record, a lower balance, a fresh
 * MainActivity and a finishing screen. A rejected one must leave the balance, database and
 * activity untouched.
 */
package com.brilenia.moneyxpress;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void opensWithBalanceAndNotice() {
        assertEquals("12.5 $ | Withdrawals are paid within 24 hours. | Select a Payment Method | Account | 131073",
                Start.run(12.5f, "ann", 0, "", "", false));
    }

    @Test
    public void choosingAMethodSetsTheAccountField() {
        String[] methods = {"Bikash | Entre your Account | 2", "Paypal | Enter your paypal email.. | 33",
                "Paytm | Entre your Account | 2", "Coinbase | Enter your coinbase email.. | 33"};
        for (int position = 1; position <= 4; position++) {
            // The limit of 3 keeps method, hint and input type together as one string; position 2,
            // for example, gives "Paypal | Enter your paypal email.. | 33".
            assertEquals(methods[position - 1], Start.run(12.5f, "ann", position, "", "", false).split(" \\| ", 3)[2]);
        }
    }

    @Test
    public void withdrawalsAreRecordedAndTheScreenStartsAgain() {
        // The first withdrawal of 5 leaves one record. The second starts at 7.5 and leaves 2.5
        // with both records; replaceAll strips their numeric push keys.
        Start.run(12.5f, "ann", 2, "ann@example.com", "5", true);
        String request = "{amount=5, method=Paypal, account=ann@example.com, status=pending}";
        assertEquals("Success! Please Wait some moment | 2.5 | {" + request + ", " + request + "}"
                        + " | Intent { cmp=com.brilenia.moneyxpress/.MainActivity } | true",
                Start.run(7.5f, "ann", 2, "ann@example.com", "5", true).split("\n")[1].replaceAll("\\d+=", ""));
    }

    @Test
    public void aClosedScreenStopsHearingTheDatabase() {
        var screen = Robolectric.buildActivity(MainActivity.class).setup();
        TextView notice = screen.get().findViewById(R.id.withdraw_notice);
        screen.destroy();
        notice.setText("");
        // A write made through another screen must not reach the destroyed screen's notice.
        Start.run(12.5f, "cy", 2, "cy@example.com", "5", true);
        assertEquals("", notice.getText().toString());
    }

    @Test
    public void checksSayWhatIsMissingAndChangeNothing() {
        // Each row gives spinner position, account, amount and the expected toast; 4.5 falls under
        // the minimum of 5, and 13 exceeds the 12.5 balance.
        String[][] checks = {
                {"0", "", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"0", "017", "5", "Please Select a Payment Method.."},
                {"1", "", "5", "Please Enter your account Number Where you want to receve money.."},
                {"1", "017", "", "Please Enter your Amount"},
                {"1", "017", ".", "Please Enter your Amount"},
                {"1", "017", "4.5", "Minimum Amount is 5"},
                {"1", "017", "13", "  Not enough Dollar found"}};
        for (String[] check : checks) {
            assertEquals(check[3] + " | 12.5 | null | null | false",
                    Start.run(12.5f, "bob", Integer.parseInt(check[0]), check[1], check[2], true).split("\n")[1]);
        }
    }
}
