/*
 * Robolectric tests that drive the app's screens end to end. Start.launch serves a JSON file
 * through ApiServer and opens the main screen. The ad stubs log to the "Ads" tag and post their
 * loads and dismissals to the main looper, so tests idle that looper to see ads load or close.
 * Robolectric only records started activities, so each test reads the next started intent and
 * builds that activity itself.
 */
package com.bravitor.malayalammagazines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravitor.malayalammagazines.models.Newspapers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Stub data that the tests expect to hold three entries, one of whose names contains "laksh"
     * in some case.
     */
    private static final String DATA = "stubs/newspapers.json";

    /**
     * setup() takes the activity through create, start and resume. Category and imgUrl stay null,
     * which saving a favourite accepts.
     */
    private static WebActivity openWeb() {
        Newspapers newspapers = new Newspapers();
        newspapers.setId(7);
        newspapers.setName("Vanitha");
        newspapers.setUrl("http://apps.example/vanitha");
        return Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("newspapers", newspapers)).setup().get();
    }

    /**
     * The list's toString joins every message logged under "Ads" so far, so contains checks the
     * whole test run.
     */
    private static String adsLog() {
        return ShadowLog.getLogsForTag("Ads").toString();
    }

    /**
     * Each call removes the intent it returns, so successive calls read the started activities in
     * order.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Runs the tasks already posted to the main looper, which is where the stub ads deliver loads
     * and dismissals.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCategoryAndOpensAnEntry() throws Exception {
        MainActivity activity = Start.launch(DATA).get();
        RecyclerView recview = activity.findViewById(R.id.recview);
        // One laid-out row per entry in DATA.
        assertEquals(3, recview.getChildCount());
        recview.getChildAt(2).performClick();
        // The click only records an intent; building WebActivity from it checks what the click
        // passed.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(activity)).setup().get();
        assertEquals("Bhashaposhini", web.getTitle().toString());
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://apps.example/4", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void searchFiltersIgnoringCaseAndAnEmptyQueryRestores() throws Exception {
        MainActivity activity = Start.launch(DATA).get();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recview)).getAdapter();
        TextView query = activity.findViewById(R.id.search_src_text);
        // search_src_text is the search view's text field. Filtering runs off the main thread, so
        // the count is polled.
        query.setText("LAKSH");
        Start.idleUntil(() -> adapter.getItemCount() == 1);
        assertEquals(1, adapter.getItemCount());
        query.setText("");
        Start.idleUntil(() -> adapter.getItemCount() == 3);
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void aServerErrorSetsNoListAndKeepsTheShimmer() throws Exception {
        // The file does not exist, so ApiServer answers 500. launch waits out its full time-out,
        // because no adapter is ever set.
        MainActivity activity = Start.launch("stubs/missing.json").get();
        assertNull(((RecyclerView) activity.findViewById(R.id.recview)).getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
    }

    @Test
    public void anEntrySavedTwiceIsListedOnceAndOpens() throws Exception {
        FavouritesActivity empty = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // The database starts empty here, so the empty-state view shows and the list is hidden.
        Start.idleUntil(() -> empty.findViewById(R.id.noresult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.favourites_recycler).getVisibility());
        WebActivity web = openWeb();
        // Two saves of id 7 must leave one row, because the dao replaces on a repeated id.
        shadowOf(web).clickMenuItem(R.id.add_favourite);
        shadowOf(web).clickMenuItem(R.id.add_favourite);
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.favourites_recycler);
        Start.idleUntil(() -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent opened = next(activity);
        assertEquals("http://apps.example/vanitha", ((Newspapers) opened.getSerializableExtra("newspapers")).getUrl());
        // Back from favourites starts the main screen rather than only finishing.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void menuItemsOpenTheirScreensAndLinks() throws Exception {
        MainActivity activity = Start.launch(DATA).get();
        shadowOf(activity).clickMenuItem(R.id.contact);
        ContactUs contactUs = Robolectric.buildActivity(ContactUs.class, next(activity)).setup().get();
        TextView text = (TextView) ((ViewGroup) contactUs.findViewById(android.R.id.content)).getChildAt(0);
        // The first link span in the contact screen's first view.
        assertEquals("mailto:contact@apps.example", text.getUrls()[0].getURL());
        shadowOf(activity).clickMenuItem(R.id.privacy);
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://apps.example/Privacy%20policy.html", intent.getDataString());
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", next(activity).getDataString());
        shadowOf(activity).clickMenuItem(R.id.favorits_list);
        assertEquals(FavouritesActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void backExitsOnlyOnASecondPress() throws Exception {
        MainActivity activity = Start.launch(DATA).get();
        // The first press only warns; the second finishes.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPromptShowsOnTheThirdStartAndALowRatingAsksForFeedback() throws Exception {
        // The start count survives between launches within one test, so only the third launch
        // shows the dialog.
        Start.launch(DATA);
        Start.launch(DATA);
        assertNull(ShadowDialog.getLatestDialog());
        Start.launch(DATA);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_rating_feedback).getVisibility());
    }

    @Test
    public void appOpenAdIsFetchedOnStartAndShownOnReturn() throws Exception {
        // Without the process lifecycle provider, AppOpenManager would get no ON_START events.
        Start.startProcessLifecycle();
        ActivityController<MainActivity> controller = Start.launch(DATA);
        // The first foreground only loads the ad.
        assertTrue(adsLog().contains("load AppOpenAd"));
        assertFalse(adsLog().contains("show AppOpenAd"));
        controller.pause().stop();
        // A condition that is never true runs all 50 rounds. That is long enough for
        // ProcessLifecycleOwner's delayed stop, so the restart counts as a new foreground.
        Start.idleUntil(() -> false);
        controller.start().resume();
        // Shown on the returning activity, which onActivityStarted recorded.
        assertTrue(adsLog().contains("show AppOpenAd on " + controller.get()));
    }

    @Test
    public void backOnWebActivityShowsTheInterstitialThenCloses() {
        WebActivity web = openWeb();
        idle();
        // show logs at once but posts the dismissal, so the activity finishes only after the next
        // idle.
        web.onBackPressed();
        assertTrue(adsLog().contains("show InterstitialAd"));
        assertFalse(web.isFinishing());
        idle();
        assertTrue(web.isFinishing());
    }

    @Test
    public void helperClosesAtOnceWithoutAnAdAndShowsOnlyEveryPeriodCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        int[] closed = {0};
        // No idle has run, so no ad has loaded and the close action runs at once: closed becomes
        // 1.
        new InterstitialAdHelper(activity, "unit", 1).show(() -> closed[0]++);
        assertEquals(1, closed[0]);
        InterstitialAdHelper helper = new InterstitialAdHelper(activity, "unit", 3);
        // Lets this helper's ad load. Trace: calls one and two close at once (2, then 3); call
        // three shows the ad, so closing waits for the posted dismissal; idling then brings closed
        // to 4.
        idle();
        helper.show(() -> closed[0]++);
        helper.show(() -> closed[0]++);
        assertEquals(3, closed[0]);
        helper.show(() -> closed[0]++);
        assertEquals(3, closed[0]);
        idle();
        assertEquals(4, closed[0]);
    }
}
