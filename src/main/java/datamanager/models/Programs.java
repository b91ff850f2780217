/*
 * Wraps the programs array of a JSON response for Gson; getPrograms returns that array directly,
 * or null when the key is missing.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CHECKSTYLE:OFF
 */

public class Programs implements Serializable
{
  private static final long serialVersionUID = -5634190721545183496L;

  @SerializedName("programs")
  private Program[] programs;

  public Programs() {
  }
  
  public Program[] getPrograms() {
    return programs;
  }

}
