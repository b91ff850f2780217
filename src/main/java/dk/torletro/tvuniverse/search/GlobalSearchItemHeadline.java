/*
 * Search result entry that carries only a section heading text and reports its type as "headline".
 */
package dk.torletro.tvuniverse.search;

import datamanager.models.GlobalSearchItem;

public class GlobalSearchItemHeadline extends GlobalSearchItem {
  public String text;

  public GlobalSearchItemHeadline(String text) {
    this.text = text;
  }

  @Override
  public String getType() {
    return "headline";
  }
}
