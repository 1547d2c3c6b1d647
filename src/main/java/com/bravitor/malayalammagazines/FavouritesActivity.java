/*
 * Lists the user's saved favourites and opens a tapped one in WebActivity. onCreate finds the
 * views, sets up the list and then starts a background task. The task reads every Favorites row
 * from the Room database off the main thread, and its result on the main thread either fills the
 * list or shows the no-result text. A tap copies the Favorites fields into a Newspapers object. It
 * sends that object under the same "newspapers" key that MainActivity uses. Back starts
 * MainActivity again, because MainActivity finishes itself when it opens this screen.
 */
package com.bravitor.malayalammagazines;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravitor.malayalammagazines.adapters.FavouritesAdapter;
import com.bravitor.malayalammagazines.models.Favorites;
import com.bravitor.malayalammagazines.models.Newspapers;
import com.bravitor.malayalammagazines.room.DBHelpher;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

public class FavouritesActivity extends AppCompatActivity {
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView noResult;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites_layout);
        this.mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        this.noResult = findViewById(R.id.noresult);
        this.recyclerView = findViewById(R.id.favourites_recycler);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Runs last because the task's result handler touches all three views found above.
        setFavoutiesToAdapter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Reuses the home screen's menu but hides every item in menu_group; returning true still
        // shows the items that remain.
        menu.setGroupVisible(R.id.menu_group, false);
        return true;
    }

    private void setFavoutiesToAdapter() {
        // doInBackground runs the database query on a worker thread. onPostExecute then receives
        // its list on the main thread, where the views can be changed.
        class GetFavourites extends AsyncTask<Void, Void, List<Favorites>> {
            @Override
            protected List<Favorites> doInBackground(Void... voids) {
                return DBHelpher.getInstance(FavouritesActivity.this.getApplicationContext()).favoritesDao().getFavoritesData();
            }

            @Override
            protected void onPostExecute(final List<Favorites> favoritesList) {
                super.onPostExecute(favoritesList);
                // A non-empty list shows the recycler; an empty one hides it and shows the
                // no-result text.
                if (favoritesList.size() > 0) {
                    FavouritesActivity.this.mShimmerViewContainer.setVisibility(View.GONE);
                    FavouritesActivity.this.noResult.setVisibility(View.GONE);
                    FavouritesActivity.this.recyclerView.setVisibility(View.VISIBLE);
                    // The adapter gets the application context and the loaded list. Its click
                    // callback sends the tapped Favorites to goToWebActivity.
                    FavouritesActivity.this.recyclerView.setAdapter(new FavouritesAdapter(FavouritesActivity.this.getApplicationContext(), favoritesList, new ItemViewClickListener() {
                        @Override
                        public void onViewClick(Favorites favorites) {
                            FavouritesActivity.this.goToWebActivity(favorites);
                        }
                    }));
                    // Returns early so the empty-state steps below run only for an empty list.
                    return;
                }
                // The empty case stops the shimmer animation before hiding its container.
                FavouritesActivity.this.mShimmerViewContainer.stopShimmer();
                FavouritesActivity.this.mShimmerViewContainer.setVisibility(View.GONE);
                FavouritesActivity.this.noResult.setVisibility(View.VISIBLE);
                FavouritesActivity.this.recyclerView.setVisibility(View.GONE);
            }
        }
        new GetFavourites().execute();
    }

    @Override
    public void onBackPressed() {
        // MainActivity finished itself when it opened this screen, so it is started again here;
        // super then closes this activity.
        startActivity(new Intent(this, MainActivity.class));
        super.onBackPressed();
    }

    /**
     * WebActivity is given a Newspapers object rather than a Favorites one. The id, name,
     * category, image URL and URL are copied into a new Newspapers object under the same extra key
     * MainActivity passes.
     */
    private void goToWebActivity(Favorites favorites) {
        Intent webActivity = new Intent(this, WebActivity.class);
        int id = favorites.getId();
        String name = favorites.getName();
        String category = favorites.getCategory();
        String imgUrl = favorites.getImgUrl();
        String url = favorites.getUrl();
        Newspapers open = new Newspapers();
        open.setId(id);
        open.setCategory(category);
        open.setName(name);
        open.setImgUrl(imgUrl);
        open.setUrl(url);
        webActivity.putExtra("newspapers", open);
        startActivity(webActivity);
    }
}
