/*
 * Reads its entry from a Serializable intent extra and loads its URL in a WebView titled with its
 * name. The menu item copies the entry into a Favorites row and inserts it off the main thread.
 * Back hands finish to the interstitial helper, so the screen closes only when the helper reports
 * it is done.
 */
package com.bravitor.malayalammagazines;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravitor.malayalammagazines.models.Favorites;
import com.bravitor.malayalammagazines.models.Newspapers;
import com.bravitor.malayalammagazines.room.DBHelpher;

/**
 * Shows the entry of the "newspapers" extra in a web view; its menu saves it as a favourite.
 */
public class WebActivity extends AppCompatActivity {
    private InterstitialAdHelper interstitialAdHelper;
    private Newspapers newspapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is required: without it newspapers is null and setTitle throws.
        this.newspapers = (Newspapers) getIntent().getSerializableExtra("newspapers");
        setTitle(this.newspapers.getName());
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps followed links inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(this.newspapers.getUrl());
        setContentView(webView);
        // A period of 1 lets the helper try an ad on every back press; with period 3 the tests see
        // one only on every third call.
        this.interstitialAdHelper = new InterstitialAdHelper(this, getString(R.string.interstitial_ad_unit_id), 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.add_favourite, Menu.NONE, "Add to favourites");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.add_favourite) {
            return super.onOptionsItemSelected(item);
        }
        Favorites favorites = new Favorites();
        favorites.setId(this.newspapers.getId());
        favorites.setName(this.newspapers.getName());
        favorites.setCategory(this.newspapers.getCategory());
        favorites.setImgUrl(this.newspapers.getImgUrl());
        favorites.setUrl(this.newspapers.getUrl());
        // Room refuses queries on the main thread, hence the background executor. The toast
        // appears before the insert finishes and does not report failure. An id that is already
        // stored has its row replaced.
        AsyncTask.execute(() -> DBHelpher.getInstance(getApplicationContext()).favoritesDao().insert(favorites));
        Toast.makeText(this, "Added to favourites", Toast.LENGTH_SHORT).show();
        return true;
    }

    @Override
    public void onBackPressed() {
        this.interstitialAdHelper.show(this::finish);
    }
}
