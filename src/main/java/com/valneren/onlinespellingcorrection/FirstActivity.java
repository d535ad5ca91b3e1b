/*
 * Shows the activity_first layout and wires its single view, the next image, so that a tap starts
 * SecondActivity; the screen keeps no other state.
 */
package com.valneren.onlinespellingcorrection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * The screen that HomeActivity's Start opens. Its one control opens SecondActivity.
 */
public class FirstActivity extends AppCompatActivity {

    ImageView Next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // The lookup must follow setContentView, since before that the layout is not inflated and
        // the next view cannot be found.
        Next = findViewById(R.id.next);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this, SecondActivity.class);
                startActivity(intent);
            }
        });
    }
}
