/*
 * Packs many small two-argument lambda bodies into one SuspendFunction2, and variant chooses which
 * body invoke runs. Variants 0 to 2 answer an intrinsic measurement query, and variant 3 reads a
 * modal sheet's visibility. Variants 4 to 28 are composable content slots: each receives a
 * Composer and an integer of change flags, and unless told to skip it emits one icon button, one
 * dialog action button or one line of text. Icons not fetched from a helper are built once from
 * vector paths and cached in a static field. Any other variant draws the transaction screens'
 * empty state.
 */
package app.nfc.ui;

import app.recomposer.Composer;
import app.recomposer.ComposerConstants;
import app.recomposer.ComposerSentinel;
import app.recomposer.RecomposeFlags;
import app.screen.TransactionScreens;
import app.ui.button.ButtonColors;
import app.ui.dialog.AlertDialogs;
import app.ui.dialog.ButtonShell;
import app.ui.dialog.ButtonStyle;
import app.ui.dialog.SecondaryButtonStyle;
import app.ui.dialog.TertiaryButtonStyle;
import app.ui.style.TextStyle;
import app.ui2.AddIcon;
import app.ui2.CalendarTodayIcons;
import app.ui2.CategoryIcon;
import app.ui2.CoroutineScopes;
import app.ui2.DigitButton;
import app.ui2.ListItemKt;
import app.ui2.StringResources;
import app.ui2.TextButtons;
import camera.features.CameraFeatureUtils;
import functions.ActionCallback;
import functions.SuspendFunction2;
import graphics.ColorAlpha;
import graphics.SolidColorBrush;
import layout.IntrinsicMeasurable;
import modifier.FillModifier;
import path.PathBuilder;
import stdlib.Unit;
import theme.IndexedAction;
import vector.Close;
import vector.HorizontalTo;
import vector.IconColors;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.MoveTo;
import vector.RelativeArcTo;
import vector.RelativeHorizontalTo;
import vector.RelativeLineTo;
import vector.RelativeMoveTo;
import vector.RelativeVerticalTo;
import java.util.ArrayList;

public final class ScreenContentLambda implements SuspendFunction2 {

    /** Selects which lambda body {@link #invoke} runs. */
    public final int variant;

    public ScreenContentLambda(byte b, int i3) {
        this.variant = i3;
    }

    /**
     * Fixes variant 29, which matches no numbered case, so every call goes to the default
     * empty-state body.
     */
    public ScreenContentLambda(int i3) {
        this.variant = 29;
    }

    /**
     * What both arguments mean depends on variant. obj is a measurable or a Composer, and obj2 is
     * a boxed Integer or a ModalSheetState. If the arguments don't fit the variant, the casts
     * below throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Base modifier that the small unlabelled icon-button cases hand to c_2.h together with a
        // size of 16 or 18.
        FillModifier fillModifier = FillModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        // The numbered cases cover 0 to 28; any other value, including a negative one, falls
        // through to default.
        switch (this.variant) {
            // Cases 0 to 2 unbox obj2, pass it to U, f or R on the measurable, and return whatever
            // that call returns unchanged.
            case 0:
                return ((IntrinsicMeasurable)obj).U((Integer) obj2);
            case 1:
                return ((IntrinsicMeasurable)obj).f((Integer) obj2);
            case 2:
                return ((IntrinsicMeasurable)obj).R((Integer) obj2);
            case 3: {
                // The visibility is read from the current value held by the sheet's drag state;
                // the cast throws if that value is not a SheetVisibility.
                ModalSheetState sheetState = (ModalSheetState) obj2;
                return (SheetVisibility) sheetState.dragState.currentValue.getValue();
            }
            case 4: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                // Every composable case gates on N, passing the low bit of the flags and whether
                // the two low bits differ from 2. Flags 2 give (0, false), flags 3 give (1, true)
                // and flags 0 give (0, true). When N returns false, the slot emits nothing and
                // calls skipToGroupEnd instead.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = TextButtons.closeIcon();
                    ButtonColors size = ButtonColors.Medium;
                    // Medium close button in the secondary style, with its label looked up from a
                    // string resource through the composer; case 5 repeats this body exactly.
                    ButtonShell.iconButton(icon, null, SecondaryButtonStyle.INSTANCE, size, false, StringResources.getString(2131755790, (Composer)obj), null, (Composer)obj, 28032, 66);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = TextButtons.closeIcon();
                    ButtonColors size = ButtonColors.Medium;
                    ButtonShell.iconButton(icon, null, SecondaryButtonStyle.INSTANCE, size, false, StringResources.getString(2131755790, (Composer)obj), null, (Composer)obj, 28032, 66);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = TextButtons.closeIcon();
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    // Small unlabelled close button in the plain button style, sized through c_2.h
                    // with 16; cases 10 and 15 emit the same button.
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 16), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755804, (Composer)obj);
                    // Single line of text from a string resource; cases 8, 9, 12, 14, 17 and 18
                    // differ from this one only in the resource id.
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755801, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755800, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 10: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = TextButtons.closeIcon();
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 16), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 11: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Same small button shape as case 6, but with the icon from
                    // CoroutineScopes.icon and a size of 18.
                    ImageVector icon = CoroutineScopes.icon();
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 18), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 12: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755796, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 13: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // The category icon is built on first use and kept in CategoryIcon.cached, so
                    // later calls reuse one ImageVector. It is a 24 by 24 viewport holding three
                    // paths filled black.
                    ImageVector icon = CategoryIcon.cached;
                    if (icon == null) {
                        // The builder takes the name Filled.Category and 24 for both the default
                        // size and the viewport.
                        ImageVectorBuilder imageVectorBuilder2 = new ImageVectorBuilder("Filled.Category", 24.000000f, 24.000000f, 24.000000f, 24.000000f, 0L, 0, false, 96);
                        int iconColor = IconColors.DEFAULT;
                        long color = ColorAlpha.BLACK;
                        SolidColorBrush brush = new SolidColorBrush(color);
                        ArrayList list = new ArrayList<>(32);
                        // Triangle: from (12, 2), a line to (6.5, 11), then 11 across to (17.5,
                        // 11); Close returns to the apex.
                        list.add(new MoveTo(12.000000f, 2.000000f));
                        list.add(new RelativeLineTo(-5.500000f, 9.000000f));
                        list.add(new RelativeHorizontalTo(11.000000f));
                        Close close = Close.INSTANCE;
                        list.add(close);
                        // Each addPath call adds the nodes collected so far as one path with its
                        // own black brush.
                        ImageVectorBuilder.addPath(imageVectorBuilder2, list, brush);
                        SolidColorBrush brush2 = new SolidColorBrush(color);
                        ArrayList list2 = new ArrayList<>(32);
                        // Circle: the relative move lands on (13, 17.5). One half arc of radius
                        // 4.5 goes 9 right to (22, 17.5) and the second comes back, giving a full
                        // circle centred on (17.5, 17.5).
                        list2.add(new MoveTo(17.500000f, 17.500000f));
                        list2.add(new RelativeMoveTo(-4.500000f, 0.000000f));
                        list2.add(new RelativeArcTo(4.500000f, 4.500000f, 0.000000f, true, true, 9.000000f, 0.000000f));
                        list2.add(new RelativeArcTo(4.500000f, 4.500000f, 0.000000f, true, true, -9.000000f, 0.000000f));
                        ImageVectorBuilder.addPath(imageVectorBuilder2, list2, brush2);
                        SolidColorBrush brush3 = new SolidColorBrush(color);
                        ArrayList list3 = new ArrayList<>(32);
                        // Square: from (3, 13.5) across to (11, 13.5), down to (11, 21.5), back to
                        // x 3, then closed, giving an 8 by 8 box.
                        list3.add(new MoveTo(3.000000f, 13.500000f));
                        list3.add(new RelativeHorizontalTo(8.000000f));
                        list3.add(new RelativeVerticalTo(8.000000f));
                        list3.add(new HorizontalTo(3.000000f));
                        list3.add(close);
                        ImageVectorBuilder.addPath(imageVectorBuilder2, list3, brush3);
                        icon = imageVectorBuilder2.build();
                        // Storing the built icon here means the null check above is true only
                        // until the first build.
                        CategoryIcon.cached = icon;
                    }
                    // Drawn like the other small icon buttons, with size 18.
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 18), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 14: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755797, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 15: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = TextButtons.closeIcon();
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 16), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 16: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Calendar icon from its helper, in the same small, size-18 button.
                    ImageVector icon = CalendarTodayIcons.calendarToday();
                    ButtonColors size = ButtonColors.Small;
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonShell.iconButton(icon, androidx.compose.foundation.layout.c_2.h(fillModifier, 18), style, size, false, null, null, (Composer)obj, 224688, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 17: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755795, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 18: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755802, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, (Composer)composer, 0, 24576, 245758);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 19: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755419, (Composer)obj);
                    // Medium secondary button with the add icon and a label from a string
                    // resource; unlike case 4, it passes true in the fifth position.
                    ButtonShell.iconButton(AddIcon.get(), null, SecondaryButtonStyle.INSTANCE, ButtonColors.Medium, true, string, null, (Composer)obj, 28032, 66);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 20: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = DigitButton.getSettingsIcon();
                    ButtonStyle style = ButtonStyle.INSTANCE;
                    ButtonColors size = ButtonColors.Medium;
                    // Medium settings button whose label is the literal text Settings rather than
                    // a string resource.
                    ButtonShell.iconButton(icon, null, style, size, false, "Settings", null, (Composer)obj, 224640, 66);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 21: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // The IndexedAction is created only when the composer's remembered slot still
                    // holds the EMPTY sentinel, and it is then stored back. Because of this, later
                    // passes hand the same callback object to ActionButton instead of a new one
                    // each time.
                    Object sentinel = composer.rememberedValue();
                    ComposerSentinel empty = ComposerConstants.EMPTY;
                    if (sentinel == empty) {
                        sentinel = new IndexedAction(6);
                        composer.updateRememberedValue(sentinel);
                    }
                    // Confirm action button for the dialog; case 23 is the same body with the
                    // dismiss label.
                    AlertDialogs.ActionButton((ActionCallback)sentinel, false, ButtonShell.confirmLabel, (Composer)obj, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 22: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Notification bell icon, built once as a single PathBuilder path and cached
                    // in ListItemKt.sCompositionLocal for later calls.
                    ImageVector icon = ListItemKt.sCompositionLocal;
                    if (icon == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Filled.Notifications", 24.000000f, 24.000000f, 24.000000f, 24.000000f, 0L, 0, false, 96);
                        int iconColor = IconColors.DEFAULT;
                        long color = ColorAlpha.BLACK;
                        PathBuilder pathBuilder = CameraFeatureUtils.newTwoPointPath(12.000000f, 22.000000f);
                        pathBuilder.g(1.1f, 0.000000f, 2.000000f, -0.900000f, 2.000000f, -2.000000f);
                        pathBuilder.k(-4.000000f);
                        pathBuilder.g(0.000000f, 1.100000f, 0.890000f, 2.000000f, 2.000000f, 2.000000f);
                        pathBuilder.d();
                        pathBuilder.n(18.000000f, 16.000000f);
                        pathBuilder.u(-5.000000f);
                        pathBuilder.g(0.000000f, -3.070000f, -1.640000f, -5.640000f, -4.500000f, -6.320000f);
                        pathBuilder.l(13.500000f, 4.000000f);
                        pathBuilder.g(0.000000f, -0.830000f, -0.670000f, -1.500000f, -1.500000f, -1.500000f);
                        pathBuilder.p(-1.500000f, 0.670000f, -1.500000f, 1.500000f);
                        pathBuilder.u(0.680000f);
                        pathBuilder.f(7.630000f, 5.360000f, 6.000000f, 7.920000f, 6.000000f, 11.000000f);
                        pathBuilder.u(5.000000f);
                        pathBuilder.m(-2.000000f, 2.000000f);
                        pathBuilder.u(1.000000f);
                        pathBuilder.k(16.000000f);
                        pathBuilder.u(-1.000000f);
                        pathBuilder.m(-2.000000f, -2.000000f);
                        pathBuilder.d();
                        // The whole outline is added as one path with a black brush.
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, new SolidColorBrush(color));
                        icon = imageVectorBuilder.build();
                        ListItemKt.sCompositionLocal = icon;
                    }
                    ButtonColors size = ButtonColors.Medium;
                    // Shown as a medium tertiary button labelled Notifications.
                    ButtonShell.iconButton(icon, null, TertiaryButtonStyle.INSTANCE, size, true, "Notifications", null, (Composer)obj, 224640, 66);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 23: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Remembered the same way as in case 21, in this slot's own position in the
                    // composer.
                    Object sentinel = composer.rememberedValue();
                    ComposerSentinel empty = ComposerConstants.EMPTY;
                    if (sentinel == empty) {
                        sentinel = new IndexedAction(6);
                        composer.updateRememberedValue(sentinel);
                    }
                    AlertDialogs.ActionButton((ActionCallback)sentinel, false, ButtonShell.dismissLabel, (Composer)obj, 390, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 24: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Style and colour come from the values provided under TypographyLocal.LOCAL
                    // and ColorPaletteLocal.LOCAL, so this text follows whatever the surrounding
                    // composition supplies.
                    MaterialColors typography = (MaterialColors)composer.consume(TypographyLocal.LOCAL);
                    TextStyle style = typography.labelStyle;
                    long textSecondary = ((ColorPalette)composer.consume(ColorPaletteLocal.LOCAL)).textSecondary;
                    // Fixed text 5 items, in the label style and the palette's secondary text
                    // colour.
                    Text.show("5 items", null, textSecondary, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, (Composer)composer, 6, 0, 131066);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 25: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    // Text from a string resource with no style or colour given; case 26 differs
                    // only in the resource id.
                    String string = StringResources.getString(2131755118, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer)composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 26: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755117, (Composer)obj);
                    Text.show(string, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer)composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 27: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    String string = StringResources.getString(2131755120, (Composer)obj);
                    // Same kind of text as case 25, but coloured with ColorAlpha.ON_DARK.
                    long color = ColorAlpha.ON_DARK;
                    Text.show(string, null, color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (Composer)composer, 384, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 28: {
                Composer composer = (Composer)obj;
                int intValue = ((Integer)obj2).intValue();
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    ImageVector icon = AddIcon.get();
                    long color = ColorAlpha.BLACK;
                    // The container colour is black with its alpha set to 0.4, and the icon and
                    // label are drawn in ON_DARK on top of it.
                    long containerColor = ColorAlpha.withAlpha(0.400000f, color);
                    long contentColor = ColorAlpha.ON_DARK;
                    ButtonColors size = ButtonColors.Small;
                    String string = StringResources.getString(2131755110, (Composer)obj);
                    // Small add button with a label from a string resource.
                    ButtonShell.tintedIconButton(icon, null, containerColor, contentColor, size, true, string, (Composer)obj, 224640);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer)obj;
                // Unlike the numbered slots, the default body neither reads obj2 nor checks N
                // before drawing; it always calls EmptyState with the changed flags built from 1.
                TransactionScreens.EmptyState(RecomposeFlags.updateChangedFlags(1), composer);
                return unit;
            }
        }
    }
}
