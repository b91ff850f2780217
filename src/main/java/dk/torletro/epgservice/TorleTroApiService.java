package dk.torletro.epgservice;

import dk.torletro.epgservice.models.Time;

import unnamed.esn;
import unnamed.etq;

/**
 * Service interface; getServerTime asks the relative path system/servertime.
 */
public abstract interface TorleTroApiService
{
  @etq(a="system/servertime")
  public abstract esn<Time> getServerTime();
}
