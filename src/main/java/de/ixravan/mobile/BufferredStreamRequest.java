/*
 * Serializable key and value string pair whose public fields are set directly by the constructor.
 */
package de.ixravan.mobile;

import java.io.Serializable;

public class BufferredStreamRequest
  implements Serializable
{
  public String key;
  public String value;
  
  public BufferredStreamRequest(String key, String value)
  {
    this.key = key;
    this.value = value;
  }
}
