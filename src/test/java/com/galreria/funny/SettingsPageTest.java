/*
 * Drives the settings page through FunnyActivity under Robolectric. setUp shows the main page, and
 * each test opens settings over it by posting MSG_SHOW_SETTINGS. Tests then click radio options,
 * items and dialog buttons, and check the values in the "funny" preferences, the broadcast actions
 * captured by the shadow application, the calls recorded by RecordingAds and the page stack. The
 * helpers share the activity, application and recorder that setUp replaces before each test. They
 * rely on the main looper being idled after each post so queued messages and animations run. The
 * last three tests build the radio group, dialog and item widgets on their own to pin down their
 * callback rules.
 */
package com.galreria.funny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.galreria.ads.AdConfig;
import com.galreria.ads.AdManager;
import com.galreria.framework.AppEnvironment;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.framework.ui.RadioGroupSetting;
import com.galreria.framework.ui.SelectionListener;
import com.galreria.framework.ui.SettingItemListener;
import com.galreria.framework.ui.SettingItemView;
import com.galreria.framework.ui.TitleBar;
import com.galreria.widget.dialog.BaseDialog;
import com.galreria.widget.dialog.DialogButtonListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings page as FunnyController pushes it from MSG_SHOW_SETTINGS, and the widgets it rests
 * on: the radio group's callbacks, the dialog's close rule and the switch's extra.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    /**
     * Broadcast actions the page sends after storing the delay, the item count and the
     * notification flag; the tests compare captured intent actions against these.
     */
    private static final String DELAY = "com.mangd.funny.DELAYCHANGED";
    private static final String NUM = "com.mangd.funny.NUMCHANGED";
    private static final String NOTIFICATION = "com.mangd.funny.NOTIFICATION";
    /**
     * View id of the radio option that opens the custom-delay dialog; the same value is stored as
     * the delay choice when that option is in use.
     */
    private static final int CUSTOM = Integer.MAX_VALUE;

    /** The ad stand-in, recording what the page asks of it. */
    static class RecordingAds extends AdManager {
        /**
         * Counts showAd calls; one click on the ads item on the settings page should raise it to
         * one.
         */
        int showAdCalls;
        /**
         * Last config passed to show; it stays null when leaving the page asks for no ad.
         */
        AdConfig shown;

        @Override
        public void showAd() {
            showAdCalls++;
        }

        @Override
        public void show(AdConfig config) {
            shown = config;
        }
    }

    private FunnyActivity activity;
    private Application app;
    private RecordingAds ads;

    @Before
    public void setUp() {
        // Takes the activity through its whole start-up so AppEnvironment holds it before any
        // message is sent.
        activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        app = RuntimeEnvironment.getApplication();
        ads = new RecordingAds();
        // Puts the recorder into AdManager's static instance so the page's calls through the
        // singleton land here; it is replaced in every test, so the counts start at zero.
        ReflectionHelpers.setStaticField(AdManager.class, "instance", ads);
        // Behind the security check: the chain's main page.
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_SHOW_HOME);
        // Half a second of looper time lets the main page's push and its queued work finish before
        // a test opens settings on top of it.
        idle(500);
    }

    /**
     * Advances Robolectric's paused main looper by the given time, running every message and
     * delayed runnable that falls due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Depth-first search that adds the root first if it matches, then each child's matches in
     * order, so list indexes follow layout order; the group and item helpers below depend on that
     * order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("funny", Context.MODE_PRIVATE);
    }

    private SettingsPage openSettings() {
        // Posted rather than sent at once, so the page appears only after the looper idles.
        MessageDispatcher.getInstance().post(MessageIds.MSG_SHOW_SETTINGS);
        idle(500);
        // The cast fails the test if the controller's current page is anything other than the
        // settings page.
        return (SettingsPage) FunnyController.getInstance().currentPage();
    }

    private static RadioGroupSetting delayGroup(SettingsPage page) {
        // The first radio group in layout order is the delay choice and the second is the item
        // count.
        return find(page, RadioGroupSetting.class).get(0);
    }

    private static RadioGroupSetting numGroup(SettingsPage page) {
        return find(page, RadioGroupSetting.class).get(1);
    }

    private static RadioButton option(RadioGroupSetting group, int value) {
        // Option buttons use their value as their view id, so value 10 finds the option for 10.
        return (RadioButton) group.findViewById(value);
    }

    /** Notification switch, "rate app", "ads", in page order. */
    private static SettingItemView item(SettingsPage page, int index) {
        return find(page, SettingItemView.class).get(index);
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<String>();
        // Every intent broadcast since the test began, in order; only the actions are kept.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    private String string(int id) {
        return app.getString(id);
    }

    private BaseDialog openCustomDialog(SettingsPage page) {
        // Clicking the custom option opens a dialog instead of storing a value; the latest shadow
        // dialog is the one it showed.
        option(delayGroup(page), CUSTOM).performClick();
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<NumberPicker> columns(BaseDialog dialog) {
        // Pickers in the dialog's view tree in layout order, which the seeded values below show to
        // be hours, minutes and seconds.
        return find(dialog.getWindow().getDecorView(), NumberPicker.class);
    }

    // ---- job 1: pushed once over the main page, titled, showing the stored values

    @Test
    public void settingsArePushedOnceOverTheMainPageWithTheStoredValues() {
        // The prefs are seeded before the page opens, so the page must read them rather than show
        // defaults.
        FunnyPrefs.setShowDelayRadio(app, 5);
        FunnyPrefs.setShowDelayTime(app, 5);
        FunnyPrefs.setShowItemNum(app, 6);
        FunnyPrefs.setShowNotification(app, false);

        SettingsPage page = openSettings();

        // The root window is still the main page: settings is pushed over it, not swapped in.
        assertTrue(AppEnvironment.getInstance().getWindowController().getRootWindow() instanceof MainPage);
        // The title text is read from the first child of the title bar, the same view the
        // back-click test clicks.
        assertEquals(string(com.galreria.funny.fly.R.string.settings),
                ((TitleBar) ((ViewGroup) page.getTitleBar()).getChildAt(0)).getTextView().getText().toString());
        assertEquals(5, delayGroup(page).getCheckedId());
        assertEquals(6, numGroup(page).getCheckedId());
        assertFalse(find(item(page, 0), CheckBox.class).get(0).isChecked());
        // Loading the values is no change.
        assertTrue(broadcasts().isEmpty());

        // No second page while one is open.
        MessageDispatcher.getInstance().post(MessageIds.MSG_SHOW_SETTINGS);
        idle(500);
        assertSame(page, FunnyController.getInstance().currentPage());
        assertSame(page, AppEnvironment.getInstance().getWindowController().getTopWindow());
    }

    // ---- job 2: the delay

    @Test
    public void presetDelayStoresTheChoiceAndTheDelayAndBroadcasts() {
        SettingsPage page = openSettings();

        // A preset sets both the radio choice and the effective delay to its value, so clicking 10
        // stores 10 and 10.
        option(delayGroup(page), 10).performClick();

        assertEquals(10, FunnyPrefs.getShowDelayRadio(app));
        assertEquals(10, FunnyPrefs.getShowDelayTime(app));
        assertEquals(1, broadcasts().size());
        assertEquals(DELAY, broadcasts().get(0));
        // No dialog appears, because only the custom option opens one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void userSets(NumberPicker column, int value) {
        // What the picker runs when the user turns it.
        ReflectionHelpers.callInstanceMethod(column, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void customDelayOkStoresTheSecondsOfTheSeededDialog() {
        FunnyPrefs.setShowDelayRadio(app, CUSTOM);
        // 3725 s is 1 h 2 min 5 s, so the dialog seeds its three columns with 1, 2 and 5.
        FunnyPrefs.setShowDelayTime(app, 3725);
        SettingsPage page = openSettings();

        BaseDialog dialog = openCustomDialog(page);
        List<NumberPicker> columns = columns(dialog);
        assertEquals(3, columns.size());
        assertEquals(1, columns.get(0).getValue());
        assertEquals(2, columns.get(1).getValue());
        assertEquals(5, columns.get(2).getValue());

        // Minutes go from 2 to 3: 3600 + 180 + 5 = 3785 s, which is stored as both the delay and
        // the custom time.
        userSets(columns.get(1), 3);
        // This button commits the picked time and closes the dialog; the custom radio stays
        // chosen.
        dialog.findViewById(144470).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(CUSTOM, FunnyPrefs.getShowDelayRadio(app));
        assertEquals(3785, FunnyPrefs.getShowDelayTime(app));
        assertEquals(3785, FunnyPrefs.getShowDelayCustomTime(app));
        // Exactly one broadcast, the delay change; opening the dialog sent none.
        assertEquals("[" + DELAY + "]", broadcasts().toString());
        // Hours are dropped: MM:SS.
        assertEquals(string(com.galreria.funny.fly.R.string.funny_show_delay_custom) + "   03:05",
                option(delayGroup(page), CUSTOM).getText().toString());
    }

    @Test
    public void customDelayCancelStoresNoNewDelay() {
        FunnyPrefs.setShowDelayRadio(app, 5);
        FunnyPrefs.setShowDelayTime(app, 5);
        SettingsPage page = openSettings();

        BaseDialog dialog = openCustomDialog(page);
        // The other default button closes the dialog without writing the delay or broadcasting it.
        dialog.findViewById(144471).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(5, FunnyPrefs.getShowDelayTime(app));
        assertFalse(broadcasts().contains(DELAY));
    }

    @Test
    public void customTextShowsSecondsBelowAMinuteAndIsResetByAPreset() {
        FunnyPrefs.setShowDelayRadio(app, CUSTOM);
        // Below a minute the label shows the plain seconds with their unit instead of MM:SS.
        FunnyPrefs.setShowDelayTime(app, 45);
        SettingsPage page = openSettings();
        String custom = string(com.galreria.funny.fly.R.string.funny_show_delay_custom);
        RadioButton customOption = option(delayGroup(page), CUSTOM);

        assertTrue(customOption.isChecked());
        assertEquals(custom + "   45 " + string(com.galreria.funny.fly.R.string.timer_unit_s),
                customOption.getText().toString());

        // Picking a preset removes the custom suffix from the label and zeroes the stored custom
        // time.
        option(delayGroup(page), 1).performClick();

        assertEquals(custom, customOption.getText().toString());
        assertEquals(0, FunnyPrefs.getShowDelayCustomTime(app));
        assertEquals(1, FunnyPrefs.getShowDelayTime(app));
    }

    @Test
    public void customDelayIsAtLeastOneSecond() {
        FunnyPrefs.setShowDelayRadio(app, 5);
        FunnyPrefs.setShowDelayTime(app, 5);
        // The stored custom time of 90 is set only to show that the page overwrites it on opening.
        FunnyPrefs.setShowDelayCustomTime(app, 90);
        SettingsPage page = openSettings();

        // With a preset checked, the page resets the stored custom time to 0, which seeds 1 s.
        assertEquals(0, FunnyPrefs.getShowDelayCustomTime(app));
        BaseDialog dialog = openCustomDialog(page);
        NumberPicker seconds = columns(dialog).get(2);
        assertEquals(1, seconds.getValue());

        // The user turns the seconds to 0: OK still stores 1 s.
        userSets(seconds, 0);
        // The page tracks the turned value in delaySeconds: 0 h 0 min 0 s gives 0.
        assertEquals(0, page.delaySeconds);
        // Committing raises the 0 to one second, which is stored and shown as "1 s".
        dialog.findViewById(144470).performClick();

        assertEquals(1, FunnyPrefs.getShowDelayTime(app));
        assertEquals(string(com.galreria.funny.fly.R.string.funny_show_delay_custom) + "   1 "
                + string(com.galreria.funny.fly.R.string.timer_unit_s),
                option(delayGroup(page), CUSTOM).getText().toString());
    }

    // ---- job 3: item count and notification

    @Test
    public void itemCountAndNotificationAreStoredAndBroadcast() {
        SettingsPage page = openSettings();

        // 8 is both the option id and the stored count, and NUM becomes the newest broadcast.
        option(numGroup(page), 8).performClick();
        assertEquals(8, FunnyPrefs.getShowItemNum(app));
        assertEquals(NUM, broadcasts().get(broadcasts().size() - 1));

        // The notification flag starts on here, so the first click turns it off and the second
        // turns it back on.
        item(page, 0).performClick();
        assertFalse(FunnyPrefs.isShowNotification(app));
        assertFalse(find(item(page, 0), CheckBox.class).get(0).isChecked());
        assertEquals(NOTIFICATION, broadcasts().get(broadcasts().size() - 1));

        item(page, 0).performClick();
        assertTrue(FunnyPrefs.isShowNotification(app));
        // One broadcast per change: the item count, then the notification flag twice.
        assertEquals(3, broadcasts().size());
    }

    @Test
    public void eachValueIsStoredBeforeItsBroadcast() {
        // Each preference key that changes, tagged with the number of broadcasts sent by the time
        // it was written.
        final List<String> seen = new ArrayList<String>();
        // Runs at commit time: records how many broadcasts had been sent by then.
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                new SharedPreferences.OnSharedPreferenceChangeListener() {
                    @Override
                    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
                        seen.add(key + "@" + broadcasts().size());
                    }
                };
        prefs().registerOnSharedPreferenceChangeListener(listener);
        SettingsPage page = openSettings();

        option(delayGroup(page), 10).performClick();
        option(numGroup(page), 2).performClick();
        item(page, 0).performClick();

        // A count of 0 when the delay time is written means the value was stored before its
        // broadcast went out; counts 1 and 2 show the same for the next two changes.
        assertTrue(seen.toString(), seen.contains("funny_show_delay_time@0"));
        assertTrue(seen.toString(), seen.contains("funny_show_item_num@1"));
        assertTrue(seen.toString(), seen.contains("funny_show_notification@2"));
        assertEquals(3, broadcasts().size());
        prefs().unregisterOnSharedPreferenceChangeListener(listener);
    }

    // ---- job 4: rate app and ads

    @Test
    public void rateAppOpensTheStorePageAndAdsReachTheAdService() {
        SettingsPage page = openSettings();

        // The second item, rate app, makes the activity start a view intent for this package's
        // market details page.
        item(page, 1).performClick();
        idle(100);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        // The third item, ads, leads to one showAd call through the recorder.
        item(page, 2).performClick();
        idle(100);
        assertEquals(1, ads.showAdCalls);
    }

    // ---- job 5: leaving

    @Test
    public void leavingAfterAChangeAsksForAForcedAd() {
        SettingsPage page = openSettings();
        // One item-count click is the change that makes leaving the page ask for an ad.
        option(numGroup(page), 6).performClick();

        // A full back press, down then up, dispatched through the activity, takes the app back to
        // the main page.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(1000);

        assertTrue(FunnyController.getInstance().currentPage() instanceof MainPage);
        assertNotNull(ads.shown);
        // The ad asked for on leaving is marked both forced and immediate.
        assertTrue(ads.shown.force);
        assertTrue(ads.shown.showNow);
    }

    @Test
    public void leavingWithoutAChangeShowsNoAd() {
        SettingsPage page = openSettings();

        // The title bar's back icon.
        ((ViewGroup) page.getTitleBar()).getChildAt(0).performClick();
        // One second covers the return to the main page; with no change made, show is never
        // called, so ads.shown stays null.
        idle(1000);

        assertTrue(FunnyController.getInstance().currentPage() instanceof MainPage);
        assertNull(ads.shown);
    }

    // ---- the widgets' rules

    @Test
    public void radioGroupReportsAChangeOnlyForANewValueAndASelectionOnEveryClick() {
        // Labels "a" and "b" pair with values 7 and 9, which become the buttons' view ids.
        RadioGroupSetting group = new RadioGroupSetting(activity, new String[] {"a", "b"},
                new int[] {7, 9}, 0);
        final List<String> calls = new ArrayList<String>();
        group.setRadioGroupListener(new SelectionListener() {
            @Override
            public void onIndexChanged(int value) {
                calls.add("changed " + value);
            }

            @Override
            public void onIndexSelected(int value) {
                calls.add("selected " + value);
            }
        });

        // Selecting in code checks 7 but fires neither callback.
        group.setSelect(7);
        assertEquals(7, group.getCheckedId());
        assertTrue(calls.isEmpty());

        group.findViewById(9).performClick();
        group.findViewById(9).performClick();
        // The first click on a new value reports changed and then selected; the repeat click on
        // the same value reports only selected.
        assertEquals("[changed 9, selected 9, selected 9]", calls.toString());
        assertEquals(9, group.getCheckedId());
    }

    @Test
    public void dialogClosesUnlessTheListenerReturnsTrue() {
        final List<Integer> clicked = new ArrayList<Integer>();
        // A one-element array lets the anonymous listener read a value the test flips later.
        final boolean[] keepOpen = {true};
        BaseDialog dialog = new BaseDialog(activity);
        dialog.addDefaultButtons();
        dialog.setButtonListener(new DialogButtonListener() {
            @Override
            public boolean onButtonClick(BaseDialog d, int id, Object obj) {
                clicked.add(id);
                // Returning true keeps the dialog open; returning false lets the click close it.
                return keepOpen[0];
            }
        });
        dialog.show();

        dialog.findViewById(144470).performClick();
        assertTrue(dialog.isShowing());
        keepOpen[0] = false;
        dialog.findViewById(144471).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[144470, 144471]", clicked.toString());

        // Without a listener a button just closes the dialog.
        BaseDialog plain = new BaseDialog(activity);
        // A dialog with no listener closes on any button click.
        plain.addButton(144471, "x");
        plain.show();
        plain.findViewById(144471).performClick();
        assertFalse(plain.isShowing());
    }

    @Test
    public void switchItemSendsItsNewValueAndAPlainItemNoExtra() {
        final List<String> calls = new ArrayList<String>();
        SettingItemListener listener = new SettingItemListener() {
            @Override
            public void onSettingItemClick(int id, int type, Object extra) {
                calls.add(id + ":" + extra);
            }
        };
        // The second constructor argument is the id the listener receives; the toggle item reports
        // its new checked value as extra, and the plain item reports null.
        SettingItemView toggle = new SettingItemView(activity, 2, 1, "t", null);
        SettingItemView plain = new SettingItemView(activity, 4, 4, "p", null);
        toggle.setListener(listener);
        plain.setListener(listener);

        // The toggle starts checked, so its two clicks report false and then true.
        toggle.setValue(true);
        toggle.performClick();
        toggle.performClick();
        plain.performClick();

        assertEquals("[2:false, 2:true, 4:null]", calls.toString());
    }
}
