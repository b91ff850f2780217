/*
 * Pairs a Joda-Time PeriodType with an integer value, both read through getters.
 */
package unnamed;

import org.joda.time.PeriodType;

public interface PeriodValue {
    PeriodType getPeriodType();

    int getValue();
}
