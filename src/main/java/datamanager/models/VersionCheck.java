/*
 * Carries a version-check response parsed by Gson: whether to upgrade, whether the upgrade is
 * mandatory, the current and target version strings and an optional system message.
 */
package datamanager.models;

import com.google.gson.annotations.SerializedName;

public class VersionCheck {
  private boolean upgrade;
  private boolean mandatory;
  private String has;
  private String target;
  @SerializedName("systemmessage")
  private SystemMessage systemMessage;

  public boolean isUpgrade() {
    return upgrade;
  }

  public boolean isMandatory() {
    return mandatory;
  }

  public String getHasVersion() {
    return has;
  }

  public String getTargetVersion() {
    return target;
  }

  public SystemMessage getSystemMessage() {
    return systemMessage;
  }
}
