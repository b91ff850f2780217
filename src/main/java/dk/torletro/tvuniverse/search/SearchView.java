/*
 * Search text field with a loupe icon that turns typing into debounced global search requests.
 * Each text change stores the phrase; two or more characters restart a 350 ms timer whose task
 * builds a search URL and enqueues the request, while shorter text clears the phrase and reports a
 * null result at once. The text watcher is attached only while the view is in a window. A response
 * is dropped unless the phrase still equals the query it was sent for, so only the latest search
 * reaches the SearchResultListener.
 */
package dk.torletro.tvuniverse.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import datamanager.managers.DataManagerNG;
import datamanager.managers.QueryMap;
import datamanager.models.Area;
import datamanager.models.ErrorModel;
import datamanager.models.Function;
import datamanager.models.GlobalSearchResult;

import dk.torletro.tvuniverse.TVUniverseApplication;
import dk.torletro.tvuniverse.view.ClearableFontEditText;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiManager;
import unnamed.DataCallback;
import androidx.core.content.ContextCompat;
import unnamed.ErrorReporter;
import unnamed.StringUtil;

import yiuo.mobile.tv.R;

public class SearchView extends ClearableFontEditText {
  private static final String TAG2 = SearchView.class.getSimpleName();

  private Timer debounceTimer;
  /**
   * Receives results and clear notices; every call site checks it for null first.
   */
  SearchView.SearchResultListener resultListener;

  /**
   * Latest text, or null after a change that left fewer than two characters; the timer task reads
   * it on the timer's own thread.
   */
  String phrase;

  private void applySearchIcon(Context ctx) {
    Drawable searchIcon = ContextCompat.getDrawable(ctx, R.drawable.search_loupe_icon);
    setCompoundDrawablesRelativeWithIntrinsicBounds(searchIcon, (Drawable)null, (Drawable)null, (Drawable)null);
  }

  public SearchView(Context context) {
    super(context);
    applySearchIcon(context);
  }

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    applySearchIcon(context);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applySearchIcon(context);
  }

  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.addTextChangedListener(this.textWatcher);
  }

  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.removeTextChangedListener(this.textWatcher);
  }

  TVUniverseApplication getTVUniverseApplication() {
    return (TVUniverseApplication)getContext().getApplicationContext();
  }

  public void setResultListener(SearchView.SearchResultListener listener) {
    this.resultListener = listener;
  }

  public String getSearchPhrase() {
    return this.phrase;
  }

  public void setSearchPhrase(String phrase) {
    this.phrase = phrase;
    setText(this.phrase);
  }

  private final TextWatcher textWatcher = new TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
      SearchView.this.phrase = s.toString();
      if(s.length() > 1) {

        // Cancelling the previous timer drops its pending search: typing "ab" and then "abc"
        // within 350 ms sends only the "abc" request.
        if (debounceTimer != null) {
          debounceTimer.cancel();
        }

        debounceTimer = new Timer();
        debounceTimer.schedule(new TimerTask() {
          @Override
          public void run() {
            // The phrase is read again when the timer fires, because it may have changed or been
            // cleared during the delay.
            if (SearchView.this.resultListener == null || StringUtil.isBlank(SearchView.this.phrase)) {
              return;
            }

            if (SearchView.this.phrase == null || SearchView.this.phrase.length() < 2) {
              return;
            }

            ApiManager apiManager = SearchView.this.getTVUniverseApplication().getApiManager();
            // The query is captured so the response can be compared with the phrase as it stands
            // when the response arrives.
            String query = SearchView.this.phrase;
            QueryMap queryMap = ApiManager.newQueryMap();
            queryMap.put(DataManagerNG.Parameter.QUERY, query);
            // Asks for up to 15 items, sets includetvod to "1" and requests only the watchnow,
            // upcoming and rent groups that the fragment displays.
            queryMap.put(DataManagerNG.Parameter.LIMIT, 15);
            queryMap.params.put("includetvod", "1");
            queryMap.put(DataManagerNG.Parameter.FIELDS, "watchnow.*,upcoming.*,rent.*");
            String url = ApiManager.buildUrl(Area.CONTENT, Function.GLOBALSEARCH, queryMap);

            apiManager.dataManager.service.doTypeAheadGlobalSearch(url).enqueue(ApiManager.wrapCallback(new DataCallback() {
              @Override
              public void onSuccess(Object object) {
                GlobalSearchResult searchResult = (GlobalSearchResult) object;
                // A phrase cleared while the request was in flight turns the response into a null
                // result, which shows the start prompt.
                if (SearchView.this.phrase == null) {
                  if (SearchView.this.resultListener != null) {
                    SearchView.this.resultListener.onSearchResult(null);
                  }
                  return;
                }

                // Example: a response for "ab" that arrives after the text became "abc" is
                // discarded, and the "abc" request delivers its own result.
                if (!query.equals(SearchView.this.phrase)) {
                  return;
                }

                if (SearchView.this.resultListener != null) {
                  SearchView.this.resultListener.onSearchResult(searchResult);
                }
              }

              @Override
              public void onError(ErrorModel error) {
                // On failure the listener is told the search was cleared, and the error is then
                // reported.
                if (SearchView.this.resultListener != null) {
                  SearchView.this.resultListener.onSearchCleared();
                }
                ErrorReporter.report(new Exception(error.toString()));
              }
            }));
          }
        }, 350);
      } else {
        // One character or none clears the phrase and reports null without waiting; a
        // still-pending timer task then returns early because the phrase is null.
        phrase = null;
        if (resultListener != null) {
          resultListener.onSearchResult(null);
        }
      }
    }

    public void afterTextChanged(Editable s) {
    }
  };

  /**
   * onSearchResult can be called from the timer task's response callback as well as from the text
   * watcher, so implementations cannot assume the main thread.
   */
  public interface SearchResultListener {
    void onSearchResult(GlobalSearchResult result);
    void onSearchCleared();
  }
}
