package com.galtatia.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.galtatia.activities.MainActivity
import com.galtatia.databinding.ActivitySplashBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: reports the link the app was opened with, then hands over to the main screen with
 * the same extras and data (app shortcuts pass `appShortcut`).
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        intent.data?.let { viewModel.trackLink(it.toString()) }
        startActivity(Intent(this, MainActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
            data = intent.data
        })
        finish()
    }
}
