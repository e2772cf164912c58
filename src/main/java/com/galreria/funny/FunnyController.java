/*
 * Controller that subscribes to message ids on construction and reacts to them by showing the home
 * and settings pages, starting and stopping FunnyService, updating and showing ads, opening the
 * store or recommended apps, and sharing. The constructor stores itself as the static instance
 * that the activity reaches through getInstance, and release clears it. Sharing takes two steps:
 * ScreenshotTask saves a capture of the current page into a shared ConfigHolder, then ShareTask
 * passes that path to shareApp, which posts a SHARE message with the built share data.
 */
package com.galreria.funny;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;

import com.galreria.ads.AdConfig;
import com.galreria.ads.AdManager;
import com.galreria.apprec.AppRecHelper;
import com.galreria.framework.ActivityEx;
import com.galreria.framework.BaseController;
import com.galreria.framework.Window;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.fly.R;
import com.galreria.share.ShareIntentBuilder;
import com.galreria.util.AdTrigger;
import com.galreria.util.ConfigHolder;
import com.galreria.util.DeviceUtils;
import com.galreria.util.ResourceUtils;
import com.galreria.util.StringUtils;
import com.galreria.util.TaskRunner;

public class FunnyController extends BaseController {
    
    /**
     * Created lazily on the first back press at the root window.
     */
    private AdTrigger adHelper;
    /**
     * Kept after the first MSG_SHOW_HOME so that later requests push the same page object again.
     */
    private MainPage mainScreen;
    private static FunnyController instance;

    public FunnyController() {
        addSubscription(MessageIds.MSG_EXIT);
        addSubscription(MessageIds.MSG_OPEN_STORE);
        addSubscription(MessageIds.MSG_SHOW_HOME);
        addSubscription(MessageIds.MSG_SHARE);
        addSubscription(MessageIds.MSG_UPDATE_AD_CONFIG);
        addSubscription(MessageIds.MSG_SHOW_AD);
        addSubscription(MessageIds.MSG_MORE_APPS);
        addSubscription(MessageIds.MSG_SHOW_SETTINGS);
        addSubscription(MessageIds.MSG_FUNNY_APPS);
        addSubscription(MessageIds.MSG_START_FUNNY);
        addSubscription(MessageIds.MSG_STOP_FUNNY);

        // Each new controller replaces the previous static instance.
        instance = this;
    }

    static FunnyController getInstance() {
        return instance;
    }

    /**
     * The start screen is driven by a new SecureApp task instead of being pushed directly.
     */
    public void showStartScreen() {
        SecureApp scr = new SecureApp();
        scr.startTask();
    }

    /**
     * Leaves the message bus and, while it is still the shared instance, drops that reference.
     */
    public void release() {
        messageBus.unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onWindowClose(Window screen) {
        // When the main page is on top, closing finishes the whole activity instead of popping the
        // stack.
        if (viewStack.getTopWindow() instanceof MainPage) {
            appState.getActivity().finish();
        } else {
            super.onWindowClose(screen);
        }
    }

    @Override
    public boolean onWindowBack(Window screen) {
        // The AdTrigger fires only on a back press at the root window; the base class handles the
        // back press in every case.
        if (currentPage() == viewStack.getRootWindow()) {
            if (adHelper == null) {
                adHelper = new AdTrigger(context);
            }
            adHelper.trigger();
        }
        return super.onWindowBack(screen);
    }

    private void showHomeScreen() {
        if (mainScreen == null) {
            mainScreen = new MainPage(context, this);
        }
        viewStack.pushWindowDefault(mainScreen);
    }

    private void showSettingsScreen() {
        Window current = currentPage();
        // Does not create a second settings page if one is already current.
        if (!(current instanceof SettingsPage)) {
            SettingsPage settingsPage = new SettingsPage(context, this);
            viewStack.showWindow(settingsPage, true);
        }
    }

    private void configureAds() {
        // A fixed config applied on each service start: banner and interstitial on, interval 500,
        // orientation 1.
        AdConfig config = new AdConfig();
        config.bannerEnabled = true;
        config.interstitialEnabled = true;
        config.interval = 500;
        config.orientation = 1;
        AdManager.getInstance().setConfig(config);
    }

    private void startFunnyService() {
        try {
            // Explicit intent naming the service class; because it carries no action,
            // FunnyService.onStartCommand shows the overlay.
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), FunnyService.class.getName());
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Ads are configured even when starting the service threw.
        configureAds();
    }

    private void stopFunnyService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), FunnyService.class.getName());
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object handleMessageSync(Message msg) {
        // Only home and exit are handled synchronously here; the other subscribed ids are handled
        // in handleMessage.
        if (msg.what == MessageIds.MSG_SHOW_HOME) {
            showHomeScreen();
        } else if (msg.what == MessageIds.MSG_EXIT) {
            // The service, along with its overlay, is stopped before the activity finishes.
            stopFunnyService();
            ActivityEx activity = appState.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return super.handleMessageSync(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MessageIds.MSG_SHARE) {
            shareScreenshot();
        } else if (msg.what == MessageIds.MSG_OPEN_STORE) {
            DeviceUtils.openStore(context);
        } else if (msg.what == MessageIds.MSG_MORE_APPS) {
            AppRecHelper.showAll(context);
        } else if (msg.what == MessageIds.MSG_FUNNY_APPS) {
            AppRecHelper.showFunny(context);
        } else if (msg.what == MessageIds.MSG_UPDATE_AD_CONFIG) {
            // Ignored unless the payload is an AdConfig.
            if (msg.obj instanceof AdConfig) {
                AdManager.getInstance().setConfig((AdConfig) msg.obj);
            }
        } else if (msg.what == MessageIds.MSG_SHOW_SETTINGS) {
            showSettingsScreen();
        } else if (msg.what == MessageIds.MSG_START_FUNNY) {
            startFunnyService();
        } else if (msg.what == MessageIds.MSG_STOP_FUNNY) {
            stopFunnyService();
        } else if (msg.what == MessageIds.MSG_SHOW_AD) {
            AdManager.getInstance().showAd();
        }
    }

    private void shareScreenshot() {
        // Shared between the two tasks: ScreenshotTask writes the saved path into it and ShareTask
        // reads it.
        final ConfigHolder pathHolder = new ConfigHolder();

        Window screen = currentPage();
        // Nothing is shared when there is no current page or the capture returns null.
        if (screen != null) {
            final Bitmap shot = screen.captureScreenshot(null);
            if (shot != null) {
                TaskRunner.postWithCallback(1, new ScreenshotTask(this, pathHolder, shot), new ShareTask(this, pathHolder));
            }
        }
    }

    final void shareApp(String filePath) {
        String shareUrl = "market://details?id=" + context.getPackageName();
        ShareIntentBuilder builder = ShareIntentBuilder.create();
        String appName = ResourceUtils.getString(R.string.app_name);
        builder.setTitle(appName);
        builder.setUrl(shareUrl);
        String content = ResourceUtils.getString(R.string.share_content);
        if (StringUtils.isNotEmpty(content)) {
            // The #app_name# placeholder in share_content is replaced by the app name; replaceAll
            // treats it as a regex, which these characters match literally.
            content = content.replaceAll("#app_name#", appName);
        }
        builder.setContent(content);

        // An empty path gives a text-only share; otherwise the saved screenshot is shared as an
        // image.
        if (StringUtils.isEmpty(filePath)) {
            // text only.
            builder.setType("text/plain");
        } else {
            // image.
            builder.setType("image/*");
        }

        builder.setImagePath(filePath);

        Message msg = Message.obtain();
        msg.what = MessageIds.SHARE;
        msg.obj = builder.build();

        // The built share data goes out on the bus under SHARE for the subscriber that handles
        // sharing.
        messageBus.postMessage(msg);
    }
}
