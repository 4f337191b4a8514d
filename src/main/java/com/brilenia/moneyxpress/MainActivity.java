/*
 * Opens straight onto the Withdraw fragment, which fills the window's content view.
 */
package com.brilenia.moneyxpress;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.brilenia.moneyxpress.fragment.Withdraw;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Withdraw()).commit();
        }
    }
}
