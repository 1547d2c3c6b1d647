/*
 * Home screen: it fetches the full newspaper list from the Retrofit API and keeps the entries in
 * the "malayalammagazines" category. Those entries fill a list that the search box filters through
 * the adapter. Taps arrive through ItemClickListener and open WebActivity with the entry under the
 * "newspapers" extra. The menu leads to favourites, contact, the privacy policy and the
 * developer's store page. Back needs a second press within two seconds to exit. The adapter exists
 * only after a successful response, so the search handlers check it for null.
 */
package com.bravitor.malayalammagazines;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitor.malayalammagazines.adapters.NewspaperAdapter;
import com.bravitor.malayalammagazines.apis.APIServices;
import com.bravitor.malayalammagazines.apis.RetroInstance;
import com.bravitor.malayalammagazines.models.Newspapers;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements ItemClickListener {
    private NewspaperAdapter adapter;
    /**
     * Replaced by the whole response body. malayalammagazinesList collects the filtered entries,
     * and those are what the adapter shows.
     */
    private List<Newspapers> newspapersList;
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView noresfound;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
     * the warning.
     */
    private long pressedTime;
    private RecyclerView recview;
    private SearchView searchView;
    private ArrayList<Newspapers> malayalammagazinesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        this.mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        this.recview = findViewById(R.id.recview);
        this.noresfound = findViewById(R.id.noresult);
        this.recview.setLayoutManager(new LinearLayoutManager(this));
        this.recview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.newspapersList = new ArrayList<>();
        // The request is queued asynchronously, and Retrofit delivers its callbacks on the main
        // thread. The views are looked up before this line because the response handler uses them.
        RetroInstance.getRetroClient().create(APIServices.class).getNewspapers().enqueue(new Callback<List<Newspapers>>() {
            @Override
            public void onResponse(Call<List<Newspapers>> call, Response<List<Newspapers>> response) {
                // Only a successful HTTP response changes the screen. Otherwise the shimmer keeps
                // running and the adapter stays null.
                if (response.isSuccessful()) {
                    MainActivity.this.newspapersList = response.body();
                    Log.d("TAG", "Response = " + MainActivity.this.newspapersList);
                    // Keep only entries of this app's category
                    for (int i = 0; i < MainActivity.this.newspapersList.size(); i++) {
                        String category = MainActivity.this.newspapersList.get(i).getCategory();
                        if (category.equals("malayalammagazines")) {
                            MainActivity.this.malayalammagazinesList.add(MainActivity.this.newspapersList.get(i));
                        }
                    }
                    // This activity is passed as the click listener, so taps reach onItemClick.
                    MainActivity.this.adapter = new NewspaperAdapter(MainActivity.this, MainActivity.this.malayalammagazinesList, MainActivity.this);
                    MainActivity.this.recview.setAdapter(MainActivity.this.adapter);
                    MainActivity.this.mShimmerViewContainer.stopShimmer();
                    MainActivity.this.mShimmerViewContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Newspapers>> call, Throwable t) {
                // A network failure is only logged, so the shimmer stays on screen.
                Log.d("TAG", "Response = " + t.toString());
            }
        });
        RatingDialog ratingDialog = new RatingDialog.Builder(this).threshold(3.0f).session(3).title("We hope you enjoy using it | Leave a review!").onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {
            }
        }).build();
        ratingDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        this.searchView = (SearchView) menu.findItem(R.id.search_menu).getActionView();
        // The maximum width lets the expanded search box span the whole toolbar.
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submitting and typing filter the list. A query entered before the data
                // arrives is ignored because the adapter is still null.
                if (MainActivity.this.adapter != null) {
                    MainActivity.this.adapter.getFilter().filter(query);
                }
                // Returning false lets SearchView carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                if (MainActivity.this.adapter != null) {
                    MainActivity.this.adapter.getFilter().filter(query);
                }
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search_menu) {
            // The search item expands its action view in place, so the selection is consumed here.
            return true;
        }
        if (id == R.id.favorits_list) {
            Intent intent = new Intent(this, FavouritesActivity.class);
            startActivity(intent);
            // Finishing removes the home screen from the back stack; FavouritesActivity starts it
            // again when back is pressed there.
            finish();
        }
        if (id == R.id.contact) {
            startActivity(new Intent(this, ContactUs.class));
        }
        if (id == R.id.privacy) {
            Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
            privacyIntent.setData(Uri.parse("http://apps.example/Privacy%20policy.html"));
            startActivity(privacyIntent);
        }
        if (id == R.id.more_apps) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent2);
        }
        // The handled items also fall through to the superclass, which supplies the return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(Newspapers newspapers) {
        goToWebActivity(newspapers);
    }

    private void goToWebActivity(Newspapers newspapers) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("newspapers", newspapers);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Exit only on a second back press within two seconds
        if (this.pressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            finish();
        } else {
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT).show();
        }
        // Updated on every press. For example, a press at 10,000 ms warns. A press at 11,500 ms
        // exits because 12,000 > 11,500, while a press at 12,500 ms would warn again and start a
        // new window.
        this.pressedTime = System.currentTimeMillis();
    }
}
