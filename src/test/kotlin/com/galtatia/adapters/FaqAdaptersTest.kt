/*
 * Checks the two FAQ adapters against a FaqRequest that Gson parses from the backend's JSON data
 * under stubs. Each test creates a holder, binds it by hand to position 0 and clicks it. The
 * holder's parent is a FrameLayout made on a bare Activity, so the startActivity call from the
 * click goes through that Activity and its shadow records the intent.
 */
package com.galtatia.adapters

import android.widget.FrameLayout
import com.galtatia.activities.FaqQuestionActivity
import com.galtatia.models.faq.Faq
import com.galtatia.models.faq.FaqRequest
import com.google.gson.Gson
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The FAQ's rules: the FAQ lists its categories, a category opens its questions, a question its answer. */
@RunWith(RobolectricTestRunner::class)
class FaqAdaptersTest {

    /**
     * The path is relative to the directory the tests run in.
     */
    private val faq = Gson().fromJson(File("stubs/backend/data/api/faq/faq_details.json").readText(), FaqRequest::class.java)
    /**
     * The Activity is built but not set up, since only its context is needed.
     */
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()

    @Test
    fun categoryOpensItsQuestions() {
        val adapter = FaqRecycleAdapter(faq.data)
        // The data has three categories.
        assertEquals(3, adapter.itemCount)
        // Views inflated for this parent get the Activity as their context, which is where clicks
        // start screens from.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Orders", holder.text_title.text.toString())
        holder.container.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FaqQuestionActivity::class.java.name, intent.component!!.className)
        assertEquals("Orders", intent.getStringExtra("title"))
        @Suppress("UNCHECKED_CAST")
        assertEquals(2, (intent.getSerializableExtra("faqs") as ArrayList<Faq>).size)
    }

    @Test
    fun questionOpensItsAnswer() {
        // Uses the questions of the second category.
        val adapter = FaqQuestionsRecycleAdapter(faq.data[1].faqs)
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("When do I get my refund?", holder.text_questions.text.toString())
        holder.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FaqQuestionActivity::class.java.name, intent.component!!.className)
        assertEquals("When do I get my refund?", intent.getStringExtra("question"))
        // Only part of the answer is checked, since the rest of the answer text is not fixed here.
        assertEquals(true, intent.getStringExtra("answer")!!.contains("5 to 7 working days"))
    }
}
