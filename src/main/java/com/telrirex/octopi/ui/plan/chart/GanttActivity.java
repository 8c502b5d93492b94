package com.telrirex.octopi.ui.plan.chart;

import android.os.Bundle;

import app.details.BaseActivity;

/**
 * Shows the plan chart full screen, opened at the position the embedded chart had.
 */
public class GanttActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GanttFragment fragment = GanttFragment.newInstanceAt(true,
                    getIntent().getDoubleExtra("TopY", 0),
                    getIntent().getDoubleExtra("CenterX", System.currentTimeMillis()));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
