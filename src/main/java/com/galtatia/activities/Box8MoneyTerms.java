/*
 * Shows a wallet balance and a paged transaction history fetched through ApiManager, plus an info
 * web page revealed by collapsing the transaction panel. defaultConfigurations sends the first
 * page request and loads the web page. onTaskComplete parses each response, sets the balance once,
 * fills or extends the adapter and stores the server's next page. A scroll listener asks for that
 * page when the last row shows and no request is pending. The page, loading, toggle and height
 * fields carry this state between callbacks, and the view fields must be bound by initializeViews
 * before any other setup method runs.
 */
package com.galtatia.activities;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.Box8MoneyRecyclerAdapter;
import com.galtatia.models.customer.Currency;
import com.galtatia.models.customer.CurrencyHistory;
import com.galtatia.models.customer.CurrencyResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.ExpandAnimation;
import com.galtatia.util.FontUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Box8MoneyTerms extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private LinearLayout button_back, button_info, linear_transaction, rl_no_transaction, linear_transaction_details;
    private Toolbar toolbar;
    private TextView text_title, text_no_box8_money, text_box8_amount;
    private ImageView button_back_icon, image_icon;
    private Currency currency;
    private Toast toast;
    private NoInternetView noInternetView;
    WebView webView;
    /**
     * True while the info web page is shown and the transaction panel is collapsed; collapse sets
     * it when its animation ends and animate clears it when the panel has expanded again.
     */
    private boolean toggle = false;
    RelativeLayout relative_progress, relative_progress_footer;
    /**
     * Height of the transaction panel captured after each transaction response; animate expands
     * the panel back to this height.
     */
    int height;
    /**
     * Next page to request: starts at 1, is replaced by the server's next_page after a non-empty
     * page, and is set to 0 after an empty later page; loadData sends nothing while it is 0 or
     * below.
     */
    int page = 1;
    int firstVisibleItem;
    int totalItemCount;
    /**
     * Starts true because the first page request is sent during onCreate; while true, scrolling
     * sends no requests and the info button does nothing, until onTaskComplete clears it.
     */
    private boolean loading = true;
    private ArrayList<CurrencyHistory> totalHistory = new ArrayList<>();
    private Box8MoneyRecyclerAdapter box8MoneyRecyclerAdapter;
    private RecyclerView list_transactions;
    /**
     * Without this flag each response would append another amount to the balance label, because
     * the amount is added to the label's current text.
     */
    private boolean isCreditsUpdated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galtatia.R.layout.activity_box8moneyterms);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Must run before defaultConfigurations and setEventForViews, which dereference the view
        // fields without null checks.
        initializeViews();

        defaultConfigurations();
        setEventForViews();

        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                text_title.setText(getString(com.galtatia.R.string.title_box8_money));
                initializeViews();
                setEventForViews();
                // A page request lost for lack of network (loading still set) is sent again.
                if (loading) {
                    loadData();
                }
            }
        });
    }

    /**
     * Shows the footer spinner and requests the current page; callers set loading first, because
     * this method leaves it unchanged.
     */
    private void loadData() {
        if (page > 0) {
            relative_progress_footer.setVisibility(View.VISIBLE);
            ApiManager.getBox8MoneyTransactions(this, page);
        }
    }

    @Override
    public void defaultConfigurations() {
        text_box8_amount.setVisibility(View.GONE);
        FontUtils.setCustomFont(this, text_box8_amount, "Bold");
        text_title.setText(getString(com.galtatia.R.string.title_box8_money));
        webView.setWebViewClient(new SslStrictWebViewClient());
        webView.setVisibility(View.GONE);
        button_back_icon.setBackgroundResource(com.galtatia.R.drawable.ic_back_arrow);
        image_icon.setImageResource(com.galtatia.R.drawable.ic_info);

        initializeViews();
        showSkeletonScreen(R.layout.skeleton_box8money, relative_progress);
        relative_progress.setVisibility(View.VISIBLE);
        // The first page is requested directly rather than through loadData, so the full skeleton
        // screen shows instead of the footer spinner.
        ApiManager.getBox8MoneyTransactions(this, page);
        webView.loadUrl(Constants.ENDPOINT_BASE_URL + Constants.ENDPOINT_BOX8_MONEY + getString(com.galtatia.R.string.endpoint_box8_money));
        text_title.setAllCaps(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_transactions.setLayoutManager(linearLayoutManager);
        if (list_transactions.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) list_transactions.getLayoutManager();
            list_transactions.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Scroll events are ignored while a request is pending; otherwise, if pages
                    // remain, reaching the last row sends the next request, e.g. 10 items with
                    // first visible 4 and 6 visible gives 10 >= 10. The firstVisibleItem >= 0 test
                    // excludes the -1 position reported when no item is visible.
                    if (loading) {
                    } else {
                        if (page > 0) {
                            if ((visibleItemCount + firstVisibleItem) >= totalItemCount && (firstVisibleItem >= 0)) {
                                // Set before loadData so that scroll events arriving during the
                                // request do not send duplicate page requests.
                                loading = true;
                                loadData();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_no_box8_money, "Bold");
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_info.setOnClickListener(this);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(com.galtatia.R.string.title_box8_money));
    }

    @Override
    public void initializeViews() {
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_menu);
        text_title = Util.genericView(toolbar, R.id.text_title);
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        linear_transaction = Util.genericView(this, R.id.linear_transaction);
        button_info = Util.genericView(toolbar, R.id.text_edit);
        list_transactions = Util.genericView(this, R.id.list_transactions);
        rl_no_transaction = Util.genericView(this, R.id.rl_no_transaction);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        image_icon = Util.genericView(toolbar, R.id.image_icon);
        text_box8_amount = Util.genericView(this, R.id.text_box8_amount);
        relative_progress_footer = Util.genericView(this, R.id.relative_progress_footer);
        text_no_box8_money = Util.genericView(this, R.id.txt1);
        linear_transaction_details = Util.genericView(this, R.id.linear_transaction_details);
        webView = Util.genericView(this, R.id.webview1);
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, com.galtatia.R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // The toolbar's menu button acts as back: with the info page open it hides the page and
        // expands the panel; otherwise it leaves the screen.
        switch (v.getId()) {
            case com.galtatia.R.id.button_menu:
                if (toggle) {
                    webView.setVisibility(View.GONE);
                    animate();
                    toggle = false;
                } else {
                    onBackPressed();
                }
                break;

            // The info button hides the page and re-expands the panel when the page is open
            // (toggle is cleared when the expansion ends), and it is ignored while a request is
            // pending.
            case R.id.text_edit:
                if (toggle) {
                    webView.setVisibility(View.GONE);
                    animate();
                } else if (loading) {
                } else {
                    if (!toggle) {
                        collapse();
                        // Set at once rather than only when the collapse ends, so a second tap
                        // during the 500 ms animation takes the expand branch.
                        toggle = true;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used on entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Grows the panel from its current height to the saved height over 500 ms at a linear rate.
     */
    public void animate() {
        Animation expandAnimation = new ExpandAnimation(linear_transaction, linear_transaction.getHeight(), height);
        expandAnimation.setDuration(500);
        expandAnimation.setInterpolator(new LinearInterpolator());
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toggle = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        linear_transaction.startAnimation(expandAnimation);
    }

    /**
     * Shrinks the panel to zero height and shows the web view only when the shrinking has
     * finished.
     */
    public void collapse() {
        Animation collapseAnimation = new CollapseAnimation(linear_transaction, linear_transaction.getHeight(), 0);
        collapseAnimation.setDuration(500);
        collapseAnimation.setInterpolator(new LinearInterpolator());
        collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                webView.setVisibility(View.VISIBLE);
                toggle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        linear_transaction.startAnimation(collapseAnimation);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String data, int responseCode, String url) {
        // The response code selects which request completed: the transaction request, or 498 for
        // an expired token.
        switch (responseCode) {
            case ApiManager.ASYNC_GET_BOX8_MONEY_TRANSACTIONS:
                try {
                    // Both spinners are hidden whether this was the first page or a later one.
                    hideSkeletonScreen();
                    relative_progress.setVisibility(View.GONE);
                    relative_progress_footer.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(data);
                    if (!isCreditsUpdated) {
                        Gson gson = new Gson();
                        // getJSONObject throws when "currency" is absent, which jumps to the catch
                        // and skips the history parsing for this response.
                        currency = gson.fromJson(jsonObject.getJSONObject("currency").toString(), Currency.class);
                        if (currency != null) {
                            // The amount is appended to the label's existing text, so a label
                            // reading T with an amount of 120 becomes "T 120".
                            String amount = text_box8_amount.getText() + " " + String.valueOf(currency.getAmount());
                            text_box8_amount.setText(amount);
                            text_box8_amount.setVisibility(View.VISIBLE);
                        }
                        isCreditsUpdated = true;
                    }
                    // The same JSON is parsed a second time to read the meta block and the history
                    // list.
                    CurrencyResponse currencyResponse = (new Gson()).fromJson(jsonObject.toString(), CurrencyResponse.class);
                    if ((currencyResponse != null) && (currencyResponse.getMeta() != null) && (!currencyResponse.getMeta().isError())) {
                        if ((currencyResponse.getHistories() != null) && (currencyResponse.getHistories().size() > 0)) {
                            // Page 1 replaces the list and builds a new adapter; later pages are
                            // appended to the existing adapter.
                            if (page == 1) {
                                totalHistory = currencyResponse.getHistories();
                                box8MoneyRecyclerAdapter = new Box8MoneyRecyclerAdapter(totalHistory);
                                list_transactions.setItemAnimator(new DefaultItemAnimator());
                                list_transactions.setAdapter(box8MoneyRecyclerAdapter);
                            } else if (page > 1) {
                                // With 20 rows loaded and 10 new ones, the items go to positions
                                // 20 to 29 and the adapter is told of 10 insertions starting at
                                // 20.
                                int lastSize = (totalHistory.size());
                                ArrayList<CurrencyHistory> histories = currencyResponse.getHistories();
                                for (int i = 0; i < histories.size(); ++i) {
                                    totalHistory.add(lastSize + i, histories.get(i));
                                }
                                box8MoneyRecyclerAdapter.notifyItemRangeInserted(lastSize, histories.size());
                            }
                            // A next_page of 0 or less stops further paging, because loadData
                            // checks page > 0.
                            page = currencyResponse.getNext_page();
                        } else if (page > 1) {
                            // An empty later page ends paging and keeps the loaded list.
                            page = 0;
                        } else {
                            // An empty first page shows the no-transaction view instead of the list.
                            linear_transaction_details.setVisibility(View.GONE);
                            rl_no_transaction.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A missing response or a meta error is shown the same way as an empty
                        // first page.
                        linear_transaction_details.setVisibility(View.GONE);
                        rl_no_transaction.setVisibility(View.VISIBLE);
                    }
                    // Saved for animate, which restores the panel to this height after the info
                    // page closes.
                    height = linear_transaction.getHeight();
                    // Clearing the flag here enables scroll paging and the info button once a
                    // response has been handled.
                    loading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    loading = false;
                }

                break;
            case 498: {
                // Auth token expired: refresh it off the main thread, then retry the request
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(this);
                    task.restartTask(SessionUtil.getHeaders(this));
                }).start();
                break;
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String errorMsg, int requestType) {
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
    }


    /**
     * Handles the info page: a load error whose description contains "net::ERR_" shows the offline
     * view and the data-services title, and any SSL error stops the load.
     */
    public class SslStrictWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.equalsIgnoreCase("net::ERR_INTERNET_DISCONNECTED") || description.contains("net::ERR_")) {
                noInternetView.setVisibility(true);
                text_title.setText(getString(com.galtatia.R.string.title_data_services));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling refuses the page on any certificate error instead of proceeding.
            handler.cancel();
        }
    }
}
