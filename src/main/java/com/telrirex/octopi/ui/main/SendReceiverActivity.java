/*
 * Receives shared text and at once forwards it to the main screen as a private-task request. It
 * records an analytics event, packs the type and text into a bundle, and starts the main activity
 * in a new, cleared task with that bundle as the "sendIntent" extra. It sets no layout.
 */
package com.telrirex.octopi.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;

public class SendReceiverActivity extends Activity {
    private Intent createMainIntent(Bundle sendIntent) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("sendIntent", sendIntent);
        return intent;
    }

    public void sendToPrivateTask() {
        AnalyticsEvent.SHARE_TO
                .withType(AnalyticsEventType.OVERVIEW_TASK_TYPE_PRIVATE)
                .track();
        Bundle sendIntent = new Bundle();
        sendIntent.putString("type", "PRIVATE_TASK");
        // The text is null when the share carried no plain text, and it is passed on as it is.
        sendIntent.putString("text", getIntent().getStringExtra(Intent.EXTRA_TEXT));
        startActivity(createMainIntent(sendIntent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendToPrivateTask();
    }
}
