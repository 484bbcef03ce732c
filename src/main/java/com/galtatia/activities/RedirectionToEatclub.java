package com.galtatia.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.galtatia.ProjectActivity;
import com.galtatia.R;

/**
 * Shown when the server answers meta 308: the service now runs in the EatClub app, which the
 * button opens in the store.
 */
public class RedirectionToEatclub extends ProjectActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redirection_to_eatclub);
        findViewById(R.id.button_open_eatclub).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.eatclub_store_link)))));
    }
}
