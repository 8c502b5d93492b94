/*
 * Hosts the done private assignments screen by inflating its layout, and on back press replaces
 * the exit animation with one that pushes the screen down.
 */
package com.telrirex.octopi.ui.overview.done_private_assignments;

import android.os.Bundle;

import com.telrirex.octopi.R;

import app.details.BaseActivity;

public class DonePrivateAssignmentsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done_private_assignments);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.push_down_out);
    }
}
