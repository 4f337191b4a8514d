package com.brilenia.moneyxpress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        String[] methods = {"Bikash | Entre your Account | 2", "Paypal | Enter your paypal email.. | 32",
                "Paytm | Entre your Account | 2", "Coinbase | Enter your coinbase email.. | 32"};
        for (int position = 1; position <= 4; position++) {
            assertEquals(methods[position - 1], Start.run(12.5f, "ann", position, "", "", false).split(" \\| ", 3)[2]);
        }
    }

    @Test
    public void withdrawalIsRecordedAndTheScreenStartsAgain() {
        assertEquals("Success! Please Wait some moment | 7.5 | {amount=5, method=Paypal, account=ann@example.com, status=pending}"
                        + " | Intent { cmp=com.brilenia.moneyxpress/.MainActivity } | true",
                Start.run(12.5f, "ann", 2, "ann@example.com", "5", true).split("\n")[1]);
    }

    @Test
    public void checksSayWhatIsMissingAndChangeNothing() {
        String[][] checks = {
                {"0", "", "", "Please Enter your Minimum Withdraw amount, account Number and Payment Method"},
                {"0", "017", "5", "Please Select a Payment Method.."},
                {"1", "", "5", "Please Enter your account Number Where you want to receve money.."},
                {"1", "017", "", "Please Enter your Amount"},
                {"1", "017", "4.5", "Minimum Amount is 5"},
                {"1", "017", "12.5", "  Not enough Dollar found"}};
        for (String[] check : checks) {
            assertEquals(check[3] + " | 12.5 | null | null | false",
                    Start.run(12.5f, "bob", Integer.parseInt(check[0]), check[1], check[2], true).split("\n")[1]);
        }
    }
}
