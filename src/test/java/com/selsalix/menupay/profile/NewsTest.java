/*
 * Drives the News and promos screen from the Profile tab and checks it against the stub backend's
 * news. The first load fills the list with ten items, and scrolling to the end brings the total to
 * twelve. Tapping an item opens the article screen, whose web view received the article's body as
 * data. ProfileSteps signs in and reaches the Profile tab first.
 */
package com.selsalix.menupay.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalix.menupay.AppTest;
import com.selsalix.menupay.R;

import org.junit.Test;

import java.util.List;

/** The news, newest first, ten a page, the next page when the list is scrolled to its end; an item opens its article. */
public class NewsTest extends AppTest {
    @Test
    public void theNewsArePagedAndAnItemOpensItsArticle() {
        ProfileSteps.openProfile(app);
        app.tap(R.id.profileMainNewsNPromosContainer);
        assertTrue(app.describe(), app.texts().containsAll(List.of("News and promos", "Three new restaurants in Copenhagen N",
                "Saigon Kitchen and two more joined this month.", "Autumn dining days are open")));
        RecyclerView list = app.view(R.id.common_item_list);
        assertEquals(10, list.getAdapter().getItemCount());

        // Three large scrolls, each followed by a settle, give the list's end-of-list trigger time
        // to fetch and bind the next page; the count then stays at 12.
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 10000);
            app.settle();
        }
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(app.describe(), app.texts().contains("Your receipts as PDF"));

        // Scrolling far back up brings the earlier item on screen again so tapText can find it.
        list.scrollBy(0, -100000);
        app.settle().tapText("Autumn dining days are open");
        assertEquals("ImageWebViewController", app.top().getClass().getSimpleName());
        assertTrue(app.describe(), app.texts().contains("Autumn dining days are open"));
        WebView article = app.view(R.id.imageWebView);
        // The body reaches the web view through loadDataWithBaseURL rather than a URL, so the
        // shadow's last loaded data is what gets searched.
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("Tickets for the autumn dining days are on sale in the Discover tab."));
    }
}
