package app.ui.glass;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.unit.DpKt;

/** Panel dimensions. */
@StabilityInferred(parameters = 1)
public final class PanelDimens {
    /**
     * The one shared instance; the private constructor below keeps it the only one. Each value is
     * a Dp held as a raw float, so every getter returns plain dp.
     */
    public static final PanelDimens INSTANCE = new PanelDimens();

    /** The breathing room a card leaves for itself. */
    private static final float cardPadding = DpKt.getDp(14);
    /** Between a card's lines of text. */
    private static final float rowGap = DpKt.getDp(12);
    /** Between items laid in a row. */
    private static final float itemGap = DpKt.getDp(8);
    /** How wide a panel may grow. */
    private static final float maxWidth = DpKt.getDp(240);
    /** The panels' corner radius. */
    private static final float cornerRadius = DpKt.getDp(6);

    private PanelDimens() {
    }

    public final float getCardPadding() {
        return cardPadding;
    }

    public final float getRowGap() {
        return rowGap;
    }

    public final float getItemGap() {
        return itemGap;
    }

    public final float getMaxWidth() {
        return maxWidth;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }
}
