/*
 * Binds one picker row. The constructor tints the row's ripple with a theme color once per holder.
 * bind then sets the label text and wires a click that passes the item to the adapter's callback.
 * The tint comes from the SDK-wide customization held in SdkHolder, using the dark or light
 * variant according to the current night-mode setting.
 */
package com.ixrevan.sns.internal.features.presentation.simplepicker;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.databinding.SnsSimplePickerItemBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SimplePickerViewHolder extends RecyclerView.ViewHolder {
    /**
     * Single view type, 0, read by the adapter when it creates rows.
     */
    public static final int VIEW_TYPE;
    public final SnsSimplePickerItemBinding binding;
    public final Function1 onItemClick;

    static {
        VIEW_TYPE = 0;
    }

    public SimplePickerViewHolder(SnsSimplePickerItemBinding binding, Function1 onItemClick) {
        super(binding.rootView);
        this.binding = binding;
        this.onItemClick = onItemClick;
        View rootView = this.binding.rootView;
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();

        // With no customization, or a theme of another implementation, the row keeps its inflated
        // background unchanged.
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        SNSCustomizationThemeImpl themeImpl;
        if (theme instanceof SNSCustomizationThemeImpl) {
            themeImpl = (SNSCustomizationThemeImpl) theme;
        } else {
            themeImpl = null;
        }

        if (themeImpl != null) {
            SNSColorElement colorElement = SNSColorElement.LIST_SELECTED_ITEM_BACKGROUND;
            boolean isNightMode = ConfigurationUtils.isNightMode(rootView.getResources().getConfiguration());

            Map itemBackgroundColors = themeImpl.colors;
            Number backgroundColor;
            if (itemBackgroundColors != null) {
                ThemeColorPair colorPair = (ThemeColorPair) itemBackgroundColors.get(colorElement.getValue());
                // A missing color entry for LIST_SELECTED_ITEM_BACKGROUND leaves backgroundColor
                // null and skips tinting.
                backgroundColor = colorPair != null ? (isNightMode ? colorPair.dark : colorPair.light) : (Number) null;
            } else {
                backgroundColor = null;
            }

            if (backgroundColor != null) {
                int resolvedColor = backgroundColor.intValue();
                Drawable background = rootView.getBackground();
                RippleDrawable rippleBackground;
                // Only a RippleDrawable background is recolored; setColor changes its ripple
                // color, and any other background stays as inflated.
                if (background instanceof RippleDrawable) {
                    rippleBackground = (RippleDrawable) background;
                } else {
                    rippleBackground = null;
                }

                if (rippleBackground != null) {
                    rippleBackground.setColor(ColorStateList.valueOf(resolvedColor));
                }
            }
        }
    }

    public final void bind(SimplePickerItem item) {
        this.binding.labelView.setText(item.label);
        // Holders are reused for different positions, so the listener is replaced on every bind to
        // capture the current item.
        this.itemView.setOnClickListener((view) -> {
            handleItemClick(this, item, view);
        });
    }


    /**
     * Forwards the bound item to the click callback the adapter passed in; the View argument is
     * not read.
     */
    public static final void handleItemClick(SimplePickerViewHolder holder, SimplePickerItem item, View view) {
        holder.onItemClick.invoke(item);
    }

}
