/*
 * Lists FAQ questions, one row per Faq. Tapping a row opens the answer screen through Navigator,
 * passing the question, the answer and the UI elements of that Faq.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.models.faq.Faq;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;

import java.util.ArrayList;

/**
 * The type Faq questions recycle adapter.
 */
public class FaqQuestionsRecycleAdapter extends RecyclerView.Adapter<FaqQuestionsRecycleAdapter.ViewHolder> {


    private ArrayList<Faq> lists;
    private Context context;


    /**
     * Instantiates a new Faq questions recycle adapter.
     */
    public FaqQuestionsRecycleAdapter(ArrayList<Faq> lists) {
        this.lists = lists;


    }


    @Override
    public int getItemCount() {

        // Both a null list and an empty list give zero rows.
        if (lists != null && lists.size() > 0)
            return lists.size();
        else return 0;


    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        Faq faq = lists.get(i);
        viewHolder.text_questions.setText(faq.getQuestion());

        // The listener keeps the Faq from this bind and uses the context stored in
        // onCreateViewHolder.
        viewHolder.itemView.setOnClickListener(v -> {
            Navigator.faqAnsActivity(context,faq.getQuestion(), faq.getAnswer(), faq.getUi_elements());
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is kept so the click handlers set in onBindViewHolder can start the answer
        // screen.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_faq_question, viewGroup, false);
        // The font is set on the inflated view once, before the holder caches the same TextView.
        FontUtils.setCustomFont(context, view.findViewById(R.id.text_questions), "Regular");
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_questions;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView) {
            super(itemView);
            text_questions = itemView.findViewById(R.id.text_questions);
        }
    }

}
