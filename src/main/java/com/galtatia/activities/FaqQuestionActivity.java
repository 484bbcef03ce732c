/*
 * One layout serves two modes, chosen by the "question" extra. With it, the question and its HTML
 * answer are shown and the list is hidden. Without it, the "title" extra becomes the title, the
 * "faqs" extra fills the list, and the answer area is hidden.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.adapters.FaqQuestionsRecycleAdapter;
import com.galtatia.models.faq.Faq;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Help: the questions of a FAQ category (Navigator.faqQuesActivity), or the answer to one question
 * (Navigator.faqAnsActivity).
 */
@AndroidEntryPoint
public class FaqQuestionActivity extends Hilt_FaqQuestionActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_question);
        findViewById(R.id.image_back).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.text_toolbar_title);
        RecyclerView questions = findViewById(R.id.recycler_questions);
        View answerLayout = findViewById(R.id.layout_answer);
        String question = getIntent().getStringExtra("question");
        if (question != null) {
            title.setText(R.string.title_faq);
            ((TextView) findViewById(R.id.text_question)).setText(question);
            String answer = getIntent().getStringExtra("answer");
            ((TextView) findViewById(R.id.text_answer)).setText(answer == null ? "" : Html.fromHtml(answer, Html.FROM_HTML_MODE_COMPACT));
            questions.setVisibility(View.GONE);
        } else {
            title.setText(getIntent().getStringExtra("title"));
            answerLayout.setVisibility(View.GONE);
            questions.setLayoutManager(new LinearLayoutManager(this));
            // The "faqs" extra must be a serialized ArrayList. The unchecked cast does not check
            // the element type at runtime, so a wrong element type only fails later, in the
            // adapter.
            questions.setAdapter(new FaqQuestionsRecycleAdapter((ArrayList<Faq>) getIntent().getSerializableExtra("faqs")));
        }
    }
}
