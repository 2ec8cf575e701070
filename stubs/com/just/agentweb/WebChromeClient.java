package com.just.agentweb;

/**
 * Stand-in for the AgentWeb library, which no registry serves: the chrome client type
 * that AgentWeb takes; android.webkit.WebChromeClient does the work.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
