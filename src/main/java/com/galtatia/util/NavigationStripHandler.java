/*
 * Builds a horizontal, snapping RecyclerView of navigation strips and cycles through them
 * automatically. Each call to getRecyclerView(NavigationStripsData) clears the shared stripList,
 * then appends at most one order-tracking strip, one cart strip and one order-feedback strip, in
 * that order. It hands the list to a fresh NavigationStripAdapter. A main-thread Handler drives
 * the auto-advance: every scroll reschedules handleScrolling three seconds later, and
 * handleScrolling itself scrolls, so the cycle continues until removeNavigationHandlerCallbacks
 * cancels the pending step. The view, layout manager and snap helper are created once in the
 * constructor and reused across rebuilds.
 */
package com.galtatia.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.adapters.NavigationStripAdapter;
import com.galtatia.models.NavigationStrip;
import com.galtatia.models.NavigationStripsData;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.views.CirclePagerIndicatorDecoration;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationStripHandler {
    /**
     * Public and also set through setRecyclerView; getRecyclerView() throws if it is read while
     * still null.
     */
    public RecyclerView recyclerView;
    private final NavigationStripAdapter.NavigationStripListener listener;

    private final Context context ;
    /**
     * Refilled in place by each getRecyclerView(data) call and passed to the adapter, so it holds
     * only the strips for the latest data.
     */
    private final ArrayList<NavigationStrip> stripList =  new ArrayList<>();
    private NavigationStripAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * A single instance, so removeCallbacks can find and cancel exactly the step that was posted.
     */
    private final Runnable scrollingRunnable =
            () -> {
                handleScrolling();
            };
    /**
     * Bound to the main looper, so the auto-scroll step runs on the UI thread, where the
     * RecyclerView may be touched.
     */
    private Handler handler;
    /**
     * Kept so the next rebuild can detach the previous listener before adding a new one; otherwise
     * each rebuild would add another listener.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public NavigationStripHandler(Context context, NavigationStripAdapter.NavigationStripListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        // Must run here so that getRecyclerView() and layoutManager are set before any rebuild or
        // auto-scroll step uses them.
        initializeRecyclerView();
    }




    /**
     * True only when the user is logged in, feedback has not been given, a tracking id exists, the
     * order carries a header with both text and subtext, and the strip was not dismissed. A
     * missing link anywhere in the order's status chain gives false rather than throwing.
     */
    private final boolean checkFeedbackEligibility(
            CustomerOrder order,
            boolean isFeedbackGiven,
            String feedbackTrackingId,
            boolean isDismissed
    ) {
        return SessionUtil.isUserLoggedIn(context) && !isFeedbackGiven && feedbackTrackingId != null && (
                order != null && order.getOrder_status() != null
                        && order.getOrder_status().getHeader() != null
                        && order.getOrder_status().getHeader().getText() != null
                        && order.getOrder_status().getHeader().getSubtext() != null
        ) && !isDismissed;    }


    private final View createRecyclerView(ArrayList<NavigationStrip> stripList) {
        // With no strips, the method returns null before touching the view, so the adapter,
        // indicator and listener from the previous rebuild stay attached.
        int size = stripList.size();
        if (size < 1)
            return null;

            // All decorations are removed first, so repeated rebuilds do not stack page indicators
            // on top of each other.
            while (getRecyclerView().getItemDecorationCount() > 0) {

                getRecyclerView().removeItemDecorationAt(0);
            }
                adapter = new NavigationStripAdapter(context, stripList, listener);
                getRecyclerView().setAdapter(adapter);

                 // The dot indicator is added only when there are at least two strips to page
                 // between.
                 if (adapter.getItemCount() > 1) {
                        getRecyclerView().addItemDecoration(new CirclePagerIndicatorDecoration());
                    }


                    // Restart the auto-scroll delay whenever the strip is scrolled.
                    getRecyclerView().removeOnScrollListener(scrollListener);
                    scrollListener = new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                                    super.onScrollStateChanged(recyclerView, newState);
                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Any movement cancels the pending step and posts a new one,
                                    // so the strip advances only after 3000 ms without scroll
                                    // callbacks. The smooth scroll started by handleScrolling
                                    // triggers this too, which re-arms the next step.
                                    handler.removeCallbacks(scrollingRunnable);
                                    handler.postDelayed(scrollingRunnable, 3000L);
                                }
                            };
                    getRecyclerView().addOnScrollListener(scrollListener);

        return getRecyclerView();
    }


    // Moves to the next strip, wrapping back to the first one after the last.
    private final void handleScrolling() {
        // Example with three strips: if the last fully visible position is 0 or 1, the view
        // scrolls to 1 or 2; at 2 it wraps to 0. When no item is fully visible the position is -1,
        // which is below 2, so the view scrolls to 0.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < adapter.getItemCount() - 1) {
            layoutManager.smoothScrollToPosition(
                    getRecyclerView(), new RecyclerView.State(),
                    layoutManager.findLastCompletelyVisibleItemPosition() + 1);
        } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
            layoutManager.smoothScrollToPosition(
                    getRecyclerView(), new RecyclerView.State(),
                    0
            );
        }
    }

    private final void initializeRecyclerView() {
        setRecyclerView(new RecyclerView(context));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        getRecyclerView().setLayoutManager(layoutManager);
        // LinearSnapHelper aligns the nearest strip to the centre when scrolling stops, so the
        // view rests on one strip between steps.
        new LinearSnapHelper().attachToRecyclerView(getRecyclerView());
    }

    private final void setDataForCartStrip(int cartItemCount) {

        // A count of zero or less adds no cart strip.
        if (cartItemCount >= 1) {
            stripList.add(
                    new NavigationStrip(
                            context.getString(R.string.title_cart_screen),
                            context.getString(R.string.you_left_something_in_your_cart),
                            context.getString(R.string.dont_resist_order_it),
                            context.getString(R.string.view))
            );
        }

    }

    private final void setDataForOrderFeedbackStrip(NavigationStripsData navigationStripsData) {
        if (checkFeedbackEligibility(
                navigationStripsData.getLastOrder(),
                navigationStripsData.isFeedbackGiven(),
                navigationStripsData.getFeedbackTrackingId(),
                navigationStripsData.getStripDismissedByUser())
        ){
            // Because checkFeedbackEligibility already required a non-null header text and
            // subtext, these conditions hold here and String.valueOf returns those strings
            // unchanged.
            String headerTitle = String.valueOf(
                    navigationStripsData.getLastOrder() != null
                            && navigationStripsData.getLastOrder().getOrder_status() != null
                            && navigationStripsData.getLastOrder().getOrder_status().getHeader() != null
                            ? navigationStripsData.getLastOrder().getOrder_status().getHeader().getText() : null);

            String headerMessage = String.valueOf(
                    (navigationStripsData.getLastOrder() != null
                            && navigationStripsData.getLastOrder().getOrder_status() != null
                            && navigationStripsData.getLastOrder().getOrder_status().getHeader() != null) ?
                            navigationStripsData.getLastOrder().getOrder_status().getHeader().getSubtext() : null);

            // Appended after any tracking and cart strips, so feedback comes last in the list.
            stripList.add(new NavigationStrip(
                    context.getString(R.string.title_order_feedback),
                    headerTitle,
                    headerMessage,
                    context.getString(R.string.rate)
            ));
        }
    }

    private final void setDataForOrderTrackingStrip(RunningOrders runningOrders) {
                    if (SessionUtil.isUserLoggedIn(context)) {

                        // No strip is added for a logged-out user, for missing running orders, or
                        // when the status string is null or matches none of the cases below.
                        if (runningOrders != null && runningOrders.getOrder() != null) {
                            OrderStatus orderStatus = runningOrders.getOrder().getOrder_status();
                            // A missing header and a null header field both fall back to an empty
                            // string, so the tracking strip receives no null text.
                            String headerTitle =
                                    orderStatus.getHeader() != null ?
                                            orderStatus.getHeader().getText() : "";
                            if (headerTitle == null) {
                                headerTitle = "";
                            }
                            String headerMessage =
                                    orderStatus.getHeader() != null ?
                                            orderStatus.getHeader().getSubtext() : "";

                            if (headerMessage == null) {
                                headerMessage = "";
                            }

                            if (orderStatus.getStatus() != null) {
                                // The status string chooses the strip's first argument. Placed,
                                // received, preparing and non-take-away prepared all map to
                                // "preparing" with a track button, while cancelled, preordered,
                                // take-away prepared and delivered get a details button.
                                switch (orderStatus.getStatus()) {
                                    case "cancelled":
                                        stripList.add(new NavigationStrip(
                                                context.getString(R.string.msg_cancelled),
                                                headerTitle,
                                                headerMessage,
                                                context.getString(R.string.details)
                                        ));
                                        break;

                                    case "placed":
                                    case "received":
                                        // Locale.ROOT keeps the upper-casing independent of the
                                        // device locale, avoiding rules such as the Turkish dotted
                                        // and dotless i.
                                        stripList.add(new NavigationStrip(
                                                        "preparing",
                                                        headerTitle,
                                                        headerMessage,
                                                        context.getString(R.string.button_track).toUpperCase(Locale.ROOT)
                                                )
                                        );
                                        break;

                                    case "preordered":
                                        stripList.add(new NavigationStrip(
                                                        "preordered",
                                                        headerTitle,
                                                        headerMessage,
                                                        context.getString(R.string.details)
                                                )
                                        );
                                        break;

                                    case "preparing":
                                        stripList.add(new NavigationStrip(
                                                "preparing",
                                                headerTitle,
                                                headerMessage,
                                                context.getString(R.string.button_track).toUpperCase(Locale.ROOT)));
                                        break;

                                    case "dispatched":
                                        stripList.add(new NavigationStrip(
                                                "dispatched",
                                                headerTitle,
                                                headerMessage,
                                                context.getString(R.string.button_track).toUpperCase(Locale.ROOT)));
                                        break;

                                    case "prepared":
                                        // The order's service type is matched against the
                                        // localized take-away string, ignoring case. A match shows
                                        // a take-away strip with details; otherwise it is shown as
                                        // a preparing strip with a track button.
                                        if (StringsKt.equals(
                                                    runningOrders.getOrder().getOrder_details().getOrder_service_type(),
                                                    context.getString(R.string.msg_take_away),
                                                    true
                                            )
                                        ) {
                                            stripList.add(
                                                    new NavigationStrip(
                                                            context.getString(R.string.msg_take_away),
                                                            headerTitle,
                                                            headerMessage,
                                                            context.getString(R.string.details)
                                                    )
                                            );
                                        } else {
                                            stripList.add(new NavigationStrip(
                                                            "preparing",
                                                            headerTitle,
                                                            headerMessage,
                                                            context.getString(R.string.button_track)
                                                                    .toUpperCase(Locale.ROOT)
                                                    )
                                            );
                                        }

                                        break;

                                    case "delivered":
                                        stripList.add(new
                                                NavigationStrip(
                                                orderStatus.getStatus(),
                                                headerTitle,
                                                headerMessage,
                                                context.getString(R.string.details)
                                        )
                                        );
                                        break;
                                }

                            }
                        }
                    }


    }

    /**
     * Throws through Intrinsics when the field is null instead of returning null.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        return recyclerView;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    /**
     * The list is cleared first and then filled with tracking, cart and feedback strips in that
     * order. The returned view is null when none qualify, and otherwise the shared RecyclerView.
     */
    public final View getRecyclerView(NavigationStripsData navigationStripsData) {
        Intrinsics.checkNotNullParameter(navigationStripsData, "navigationStripsData");
        stripList.clear();
        this.setDataForOrderTrackingStrip(navigationStripsData.getRunningOrders());
        this.setDataForCartStrip(navigationStripsData.getCartItemCount());
        this.setDataForOrderFeedbackStrip(navigationStripsData);
        return this.createRecyclerView(stripList);
    }

    public final void removeNavigationHandlerCallbacks() {
        // Only cancels the pending step; a later scroll callback reposts it, so the view can
        // resume cycling.
        handler.removeCallbacks(this.scrollingRunnable);
    }
}
