/*
 * Shows a customer's referral code and offer in a layout inflated into this CoordinatorLayout,
 * with one bottom sheet for sharing and one for terms. The holding fragment makes the requests and
 * passes their replies to handleNetworkResponse. A customer-details reply is stored in AppSettings
 * and then triggers the refer-and-earn request, with the fragment as listener. That second reply
 * is parsed with Gson into data, which showData renders. init puts up the loader first, and
 * failures or non-200 replies replace it with the error text.
 */
package com.galtatia.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.models.ShareAndEarnModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The Refer & Earn screen's content: the customer's referral code and the offer, a share sheet
 * with the share options the server lists, and a terms sheet. The requests are made by the
 * fragment that holds this view, whose replies come back through handleNetworkResponse.
 */
public class ReferAndEarnView extends CoordinatorLayout implements View.OnClickListener {

    private final View content;
    private final View progress;
    private final TextView error;
    private final TextView title;
    private final TextView description;
    private final TextView referralCode;
    private final TextView termsList;
    private final LinearLayout shareOptions;
    private final BottomSheetBehavior<View> shareSheet;
    private final BottomSheetBehavior<View> termsSheet;
    /**
     * Stays null until a refer-and-earn reply arrives; share reads it, and share buttons exist
     * only after it is set.
     */
    private ShareAndEarnModel data;

    public ReferAndEarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_refer_and_earn, this, true);
        content = findViewById(R.id.layout_refer_content);
        progress = findViewById(R.id.progress_refer);
        error = findViewById(R.id.text_refer_error);
        title = findViewById(R.id.text_refer_title);
        description = findViewById(R.id.text_refer_description);
        referralCode = findViewById(R.id.text_referral_code);
        termsList = findViewById(R.id.text_terms_list);
        shareOptions = findViewById(R.id.layout_share_options);
        // BottomSheetBehavior.from throws unless the sheet's layout params belong to a
        // CoordinatorLayout and carry a BottomSheetBehavior. The inflated layout must therefore
        // keep both sheets as direct children of this view, set up that way.
        shareSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_share));
        termsSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet_terms));
        findViewById(R.id.button_share).setOnClickListener(this);
        findViewById(R.id.text_terms).setOnClickListener(this);
    }

    /** Shows the loader, with both sheets closed, until the data arrives. */
    public void init() {
        content.setVisibility(GONE);
        error.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        collpaseReferAndEarnView();
    }

    /** Closes whichever sheet is open. */
    public void collpaseReferAndEarnView() {
        // STATE_HIDDEN is accepted only for sheets that are hideable, so both sheets must be
        // declared hideable in the layout.
        shareSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        termsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Only STATE_EXPANDED counts; a sheet that is collapsed, half-expanded, dragging or settling
     * gives false.
     */
    public boolean isBottomSheetExpanded() {
        return shareSheet.getState() == BottomSheetBehavior.STATE_EXPANDED
                || termsSheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * Hides only the loader before showing the message; the content's visibility is left as it
     * was.
     */
    public void handleNetworkFailure() {
        progress.setVisibility(GONE);
        error.setText(R.string.text_no_network_retry);
        error.setVisibility(VISIBLE);
    }

    /**
     * The customer's details (stored as the signed-in customer, then the refer-and-earn data is
     * asked for) or the refer-and-earn data (shown); 498 refreshes the session and repeats the
     * request.
     */
    public void handleNetworkResponse(OkHttpTask task, String response, int requestCode, String url) {
        // The session is refreshed before the same task is restarted with fresh headers, and both
        // run in order on a new thread, off the caller's thread. The body of a 498 reply is never
        // parsed.
        if (requestCode == 498) {
            new Thread(() -> {
                SessionUtil.getRefreshAuthToken(getContext());
                task.restartTask(SessionUtil.getHeaders(getContext()));
            }).start();
            return;
        }
        JsonObject reply;
        try {
            // Any parse error, or a reply that is not a JSON object, ends in the catch and shows
            // the retry message.
            reply = JsonParser.parseString(response).getAsJsonObject();
        } catch (Exception e) {
            handleNetworkFailure();
            return;
        }
        JsonObject meta = reply.getAsJsonObject("meta");
        // Shows an error unless meta is present, its code is 200 and data exists. For example,
        // code 401 with a message shows that message, and a meta with no message shows an empty
        // error.
        if (meta == null || meta.get("code").getAsInt() != 200 || !reply.has("data")) {
            progress.setVisibility(GONE);
            error.setText(meta != null && meta.has("message") ? meta.get("message").getAsString() : "");
            error.setVisibility(VISIBLE);
            return;
        }
        JsonObject body = reply.getAsJsonObject("data");
        if (requestCode == ApiManager.ASYNC_GET_CUSTOMER_DETAILS) {
            // The customer object is saved as JSON text before the next request is made, so it is
            // already stored when the refer-and-earn reply is rendered.
            AppSettings.setValue(getContext(), AppSettings.PREF_USER_DATA, body.getAsJsonObject("customer").toString());
            // findFragment throws unless this view sits inside a fragment, and the cast requires
            // that fragment to be an OkHttpTaskListener, because the next reply returns through
            // it.
            ApiManager.getReferAndEarnData((OkHttpTaskListener) FragmentManager.findFragment(this));
        } else if (requestCode == ApiManager.ASYNC_GET_REFER_AND_EARN) {
            data = new Gson().fromJson(body, ShareAndEarnModel.class);
            showData();
        }
    }

    private void showData() {
        Customer customer = Util.getCustomer(getContext());
        progress.setVisibility(GONE);
        content.setVisibility(VISIBLE);
        title.setText(data.getTitle());
        description.setText(data.getDescription());
        referralCode.setText(customer != null ? customer.getReferral_code() : "");
        // Each term becomes its own bullet line, so ["A", "B"] gives "• A\n• B"; a null list gives
        // empty text.
        termsList.setText(data.getTerms() == null ? "" : "• " + String.join("\n• ", data.getTerms()));
        // Old buttons are removed first, so a repeated reply replaces the options instead of
        // adding to them.
        shareOptions.removeAllViews();
        if (data.getShare_options() != null) {
            for (ShareAndEarnModel.ShareOption option : data.getShare_options()) {
                Button button = new Button(getContext());
                button.setText(option.getName());
                button.setOnClickListener(v -> share(option));
                shareOptions.addView(button);
            }
        }
    }

    /** Sends the share message, with the referral code, through the app the option names (any app when none or not installed). */
    private void share(ShareAndEarnModel.ShareOption option) {
        // share_message is used as a format string whose argument is the code currently shown; for
        // example, "Use %s" with ABC12 gives "Use ABC12".
        String message = String.format(data.getShare_message(), referralCode.getText());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
        if (option.getPackage_name() != null && !option.getPackage_name().isEmpty()) {
            try {
                // A copy of the intent is aimed at the option's app. If that app is missing,
                // startActivity throws ActivityNotFoundException, which is caught so the chooser
                // below opens instead.
                getContext().startActivity(new Intent(intent).setPackage(option.getPackage_name()));
                return;
            } catch (ActivityNotFoundException ignored) {
            }
        }
        getContext().startActivity(Intent.createChooser(intent, getContext().getString(R.string.button_share)));
    }

    @Override
    public void onClick(View v) {
        // Opening either sheet hides the other first, so at most one sheet is expanded at a time.
        if (v.getId() == R.id.button_share) {
            termsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            shareSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (v.getId() == R.id.text_terms) {
            shareSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            termsSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
