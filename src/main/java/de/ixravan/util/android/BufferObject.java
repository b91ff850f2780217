/*
 * Serializable wrapper that pairs any object with its creation time. The constructor rejects a
 * null createTime with a NullPointerException but accepts a null object.
 */
package de.ixravan.util.android;

import java.io.Serializable;

public class BufferObject
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public Object object;
  private Long createTime;
  
  public BufferObject(Object object, Long createTime)
  {
    if (createTime == null) {
      throw new NullPointerException("parameter object or createTime is null");
    }
    this.object = object;
    this.createTime = createTime;
  }
}
