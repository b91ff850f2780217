package datamanager.models;

import java.io.Serializable;

/**
 * The menu payload's "geo" object; the menu only hands it on (nothing reads its fields).
 */
public class Geo implements Serializable {
}
