/*
 * Holds one series entry as Gson fills it from JSON: its title, ids, count, image sets,
 * decorations, a single program and a program list. The class has getters and no setters, so field
 * values come only from Gson or from Java deserialization.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import dk.torletro.legacy.datamodels.Decorations;

import java.io.Serializable;
import java.util.List;

/**
 * CHECKSTYLE:OFF
 */

public class ProgramSerie implements Serializable
{
  /**
   * Fixed so that Java serialization keeps the same id when members change, which lets earlier
   * stored instances load as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 7495104269594431542L;

  public String getTitle() {
    return title;
  }

  public int getSeries_id() {
    return series_id;
  }

  public String getSeries_name() {
    return series_name;
  }

  public int getEpg_id()
  {
    return epg_id;
  }

  public int getChannel_id()
  {
    return channel_id;
  }

  public int getCount() {
    return count;
  }

  public String getImageprefix() {
    return imageprefix;
  }

  public Images_SixteenByNine getImages_sixteenbynine() {
    return images_sixteenbynine;
  }

  public Images_Fourbythree getImages_fourbythree() {
    return images_fourbythree;
  }

  public Program getProgram() {
    return program;
  }

  /**
   * Returns the array held in the field, so a caller that changes its elements changes this
   * object.
   */
  public Decorations[] getDecorations() {
    return decorations;
  }

  /**
   * This list comes from the programs key and is separate from getProgram; it is null when the
   * JSON has no programs key.
   */
  public List<Program> getPrograms()
  {
    return programs;
  }

  @SerializedName("title")
  private String title;
  @SerializedName("series_id")
  private int series_id;
  @SerializedName("series_name")
  private String series_name;
  @SerializedName("programs")
  private List<Program> programs;
  @SerializedName("epg_id")
  private int epg_id;
  @SerializedName("images_sixteenbynine")
  private Images_SixteenByNine images_sixteenbynine;
  @SerializedName("channel_id")
  private int channel_id;
  /**
   * The int fields stay 0 when their key is absent, because Gson leaves unmatched fields at their
   * defaults.
   */
  @SerializedName("count")
  private int count;
  @SerializedName("program")
  private Program program;
  /**
   * The JSON key is imageprefix_secure, so renaming the field keeps the mapping, but editing the
   * annotation changes which key is read.
   */
  @SerializedName("imageprefix_secure")
  private String imageprefix;
  @SerializedName("images_fourbythree")
  private Images_Fourbythree images_fourbythree;
  @SerializedName("decorations")
  private Decorations[] decorations;

  public ProgramSerie()
  {
  }
}
