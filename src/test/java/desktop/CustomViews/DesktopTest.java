/*
 * Covers the desktop's main behaviour through DesktopHarness. It tests drawing and opening stored
 * shortcuts, filling the 20 slots and refusing a 21st, notification badges, and a theme package
 * read at start. Apps are installed with solid-colour icons, so a drawn pixel can be compared with
 * a known colour. Shortcuts are added through MainActivity.addShortcut before slots are tapped or
 * long-pressed. Notifications are delivered by calling NotificationListener.onNotificationPosted
 * directly. The theme test registers a package whose Resources object maps theme names to this
 * app's drawables and reads its icon map from an inline string.
 */
package desktop.CustomViews;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.util.Xml;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.s9.launcher.theme.R;
import com.s9.launcher.theme.activity.HomeTestKit.WallpaperShadow;
import com.s9.launcher.theme.activity.NotificationListener;
import com.s9.launcher.theme.activity.ThemesActivity;
import com.s9.launcher.theme.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import data.db.DesktopItemRecord;
import data.model.ShortcutInfo;

import static com.s9.launcher.theme.activity.HomeTestKit.idle;
import static com.s9.launcher.theme.activity.HomeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The desktop: MainActivity builds the slot grid, DesktopView draws the stored items, a tap
 * opens an app, the Themes screen or the Recycle Bin, and a long press reaches the item menu.
 * Notification badges: a posted notification reaches the app's desktop icon as a count in
 * a colour of its icon. A theme package: wallpaper, icon background and theme icons.
 * Rules: first-run slots, slot filling and the full-desktop refusal, badge counting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopTest extends DesktopHarness {

    /**
     * Solid icon colour for the maps app. Its drawn pixel must equal this exactly.
     */
    private static final int MAPS = 0xFF2E7D32;
    /** Light and vibrant, so the palette picks it for the badge. */
    private static final int CHAT = 0xFF7AFF7A;
    /**
     * Light blue, used for mail and later as chat's changed icon. Its blue channel differs widely
     * from CHAT's.
     */
    private static final int OTHER = 0xFF7AB8FF;

    @Test
    public void desktopDrawsStoredItemsAndOpensThem() {
        installApp("com.test.maps", "Maps", MAPS);
        start();
        // A fresh start creates one view per slot, 20 in all, with the Recycle Bin in slot 0.
        assertEquals(20, desktop.mViews.size());
        assertEquals(centreOf(R.drawable.recycle_bin), iconPixel(0));

        // Each added shortcut takes the next free slot, so Maps lands in 1 and Theme in 2.
        home.addShortcut(new ShortcutInfo("Maps", "AppIcon", "com.test.maps", "com.test.maps.Main", false, 0));
        home.addShortcut(new ShortcutInfo("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme"));
        // An app shortcut is drawn with the installed icon, so its middle pixel is exactly MAPS.
        assertEquals(MAPS, iconPixel(1));
        assertEquals(centreOf(R.drawable.themes_desktop_icon), iconPixel(2));

        tap(1);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("com.test.maps.Main", started.getComponent().getClassName());
        tap(2);
        // The system theme icon opens ThemesActivity rather than another package.
        assertEquals(ThemesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        longPress(1);
        // An app icon's menu offers only remove.
        assertEquals(Arrays.asList((CharSequence) home.getString(R.string.desktop_remove)), menuItems());
        shadowOf(latestDialog()).clickOnItem(0);
        idle(500);
        assertEquals("AppEmpty", slotRow(1).type);
        // An emptied slot draws nothing, so the pixel keeps the bitmap's transparent start.
        assertEquals(Color.TRANSPARENT, iconPixel(1));

        longPress(1);
        // An empty slot's menu offers only a new folder.
        assertEquals(Arrays.asList((CharSequence) home.getString(R.string.desktop_new_folder)), menuItems());
        latestDialog().dismiss();

        tap(0);
        // The bin opens in the in-app explorer fragment, identified by the name in its arguments,
        // not as a new activity.
        assertTrue(home.findViewById(R.id.fl_explorer).isShown());
        assertEquals(home.getString(R.string.recycle_bin),
                home.getSupportFragmentManager().findFragmentByTag("explorer").getArguments().getString("name"));
    }

    @Test
    public void shortcutsFillFreeSlotsUntilTheDesktopIsFull() {
        installApp("com.test.maps", "Maps", MAPS);
        start();
        // Fills slots 1 to 19 in order, so the shortcut labelled n lands in slot n.
        for (int i = 1; i < 20; i++) {
            home.addShortcut(new ShortcutInfo("Maps " + i, "AppIcon", "com.test.maps", "com.test.maps.Main", false, 0));
        }
        assertTrue(DesktopItemRecord.getEmptySlots("Desktop").isEmpty());
        assertEquals("Maps 7", slotRow(7).label);

        home.addShortcut(new ShortcutInfo("One too many", "AppIcon", "com.test.maps", "com.test.maps.Main", false, 0));
        assertEquals(home.getString(R.string.shortcut_limit_reached), ShadowToast.getTextOfLatestToast());
        // The refused shortcut is stored nowhere on the desktop.
        assertTrue(DesktopItemRecord.getItemByLabel("One too many", "Desktop").isEmpty());

        // Freeing slot 7 leaves it the only free slot, so the next shortcut must take it.
        menu(7, R.string.desktop_remove);
        home.addShortcut(new ShortcutInfo("Back in 7", "AppIcon", "com.test.maps", "com.test.maps.Main", false, 0));
        assertEquals("Back in 7", slotRow(7).label);

        // Destroying and restarting rebuilds the desktop from the database. This shows the slots
        // persist and no extra rows were created.
        controller.pause().stop().destroy();
        start();
        assertEquals(20, desktop.mViews.size());
        assertEquals("Back in 7", desktop.mViews.get(7).label);
        assertFalse(DesktopItemRecord.getAll("Desktop", "ASC").size() > 20);
    }

    @Test
    public void notificationsPutCountAndColourOnTheirAppIconsRecolouringOnlyForANewOne() {
        installApp("com.test.chat", "Chat", CHAT);
        installApp("com.test.mail", "Mail", OTHER);
        start();
        home.addShortcut(new ShortcutInfo("Chat", "AppIcon", "com.test.chat", "com.test.chat.Main", false, 0));
        home.addShortcut(new ShortcutInfo("Mail", "AppIcon", "com.test.mail", "com.test.mail.Main", false, 0));
        long now = System.currentTimeMillis();
        // Mail and chat post at the same time with different ids, 9 and 7.
        post("com.test.mail", 9, now);
        post("com.test.chat", 7, now);
        // Badge colours are computed asynchronously, so the test waits until both are set.
        waitFor(() -> slotRow(1).notiColor != 0 && slotRow(2).notiColor != 0);
        assertEquals(1, slotRow(1).notiCount);
        // The colour is derived from the icon, so it is compared within a tolerance of 8 per
        // channel.
        assertNear(CHAT, slotRow(1).notiColor);
        assertNear(OTHER, slotRow(2).notiColor);
        float[] at = icon(1);
        float gap = FileUtils.convertDpToPixel(4, home);
        // The badge sits 1.8 gaps to the right of the icon's right edge and one gap below its top.
        // With a 72 px icon and a 12 px gap, the point is 57.6 px right of the middle and 24 px
        // above it.
        assertEquals(slotRow(1).notiColor, pixel(at[0] + at[2] / 2 + gap * 1.8f, at[1] - at[2] / 2 + gap));
        // The home screen's new-notification indicator is shown as well.
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_new_noti).getVisibility());

        // Chat's icon now has the other colour, so any recolour would move the badge towards
        // OTHER.
        shadowOf(home.getPackageManager()).setApplicationIcon("com.test.chat", solid(OTHER));
        // Reposting id 7 later still raises the count to 2, yet the colour stays CHAT.
        post("com.test.chat", 7, now + 500);
        // A package with no desktop icon changes no row, so mail stays at 1.
        post("com.test.absent", 7, now + 600);
        idle(500);
        assertEquals(2, slotRow(1).notiCount);
        assertNear(CHAT, slotRow(1).notiColor);
        assertEquals(1, slotRow(2).notiCount);

        post("com.test.chat", 8, now + 700);
        // A new id, 8, recolours from the changed icon. Only blue is checked, since 0x7A against
        // 0xFF separates CHAT from OTHER.
        waitFor(() -> Math.abs(Color.blue(slotRow(1).notiColor) - Color.blue(OTHER)) < 8);
        assertEquals(3, slotRow(1).notiCount);

        tap(1);
        // Opening the app clears its badge count.
        assertEquals(0, slotRow(1).notiCount);
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void themePackageOnAFreshStartSuppliesIconsIconBackgroundAndWallpaper() {
        installApp("com.test.maps", "Maps", MAPS);
        installApp("com.test.chat", "Chat", CHAT);
        start();
        // With no theme package yet, the home screen holds no theme info and no theme icons.
        assertTrue(home.themeInfo.isEmpty() && home.themeAppIcons.isEmpty());
        home.addShortcut(new ShortcutInfo("Chat", "AppIcon", "com.test.chat", "com.test.chat.Main", false, 0));
        shadowOf(home.getPackageManager()).installPackage(themePackage());
        // Registers the package's Resources in Robolectric's package-manager map, so lookups by
        // this package name return them.
        ShadowPackageManager.resources.put(THEME, new ThemeResources(home.getResources()));

        // Cleared so the wait below sees only the wallpaper set by the next start.
        WallpaperShadow.wallpaper = null;
        controller.pause().stop().destroy();
        // The pkgeName extra names the theme package for the restarted home screen to apply.
        start(new Intent(Intent.ACTION_MAIN).putExtra("pkgeName", THEME));
        waitFor(() -> WallpaperShadow.wallpaper != null);
        idle(1000);
        Bitmap wallpaper = WallpaperShadow.wallpaper;
        // The bitmap given to the wallpaper shadow must still be usable, not recycled.
        assertFalse(wallpaper.isRecycled());
        // The theme's wallpaper name resolves to album_cover, whose centre must match.
        assertEquals(centreOf(R.drawable.album_cover), wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
        assertEquals(THEME, FileUtils.getPkgName(home));
        // Both appfilter entries are loaded, even though icon_chat resolves to 0.
        assertEquals(2, home.themeAppIcons.size());
        float[] at = icon(1);
        // Chat has no resolvable theme drawable, so its own icon is drawn in the middle.
        assertEquals(CHAT, pixel(at[0], at[1]));
        // A point 5/12 of the icon size left of the middle is still inside the icon box and shows
        // the blank background, resolved to folder_img_blue.
        assertEquals(centreOf(R.drawable.folder_img_blue), pixel(at[0] - at[2] * 5 / 12, at[1]));

        RecyclerView apps = home.findViewById(R.id.recyclerView_apps);
        // Measured and laid out by hand at 480 by 800 so the list creates its child rows.
        apps.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        apps.layout(0, 0, 480, 800);
        for (int i = 0; i < apps.getChildCount(); i++) {
            TextView name = apps.getChildAt(i).findViewById(R.id.tv_app_name);
            // Only the Maps row is long-pressed. Its popup offers adding the app to the desktop.
            if ("Maps".contentEquals(name.getText())) {
                apps.getChildAt(i).performLongClick();
            }
        }
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_to_desktop).performClick();
        idle(500);
        // Maps is drawn with its theme icon icon_maps, which resolves to folder_img_red, in slot
        // 2.
        assertEquals(centreOf(R.drawable.folder_img_red), iconPixel(2));

        menu(2, R.string.desktop_change_icon);
        GridView icons = (GridView) shadowOf(latestDialog()).getView();
        // Choosing an icon hits the purchase check, and the drawn icon stays unchanged.
        icons.performItemClick(null, 0, 0);
        idle(500);
        assertEquals("Unlock Feature", shadowOf(latestDialog()).getTitle());
        assertEquals(centreOf(R.drawable.folder_img_red), iconPixel(2));
    }

    /**
     * The theme's package name. It is passed as the pkgeName extra and expected back from
     * FileUtils.getPkgName.
     */
    private static final String THEME = "com.test.theme";

    /**
     * Only the package names are set. No activities or other components come with the package.
     */
    private static PackageInfo themePackage() {
        PackageInfo info = new PackageInfo();
        info.packageName = THEME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = THEME;
        return info;
    }

    /**
     * Resources of a fake theme package: its names resolve to this app's drawables, and its icon
     * map res/xml/appfilter is read from a string (Maps first, at index 0).
     */
    private static class ThemeResources extends Resources {
        /**
         * Maps comes first and maps to icon_maps. Chat maps to icon_chat, a name getIdentifier
         * does not know.
         */
        private static final String APPFILTER = "<resources>"
                + "<item component=\"ComponentInfo{com.test.maps/com.test.maps.Main}\" drawable=\"icon_maps\"/>"
                + "<item component=\"ComponentInfo{com.test.chat/com.test.chat.Main}\" drawable=\"icon_chat\"/></resources>";

        ThemeResources(Resources base) {
            // Shares the app's assets, metrics and configuration, so the returned ids load this
            // app's drawables.
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String pkg) {
            // Unknown names return 0, the value Resources uses for a missing resource.
            switch (name) {
                case "blank":
                    return R.drawable.folder_img_blue;
                case "wallpaper":
                    return R.drawable.album_cover;
                case "icon_maps":
                    return R.drawable.folder_img_red;
                case "appfilter":
                    // Any non-zero id works here, because getXml ignores its id and parses
                    // APPFILTER every time.
                    return R.xml.file_paths;
                default:
                    return 0;
            }
        }

        @Override
        public XmlResourceParser getXml(int id) {
            try {
                // A plain pull parser over the string, wrapped in a proxy so it can be returned as
                // an XmlResourceParser.
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(APPFILTER));
                // close is answered with null without touching the parser, and every other call is
                // forwarded to the parser.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{XmlResourceParser.class},
                        (proxy, method, args) -> "close".equals(method.getName()) ? null : method.invoke(parser, args));
            } catch (XmlPullParserException e) {
                // Rethrown unchecked because getXml declares no checked exception.
                throw new IllegalStateException(e);
            }
        }
    }

    private void post(String pkg, int id, long postTime) {
        // The content is fixed. Only the package, id and post time vary between posts.
        Notification notification = new Notification.Builder(app(), "chat").setSmallIcon(R.drawable.push_noti_icon)
                .setContentTitle("New message").setContentText("Hello").build();
        // Creates a new listener service for each post and calls it directly, without the system
        // binding a listener.
        Robolectric.buildService(NotificationListener.class).create().get().onNotificationPosted(
                new StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, postTime));
    }

    private static void assertNear(int expected, int actual) {
        // Compares red, green and blue by shifting them out of the ARGB int. Alpha is not
        // compared.
        int[] shifts = {16, 8, 0};
        for (int shift : shifts) {
            // Each channel may differ by at most 7, and a failure shows the actual colour in hex.
            // For example, 0xFF7DFC7A against CHAT passes with differences of 3, 3 and 0.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 8);
        }
    }
}
