/*
 * Drives one bottom sheet dialog fragment held in the screen's child FragmentManager under the tag
 * from getFragmentTag. showSheet creates and shows the fragment, and onCreated picks up one
 * already present; both go through attachSheet. attachSheet wires the destroy observer, the view
 * lifecycle observer and hostObserver to that fragment. Views are reached lazily through
 * sheetFragment, so holders made by createCallback and createViewCallback see null while no sheet
 * is attached. applyTheme styles the sheet container from the SDK customization, and
 * trackAnalytics reports control events against the screen or popup given by getStatus.
 */
package com.ixrevan.sns.internal.core.presentation.bottomsheet;

import android.content.res.ColorStateList;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.theme.SNSMetricElement;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.ViewBindingDelegate;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeMetric;
import com.ixrevan.sns.internal.core.presentation.theme.SizeMetric;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BottomSheetController extends ScreenLifecycleNode {

    /**
     * Passed as the bounds when the theme's corner size is read in applyTheme; it is never
     * written, so that size is read against an empty rectangle.
     */
    public static final RectF tempRect = new RectF();

    /**
     * The attached sheet, set by attachSheet and reset to null by destroyObserver when the
     * fragment is destroyed.
     */
    public BottomSheetFragment sheetFragment;

    /**
     * View holders from createCallback and createViewCallback; the lifecycle observer clears each
     * of them whenever the sheet's view is destroyed.
     */
    public final ArrayList clearables = new ArrayList<>();

    /**
     * Registered on the fragment's own lifecycle, so the reference is dropped when the fragment,
     * not just its view, is destroyed.
     */
    public final BottomSheetDestroyObserver destroyObserver = new BottomSheetDestroyObserver(this);

    /**
     * Registered on each view lifecycle owner the fragment emits, via bindLifecycle.
     */
    public final BottomSheetLifecycleObserver lifecycleObserver = new BottomSheetLifecycleObserver(this);

    /**
     * Installed as the attached fragment's callback and removed from the previous one on
     * re-attach.
     */
    public final RetryContinuation hostObserver = new RetryContinuation(this);

    public BottomSheetController(IdDocSetTypeProvider idDocSetTypeProvider) {
        // No parent node is passed, so this controller starts its own chain of nodes for the given
        // provider.
        super(idDocSetTypeProvider, null);
    }

    public BottomSheetController(ScreenLifecycleNode parent) {
        // Reuses the parent's screen, so child fragment lookups and analytics go through the same
        // host.
        super(parent.screen, parent);
    }

    /** Applies the customized bottom sheet background color and corner radius to the sheet container. */
    public final void applyTheme(FrameLayout frameLayout) {
        // With no customization, or a theme that is not SNSCustomizationThemeImpl, both the color
        // and the radius stay null and only the theme fallback radius can apply.
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        SNSCustomizationThemeImpl sNSCustomizationThemeImpl;
        if (theme instanceof SNSCustomizationThemeImpl) {
            sNSCustomizationThemeImpl = (SNSCustomizationThemeImpl) theme;
        } else {
            sNSCustomizationThemeImpl = null;
        }
        Integer backgroundColor;
        if (sNSCustomizationThemeImpl != null) {
            SNSColorElement sNSColorElement = SNSColorElement.BOTTOM_SHEET_BACKGROUND;
            // The pair for BOTTOM_SHEET_BACKGROUND supplies dark in night mode and light
            // otherwise; a missing map or entry leaves the color null.
            boolean nightMode = ConfigurationUtils.isNightMode(frameLayout.getResources().getConfiguration());
            Map colors = sNSCustomizationThemeImpl.colors;
            if (colors != null) {
                ThemeColorPair themeColorPair = (ThemeColorPair) colors.get(sNSColorElement.getValue());
                if (themeColorPair != null) {
                    if (nightMode) {
                        backgroundColor = themeColorPair.dark;
                    } else {
                        backgroundColor = themeColorPair.light;
                    }
                } else {
                    backgroundColor = null;
                }
            } else {
                backgroundColor = null;
            }
        } else {
            backgroundColor = null;
        }
        Float cornerRadius;
        if (sNSCustomizationThemeImpl != null) {
            SNSMetricElement sNSMetricElement = SNSMetricElement.BOTTOM_SHEET_CORNER_RADIUS;
            Map metrics = sNSCustomizationThemeImpl.metrics;
            ThemeMetric themeMetric;
            if (metrics != null) {
                themeMetric = (ThemeMetric) metrics.get(sNSMetricElement.getValue());
            } else {
                themeMetric = null;
            }
            SizeMetric themeNumberValue;
            // Only a SizeMetric entry supplies a radius; any other metric kind under this key is
            // treated as absent.
            if (themeMetric instanceof SizeMetric) {
                themeNumberValue = (SizeMetric) themeMetric;
            } else {
                themeNumberValue = null;
            }
            if (themeNumberValue != null) {
                cornerRadius = themeNumberValue.getValue();
            } else {
                cornerRadius = null;
            }
        } else {
            cornerRadius = null;
        }
        Drawable background = frameLayout.getBackground();
        MaterialShapeDrawable materialShapeDrawable = background instanceof MaterialShapeDrawable ? (MaterialShapeDrawable) background : null;
        // Without a shape drawable no corners can be set. A custom color then only sets the
        // background color.
        if (materialShapeDrawable == null) {
            if (backgroundColor != null) {
                frameLayout.setBackgroundColor(backgroundColor);
                return;
            }
            return;
        }
        // With no custom radius, the top-left corner size of the theme's
        // shapeAppearanceLargeComponent is used; if that attribute does not resolve, corners are
        // left as they are.
        if (cornerRadius == null) {
            TypedValue typedValue = new TypedValue();
            if (!this.screen.requireContext().getTheme().resolveAttribute(com.google.android.material.R.attr.shapeAppearanceLargeComponent, typedValue, true)) {
                cornerRadius = null;
            } else {
                cornerRadius = ShapeAppearanceModel.builder(this.screen.requireContext(), typedValue.resourceId, 0).build().getTopLeftCornerSize().getCornerSize(tempRect);
            }
        }
        if (cornerRadius != null) {
            // Only the top corners get the radius (family 0, rounded in Material's CornerFamily)
            // and the bottom corners are forced to 0, so the sheet is rounded only where it meets
            // the content above.
            materialShapeDrawable.setShapeAppearanceModel(materialShapeDrawable.getShapeAppearanceModel().toBuilder().setTopLeftCorner(0, cornerRadius).setTopRightCorner(0, cornerRadius).setBottomLeftCorner(0, 0.0f).setBottomRightCorner(0, 0.0f).build());
        }
        if (backgroundColor != null) {
            materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
            BottomSheetFragment bottomSheetFragment = this.sheetFragment;
            View view;
            if (bottomSheetFragment != null) {
                view = bottomSheetFragment.getView();
            } else {
                view = null;
            }
            if (view != null) {
                // The fragment's view background is removed so it does not paint over the fill
                // color just set on the container's shape.
                view.setBackground(null);
            }
        }
    }

    /** Subscribes the sheet lifecycle observer to the sheet view's lifecycle once it exists. */
    public static final Unit bindLifecycle(BottomSheetController bottomSheetController, LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle;
        // The LiveData emits null once the view is destroyed; that value is skipped.
        if (lifecycleOwner != null && (lifecycle = lifecycleOwner.getLifecycle()) != null) {
            lifecycle.addObserver(bottomSheetController.lifecycleObserver);
        }
        return Unit.INSTANCE;
    }

    public final ViewBindingDelegate createCallback(Function1 initView) {
        // The view supplier is read on each use, so the holder follows whichever sheet is attached
        // at that moment.
        ViewBindingDelegate viewBindingProvider = new ViewBindingDelegate(initView, () -> createCallback$lambda$3(this));
        this.clearables.add(viewBindingProvider);
        return viewBindingProvider;
    }

    public static final View createCallback$lambda$3(BottomSheetController bottomSheetController) {
        BottomSheetFragment bottomSheetFragment = bottomSheetController.sheetFragment;
        if (bottomSheetFragment != null) {
            return bottomSheetFragment.getView();
        }
        return null;
    }

    public final ScreenViewHolder createViewCallback(int r10) {
        // Like createCallback, but holds a view id; the supplier returns null while no sheet is
        // attached.
        ScreenViewHolder viewIdProvider = new ScreenViewHolder(r10, () -> createViewCallback$lambda$4(this));
        this.clearables.add(viewIdProvider);
        return viewIdProvider;
    }

    public static final View createViewCallback$lambda$4(BottomSheetController bottomSheetController) {
        BottomSheetFragment bottomSheetFragment = bottomSheetController.sheetFragment;
        if (bottomSheetFragment != null) {
            return bottomSheetFragment.getView();
        }
        return null;
    }

    public static void configureDialog(BottomSheetDialog bottomSheetDialog) {
        Window window = bottomSheetDialog.getWindow();
        if (window != null) {
            // Dim ranges from 0 (none) to 1 (fully dark), so 0.1 only lightly shades the screen
            // behind the sheet; a null window leaves the dim untouched.
            window.setDimAmount(0.1F);
        }
    }

    public static void trackAnalytics(BottomSheetController bottomSheetController, Control control) {
        // Events carry no extra properties.
        Map properties = kotlin.collections.MapsKt.emptyMap();
        RefreshConfigContinuation status = bottomSheetController.getStatus();
        // A SheetStatusScreen status reports against its own screen; a
        // CollectFingerprintContinuation reports as a popup event on the delegate's current
        // screen. Any other status throws.
        if (status instanceof SheetStatusScreen) {
            bottomSheetController.screen.getAnalyticsDelegate().sendEvent(((SheetStatusScreen) status).screen,
                    bottomSheetController.screen.getAnalyticsDelegate().getIdDocSetType(), control, properties);
            return;
        }
        if (!(status instanceof CollectFingerprintContinuation)) {
            throw new NoWhenBranchMatchedException();
        }
        AnalyticsDelegate analyticsDelegate = bottomSheetController.screen.getAnalyticsDelegate();
        Popup popup = ((CollectFingerprintContinuation) status).popup;
        AnalyticsDelegate.trackPopupEvent(analyticsDelegate.getScreen(), analyticsDelegate.getIdDocSetType(), control, properties, popup);
    }

    public final void attachSheet(BottomSheetFragment bottomSheetFragment) {
        BottomSheetFragment bottomSheetFragment2 = this.sheetFragment;
        // Attaching the same fragment again does nothing, so observers are not registered twice.
        if (bottomSheetFragment2 != bottomSheetFragment) {
            if (bottomSheetFragment2 != null) {
                bottomSheetFragment2.callback = null;
                bottomSheetFragment2.getLifecycle().removeObserver(this.destroyObserver);
                // The view lifecycle owner is only read when a view exists, as
                // getViewLifecycleOwner throws without one.
                if (bottomSheetFragment2.getView() != null) {
                    bottomSheetFragment2.getViewLifecycleOwner().getLifecycle().removeObserver(this.lifecycleObserver);
                }
            }
            this.sheetFragment = bottomSheetFragment;
            bottomSheetFragment.callback = this.hostObserver;
            bottomSheetFragment.getLifecycle().addObserver(this.destroyObserver);
            LiveData viewLifecycleOwnerLiveData = bottomSheetFragment.getViewLifecycleOwnerLiveData();
            Function1 function = owner -> bindLifecycle(this, (LifecycleOwner) owner);
            // Observed with the fragment as owner, so each new view lifecycle gets
            // lifecycleObserver until the fragment itself is destroyed.
            viewLifecycleOwnerLiveData.observe(bottomSheetFragment, new FunctionObserver(function));
        }
    }

    /**
     * Empty by default; subclasses can override it to adjust the sheet's BottomSheetBehavior.
     */
    public void configureBehavior(BottomSheetBehavior<View> bottomSheetBehavior) {
    }

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    /**
     * Used as the FragmentManager tag by both onCreated and showSheet, so it must identify this
     * sheet among the screen's child fragments.
     */
    public abstract String getFragmentTag();

    /**
     * Read by trackAnalytics to choose the event kind.
     */
    public abstract RefreshConfigContinuation getStatus();

    @Override
    public final void onCreated() {
        FragmentManager childFragmentManager = this.screen.getChildFragmentManager();
        // Pending transactions run first so a sheet shown or restored just before is found by its
        // tag.
        childFragmentManager.executePendingTransactions();
        Fragment fragment = childFragmentManager.findFragmentByTag(getFragmentTag());
        BottomSheetFragment bottomSheetFragment = fragment instanceof BottomSheetFragment ? (BottomSheetFragment) fragment : null;
        if (bottomSheetFragment != null) {
            attachSheet(bottomSheetFragment);
        }
    }

    /**
     * Called by lifecycleObserver when the sheet's view lifecycle is created, not by the host
     * screen.
     */
    public abstract void onSheetCreated();

    @Override
    public final void onViewCreated() {
    }

    @Override
    public final void onViewDestroyed() {
    }

    /**
     * Called before the clearables are cleared, so an override still sees its holders.
     */
    public void onDestroyed() {
    }

    public final void showSheet() {
        FragmentManager childFragmentManager = this.screen.getChildFragmentManager();
        // Flushing pending transactions makes a sheet committed just before visible to the tag
        // lookup, so a second call does not add a duplicate sheet.
        childFragmentManager.executePendingTransactions();
        Fragment fragment = childFragmentManager.findFragmentByTag(getFragmentTag());
        if ((fragment instanceof BottomSheetFragment ? (BottomSheetFragment) fragment : null) != null) {
            logLifecycle("Bottom sheet already visible");
            return;
        }
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        // Attached before show, so observers are in place when the fragment's lifecycle starts.
        attachSheet(bottomSheetFragment);
        bottomSheetFragment.show(this.screen.getChildFragmentManager(), getFragmentTag());
        logLifecycle("Showing bottom sheet");
    }
}
