/*
 * Makes an Apache HttpClient Cookie serializable. The cookie field is transient, so writeObject
 * streams its attributes by hand and readObject rebuilds them into a BasicClientCookie.
 */
package de.ixravan.util.android;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie
  implements Serializable
{
  public transient Cookie cookie;
  
  public SerializableCookie(Cookie cookie)
  {
    this.cookie = cookie;
  }
  
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    // Writes name, value, domain, path, version, expiry date, secure flag and comment. readObject
    // must read them in exactly this order and with the same int, boolean or object calls, or the
    // stream misaligns.
    stream.defaultWriteObject();
    stream.writeObject(cookie.getName());
    stream.writeObject(cookie.getValue());
    stream.writeObject(cookie.getDomain());
    stream.writeObject(cookie.getPath());
    stream.writeInt(cookie.getVersion());
    stream.writeObject(cookie.getExpiryDate());
    stream.writeBoolean(cookie.isSecure());
    stream.writeObject(cookie.getComment());
  }
  
  private void readObject(ObjectInputStream stream)
    throws ClassNotFoundException, IOException
  {
    stream.defaultReadObject();
    String name = (String)stream.readObject();
    String value = (String)stream.readObject();
    // Only these eight attributes survive a round trip, and the restored cookie is always a
    // BasicClientCookie, whatever type the original was.
    BasicClientCookie clientCookie = new BasicClientCookie(name, value);
    clientCookie.setDomain((String)stream.readObject());
    clientCookie.setPath((String)stream.readObject());
    clientCookie.setVersion(stream.readInt());
    clientCookie.setExpiryDate((Date)stream.readObject());
    clientCookie.setSecure(stream.readBoolean());
    clientCookie.setComment((String)stream.readObject());
    cookie = clientCookie;
  }
}
