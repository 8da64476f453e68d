/*
 * Builds the SDK with one theme and checks that the theme's values reach the screens. The theme
 * maps colour, typography and metric elements to values that are easy to tell apart. Each value is
 * asserted where it lands: dialog buttons, bottom sheets, text, check boxes, switches, dividers
 * and the MRTD animation. The three small fragments above give a dialog controller, a
 * settings-permission dialog and a bottom-sheet controller a real screen. Each is swapped into the
 * SDK activity's sns_container with commitNow after the first step appears, so the session's
 * strings and theme are loaded. The last two tests create widgets and text directly in the themed
 * activity.
 */
package com.ixrevan.sns.core

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetController
import com.ixrevan.sns.internal.core.presentation.bottomsheet.RefreshConfigContinuation
import com.ixrevan.sns.internal.core.presentation.bottomsheet.SheetStatusScreen
import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import com.ixrevan.sns.internal.core.presentation.android.SystemSettingsDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import org.robolectric.shadows.ShadowDialog
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import com.ixrevan.sns.R
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.theme.SNSTypographyElement
import com.ixrevan.sns.core.widget.SNSCheckBox
import com.ixrevan.sns.core.widget.SNSDividerWithTextView
import com.ixrevan.sns.core.widget.SNSSwitch
import com.ixrevan.sns.core.widget.SNSLabeledCheckBox
import com.ixrevan.sns.core.widget.SNSLottieMRTDAnimationView
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl
import com.ixrevan.sns.internal.core.presentation.theme.SizeMetric
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair
import com.ixrevan.sns.internal.core.presentation.theme.TypographyStyle
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen of the SDK with the themed alert dialog its controller shows. */
class DialogScreen : IdDocSetTypeProvider() {
    /**
     * IdDocSetTypeProvider requires a view model; a plain BaseViewModel is enough here.
     */
    override val viewModel = BaseViewModel()
    /**
     * The controller is tied to this fragment. createDialog receives the session's
     * LocalizedStrings, and the test shows the sns_general_continue key localized as "Continue".
     */
    val dialog = object : BaseDialogController(this) {
        override val logPrefix = "[Dialog]"
        override fun createDialog(strings: LocalizedStrings): AlertDialog =
            SNSAlertDialogBuilder(requireContext()).setTitle(strings.firstOf("sns_general_continue"))
                .setPositiveButton("OK", null).create()
    }

    /**
     * An empty FrameLayout gives the fragment a view lifecycle for its controller to follow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
}

/** A screen that needs the system-settings permission, asked for through its settings dialog. */
class SettingsScreen : IdDocSetTypeProvider() {
    override val viewModel = BaseViewModel()
    /**
     * Counts calls of the dialog's first callback. The test expects exactly one after returning
     * from the settings with the permission given.
     */
    var granted = 0
    /**
     * Built at construction with this fragment, so the dialog can read the fragment's arguments
     * and lifecycle later.
     */
    val settings = SystemSettingsDialog(this, { granted++ }, { })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
}

/** A screen with a bottom sheet of its own. */
class SheetScreen : IdDocSetTypeProvider() {
    override val viewModel = BaseViewModel()
    /**
     * Counts onSheetCreated calls, so the test can check that a second showSheet creates no second
     * sheet.
     */
    var sheetsCreated = 0
    internal val sheet = Sheet(this)

    internal inner class Sheet(screen: IdDocSetTypeProvider) : BottomSheetController(screen) {
        // Bound to the sns_title view inside the sheet. The test shows it is null again once the
        // sheet is dismissed.
        val title by createViewCallback(R.id.sns_title)
        override val logPrefix = "[Sheet]"
        override fun createView(inflater: LayoutInflater, parent: ViewGroup?): View =
            TextView(inflater.context).apply { id = R.id.sns_title; text = "Sheet" }
        // The tag the sheet fragment is added under, in the screen's child fragment manager.
        override fun getFragmentTag() = "sheet"
        // The sheet reports its status as an "other" analytics screen.
        override fun getStatus(): RefreshConfigContinuation = SheetStatusScreen(Screen.Other)
        override fun onSheetCreated() { sheetsCreated++ }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(inflater.context)
}

/** The host's customization, given to the Builder, on the SDK's screens, widgets and dialogs. */
@RunWith(RobolectricTestRunner::class)
class ThemeAndWidgetsTest {
    private val backend = BackendStandIn()

    @After
    fun close() = backend.close()

    /**
     * Each element gets a value the tests look for. CONTENT_STRONG blue is the headline colour.
     * CONTENT_WEAK gray and FIELD_TINT green are the unchecked and checked tints.
     * BACKGROUND_NEUTRAL yellow is the MRTD background. ALERT_TINT magenta is the dialog button.
     * BOTTOM_SHEET_BACKGROUND light gray is the sheet container. HEADLINE1 is monospace at 30. A
     * separator height of 5 becomes the divider height.
     */
    private val theme = SNSCustomizationThemeImpl(
        colors = mapOf(
            SNSColorElement.CONTENT_STRONG.value to ThemeColorPair(Color.BLUE, Color.WHITE),
            SNSColorElement.CONTENT_WEAK.value to ThemeColorPair(Color.GRAY),
            SNSColorElement.FIELD_TINT.value to ThemeColorPair(Color.GREEN),
            SNSColorElement.BACKGROUND_NEUTRAL.value to ThemeColorPair(Color.YELLOW),
            SNSColorElement.ALERT_TINT.value to ThemeColorPair(Color.MAGENTA),
            SNSColorElement.BOTTOM_SHEET_BACKGROUND.value to ThemeColorPair(Color.LTGRAY),
        ),
        typographyStyles = mapOf(SNSTypographyElement.HEADLINE1.value to TypographyStyle(Typeface.MONOSPACE, 30f)),
        metrics = mapOf(SNSMetricElement.LIST_SEPARATOR_HEIGHT.value to SizeMetric(5f)),
    )

    /** The host app (the launcher activity) builds the SDK with its theme and launches it. */
    private fun launchThemed(): SNSAppActivity {
        // The host activity provides the Builder's context. launch() starts SNSAppActivity by
        // intent, and that recorded intent is used to build the SDK's activity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        SNSMobileSDK.Builder(main).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl)
            .withTheme(theme).build().launch()
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(main.application).nextStartedActivity).setup().get()
    }

    @Test
    fun theDialogControllerShowsTheThemedDialogWithTheSessionsStringsAndDismissesItWithTheView() {
        val activity = launchThemed()
        idleUntil("the first step") { activity.findViewById<View>(R.id.sns_title) != null }
        val screen = DialogScreen()
        // commitNow attaches the screen and its view at once, so the controller can show its
        // dialog right away.
        activity.supportFragmentManager.beginTransaction().replace(R.id.sns_container, screen).commitNow()
        screen.dialog.show()
        // Waits for the dialog, which shows only once it is built with the session's strings.
        idleUntil("the dialog") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        val shown = ShadowDialog.getLatestDialog() as AlertDialog?
        assertTrue(shown!!.isShowing)
        assertEquals("Continue", shown!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The positive button's text takes ALERT_TINT, which is magenta in this theme.
        assertEquals(Color.MAGENTA, shown!!.getButton(DialogInterface.BUTTON_POSITIVE).currentTextColor)
        // Removing the screen dismisses its dialog, so a dialog does not outlive its view.
        activity.supportFragmentManager.beginTransaction().remove(screen).commitNow()
        assertFalse(shown!!.isShowing)
    }

    /** The latest dialog, once it shows. */
    private fun shownDialog(): AlertDialog {
        // Waits until the latest dialog is showing, then returns it.
        idleUntil("the dialog") { (ShadowDialog.getLatestDialog() as AlertDialog?)?.isShowing == true }
        val shown = ShadowDialog.getLatestDialog() as AlertDialog?
        return shown!!.also { assertTrue(it.isShowing) }
    }

    @Test
    fun aMissingSettingsPermissionIsAskedForInADialogThatOpensTheSystemSettingsAndIsGrantedOnReturn() {
        val activity = launchThemed()
        idleUntil("the first step") { activity.findViewById<View>(R.id.sns_title) != null }
        // Gives the screen an arguments Bundle, where it can record that it has already asked.
        val screen = SettingsScreen().apply { arguments = Bundle() }
        activity.supportFragmentManager.beginTransaction().replace(R.id.sns_container, screen).commitNow()
        val appOps = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        fun allowSettings(mode: Int) = appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, mode)
        // MODE_ERRORED makes the write-settings permission count as missing, so showIfNeeded shows
        // the dialog.
        allowSettings(AppOpsManager.MODE_ERRORED)
        screen.settings.showIfNeeded()
        val dialog = shownDialog()
        assertEquals("Allow changing system settings", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button starts the system's write-settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // Back from the settings with the permission given: the screen resumes and hears it.
        allowSettings(AppOpsManager.MODE_ALLOWED)
        // Lowering the max lifecycle to STARTED and raising it back to RESUMED replays onResume,
        // as when returning from the settings. With the permission now allowed, this calls the
        // granted callback once.
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.STARTED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow()
        assertEquals(1, screen.granted)
        // Asked once per session: a screen whose arguments say it was shown asks no more.
        val again = SettingsScreen().apply { arguments = screen.arguments }
        allowSettings(AppOpsManager.MODE_ERRORED)
        activity.supportFragmentManager.beginTransaction().replace(R.id.sns_container, again).commitNow()
        again.settings.showIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun theBottomSheetHostShowsOneThemedSheetAndLetsItGo() {
        val activity = launchThemed()
        idleUntil("the first step") { activity.findViewById<View>(R.id.sns_title) != null }
        val screen = SheetScreen()
        activity.supportFragmentManager.beginTransaction().replace(R.id.sns_container, screen).commitNow()
        // The sheet is added to the screen's child fragment manager under the tag "sheet", and
        // shows after the looper runs.
        screen.sheet.showSheet()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = screen.childFragmentManager.findFragmentByTag("sheet") as BottomSheetDialogFragment
        assertTrue(shown.dialog!!.isShowing)
        assertEquals("Sheet", (screen.sheet.title as TextView).text.toString())
        // Creating the sheet called onSheetCreated once and filled in the title binding.
        assertEquals(1, screen.sheetsCreated)
        // The theme's sheet background is on the sheet's container.
        val container = shown.dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        // The container's MaterialShapeDrawable is filled with BOTTOM_SHEET_BACKGROUND.
        assertEquals(Color.LTGRAY, (container.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        // Asked again while it shows: still one sheet.
        screen.sheet.showSheet()
        assertEquals(1, screen.childFragmentManager.fragments.count { it is BottomSheetDialogFragment })
        // After dismissal, the controller drops both its fragment and the title view it bound.
        shown.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.sheet.sheetFragment)
        assertNull(screen.sheet.title)
    }

    @Test
    fun theBuildersThemeColoursAndFontsTheScreensText() {
        val activity = launchThemed()
        val title = TextView(activity)
        // HEADLINE1 sets the monospace typeface and size 30, and CONTENT_STRONG sets the blue text
        // colour.
        ThemeTextHelper.applyTypography(title, SNSTypographyElement.HEADLINE1, SNSColorElement.CONTENT_STRONG)
        assertEquals(Typeface.MONOSPACE, title.typeface)
        assertEquals(30f, title.textSize, 0.01f)
        assertEquals(Color.BLUE, title.currentTextColor)
        // An element the theme leaves out keeps the text as it was.
        val body = TextView(activity).apply { setTextColor(Color.RED) }
        // BODY and CONTENT_LINK are not in the theme, so the red set beforehand stays.
        ThemeTextHelper.applyTypography(body, SNSTypographyElement.BODY, SNSColorElement.CONTENT_LINK)
        assertEquals(Color.RED, body.currentTextColor)
    }

    @Test
    fun themedWidgetsShowTheThemeAndTakeInput() {
        val activity = launchThemed()
        val box = SNSCheckBox(activity)
        // The unchecked state takes CONTENT_WEAK gray and the checked state takes FIELD_TINT
        // green. The switch's track below uses the same pair.
        val tint = CompoundButtonCompat.getButtonTintList(box)!!
        assertEquals(Color.GRAY, tint.getColorForState(intArrayOf(-android.R.attr.state_checked), 0))
        assertEquals(Color.GREEN, tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        box.performClick()
        assertTrue(box.isChecked)

        val labeled = SNSLabeledCheckBox(activity)
        val changes = mutableListOf<Boolean>()
        labeled.onCheckedChanged = { changes += it }
        // Setting the value in code sends no callback. The later click on the label toggles the
        // box from true to false and sends exactly one false.
        labeled.isChecked = true // set in code: no callback
        labeled.findViewById<View>(R.id.sns_checkbox_text)!!.performClick() // the label toggles the box
        assertEquals(listOf(false), changes)
        assertFalse(labeled.isChecked)

        val switch = SNSSwitch(activity)
        assertEquals(Color.GRAY, switch.trackTintList!!.getColorForState(intArrayOf(-android.R.attr.state_checked), 0))
        assertEquals(Color.GREEN, switch.trackTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        switch.performClick()
        assertTrue(switch.isChecked)

        val divider = SNSDividerWithTextView(activity)
        // Setting text shows the text view, and null hides it with GONE.
        divider.setText("or")
        assertEquals(View.VISIBLE, divider.findViewById<View>(R.id.text)!!.visibility)
        divider.setText(null)
        assertEquals(View.GONE, divider.findViewById<View>(R.id.text)!!.visibility)
        // The divider line's height is the theme's LIST_SEPARATOR_HEIGHT of 5.
        assertEquals(5, divider.findViewById<View>(R.id.startDivider)!!.layoutParams.height)

        val mrtd = SNSLottieMRTDAnimationView(activity)
        // The MRTD animation's background is a GradientDrawable in BACKGROUND_NEUTRAL yellow.
        assertEquals(Color.YELLOW, (mrtd.background as GradientDrawable).color!!.defaultColor)
    }
}
