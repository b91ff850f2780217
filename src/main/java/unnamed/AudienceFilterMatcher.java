/*
 * Evaluates audience filters against numbers and strings. Each static helper first checks that the
 * filter is usable, then parses or normalises the filter's values, and picks a comparison from the
 * filter's match type. The result is three-valued: true or false, or null when the filter cannot
 * be applied. negate then flips a result while keeping null. matchLong feeds a long through the
 * numeric path with zero tolerance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.util.VisibleForTesting;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Base for audience filter evaluation. The static helpers return {@code null} when a filter
 * cannot be applied to the given value.
 */
public abstract class AudienceFilterMatcher {
    public Boolean stringMatch;
    public Boolean numericMatch;
    public final int typeCode;
    public final String name;

    public Long upperBound;
    public Long lowerBound;

    public AudienceFilterMatcher(String name, int typeCode) {
        this.name = name;
        this.typeCode = typeCode;
    }

    public abstract int getComparisonType();

    public abstract boolean isNegated();

    public abstract boolean isNumeric();

    /**
     * Evaluates a numeric filter against the given number.
     */
    @VisibleForTesting
    public static Boolean matchNumeric(BigDecimal num, com.google.android.gms.internal.measurement.d filter, double epsilon) {
        Intrinsics.checkNotNull(filter);
        // A filter with y() false, or with match type 1, gives null before any parsing is done.
        if (!filter.y() || filter.D() == 1) {
            return null;
        }

        // Type 5 is a range and needs both bounds; every other type needs a single value.
        if (filter.D() == 5) {
            if (!filter.C() || !filter.B()) {
                return null;
            }
        } else {
            if (!filter.z()) {
                return null;
            }
        }

        BigDecimal filterNum2 = null;
        BigDecimal filterNum1 = null;
        BigDecimal comparisonValue = null;
        int matchType = filter.D();
        // Both range bounds must pass NumberUtils.isNumeric and parse as BigDecimal; the single
        // comparison value follows the same rule, and any failure gives null.
        if (filter.D() == 5) {
            if (!NumberUtils.isNumeric(filter.w()) || !NumberUtils.isNumeric(filter.v())) {
                return null;
            }
            try {
                filterNum1 = new BigDecimal(filter.w());
                filterNum2 = new BigDecimal(filter.v());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            if (!NumberUtils.isNumeric(filter.u())) {
                return null;
            }
            try {
                comparisonValue = new BigDecimal(filter.u());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (matchType == 5 ? filterNum1 == null : comparisonValue == null) {
            return null;
        }
        // The switch uses matchType minus one, so case 4 is type 5, case 2 is type 3 and so on;
        // type 1 and unknown types fall to default and give null.
        return switch ((matchType) - 1) {
            // The range is inclusive at both ends: with bounds 5 and 10, both 5 and 10 match, and
            // 10.01 does not.
            case 4 ->
                // Inside the range [filterNum1, filterNum2].
                filterNum1 == null ? null : num.compareTo(filterNum1) < 0 || num.compareTo(filterNum2) > 0 ? false : true;
            // Type 3 is true only when num is strictly greater than the value.
            case 2 ->
                comparisonValue == null ? null : num.compareTo(comparisonValue) <= 0 ? false : true;
            // Type 4 is equality. With a nonzero epsilon it is true strictly inside value ±
            // 2·epsilon: with value 10 and epsilon 0.5, 10.9 matches and 11 does not. With epsilon
            // 0 it uses compareTo, so 1.0 equals 1.00.
            case 3 ->
                comparisonValue == null ? null : epsilon != 0.0
                        ? num.compareTo(
                        comparisonValue.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) <= 0
                        || num.compareTo(
                        comparisonValue.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) >= 0
                        ? false
                        : true
                        : num.compareTo(comparisonValue) == 0 ? true : false;
            // Type 2 is true only when num is strictly less than the value.
            case 1 ->
                comparisonValue == null ? null : num.compareTo(comparisonValue) >= 0 ? false : true;
            default -> null;
        };
    }

    /**
     * Evaluates a string filter against the given string.
     */
    @VisibleForTesting
    public static Boolean matchString(String stringToCompare, com.google.android.gms.internal.measurement.f filter, ServiceLogger logger) {
        Intrinsics.checkNotNull(filter);
        if (stringToCompare == null) {
            return null;
        }
        // A filter with A() false, or with match type 1, cannot be applied and gives null.
        if (!filter.A() || filter.B() == 1) {
            return null;
        }
        // Type 7 (list membership) needs t() to be nonzero; every other type needs z() to be true.
        if (filter.B() == 7) {
            if (filter.t() == 0) {
                return null;
            }
        } else if (!filter.z()) {
            return null;
        }

        int matchType = filter.B();
        boolean isCaseSensitive = filter.x();
        // For case-insensitive matching, the expression is upper-cased except for type 2 (regex)
        // and type 7 (list), which handle case on their own paths.
        String expression = !isCaseSensitive && matchType != 2
                && matchType != 7 ? filter.v().toUpperCase(Locale.ENGLISH)
                : filter.v();

        List<String> matchStrings;
        // When t() is 0, no list is built. Otherwise, for case-insensitive filters, the list is
        // copied into an upper-cased, unmodifiable list.
        if (filter.t() == 0) {
            matchStrings = null;
        } else {
            List<String> rawMatchStrings = filter.w();
            if (isCaseSensitive) {
                matchStrings = rawMatchStrings;
            } else {
                ArrayList<String> upperCaseMatchStrings = new ArrayList<>(rawMatchStrings.size());
                Iterator<String> it = rawMatchStrings.iterator();
                while (it.hasNext()) {
                    String matchString = it.next();
                    upperCaseMatchStrings.add(matchString.toUpperCase(Locale.ENGLISH));
                }
                matchStrings = Collections.unmodifiableList(upperCaseMatchStrings);
            }
        }

        // Only type 2 sets regExp, so the regex branch sees null for every other type.
        String regExp = matchType == 2 ? expression : null;
        if (matchType == 7) {
            if (matchStrings == null || matchStrings.isEmpty()) {
                return null;
            }
        } else if (expression == null) {
            return null;
        }

        // Case-insensitive comparisons work on upper-cased values; regular expressions use flags instead.
        if (!isCaseSensitive && matchType != 2) {
            stringToCompare = stringToCompare.toUpperCase(Locale.ENGLISH);
        }
        return switch ((matchType) - 1) {
            // Case 1 is type 2: a full-string regex match. Case-insensitivity comes from the
            // CASE_INSENSITIVE and UNICODE_CASE flags, because neither the pattern nor the input
            // was upper-cased. An invalid pattern is logged when a logger is given and gives null.
            case 1 -> {
                if (regExp == null) {
                    yield null;
                }

                try {
                    int flags = isCaseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
                    yield Pattern.compile(regExp, flags).matcher(stringToCompare).matches();
                } catch (PatternSyntaxException e) {
                    if (logger != null) {
                        logger.logChannel.log("Invalid regular expression in REGEXP audience filter. expression", regExp);
                    }
                    yield null;
                }
            }
            // Case 6 is type 7, an exact membership test. With case-insensitive matching, list
            // ["abc"] becomes ["ABC"] and input "Abc" becomes "ABC", so it matches.
            case 6 -> {
                if (matchStrings == null) {
                    yield null;
                }
                yield matchStrings.contains(stringToCompare);
            }
            // Cases 5 to 2 are types 6 to 3: equals, contains, endsWith and startsWith, each
            // applied to the possibly upper-cased input and expression.
            case 5 -> stringToCompare.equals(expression);
            case 4 -> stringToCompare.contains(expression);
            case 3 -> stringToCompare.endsWith(expression);
            case 2 -> stringToCompare.startsWith(expression);
            default -> null;
        };
    }

    /**
     * Wraps the long in a BigDecimal and passes an epsilon of 0, so an equality filter needs an
     * exact match; a NumberFormatException gives null.
     */
    public static Boolean matchLong(long num, com.google.android.gms.internal.measurement.d filter) {
        try {
            return matchNumeric(new BigDecimal(num), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Returns null when the result is undetermined.
    @VisibleForTesting
    public static Boolean negate(Boolean bool, boolean negated) {
        // Works as XOR with negated: true with negated=true gives false, false with negated=true
        // gives true, and null stays null.
        return bool == null ? null : bool.booleanValue() != negated;
    }
}
