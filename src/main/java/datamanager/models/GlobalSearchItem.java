package datamanager.models;

import java.io.Serializable;

/**
 * One hit of the older global search (watch now, upcoming, rent lists of GlobalSearchItems).
 */
public class GlobalSearchItem implements Serializable {
}
