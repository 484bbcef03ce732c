/*
 * Shows the refer-and-earn screen and loads its data, leaving the display and response handling to
 * a ReferAndEarnView. onCreateView inflates the layout and reads the isFromBottomNav argument,
 * onViewCreated binds the toolbar views and the back listener, and onResume either starts login
 * for a result or loads data. Network callbacks from ApiManager come back to this fragment and are
 * passed straight to the view. Back presses first collapse the view's bottom sheet before they
 * reach the activity.
 */
package com.galtatia.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galtatia.ProjectFragment;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.models.ShareAndEarnModel;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.views.ReferAndEarnView;

public class ShareReferralCodeFragment extends ProjectFragment implements View.OnClickListener, OkHttpTaskListener {

    private Toolbar toolbar;
    private TextView text_title;
    private LinearLayout button_menu;
    private ShareAndEarnModel referAndEarnData;
    private ReferAndEarnView referAndEarnView;
    private View view;
    private boolean isFromBottomNav=false;

    private void defaultConfiguration() {
        this.text_title.setText(getString(R.string.title_nav_refer_earn));
        referAndEarnView.init();

        // With no referral code on the stored customer, customer details are fetched instead of
        // referral data; both responses arrive through onTaskComplete.
        if (Util.getCustomer(getActivity()).getReferral_code() == null)
            ApiManager.getCustomerDetails(this);
        else
            ApiManager.getReferAndEarnData(this);
    }


    private void initializeViews() {

        setUpToolBar();
        this.text_title = Util.genericView(toolbar.getRootView(), R.id.text_title);
        this.button_menu = Util.genericView(toolbar.getRootView(), R.id.button_back);
        // text_title is looked up a second time, searching only inside the toolbar, and this
        // second result is the one kept.
        text_title = Util.genericView(toolbar, R.id.text_title);
        this.referAndEarnView = Util.genericView(this.view, R.id.refer_and_earn_view);
    }

    private void setEventForViews() {
        this.button_menu.setOnClickListener(this);
    }

    private void setUpToolBar() {
        // A missing toolbar or a null support action bar throws NullPointerException, which is
        // swallowed so the screen still opens; the host must be an AppCompatActivity, since a
        // failed cast is not caught.
        try {
            toolbar = Util.genericView(view, R.id.toolBar);
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(
                    8);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        } catch (NullPointerException ignored) {
        }

    }

    public void collapseShareAndReferView() {
        referAndEarnView.collpaseReferAndEarnView();
    }

    public boolean isBottomSheetExpanded() {
        return referAndEarnView.isBottomSheetExpanded();
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        this.referAndEarnView.handleNetworkFailure();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only request code 3 is handled: RESULT_OK rebinds the views and reloads the data,
        // RESULT_CANCELED leaves the screen, and any other code is ignored.
        if(resultCode==Activity.RESULT_OK && requestCode==3){
            initializeViews();
            setEventForViews();
            defaultConfiguration();
        }
        else if(resultCode==Activity.RESULT_CANCELED && requestCode==3){
            onBackPressed();
        }
    }

    public void onBackPressed() {
        // referAndEarnView is null until onViewCreated binds it, so the activity handles back
        // directly in that case.
        if (referAndEarnView != null) {
            if (referAndEarnView.isBottomSheetExpanded())
                referAndEarnView.collpaseReferAndEarnView();
            else
                requireActivity().onBackPressed();
        }
        else
            requireActivity().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_back) {
            requireActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.activity_share_referral_code, container, false);
        if(getArguments()!=null){
            // The flag stays false when the argument is missing; onResume uses it to hide the back
            // button.
            isFromBottomNav=getArguments().getBoolean("isFromBottomNav",false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onPostCreateView(@NonNull View view) {
        super.onPostCreateView(view);
        FontUtils.setCustomFont(getContext(), text_title,
                "Bold");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a logged-in user triggers a new data request each time;
        // otherwise login is started with R.id.button_share as the request code.
        if (!Util.isUserLoggedIn(getActivity())) {
            Navigator.loginActivityForResult(getActivity(), R.id.button_share);
        } else {
            defaultConfiguration();
        }
        if(isFromBottomNav && button_menu !=null){
          button_menu.setVisibility(View.GONE);
        }

        // The cast assumes the host is MainActivity, whose firebaseAnalytics field receives the
        // screen event.
        Util.behaviourAnalytics(((MainActivity)getActivity()).firebaseAnalytics,Constants.CUSTOM_SCREEN_EVENT,Constants.PREVIOUS_SCREEN,getString(R.string.button_share));

    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode,
                               String url) {
        // Every response is forwarded whatever its request code, so the view must tell
        // customer-detail and referral-data replies apart.
        this.referAndEarnView.handleNetworkResponse(task, result, requestCode, url);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeViews();
        setEventForViews();
    }
}
