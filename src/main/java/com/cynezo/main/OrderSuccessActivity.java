/*
 * Confirmation screen shown after an order. Both the continue button and the back key start
 * CategoriesActivity and finish this activity, so the user returns to browsing categories and this
 * screen does not stay on the back stack.
 */
package com.cynezo.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.cynezo.categories.CategoriesActivity;

public class OrderSuccessActivity extends AppCompatActivity {
    Button continue_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_success);
        continue_btn = (Button) findViewById(R.id.continue_btn);
        try {

            continue_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent i = new Intent(getApplicationContext(), CategoriesActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and the new intent then opens the
        // categories screen in place of whatever lies beneath.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), CategoriesActivity.class);
        startActivity(intent);
        finish();
    }
}
