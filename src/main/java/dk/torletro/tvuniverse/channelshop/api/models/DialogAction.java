/*
 * Names the two actions, ADD and DELETE, as a serializable enum.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import java.io.Serializable;

public enum DialogAction implements Serializable {
    ADD, DELETE
}
