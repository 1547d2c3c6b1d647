/*
 * Retrofit endpoint: a GET on "newspapers" relative to the base URL, with its JSON body converted
 * to a list of entries.
 */
package com.bravitor.malayalammagazines.apis;

import com.bravitor.malayalammagazines.models.Newspapers;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIServices {
    @GET("newspapers")
    Call<List<Newspapers>> getNewspapers();
}
