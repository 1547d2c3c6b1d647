/*
 * One list entry. Gson fills it from the API's JSON by field name, it travels between screens as a
 * Serializable intent extra, and Room stores it through its Favorites subclass.
 */
package com.bravitor.malayalammagazines.models;

import java.io.Serializable;

public class Newspapers implements Serializable {
    /**
     * Primary key of the favorites table; 0 when the JSON has no id.
     */
    private int id;
    private String name;
    private String category;
    private String imgUrl;
    private String url;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
