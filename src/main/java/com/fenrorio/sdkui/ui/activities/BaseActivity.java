package com.fenrorio.sdkui.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenrorio.sdkui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the kit's host activity: the payer (email, mobile, amount), its screens (fragments in
 * R.id.citrus_container, tagged with their screen number and kept on {@link #screenStack}) and a
 * progress dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String amount;
    protected String email;
    protected String mobile;
    protected int themeStyle;
    protected ProgressDialog progressDialog;
    protected final List<Integer> screenStack = new ArrayList<>();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /** The line shown at the top of the kit (the flow's title or its outcome). */
    public void showProgressMessageText(String message) {
        ((TextView) findViewById(R.id.citrus_message)).setText(message);
    }

    /** Removes every screen. */
    public void clearFragments() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        screenStack.clear();
    }

    /** Shows {@code fragment} as screen {@code screen} over the current one; back returns to it. */
    public void addFragment(Fragment fragment, int screen) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.citrus_container, fragment, String.valueOf(screen))
                .addToBackStack(String.valueOf(screen))
                .commit();
        screenStack.add(screen);
    }

    /** Shows {@code fragment} as screen {@code screen} in place of the current one. */
    public void replaceFragment(Fragment fragment, int screen) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.citrus_container, fragment, String.valueOf(screen))
                .commit();
        setScreen(screen);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Makes {@code screen} the current screen. */
    public void setScreen(int screen) {
        if (screenStack.isEmpty()) {
            screenStack.add(screen);
        } else {
            screenStack.set(screenStack.size() - 1, screen);
        }
    }

    public void showProgress(boolean cancelable, String message) {
        progressDialog.setCancelable(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void showProgress(String message) {
        showProgress(false, message);
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    @Override
    public void onBackPressed() {
        if (screenStack.size() > 1) {
            screenStack.remove(screenStack.size() - 1);
        }
        super.onBackPressed();
    }
}
