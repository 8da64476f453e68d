/*
 * View holder for one country row. The constructor takes the text, flag and checkbox views from
 * the binding. It tints the row's ripple with the themed selected-item background color, using the
 * dark or light variant according to night mode. bind fills the row for one CountryItem and shows
 * the checkbox only in multi-select mode. It also sets a click handler that flips the checkbox and
 * then passes the item to ItemClickFunction, which updates the adapter's selection.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.widget.SNSCheckBox;
import com.ixrevan.sns.core.widget.SNSFlagView;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.databinding.SnsCountriesListMultiselectItemBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;
import com.ixrevan.sns.internal.features.presentation.country.CountryFlags;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import java.util.Map;

public final class CountryViewHolder extends RecyclerView.ViewHolder {

    public static final int $stable;

    /**
     * Adapter callback that receives the clicked item after the checkbox has been flipped.
     */
    public final ItemClickFunction listener;

    /**
     * Comes from the adapter's multiSelect flag.
     */
    public final boolean showCheckbox;

    public final SNSSubtitle2TextView subtitle;

    public final SNSFlagView flag;

    public final SNSCheckBox checkBox;

    static {
        $stable = 0;
    }

    public CountryViewHolder(SnsCountriesListMultiselectItemBinding binding, ItemClickFunction itemClickFunction, boolean z) {
        super(binding.rootView);
        this.listener = itemClickFunction;
        this.showCheckbox = z;
        this.subtitle = binding.text1;
        this.flag = binding.icon;
        this.checkBox = binding.snsCheckbox;
        View root = binding.rootView;
        // Any missing step leaves the default ripple in place: no customization, a theme that is
        // not SNSCustomizationThemeImpl, no colors map, no entry for the key, or a row background
        // that is not a RippleDrawable.
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        RippleDrawable rippleDrawable = null;
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        SNSCustomizationThemeImpl themeImpl;
        if (theme instanceof SNSCustomizationThemeImpl) {
            themeImpl = (SNSCustomizationThemeImpl) theme;
        } else {
            themeImpl = null;
        }
        // Tints the row's ripple with the customized "selected item" background color, if one is set.
        if (themeImpl != null) {
            SNSColorElement element = SNSColorElement.LIST_SELECTED_ITEM_BACKGROUND;
            // Night mode picks the dark color of the pair; otherwise the light one is used.
            boolean isNightMode = ConfigurationUtils.isNightMode(root.getResources().getConfiguration());
            Map colors = themeImpl.colors;
            Number color;
            if (colors != null) {
                // The colors map is keyed by the element's string value, not by the enum constant.
                ThemeColorPair colorPair = (ThemeColorPair) colors.get(element.getValue());
                if (colorPair != null) {
                    if (isNightMode) {
                        color = colorPair.dark;
                    } else {
                        color = colorPair.light;
                    }
                } else {
                    color = null;
                }
            } else {
                color = null;
            }
            if (color != null) {
                int intValue = color.intValue();
                Drawable background = root.getBackground();
                if (background instanceof RippleDrawable) {
                    rippleDrawable = (RippleDrawable) background;
                }
                if (rippleDrawable != null) {
                    // A single-color ColorStateList applies the same ripple color in every state.
                    rippleDrawable.setColor(ColorStateList.valueOf(intValue));
                }
            }
        }
    }

    /**
     * Flips the checkbox first so the row changes at once without waiting for a rebind. The
     * listener then toggles the same item in the adapter. In single-select mode the hidden
     * checkbox is still flipped.
     */
    public static final void onItemClick(CountryViewHolder countryViewHolder, CountryItem countryItem, View view) {
        CompoundButton checkBox = countryViewHolder.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
        countryViewHolder.listener.invoke(countryItem);
    }

    public final void bind(CountryItem countryItem, boolean z) {
        this.subtitle.setText(countryItem.name);
        // The flag drawable is resolved per item from the row's context.
        this.flag.setImageDrawable(CountryFlags.getFlagDrawable(countryItem, this.itemView.getContext()));
        // 0 is VISIBLE and 8 is GONE, so in single-select mode the checkbox takes up no layout
        // space.
        this.checkBox.setVisibility(this.showCheckbox ? 0 : 8);
        this.checkBox.setChecked(z);
        // The click listener is replaced on every bind, so a recycled row always reports the item
        // it currently shows.
        this.itemView.setOnClickListener(view -> onItemClick(this, countryItem, view));
    }
}
