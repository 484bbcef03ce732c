/*
 * Shows the bot chat page in a WebView built in code, with JavaScript turned on. The bot id is
 * read from ConfigService only when the view is created, so setConfigData must run before this
 * fragment's view is made.
 */
package com.britefen.ymchat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.britefen.ymchat.models.ConfigService;
import com.galtatia.util.Constants;

/** The chat bot's conversation, a web page in a WebView. */
public class YellowBotWebviewFragment extends Fragment {

    public static YellowBotWebviewFragment newInstance() {
        return new YellowBotWebviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        webView.setId(R.id.chat_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // The path has no leading slash, so ENDPOINT_BASE_URL needs a trailing one.
        webView.loadUrl(Constants.ENDPOINT_BASE_URL + "third_party/yellow_ai/chat?bot=" + ConfigService.getInstance().getConfig().getBotId());
        return webView;
    }
}
