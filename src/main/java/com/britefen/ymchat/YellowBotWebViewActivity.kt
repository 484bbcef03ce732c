/*
 * Hosts the bot's web view fragment in the layout's container and routes back presses so that
 * leaving the last screen closes the activity. onCreate adds the fragment once, and on API levels
 * above 34 it also shows a custom status bar strip. The strip's color comes from ConfigService,
 * and its height comes from the status bar inset reported to the container. The fragment is added
 * to the back stack, and onBackPressed relies on that single entry to decide when to emit a
 * "bot-closed" event and finish.
 */
package com.britefen.ymchat

import android.graphics.Color
import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.britefen.ymchat.models.ConfigService
import com.britefen.ymchat.models.YMBotEventResponse

class YellowBotWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yellow_bot_web_view)
        // A restored activity gets its fragment back from the fragment manager, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            loadFragment()
        }

        if (Build.VERSION.SDK_INT > 34) {
            val container: View? = findViewById(R.id.container)
            val background: View = requireViewById(R.id.customStatusBar)
            background.visibility = View.VISIBLE

            try {
                val resColor =
                    ConfigService.getInstance().getConfig().statusBarColor
                // A value of -1 means no color resource is configured. The hex color below is
                // applied afterwards, so it wins when both are set. Any exception from the config
                // lookup or from parsing the hex value is swallowed, and the strip keeps its
                // layout background.
                if (resColor != -1) {
                    background.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            resColor
                        )
                    )
                }

                val hexCode =
                    ConfigService.getInstance().getConfig().statusBarColorFromHex
                if (hexCode != null && hexCode.isNotEmpty()) {
                    background.setBackgroundColor(Color.parseColor(hexCode))
                }
            } catch (e: Exception) {
            }

            if (container != null) {
                container.setOnApplyWindowInsetsListener { _, insets ->
                    val systemBars: Insets =
                        insets.getInsets(WindowInsets.Type.statusBars())

                    val cutout: Insets = insets.getInsets(WindowInsets.Type.displayCutout())

                    // The cast requires the strip's parent to be a ConstraintLayout. For example,
                    // a 63px top status bar inset gives a 63px tall strip, and the side margins
                    // keep it out of left or right display cutouts.
                    background.layoutParams = (background.layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = systemBars.top
                        setMargins(cutout.left, 0, cutout.right, 0)
                    }

                    background.requestLayout()

                    insets
                }
            }
        }
    }

    private fun loadFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val webviewFragment = YellowBotWebviewFragment.newInstance()
        fragmentTransaction.replace(R.id.container, webviewFragment)
        // This back stack entry is the one counted in onBackPressed.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    override fun onBackPressed() {
        try {
            // A count of 1 means only the bot fragment is left. Popping it would leave an empty
            // container, so the bot-closed event is sent and the activity ends instead.
            if(supportFragmentManager.backStackEntryCount == 1) {
                YMChat.getInstance().emitEvent(YMBotEventResponse("bot-closed", "", false))
                finish()
            } else {
                super.onBackPressed()
            }
        } catch(e: Exception) {
            finish()
        }
    }


}
