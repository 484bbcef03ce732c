package com.galtatia.bottomStripDetails;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.models.bottomstrip.BottomStrip;
import com.galtatia.views.CirclePagerIndicatorDecoration;

import java.util.ArrayList;

/**
 * Builds the home's horizontal, snapping, auto-advancing strip of cards (running order, cart,
 * feedback) from the server's bottom strip. One RecyclerView is reused across calls.
 */
public class NavigationStripHandler {

    /** What a strip's button does, by the action_type the server sends. */
    public enum ActionType {
        CART("cart"), FEEDBACK("feedback"), ORDER_HISTORY("order_history"), TRACKING("tracking"),
        ORDER_DETAILS("order_details"), POLLING_SCREEN("polling_screen");

        private final String value;

        ActionType(String value) {
            this.value = value;
        }

        public static ActionType fromValue(String value) {
            for (ActionType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    public RecyclerView recyclerView;
    private final NavigationStripAdapter.NavigationStripListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayoutManager layoutManager;
    private final Runnable scrollingRunnable = this::handleScrolling;

    public NavigationStripHandler(Context context, NavigationStripAdapter.NavigationStripListener listener) {
        this.listener = listener;
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        // Each scroll re-arms the advance, due 3 s after the last movement.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                handler.removeCallbacks(scrollingRunnable);
                handler.postDelayed(scrollingRunnable, 3000L);
            }
        });
    }

    /**
     * The strip for the server's cards, or null when there is none. A cart card is shown only
     * while the cart holds items.
     */
    public View getRecyclerView(int cartItemCount, ArrayList<BottomStrip> stripData) {
        ArrayList<BottomStrip> strips = new ArrayList<>();
        if (stripData != null) {
            for (BottomStrip strip : stripData) {
                if (strip == null || strip.getButton() == null) {
                    continue;
                }
                if (ActionType.fromValue(strip.getButton().getActionType()) == ActionType.CART && cartItemCount < 1) {
                    continue;
                }
                strips.add(strip);
            }
        }
        if (strips.isEmpty()) {
            return null;
        }
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.setAdapter(new NavigationStripAdapter(strips, listener));
        if (strips.size() > 1) {
            recyclerView.addItemDecoration(new CirclePagerIndicatorDecoration());
        }
        return recyclerView;
    }

    // Moves to the next card, back to the first after the last.
    private void handleScrolling() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        recyclerView.smoothScrollToPosition(last < adapter.getItemCount() - 1 ? last + 1 : 0);
    }

    public void removeNavigationHandlerCallbacks() {
        handler.removeCallbacks(scrollingRunnable);
    }
}
