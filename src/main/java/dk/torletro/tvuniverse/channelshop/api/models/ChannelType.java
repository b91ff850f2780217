/*
 * Classifies shop items as a header, a channel or a package, each in choice, extra, basic or
 * static form, plus a choice-group package. The predicates group these kinds by comparing viewKey
 * values. The channel kinds and package kinds do not overlap, and HEADER is in neither group.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import java.io.Serializable;

public enum ChannelType implements Serializable {
    HEADER(0),
    CHOICE_CHANNEL(1),
    CHOICE_PACKAGE(2),
    EXTRA_CHANNEL(3),
    EXTRA_PACKAGE(4),
    BASIC_CHANNEL(5),
    BASIC_PACKAGE(6),
    STATIC_CHANNEL(7),
    STATIC_PACKAGE(8),
    CHOICEGROUP_PACKAGE(9);

    /**
     * Each constant's key equals its declaration position, 0 for HEADER through 9 for
     * CHOICEGROUP_PACKAGE, so keys are distinct.
     */
    public final int viewKey;

    ChannelType(int value) {
        viewKey = value;
    }

    /**
     * True only for CHOICE_PACKAGE and EXTRA_PACKAGE; CHOICEGROUP_PACKAGE counts as a package but
     * not as choosable here.
     */
    public final boolean isChoosablePackage() {
        return viewKey == CHOICE_PACKAGE.viewKey || viewKey == EXTRA_PACKAGE.viewKey;
    }

    public final boolean isExtraItem() {
        return viewKey == EXTRA_PACKAGE.viewKey || viewKey == EXTRA_CHANNEL.viewKey;
    }

    public final boolean isPackage() {
        return viewKey == CHOICE_PACKAGE.viewKey ||
                viewKey == EXTRA_PACKAGE.viewKey ||
                viewKey == BASIC_PACKAGE.viewKey ||
                viewKey == STATIC_PACKAGE.viewKey ||
                viewKey == CHOICEGROUP_PACKAGE.viewKey;
    }

    /**
     * Tests the same five kinds as the instance isPackage, but for a raw key: isPackage(9) is true
     * and isPackage(1) is false, so both lists must be edited together.
     */
    public static boolean isPackage(int viewKey) {
        return viewKey == CHOICE_PACKAGE.viewKey ||
                viewKey == EXTRA_PACKAGE.viewKey ||
                viewKey == BASIC_PACKAGE.viewKey ||
                viewKey == STATIC_PACKAGE.viewKey ||
                viewKey == CHOICEGROUP_PACKAGE.viewKey;
    }

    public final boolean isChannel() {
        return viewKey == CHOICE_CHANNEL.viewKey ||
                viewKey == EXTRA_CHANNEL.viewKey ||
                viewKey == BASIC_CHANNEL.viewKey ||
                viewKey == STATIC_CHANNEL.viewKey;
    }

    public final boolean isHeader() {
        return viewKey == HEADER.viewKey;
    }

    public final boolean isStaticItem() {
        return viewKey == STATIC_CHANNEL.viewKey || viewKey == STATIC_PACKAGE.viewKey;
    }

    public final boolean isChoiceItem() {
        return viewKey == CHOICE_CHANNEL.viewKey || viewKey == CHOICE_PACKAGE.viewKey;
    }

    public final boolean isBasic() {
        return viewKey == BASIC_CHANNEL.viewKey || viewKey == BASIC_PACKAGE.viewKey;
    }

}
