/*
 * Hosts the settings screen: onCreate inflates the layout, installs the toolbar as action bar with
 * an up arrow, and on first creation places a SettingsFragment into the fragment container. The up
 * arrow and the back key both go through onBackPressed, which pops a fragment back-stack entry if
 * one exists and otherwise leaves the activity.
 */
package com.telrirex.octopi.ui.settings;

import preferences.SettingsFragment;
import app.details.BaseActivity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.telrirex.octopi.R;

public class SettingsActivity extends BaseActivity {

    private void showSettingsFragment() {
        SettingsFragment fragment = new SettingsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Skipped on recreation so the fragment restored by the fragment manager is kept instead
        // of being replaced by a fresh one.
        if (savedInstanceState == null) {
            showSettingsFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
