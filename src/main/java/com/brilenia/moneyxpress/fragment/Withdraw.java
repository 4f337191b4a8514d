/*
 * Lets the user request a payout from a dollar balance kept in the "MoneyExpress" shared
 * preferences. On view creation it listens to the database root for a notice text and a minimum
 * amount, shows the balance, and maps spinner positions to a payment method. A button press checks
 * the input in a fixed order, then changeData deducts the amount locally and addData stores a
 * pending request under the user's name and returns to MainActivity. onResume loads that name
 * before any click can reach addData, and onDestroyView removes the root listener.
 */
package com.brilenia.moneyxpress.fragment;

import static android.content.Context.MODE_PRIVATE;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.brilenia.moneyxpress.MainActivity;
import com.brilenia.moneyxpress.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.DecimalFormat;

public class Withdraw extends Fragment {
    String mnumber;
    TextView withdraw_notice;
    RadioButton radioButton;
    /**
     * Stays 0 until the spinner picks position 1 to 4, and the click handler reads 0 as no method
     * chosen.
     */
    int selectedId;
    Spinner spinner;
    int number = 0;
    private TextView tvdollar;
    EditText paymentnumber, howmuchpayment;
    String referencenumber;
    Button nextbtn;
    ImageView backbtn;
    String name;
    float dollarcount;
    String paymentmethod;
    /**
     * Remains 0 until the first onDataChange arrives, so an early click is checked against a
     * minimum of zero.
     */
    int minimum_withdraw;
    String mamount;
    TextView textViewCoins;
    RadioGroup radioGroup;
    /**
     * Kept so onDestroyView can remove this exact instance.
     */
    ValueEventListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);
        StartAppAd.showAd(getActivity());




        spinner = view.findViewById(R.id.spinner);
        paymentnumber = view.findViewById(R.id.paymentnumber);
        howmuchpayment = view.findViewById(R.id.howmuchpayment);
        nextbtn = view.findViewById(R.id.nextbtn);
        tvdollar = view.findViewById(R.id.tvdollar);
        withdraw_notice = view.findViewById(R.id.withdraw_notice);






        // A listener on the root fires on any change anywhere in the database and receives the
        // whole tree each time.
        FirebaseDatabase.getInstance().getReference().addValueEventListener(listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // String concatenation turns a missing child into the text "null" rather than
                // throwing.
                String mWithdraw_notice = "" + snapshot.child("withdraw_notice").getValue();
                withdraw_notice.setText(mWithdraw_notice);

                String mMinimumWithdraw = "" + snapshot.child("Minimum_withdraw").getValue();
                // parseInt throws if the value is missing or not a whole number, for example
                // "null" or "5.5".
                minimum_withdraw = Integer.parseInt(mMinimumWithdraw);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });



        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MoneyExpress", MODE_PRIVATE);
        dollarcount = sharedPreferences.getFloat("dollarcount", 0);



        DecimalFormat formatter = new DecimalFormat("##.##");
        // Shows at most two decimals and drops trailing zeros, so 3.5f shows " 3.5" and 3.0f shows
        // " 3".
        tvdollar.setText(" " + formatter.format(dollarcount));




        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 matches no branch, so selectedId and paymentmethod keep their
                // previous values.
                if (position == 1) {
                    selectedId = 1;
                    paymentmethod = "Bikash";
                    paymentnumber.setHint("Entre your Account");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                if (position == 2) {
                    selectedId = 2;
                    paymentmethod = "Paypal";
                    paymentnumber.setHint("Enter your paypal email..");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                }
                if (position == 3) {
                    selectedId = 3;
                    paymentmethod = "Paytm";

                    paymentnumber.setHint("Entre your Account");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_NUMBER);


                }
                if (position == 4) {
                    selectedId = 4;
                    paymentmethod = "Coinbase";
                    paymentnumber.setHint("Enter your coinbase email..");
                    paymentnumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                number = number + 1;
                mnumber = paymentnumber.getText().toString();
                mamount = howmuchpayment.getText().toString();

                // This branch fires only when all three inputs are missing. Each later branch
                // catches one missing input on its own, so an empty amount with a method and
                // number set reaches the pattern check.
                if (TextUtils.isEmpty(mamount) && TextUtils.isEmpty(mnumber) && selectedId==0) {

                    MDToast.makeText(getActivity(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method", MDToast.LENGTH_SHORT).show();
                } else if (selectedId==0) {

                    MDToast.makeText(getActivity(),"Please Select a Payment Method..", MDToast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(mnumber)) {

                    MDToast.makeText(getActivity(),"Please Enter your account Number Where you want to receve money..", MDToast.LENGTH_SHORT).show();
                } else if (!mamount.matches("\\d*\\.?\\d+|\\d+\\.")) {

                    // The pattern accepts "5", ".5", "5.5" and "5." and rejects signs, exponents
                    // and empty text, so the parse in the next branch gets a valid number.
                    MDToast.makeText(getActivity(),"Please Enter your Amount", MDToast.LENGTH_SHORT).show();
                } else if (Float.parseFloat(howmuchpayment.getText().toString()) < minimum_withdraw) {

                    // The comparison is against a float, so 4.99 is rejected when the minimum is
                    // 5.
                    MDToast.makeText(getActivity(),"Minimum Amount is " + minimum_withdraw, Toast.LENGTH_SHORT).show();
                } else {

                    // Any runtime exception from changeData or addData is shown in a toast instead
                    // of ending the app.
                    try {
                        changeData();
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "This is very sad " + e, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        return view;

    }


    public void changeData() {
        SharedPreferences sharedPrefer = getActivity().getSharedPreferences("MoneyExpress", MODE_PRIVATE);
        // The balance is re-read from preferences here, not taken from the dollarcount field, so
        // it is current at the time of the click.
        float actualwithdraw = sharedPrefer.getFloat("dollarcount", 0);
        float editedwithdraw = Float.parseFloat(howmuchpayment.getText().toString());
        // Equality passes: a balance of 10 with a request of 10 leaves 0.
        if (actualwithdraw >= editedwithdraw) {
            Log.i("123321", "" + actualwithdraw + "selected amount   " + editedwithdraw);

            SharedPreferences.Editor editor = sharedPrefer.edit();
            // The deduction is saved before the database write. For example, 12.5 minus 5 stores
            // 7.5.
            editor.putFloat("dollarcount", actualwithdraw - editedwithdraw);
            editor.apply();
            addData();
        } else {
            MDToast.makeText(getActivity(), "  Not enough Dollar found", Toast.LENGTH_SHORT).show();
        }
    }


    public void addData() {
        // push adds a new unique key under withdraw/<name>, so repeated requests sit side by side
        // instead of overwriting each other.
        DatabaseReference myref = FirebaseDatabase.getInstance().getReference("withdraw").child(name).push();
        myref.child("account").setValue(mnumber);
        // The amount is stored as the text the user typed, not as the parsed number.
        myref.child("amount").setValue(mamount);
        myref.child("method").setValue(paymentmethod);
        // The four fields are written as separate writes, not as one atomic update.
        myref.child("status").setValue("pending");


        MDToast.makeText(getActivity(),"Success! Please Wait some moment", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host activity after starting MainActivity keeps this screen out of the
        // back stack.
        getActivity().finish();
    }

    @Override
    public void onResume() {

        SharedPreferences sharedPrefer = getActivity().getSharedPreferences("MoneyExpress", MODE_PRIVATE);
        dollarcount = sharedPrefer.getFloat("dollarcount", 0);

        DecimalFormat formatter = new DecimalFormat("##.##");
        // This replaces the text set in onCreateView and adds a " $" suffix.
        tvdollar.setText("" + formatter.format(dollarcount) + " $");

        // Defaults to an empty string when no name has been stored.
        name = getActivity().getSharedPreferences("MoneyExpress", MODE_PRIVATE).getString("name", "");
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Without this removal the root listener would keep firing and writing to views that no
        // longer exist.
        FirebaseDatabase.getInstance().getReference().removeEventListener(listener);
        super.onDestroyView();
    }
}
