/*
 * Tests the floating overlay: FunnyService adding a full-screen GlView with a foreground
 * notification, its reaction to delay, count, colour and notification broadcasts, and the fly
 * effect GlScene draws through. The effect runs against a GL10 proxy that records each call, name
 * first, in calls. Tests check those calls and read private fields such as flies, textureCache and
 * delegate by reflection. readyEffect builds an effect whose textures are already READY, so draws
 * need no image load. scripted feeds fixed random answers so fly paths can be predicted.
 */
package com.galreria.funny;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.galreria.file.StreamUtils;
import com.galreria.framework.MessageDispatcher;
import com.galreria.framework.adapter.MessageIds;
import com.galreria.funny.fly.R;
import com.galreria.gl.GlRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class OverlayServiceTest {

    /**
     * Cache key of the green sheet. With item type 2, it is the single texture the effect loads,
     * as the hidden-texture test shows.
     */
    private static final String GREEN = "funny/fly_green.png";

    private Application app;
    /**
     * Some tests clear it before a draw, so count and last only see that draw.
     */
    private final List<Object[]> calls = new ArrayList<Object[]>();

    /** A GL10 that records every call as {name, args...} and hands out texture id 7. */
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, m, args) -> {
                // Slot 0 holds the method name and the rest the arguments. Methods without
                // arguments pass null args, hence a single slot.
                Object[] call = new Object[args == null ? 1 : args.length + 1];
                call[0] = m.getName();
                if (args != null) {
                    System.arraycopy(args, 0, call, 1, args.length);
                }
                calls.add(call);
                if (m.getName().equals("glGenTextures")) {
                    ((int[]) args[1])[0] = 7;
                }
                // int-returning calls answer 0; void ones get null.
                return m.getReturnType() == int.class ? (Object) 0 : null;
            });

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    // --- helpers ---

    private static Object get(Object o, String name) throws Exception {
        // Walks up from the runtime class, so fields declared in a superclass are found too.
        // Throws when no class declares the name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        // Looks only at the runtime class's own fields: unlike get, a field declared in a
        // superclass is not found.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static void idle(long ms) {
        // One idleFor over the whole span, so everything due before its end runs in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void setItemType(int type) {
        // commit writes synchronously, so the service sees the type as soon as this returns.
        app.getSharedPreferences("funny", Context.MODE_PRIVATE).edit()
                .putInt("funny_show_item_type", type).commit();
    }

    private ServiceController<FunnyService> startService() {
        // The Intent has no action. startCommand(0, 1) is the first start, and idle(0) runs what
        // it posted, such as adding the overlay when no delay is set.
        ServiceController<FunnyService> sc = Robolectric.buildService(FunnyService.class, new Intent()).create();
        sc.startCommand(0, 1);
        idle(0);
        return sc;
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = new ArrayList<View>();
        // Only GlView entries are kept, so other views the shadow holds are not counted.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof GlView) {
                views.add(v);
            }
        }
        return views;
    }

    private Notification notification() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts its notification under id 1000; null means none is showing.
        return shadowOf(nm).getNotification(1000);
    }

    private boolean receiverRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof ChangeReceiver) {
                return true;
            }
        }
        return false;
    }

    /** The effect a GlScene draws through, after the renderer saw a 1000 x 1200 surface. */
    private AdAdapter effect(GlScene scene) throws Exception {
        // Calls surface-created, then surface-changed at 1000 x 1200, as the GL thread would, so
        // the effect has its screen size and projection.
        GlRenderer renderer = (GlRenderer) scene.getRenderer();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 1000, 1200);
        return (AdAdapter) get(scene, "delegate");
    }

    /** A started FlyEffect whose three textures are READY: 4 x 2 whole 100 px frames. */
    private AdAdapter readyEffect() throws Exception {
        // startRendering gives the scene its effect before the surface calls.
        GlScene scene = new GlScene(app);
        scene.startRendering();
        AdAdapter effect = effect(scene);
        @SuppressWarnings("unchecked")
        Map<String, FlyTexture> cache = (Map<String, FlyTexture>) get(effect, "textureCache");
        for (String path : new String[] {GREEN, "funny/fly_blue.png", "funny/fly_normal.png"}) {
            FlyTexture t = new FlyTexture();
            // 495 x 295 fits four 100 px columns (five would need 500) and two rows (three would
            // need 300).
            t.bitmap = Bitmap.createBitmap(495, 295, Bitmap.Config.ARGB_8888);
            t.textureId = 7;
            // READY with id 7 lets draw bind and draw without starting a load.
            t.state = FlyTexture.STATE_READY;
            cache.put(path, t);
        }
        return effect;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> flies(AdAdapter effect) throws Exception {
        return (List<Object>) get(effect, "flies");
    }

    private int count(String name) {
        int n = 0;
        for (Object[] c : calls) {
            if (c[0].equals(name)) {
                n++;
            }
        }
        return n;
    }

    private Object[] last(String name) {
        Object[] found = null;
        for (Object[] c : calls) {
            if (c[0].equals(name)) {
                found = c;
            }
        }
        return found;
    }

    /** Random whose nextInt answers come from the script (folded into the bound). */
    private static Random scripted(final int... answers) {
        return new Random() {
            int i;

            @Override
            public int nextInt(int bound) {
                // Answers cycle, each reduced by the bound. With {1, 250, 500, 0}, nextInt(2)
                // gives 1, and the next call gives 250 % bound. Only nextInt(int) is scripted.
                return answers[i++ % answers.length] % bound;
            }
        };
    }

    // --- jobs of issue 7 ---

    @Test
    public void showStartsServiceWhichAddsOverlayAndNotificationAtOnce() throws Exception {
        // The activity is set up before MSG_START_FUNNY is posted; once it runs, a start of
        // FunnyService has been requested.
        Robolectric.buildActivity(FunnyActivity.class).setup();
        MessageDispatcher.getInstance().post(MessageIds.MSG_START_FUNNY);
        idle(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FunnyService.class.getName(), started.getComponent().getClassName());

        // Robolectric records the requested start but does not run the service, so it is started
        // here by hand.
        ServiceController<FunnyService> sc = startService();
        List<View> views = overlays();
        assertEquals(1, views.size());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, lp.type);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Only these two flag bits are compared; other bits in lp.flags are ignored.
        assertEquals(flags, lp.flags & flags);
        // attaching the view started the scene with a FlyEffect
        Object scene = get(views.get(0), "scene");
        assertTrue(get(scene, "delegate") instanceof com.galreria.funny.flyeffect.FlyEffect);

        Notification n = notification();
        assertNotNull(n);
        assertSame(n, shadowOf(sc.get()).getLastForegroundNotification());
        assertEquals(app.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals(app.getString(R.string.funny_notification), shadowOf(n).getContentText().toString());

        // tapping the notification sends STOPSERVICE, which stops the service
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.mangd.funny.STOPSERVICE", tap.getAction());
        sc.withIntent(tap).startCommand(0, 2);
        assertTrue(shadowOf(sc.get()).isStoppedBySelf());
    }

    @Test
    public void delayedShowToastsOnceAndAddsOverlayOnceAfterTheDelay() {
        FunnyPrefs.setShowDelayTime(app, 5);
        ServiceController<FunnyService> sc = startService();
        // A second start while the show is pending adds no second toast.
        sc.startCommand(0, 2);
        assertEquals(1, ShadowToast.shownToastCount());
        // The expected text is the resource string with its placeholder replaced by the delay.
        String toast = app.getString(R.string.funny_show_delay_toast).replace("#time_delay#", "5");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // No overlay at 4.9 s, one by 5.1 s: the show runs once the 5 s delay is over, and only
        // once.
        idle(4900);
        assertEquals(0, overlays().size());
        idle(200);
        assertEquals(1, overlays().size());
    }

    @Test
    public void stopAndExitStopTheServiceWhichRemovesEverything() {
        Robolectric.buildActivity(FunnyActivity.class).setup();
        // MSG_STOP_FUNNY is posted and needs the idle; MSG_EXIT goes through sendNow and stops the
        // service during the call.
        MessageDispatcher.getInstance().post(MessageIds.MSG_STOP_FUNNY);
        idle(0);
        assertEquals(FunnyService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        MessageDispatcher.getInstance().sendNow(MessageIds.MSG_EXIT);
        assertEquals(FunnyService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        ServiceController<FunnyService> sc = startService();
        assertEquals(1, overlays().size());
        assertTrue(receiverRegistered());
        // Destroying removes the overlay, cancels the notification and unregisters the receiver.
        sc.destroy();
        assertEquals(0, overlays().size());
        assertNull(notification());
        assertFalse(receiverRegistered());

        // a pending delayed show is dropped
        FunnyPrefs.setShowDelayTime(app, 5);
        // Started with a 5 s delay and destroyed at once; six seconds later there is still no
        // overlay.
        startService().destroy();
        idle(6000);
        assertEquals(0, overlays().size());
    }

    @Test
    public void delayChangedMovesPendingShow() {
        FunnyPrefs.setShowDelayTime(app, 10);
        startService();
        FunnyPrefs.setShowDelayTime(app, 2);
        // The broadcast makes the service reread the delay. The pending show moves from 10 s to 2
        // s, so the overlay is there at 2.1 s.
        app.sendBroadcast(new Intent("com.mangd.funny.DELAYCHANGED"));
        idle(2100);
        assertEquals(1, overlays().size());
    }

    @Test
    public void numAndColorChangedReachTheRunningEffect() throws Exception {
        startService();
        Object effect = get(get(overlays().get(0), "scene"), "delegate");
        FunnyPrefs.setShowItemNum(app, 8);
        setItemType(3);
        // NUMCHANGED carries the count 8 into speed. spawnType is still 1 although type 3 is
        // saved, and becomes 3 only after COLORCHANGED.
        app.sendBroadcast(new Intent("com.mangd.funny.NUMCHANGED"));
        idle(0);
        assertEquals(8, get(effect, "speed"));
        assertEquals(1, get(effect, "spawnType"));
        app.sendBroadcast(new Intent("com.mangd.funny.COLORCHANGED"));
        idle(0);
        assertEquals(3, get(effect, "spawnType"));
    }

    @Test
    public void notificationBroadcastCancelsAndReposts() {
        startService();
        FunnyPrefs.setShowNotification(app, false);
        // With the preference off, the broadcast cancels the notification; with it on again, a
        // second broadcast posts it anew.
        app.sendBroadcast(new Intent("com.mangd.funny.NOTIFICATION"));
        idle(0);
        assertNull(notification());
        FunnyPrefs.setShowNotification(app, true);
        app.sendBroadcast(new Intent("com.mangd.funny.NOTIFICATION"));
        idle(0);
        assertNotNull(notification());
    }

    @Test
    public void rendererSetsPixelProjectionAndDetachReleasesEffect() throws Exception {
        ServiceController<FunnyService> sc = startService();
        GlScene scene = (GlScene) get(overlays().get(0), "scene");
        AdAdapter effect = effect(scene);
        assertEquals(1000, effect.screen.getWidth());
        assertEquals(1200, effect.screen.getHeight());
        // glOrthof takes left, right, bottom, top, near, far, so slot 1 is left and slot 4 is top.
        // For 1000 x 1200 they are -500 and 600: the origin sits mid-screen with one unit per
        // pixel.
        assertEquals(-500f, (Float) last("glOrthof")[1], 0f);
        assertEquals(600f, (Float) last("glOrthof")[4], 0f);

        ((GlRenderer) scene.getRenderer()).onDrawFrame(gl);
        assertEquals(1, count("glClear"));
        assertEquals(1, flies(effect).size());

        // detaching the view (the service stops) stops the scene and releases the effect
        sc.destroy();
        idle(0);
        assertNull(get(scene, "delegate"));
        // Drawing the released effect leaves its fly list empty.
        effect.draw(gl);
        assertEquals(0, flies(effect).size());
    }

    @Test
    public void fliesSpawnAtTheItemCountsRateAndFinishedOnesAreDropped() throws Exception {
        // Count 4 spaces spawns 1250 ms apart: a fly lives 5 s, so four share the screen.
        FunnyPrefs.setShowItemNum(app, 4);
        AdAdapter effect = readyEffect();
        effect.draw(gl);
        assertEquals(1, flies(effect).size());
        Object first = flies(effect).get(0);
        // At 1249 ms there is still one fly; the second comes at exactly 1250.
        idle(1249);
        effect.draw(gl);
        assertEquals(1, flies(effect).size());
        idle(1);
        effect.draw(gl);
        assertEquals(2, flies(effect).size());
        // a fly lives 5 s, so four are on screen: the first finishes, then is dropped
        for (int i = 0; i < 2; i++) {
            idle(1250);
            effect.draw(gl);
        }
        assertEquals(4, flies(effect).size());
        // At 5001 ms the first fly is past its 5 s life and this draw marks it finished. The next
        // draw removes it, leaving four.
        idle(1251);
        effect.draw(gl);
        assertTrue((Boolean) get(first, "finished"));
        effect.draw(gl);
        assertFalse(flies(effect).contains(first));
        assertEquals(4, flies(effect).size());
    }

    @Test
    public void flyPathForEachDirection() throws Exception {
        // Item type 2, so only the green texture is used, which readyEffect has ready.
        setItemType(2);
        // random answers: direction, start offset, end, vertical direction
        int[][] cases = {
            {0, 0, 800, 0}, // horizontal, from (-100, 200) to (1100, 800)
            {1, 250, 500, 0}, // top to bottom at x 500
            {1, 250, 500, 1}, // bottom to top at x 500
        };
        // Horizontal paths run from 100 px left of the 1000 px screen to 100 px right of it.
        // Vertical ones run from 100 px above the 1200 px screen to 100 px below, or the reverse.
        int[][] ends = {{-100, 200, 1100, 800}, {500, -100, 500, 1300}, {500, 1300, 500, -100}};
        // The first path drops 600 px over 1200, giving -atan(0.5), about -26.57 degrees. Straight
        // down is -90 and straight up 90.
        float[] angles = {(float) -Math.toDegrees(Math.atan(0.5)), -90f, 90f};
        for (int i = 0; i < cases.length; i++) {
            AdAdapter effect = readyEffect();
            set(effect, "random", scripted(cases[i]));
            // Drops the surface-setup calls so the counts below cover this one draw.
            calls.clear();
            effect.draw(gl);
            Object fly = flies(effect).get(0);
            assertEquals(ends[i][0], get(fly, "startX"));
            assertEquals(ends[i][1], get(fly, "startY"));
            assertEquals(ends[i][2], get(fly, "endX"));
            assertEquals(ends[i][3], get(fly, "endY"));
            assertEquals(angles[i], (Float) get(fly, "angle"), 0.001f);
            // drawn at its start point: the frame centre in GL units (origin mid-screen, y up)
            Object[] t = last("glTranslatef");
            // Frame centre x = x + 50 - 500 and y = 600 - y - 50. For (-100, 200) that gives
            // (-550, 350).
            assertEquals(ends[i][0] + 50 - 500f, (Float) t[1], 0f);
            assertEquals(600f - ends[i][1] - 50, (Float) t[2], 0f);
            assertEquals(angles[i], (Float) last("glRotatef")[1], 0.001f);
            assertEquals(1, count("glDrawArrays"));
        }
    }

    @Test
    public void flyFramesRunColumnByColumnThenRow() throws Exception {
        setItemType(2);
        AdAdapter effect = readyEffect();
        // Four columns of row 0, then four of row 1, then back to (0, 0). That is eight frames,
        // one per 125 ms.
        int[][] order = {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {0, 1}, {1, 1}, {2, 1}, {3, 1}, {0, 0}};
        for (int[] frame : order) {
            effect.draw(gl);
            Object fly = flies(effect).get(0);
            assertEquals(frame[0], get(fly, "frameColumn"));
            assertEquals(frame[1], get(fly, "frameRow"));
            // texture corners of the frame on the 495 x 295 sheet
            assertEquals(frame[0] * 100 / 495f, effect.texCoords[0], 1e-6f);
            assertEquals(frame[1] * 100 / 295f, effect.texCoords[1], 1e-6f);
            idle(125);
        }
    }

    @Test
    public void hiddenTextureLoadsOnceAndFailsSoFliesAreDroppedUndrawn() throws Exception {
        setItemType(2);
        FunnyPrefs.setShowItemNum(app, 8);
        // No readyEffect here, so the texture goes through a real load.
        GlScene scene = new GlScene(app);
        scene.startRendering();
        AdAdapter effect = effect(scene);
        effect.draw(gl);
        @SuppressWarnings("unchecked")
        Map<String, FlyTexture> cache = (Map<String, FlyTexture>) get(effect, "textureCache");
        FlyTexture texture = cache.get(GREEN);
        // The load runs on another thread; it is polled every 20 ms for up to 2 s while still
        // LOADING.
        for (int i = 0; i < 100 && texture.state == FlyTexture.STATE_LOADING; i++) {
            Thread.sleep(20);
        }
        assertEquals(FlyTexture.STATE_FAILED, texture.state);
        // Count 8 spawns every 625 ms, so these draws add flies that all depend on the failed
        // texture.
        for (int i = 0; i < 3; i++) {
            idle(625);
            effect.draw(gl);
        }
        // A final draw, after which no fly is left.
        effect.draw(gl);
        assertTrue(flies(effect).isEmpty());
        // The failed entry stays cached as the same object, and no second load is made.
        assertEquals(1, cache.size());
        assertSame(texture, cache.get(GREEN));
        assertEquals(0, count("glBindTexture") + count("glDrawArrays"));
    }

    @Test
    public void streamsReadOnTwoThreadsAtOnceKeepTheirOwnBytes() {
        byte[] mine = new byte[1000];
        Arrays.fill(mine, (byte) 1);
        // Between handing over its bytes and their copy, another thread reads its own stream.
        InputStream stream = new ByteArrayInputStream(mine) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // The bytes are already handed over when another thread reads 1000 zero bytes
                // through readStream. If the two calls shared a buffer, the ones would come back
                // as zeros.
                int n = super.read(b, off, len);
                Thread other = new Thread(() -> StreamUtils.readStream(new ByteArrayInputStream(new byte[1000])));
                other.start();
                try {
                    // join keeps this read from returning until the other read has finished.
                    other.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return n;
            }
        };
        // Every byte must still be 1.
        assertArrayEquals(mine, StreamUtils.readStream(stream));
    }
}
