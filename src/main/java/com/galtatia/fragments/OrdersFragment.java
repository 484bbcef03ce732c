/*
 * Paging runs on two flags. loading is set when a request goes out and cleared by the next
 * LiveData delivery. The view model's page counter is set to 1 each time the view is created and
 * read by loadNextPage, which stops once it is 0. Requests go out once at view creation and again
 * whenever the list can no longer scroll down. The list and its empty-state text are fed only from
 * the activity-scoped view model's orders LiveData.
 */
package com.galtatia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.galtatia.R;
import com.galtatia.adapters.CustomerOrdersAdapter;
import com.galtatia.viewmodels.MainActivityViewModel;

/**
 * MainActivity's Orders tab: the customer's orders, a page at a time as the list is scrolled to
 * its end, until the server answers that there is no next page.
 */
public class OrdersFragment extends Fragment {
    /**
     * Scoped to the activity, so the page counter and the orders LiveData are shared with the
     * activity.
     */
    private MainActivityViewModel viewModel;
    /**
     * True from a request until the next orders delivery. It stops repeated scroll events at the
     * end of the list from asking for the same page again.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);
        RecyclerView list = view.findViewById(R.id.orders_list);
        View empty = view.findViewById(R.id.text_no_orders);
        CustomerOrdersAdapter adapter = new CustomerOrdersAdapter(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        viewModel.getCustomerOrdersLiveData().observe(getViewLifecycleOwner(), orders -> {
            // Any delivery, including a null list, ends the wait, so the next scroll to the end
            // can ask again.
            loading = false;
            adapter.setOrders(orders);
            // A null or empty list shows the no-orders text and hides nothing else.
            empty.setVisibility(orders == null || orders.isEmpty() ? View.VISIBLE : View.GONE);
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false at the bottom, and also for a list too short to
                // scroll.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        // Restarts from page 1 whenever the view is created, for example when it is rebuilt after
        // coming back from the back stack.
        viewModel.setPage(1);
        loadNextPage();
    }

    /** Asks for the page the view model expects next; page 0 means the last page has come. */
    private void loadNextPage() {
        if (loading || viewModel.getPage() == 0) {
            return;
        }
        // Set before the request so that scroll events during it return early.
        loading = true;
        // The outlet id is read from settings, with "0" when unset. parseInt throws
        // NumberFormatException if the stored text is not an integer.
        viewModel.getCustomerOrders(Integer.parseInt(AppSettings.getValue(requireContext(), "PREF_OUTLET_ID", "0")));
    }
}
