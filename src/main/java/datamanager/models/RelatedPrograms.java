/*
 * Groups two titled lists parsed from JSON: live programs under the live key and archive series
 * under the related key. Each getter replaces an absent part with an empty instance and stores it,
 * so later calls return that same object. count reads the fields directly, so it never creates
 * anything.
 */
package datamanager.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelatedPrograms implements Serializable
{
  private static final long serialVersionUID = 0L;
  @SerializedName("live")
  private NamedItemList<Program> relatedLive;
  @SerializedName("related")
  private NamedItemList<ProgramSerie> relatedArchiveSeries;

  public NamedItemList<Program> getRelatedLive()
  {
    if (relatedLive == null)
    {
      relatedLive = new NamedItemList<Program>();
    }
    return relatedLive;
  }

  public NamedItemList<ProgramSerie> getRelatedArchiveSeries()
  {
    if (relatedArchiveSeries == null)
    {
      relatedArchiveSeries = new NamedItemList<ProgramSerie>();
    }
    return relatedArchiveSeries;
  }

  /**
   * Sums both item lists without calling the getters, so a missing list adds 0; with 3 live items
   * and 2 series it returns 5.
   */
  public int count()
  {
    int count = 0;
    if (relatedLive != null && relatedLive.items != null)
    {
      count += relatedLive.items.size();
    }
    if (relatedArchiveSeries != null && relatedArchiveSeries.items != null)
    {
      count += relatedArchiveSeries.items.size();
    }
    return count;
  }

  /**
   * A non-static inner class, so each instance is tied to an enclosing RelatedPrograms; the
   * getters create it with that outer instance in scope.
   */
  public class NamedItemList<T>
  {
    @SerializedName("header")
    private String title;
    @SerializedName("items")
    private List<T> items;

    public List<T> getItems()
    {
      if (items == null)
      {
        items = new ArrayList<T>();
      }
      return items;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so the stored title becomes the
     * empty string and callers never receive null.
     */
    public String getTitle()
    {
      if (TextUtils.isEmpty(title))
      {
        title = "";
      }
      return title;
    }
  }
}
