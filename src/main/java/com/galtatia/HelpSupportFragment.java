/*
 * Builds the help screen: a back arrow that pops the back stack, an FAQ list filled from
 * FaqViewModel, a contact-us row that opens ContactUsFragment, and a ChatBubbleFragment in a child
 * container. The FAQ request starts on each view creation, and every reply that carries data gets
 * a fresh adapter.
 */
package com.galtatia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.adapters.FaqRecycleAdapter;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.fragments.ContactUsFragment;
import com.galtatia.viewmodels.abs.FaqViewModel;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Help and support: the FAQ categories, contact us, and the chat bubble when a chat is open.
 */
@AndroidEntryPoint
public class HelpSupportFragment extends Hilt_HelpSupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_support, container, false);
        view.findViewById(R.id.image_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        RecyclerView faqList = view.findViewById(R.id.recycler_faq);
        faqList.setLayoutManager(new LinearLayoutManager(requireContext()));
        FaqViewModel faqViewModel = new ViewModelProvider(this).get(FaqViewModel.class);
        // Tied to the view's lifecycle, so updates stop when the view is destroyed. A null reply,
        // or a reply without data, leaves the current list as it is.
        faqViewModel.getFaqRequestLiveData().observe(getViewLifecycleOwner(), faqRequest -> {
            if (faqRequest != null && faqRequest.getData() != null) {
                faqList.setAdapter(new FaqRecycleAdapter(faqRequest.getData()));
            }
        });
        faqViewModel.getFaq(null);
        // ContactUsFragment replaces the contents of the container that holds this fragment's
        // view, found through the view's parent id. It goes on the back stack, so back returns
        // here.
        view.findViewById(R.id.contact_us).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(((View) view.getParent()).getId(), new ContactUsFragment())
                .addToBackStack(null)
                .commit());
        // The bubble is added only on a first creation, because after a restore the child fragment
        // manager already brings it back.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.chat_bubble_container, new ChatBubbleFragment()).commit();
        }
        return view;
    }
}
