/*
 * Runs each request on the IntentService worker thread. onHandleIntent builds a help-centre URL
 * from the intent, fetches it with get, parses the JSON with the shared DataUtils.GSON and puts
 * the result in a Bundle for the ResultReceiver. The action picks the path: the get-article action
 * reads one article, and any other action, or none, reads an article list filtered by category.
 * Because get turns a non-2xx reply into an IOException, network, HTTP status and JSON parsing
 * failures all end in the same error branch.
 */
package com.mivobex.faq;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mivobex.R;
import com.renrinex.base.data.DataUtils;
import com.renrinex.base.models.FAQArticleDetails;
import com.renrinex.base.models.FAQArticleSummary;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The service of the on-demand "faq" module, started by FaqFetcher by class name: it asks the help
 * centre (R.string.faq_knowledge_url) for the articles of a category or for one article, and hands
 * the answer to the caller's ResultReceiver (500 with "articles_list" or "article", -100 with "error").
 */
public class FAQService extends IntentService {

    private final OkHttpClient client = new OkHttpClient();

    public FAQService() {
        super("FAQService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("argument_result_receiver");
        Bundle result = new Bundle();
        try {
            Uri.Builder url = Uri.parse(getString(R.string.faq_knowledge_url)).buildUpon().appendPath("articles");
            if ("argument_action_get_article".equals(intent.getAction())) {
                // For the article action the URL becomes <base>/articles/<id>; appendPath encodes
                // the id as a single path segment.
                url.appendPath(intent.getStringExtra("argument_article_id"));
                result.putSerializable("article", DataUtils.GSON.fromJson(get(url.build()), FAQArticleDetails.class));
            } else {
                // Otherwise the URL becomes <base>/articles?categoryGroup=…&categoryName=…, with
                // both values encoded as query parameters.
                url.appendQueryParameter("categoryGroup", intent.getStringExtra("argument_category_group"))
                        .appendQueryParameter("categoryName", intent.getStringExtra("argument_category_name"));
                JsonObject list = DataUtils.GSON.fromJson(get(url.build()), JsonObject.class);
                // The list sits under the "articles" key of the reply; if that key is absent,
                // list.get returns null, Gson then yields null, and articles_list is sent as null.
                ArrayList<FAQArticleSummary> articles = DataUtils.GSON.fromJson(list.get("articles"),
                        new TypeToken<ArrayList<FAQArticleSummary>>() { }.getType());
                result.putSerializable("articles_list", articles);
            }
            receiver.send(500, result);
        } catch (IOException | RuntimeException e) {
            result.putString("error", e.getMessage());
            receiver.send(-100, result);
        }
    }

    private String get(Uri url) throws IOException {
        // try-with-resources closes the response, and with it the body, on both return and throw.
        try (Response response = client.newCall(new Request.Builder().url(url.toString()).build()).execute()) {
            if (!response.isSuccessful()) {
                // A status outside 200–299 becomes an IOException such as "<url>: 404", whose
                // message onHandleIntent forwards under "error".
                throw new IOException(url + ": " + response.code());
            }
            return response.body().string();
        }
    }
}
