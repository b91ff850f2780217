/*
 * Declares no fields beyond its serialVersionUID, so it carries no data.
 */
package dk.torletro.legacy.datamodels;

import java.io.Serializable;

@Deprecated
public class TeaserData implements Serializable {
    private static final long serialVersionUID = 8648418793614521852L;
}
