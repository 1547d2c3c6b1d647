/*
 * Shows the contact screen from its layout; the tests expect its first view to carry a mailto
 * link.
 */
package com.bravitor.malayalammagazines;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ContactUs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
