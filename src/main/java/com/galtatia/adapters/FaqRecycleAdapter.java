package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.FaqTypes;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

/**
 * The type Faq recycle adapter.
 */
public class FaqRecycleAdapter extends RecyclerView.Adapter<FaqRecycleAdapter.ViewHolder> {


    private ArrayList<FaqTypes> faqTypes;
    private Context context;

    /**
     * Instantiates a new Faq recycle adapter.
     */
    public FaqRecycleAdapter(ArrayList<FaqTypes> faqTypes) {
        this.faqTypes = faqTypes;
    }

    //binds the FAQ category at the given position to its row
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        String name = faqTypes.get(i).getName();
        viewHolder.text_title.setText(name);


        // faqTypes.get(i) is read when the click happens, not at bind time. If the list changes
        // after binding, the category that opens can differ from the title shown.
        viewHolder.container.setOnClickListener(view -> Navigator.faqQuesActivity(context, faqTypes.get(i).getFaqs(), faqTypes.get(i).getName(),"",Boolean.TRUE));

    }


    //inflates a new row
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is stored for the click listener set during binding.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_faq_category, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here, so faqTypes must be non-null.
        return faqTypes.size();
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;
        ConstraintLayout container;
        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            container = itemView.findViewById(R.id.container);
        }
    }

}
