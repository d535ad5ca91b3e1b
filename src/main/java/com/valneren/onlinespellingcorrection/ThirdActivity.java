/*
 * Inflates activity_third when created and does nothing more: it has no controls, listeners or
 * saved state.
 */
package com.valneren.onlinespellingcorrection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The screen that SecondActivity's Start opens.
 */
public class ThirdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third);
    }
}
