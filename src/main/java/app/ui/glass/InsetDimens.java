/*
 * A singleton of fixed inset sizes handed out through getters. The card inset comes from
 * InsetCards, and the inner inset is derived from it by subtracting the gap.
 */
package app.ui.glass;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.DpKt;

import ge.devtool.app.ui.chrome.InsetCards;

@StabilityInferred(parameters = 1)
public final class InsetDimens {
    public static final InsetDimens INSTANCE = new InsetDimens();
    private static final float headerHeight = DpKt.getDp(56);
    private static final float iconSize = DpKt.getDp(36);
    private static final float buttonSize = DpKt.getDp(44);
    private static final float chipHeight = DpKt.getDp(22);
    /**
     * Read from InsetCards while this class initialises, so InsetCards must be ready by then.
     */
    private static final float cardInset = InsetCards.INSTANCE.getInset();
    private static final float gap = DpKt.getDp(4);
    /**
     * The card inset less the gap, so a 12dp card inset gives 8dp. Static fields initialise in
     * textual order, so this line must stay below both cardInset and gap or it would read zero.
     */
    private static final float innerInset = DpKt.getDp(cardInset - gap);

    private InsetDimens() {
    }

    public final float getHeaderHeight() {
        return headerHeight;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getButtonSize() {
        return buttonSize;
    }

    public final float getChipHeight() {
        return chipHeight;
    }

    public final float getCardInset() {
        return cardInset;
    }

    public final float getGap() {
        return gap;
    }

    public final float getInnerInset() {
        return innerInset;
    }
}
