package com.talmeza.wangshangcheshi.ui.activity;

/**
 * Logged-in web container for forum threads and the user's own pages (messages, fans, follows,
 * circles, favourites, garage, fuel). Callers pass "url", "title", "type" (always 1 here) and,
 * from the Me tab, "responseBack" false so back walks the page history. StaticPageActivity
 * already shows such pages: login cookies, the "bbs" JS bridge, one-tap login on login links,
 * re-routing to native screens, file upload for posts and payment links.
 */
public class CommunityDetailsActivity extends StaticPageActivity {
}
