// Replacement for the JSON helper of the phone maker's on-device OCR library
// (com.example.hiaidevocrlibrary): a JSON array to a list, with Gson.
package com.example.hiaidevocrlibrary;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement element : mGson.fromJson(json, JsonArray.class)) {
            list.add(mGson.fromJson(element, cls));
        }
        return list;
    }
}
